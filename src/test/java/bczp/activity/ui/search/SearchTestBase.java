package bczp.activity.ui.search;

import android.os.Looper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import bczp.activity.dao.ObjectBox;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the search screens against the in-process backend stand-in (started by SearchTestRunner);
 * each test starts with an empty local store.
 */
@RunWith(SearchTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class SearchTestBase {

    @After
    public void closeStore() {
        if (ObjectBox.get() != null) {
            ObjectBox.get().removeAllObjects();
            ObjectBox.get().close();
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
