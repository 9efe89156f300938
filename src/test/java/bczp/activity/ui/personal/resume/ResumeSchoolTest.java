package bczp.activity.ui.personal.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSchoolActivity;

/** Picking a school: the schools near the located city, and a search by keyword. */
@RunWith(ResumeTestRunner.class)
public class ResumeSchoolTest extends BackendTestBase {


    @After
    public void forgetCity() {
        System.clearProperty("app.location.city");
    }

    @Test
    public void nearbySchoolsThenSearchAndPick() {
        System.setProperty("app.location.city", "长春市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        logIn("1001");
        ResumeInfoSchoolActivity activity = Robolectric.buildActivity(ResumeInfoSchoolActivity.class).setup().get();
        RecyclerView nearby = activity.findViewById(R.id.rv_list);
        awaitUi(() -> nearby.getAdapter().getItemCount() == 3);
        assertEquals("吉林大学|东北师范大学|长春理工大学|", ResumeTests.listTexts(nearby));

        ((EditText) activity.findViewById(R.id.search_city)).setText("师范");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView found = activity.findViewById(R.id.rv_list_search_school);
        awaitUi(() -> found.getAdapter().getItemCount() == 2);
        assertEquals("白城师范学院|东北师范大学|", ResumeTests.listTexts(found));

        found.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("白城师范学院", shadowOf(activity).getResultIntent().getStringExtra(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME));
    }
}
