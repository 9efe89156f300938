/*
 * Checks that the employer-video screen lists the selected site's videos under their block
 * headings, with durations, and leaves out a video that the site does not show.
 */
package bczp.activity.ui.entdetail;

import static bczp.activity.ui.tim.TIMTestViews.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import bczp.activity.AppConfig;
import bczp.activity.BackendTestBase;
import bczp.activity.ui.entdetail.actvity.EntVideoThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 雇主秀: the site's employer videos, by block. */
public class EntVideoThemeTest extends BackendTestBase {

    @Test
    public void showsTheSiteVideosByBlock() {
        // The site code is set before the activity is built, so the load that setup starts sees
        // it.
        AppConfig.setSelectCitySiteCode("1");
        Activity activity = Robolectric.buildActivity(EntVideoThemeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUi(() -> texts(root).contains("鹤翔科技办公环境"));
        assertTrue(texts(root).contains("走进名企"));
        assertTrue(texts(root).contains("01:20"));
        // A video absent from this site's list must not be rendered.
        assertFalse(texts(root).contains("长春一汽车间探访"));
    }
}
