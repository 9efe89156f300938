package bczp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import bczp.activity.dao.ObjectBox;
import bczp.activity.data.bean.Account;
import bczp.activity.utils.AppAccountHelper;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Base of the tests that reach the backend: a fresh backend stand-in (seeded from
 * /backend/seed.json) runs for each test on the port that the app's backend setting
 * ({@link AppConfig#BACKEND_PROPERTY}) names; the first test of the run picks a free port for it.
 * Each test also starts with an empty IM store.
 */
@RunWith(BackendTestRunner.class)
public abstract class BackendTestBase {

    protected BackendServer backend;

    /**
     * The Activities that the test created, by how far they are (created 1, started 2, resumed 3):
     * the app's singletons and buses would keep them listening after the test.
     */
    private final Map<Activity, Integer> activities = new LinkedHashMap<>();

    @Before
    public void startBackend() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { activities.put(activity, 1); }
            @Override public void onActivityStarted(Activity activity) { activities.put(activity, 2); }
            @Override public void onActivityResumed(Activity activity) { activities.put(activity, 3); }
            @Override public void onActivityPaused(Activity activity) { activities.put(activity, 2); }
            @Override public void onActivityStopped(Activity activity) { activities.put(activity, 1); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
        if (System.getProperty(AppConfig.BACKEND_PROPERTY) == null) {
            System.setProperty(AppConfig.BACKEND_PROPERTY, "http://127.0.0.1:" + BackendServer.freePort());
        }
        // AppConfig reads the setting once; the server follows whatever it read.
        backend = new BackendServer().start(URI.create(AppConfig.BASE_URL).getPort());
        V2TIMManager.clearStore();
    }

    /**
     * Destroys the Activities that the test left open, stops the backend and empties and closes the
     * app's local store, so that the next test starts as a new install.
     */
    @After
    public void stopBackend() {
        try {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            for (Map.Entry<Activity, Integer> left : new ArrayList<>(activities.entrySet())) {
                if (left.getValue() == 3) {
                    instrumentation.callActivityOnPause(left.getKey());
                }
                if (left.getValue() >= 2) {
                    instrumentation.callActivityOnStop(left.getKey());
                }
                instrumentation.callActivityOnDestroy(left.getKey());
            }
        } finally {
            backend.stop();
            if (ObjectBox.get() != null) {
                ObjectBox.get().removeAllObjects();
                ObjectBox.get().close();
            }
        }
    }

    /**
     * Runs the main looper (where the app's HTTP callbacks arrive) until the condition holds; a
     * condition that throws (a view or a row not there yet) does not hold yet. Fails after 30 seconds.
     */
    protected static void awaitUi(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        RuntimeException last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s", last);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs the stored account (JwSn of the seed) in as a login through the app would: a session
     * of the backend stand-in whose token later calls carry.
     */
    protected Account logIn(String jwSn) {
        JsonObject record = backend.store().find("accounts", "JwSn", jwSn);
        JsonObject json = new JsonObject();
        json.addProperty("Token", backend.store().openSession(jwSn));
        json.addProperty("State", 0);
        json.addProperty("JwSn", jwSn);
        json.addProperty("ResSn", record.get("ResSn").getAsString());
        json.addProperty("JwName", record.get("JwName").getAsString());
        Account account = BackendServer.GSON.fromJson(json, Account.class);
        AppAccountHelper.signIn(account);
        return account;
    }
}
