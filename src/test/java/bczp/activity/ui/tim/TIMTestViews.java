/*
 * Helpers shared by the IM tests. registerMessageTypes maps custom message keys to their data and
 * view-holder classes. texts, withText and clickItem read and tap what a screen shows. texts
 * measures and lays out the root at a fixed 1080 by 4000 pixels before walking it, because a
 * RecyclerView creates and binds its rows during layout. withText runs that pass before searching,
 * and clickItem builds on withText. Both walks skip a view that is not VISIBLE, together with
 * everything inside it.
 */
package bczp.activity.ui.tim;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bczp.activity.ui.tim.data.*;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible views, after a layout pass. */
public final class TIMTestViews {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * helpers.
     */
    private TIMTestViews() {
    }

    /** The custom message types, registered as MainActivity registers them at the start. */
    public static void registerMessageTypes() {
        // Each key is the decimal string of a type number and is paired with the data class and
        // the view holder used to show messages of that type.
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10030), TIMHeroCardMsg.class, TIMHeroCardMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1003), TIMCommunicateJobMsg.class, TIMCommunicateJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1004), TIMCommunicateResumeMsg.class, TIMCommunicateResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1001), TIMSendResumeMsg.class, TIMSendResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1002), TIMSendJobMsg.class, TIMSendJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10016), TIMRecommendJobMsg.class, TIMRecommendJobMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10018), TIMRecommendJobResultMsg.class, TIMRecommendJobResultMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10020), TIMInterestMsg.class, TIMInterestMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1006), TIMSmallNewsMsg.class, TIMSmallNewsMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1005), TIMBigNewsMsg.class, TIMBigNewsMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1008), TIMTRTCMsg.class, TIMTRTCMsgViewHoler.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1009), TIMAutoReplyMsg.class, TIMAutoReplyMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10014), TIMJobInviteMsg.class, TIMJobInviteMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(10015), TIMJobInviteResultMsg.class, TIMJobInviteResultMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1007), TIMNotifyMsg.class, TIMNotifyMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1014), TIMLocation.class, TIMLocationMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1011), TIMWeiChatMsg.class, TIMWeiChatMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1020), TIMBlackTipMsg.class, TIMBlackTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1010), TIMDefraudMsg.class, TIMDefraudMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1012), TIMChatSendAttachResume.class, TIMChatSendAttachViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1013), TIMRequestResumeMsg.class, TIMRequestResumeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1040), TIMServiceQuestionTypeMsg.class, TIMServiceQuestionTypeMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1041), TIMServiceQuestionListMsg.class, TIMServiceQuestionListMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1042), TIMServiceAnswerMsg.class, TIMServiceAnswerMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1043), TIMServiceAnswerTipMsg.class, TIMServiceAnswerTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(1060), TIMVipTipMsg.class, TIMVipTipMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(100), TIMTipTempleteMsg.class, TIMTipTempleteMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(102), TIMTipJobTagMsg.class, TIMTipJobTagMsgViewHolder.class);
        TUIChatService.getInstance().addCustomMessageType(String.valueOf(101), TIMTipTopResumeMsg.class, TIMTipTopResumeMsgViewHolder.class);
    }

    public static List<String> texts(View root) {
        // Measuring and laying out at exactly 1080 by 4000 pixels creates the list rows. Rows that
        // would fall below 4000 pixels are not laid out, so their texts are missing from the
        // result.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Texts are gathered depth first, a parent before its children, so a row's title comes
        // before the row's other texts.
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, even children that are marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so a TextView that shows nothing adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly text, or null. */
    public static View withText(View root, String text) {
        // Called only to run the layout pass, which creates rows; the returned list is discarded.
        texts(root);
        return find(root, text);
    }

    /** Taps the list row showing text (its row of a RecyclerView). */
    public static void clickItem(View root, String text) {
        View view = withText(root, text);
        // Climbs from the matched text to the RecyclerView's direct child, which is the row, so
        // the row is clicked and not the text inside it. If no view shows the text, withText
        // returns null and this throws NullPointerException.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and the first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
