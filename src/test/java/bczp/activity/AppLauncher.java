package bczp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app as Android would, against the in-process backend stand-in. Left out of
 * the normal test run; run it with
 * {@code mvn -q test -Dtest=AppLauncher [-Dlaunch.activity=bczp.activity.ui.main.MainActivity]}.
 * It launches the activity (default the manifest's launcher), lets its backend calls come
 * back, prints the texts shown (the activity's, then a dialog's) and the activity it started, and
 * saves a screenshot to target/launch.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends BackendTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity");
        Intent intent;
        if (name == null) {
            // the manifest's launcher, as Android starts it
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        // let the screen's timers run for two seconds and its backend calls come back
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        awaitUi(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        System.out.println("== " + name);
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            System.out.println("== started " + started.getComponent().getClassName());
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
