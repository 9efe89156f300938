/*
 * Checks that the auto-reply settings screen saves the on/off switch and the chosen reply to the
 * backend and shows them again when reopened. Both activities load the replies asynchronously, so
 * each waits for the three radio buttons before reading or changing them.
 */
package bczp.activity.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.ui.im.activity.IMAutoReplyMessageActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The auto-reply settings: turn it on with one of the offered replies. */
public class IMAutoReplyMessageTest extends BackendTestBase {

    @Test
    public void turnsOnTheChosenReply() {
        logIn("1001");
        IMAutoReplyMessageActivity activity = Robolectric.buildActivity(IMAutoReplyMessageActivity.class).setup().get();
        RadioGroup replies = activity.findViewById(R.id.rg_im_auto_reply);
        // The three reply choices come from the server and are added as RadioGroup children, so
        // nothing can be checked before they arrive.
        awaitUi(() -> replies.getChildCount() == 3);
        CheckBox open = activity.findViewById(R.id.cb_im_auto_reply_open);
        // Defaults for a user with nothing saved are switched off, with the first reply selected.
        assertFalse(open.isChecked());
        assertTrue(((RadioButton) replies.getChildAt(0)).isChecked());

        open.setChecked(true);
        ((RadioButton) replies.getChildAt(1)).setChecked(true);
        activity.findViewById(R.id.tv_im_auto_reply_save).performClick();
        awaitUi(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = backend.store().find("im_auto_replies", "userId", "1001");
        assertTrue(saved.get("isOpen").getAsBoolean());
        // Choosing the button at index 1 must store selectKey "2", so keys are one higher than
        // child positions.
        assertEquals("2", saved.get("selectKey").getAsString());

        // shown again as saved
        IMAutoReplyMessageActivity again = Robolectric.buildActivity(IMAutoReplyMessageActivity.class).setup().get();
        // A fresh activity has to rebuild its state from the stored record, which shows that the
        // save reached the backend rather than only the old screen.
        RadioGroup shown = again.findViewById(R.id.rg_im_auto_reply);
        awaitUi(() -> shown.getChildCount() == 3);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_im_auto_reply_open)).isChecked());
        assertTrue(((RadioButton) shown.getChildAt(1)).isChecked());
    }
}
