package bczp.activity.ui.entdetail;

import static org.junit.Assert.assertEquals;
import bczp.activity.ui.login.activity.LoginByPwdActivity;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import bczp.activity.BackendTestBase;
import bczp.activity.R;
import bczp.activity.data.bean.EntDetailBean;
import bczp.activity.ui.entdetail.viewholder.EntDetailContactViewHolder;
import bczp.activity.ui.entdetail.viewmodel.EntDetailViewModel;
import bczp.activity.ui.home.map.activity.AppMapJumpDialog;
import bczp.activity.utils.AppAccountHelper;

/**
 * The company page's contact block: logged out, the number leads to login; logged in, it offers
 * a call (logged on the server) or an SMS; the address opens the map-app choice.
 */
public class EntDetailContactTest extends BackendTestBase {

    /**
     * Loads company 100 and waits for its LiveData, checks the bean against the seed, binds it to
     * a new holder, and makes the holder's view the activity's content so that dialogs and started
     * intents go through this activity.
     */
    private EntDetailContactViewHolder contact(FragmentActivity activity) {
        EntDetailViewModel model = new EntDetailViewModel();
        model.loadEntDetail("100");
        awaitUi(() -> model.getEntDetailLiveData().getValue() != null);
        EntDetailBean bean = model.getEntDetailLiveData().getValue();
        assertEquals("白城鹤翔科技有限公司", bean.EntName);
        assertEquals(3, bean.Jobs.size());
        assertEquals("走进鹤翔科技", bean.Videos.get(0).getTitle());
        EntDetailContactViewHolder holder = new EntDetailContactViewHolder(activity);
        holder.setData(bean);
        activity.setContentView(holder.getView());
        return holder;
    }

    /** A tap on the block (its clicks are debounced until the main looper runs). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling once after the click lets the held-back click handler run before the test reads
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search, the root included, for the first view of the given type; returns null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loggedOutTheNumberLeadsToLogin() {
        // Signs out explicitly so the number shows in its logged-out form.
        AppAccountHelper.signOut();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntDetailContactViewHolder holder = contact(activity);
        // Logged out, the number carries the " [查看]" suffix, and tapping it starts
        // LoginByPwdActivity.
        assertEquals("13900000100 [查看]", text(holder.getView(), R.id.tv_ent_detail_contact_info));
        tap(holder.getView(), R.id.tv_ent_detail_contact_info);
        assertEquals(LoginByPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheNumberOffersCallOrSms() {
        logIn("1001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntDetailContactViewHolder holder = contact(activity);
        // Logged in, the number shows without the suffix.
        assertEquals("13900000100", text(holder.getView(), R.id.tv_ent_detail_contact_info));
        tap(holder.getView(), R.id.tv_ent_detail_contact_info);
        // The call-or-SMS choice is the latest dialog, and it shows the number unchanged.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("13900000100", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_number));

        dialog.getWindow().findViewById(R.id.btn_sendmsg).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // The SMS button starts ACTION_SENDTO with an smsto: URI for the number.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000100", sms.getDataString());

        dialog.getWindow().findViewById(R.id.btn_call).performClick();
        assertEquals("tel:13900000100", shadowOf(activity).getNextStartedActivity().getDataString());
        awaitUi(() -> !backend.store().list("jobCallLogs").isEmpty());
        assertEquals("100", backend.store().list("jobCallLogs").get(0).get("EntSn").getAsString());
    }

    @Test
    public void addressOpensTheMapAppChoice() {
        // Runs without logging in; the address block is tested as it appears to a logged-out user.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EntDetailContactViewHolder holder = contact(activity);
        assertEquals("白城市洮北区中兴西大路18号", text(holder.getView(), R.id.tv_ent_detail_ent_location_detail));
        tap(holder.getView(), R.id.ll_ent_detail_ent_location);
        // The map choice is found as an AppMapJumpDialog view inside the activity's own window,
        // not as a started activity.
        assertTrue(find(activity.getWindow().getDecorView(), AppMapJumpDialog.class) != null);
    }
}
