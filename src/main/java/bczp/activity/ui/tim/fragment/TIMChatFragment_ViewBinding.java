/*
 * Looks up every view the chat fragment needs in an inflated layout and stores each one in a field
 * of that fragment, then clears those same fields on request. The constructor does all lookups at
 * once, so the fragment's fields are usable only after it returns and until unbind runs. The
 * binding keeps a single reference to the fragment, and whether that reference is null shows
 * whether the fields are still bound. Calls must go construct, then unbind once; a second unbind
 * fails.
 */
package bczp.activity.ui.tim.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.view.RoundConstraintLayout;
import cn.cytaria.framework.widget.airpanel.AirPanel;
import cn.cytaria.framework.widget.emoji.EmojiView;
import cn.cytaria.framework.widget.emoji.EmoticonsEditText;
import cn.cytaria.framework.widget.record.LineWaveVoiceView;
import cn.cytaria.framework.widget.record.VoiceInputPanelView;

import com.flyco.roundview.RoundTextView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

/**
 * Implements the ButterKnife Unbinder contract, so the owning fragment can keep this object and
 * release its views later through it.
 */
public class TIMChatFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. The constructor sets it and unbind nulls it, so a
   * null value means the bindings have already been cleared.
   */
  private TIMChatFragment target;

  /**
   * Each lookup searches the source view's tree by resource id and casts the result to the given
   * class. The quoted string names the field for the exception raised when the id is absent or the
   * view has another type. Because every view is required, a layout lacking any one of these ids
   * stops the constructor with an exception, and the fields assigned before it stay set.
   */
  public TIMChatFragment_ViewBinding(TIMChatFragment target, View source) {
    this.target = target;

    // Action fields share a prefix but are bound as different widget classes (LinearLayout,
    // ImageView, TextView, FrameLayout). Changing one view's type in the layout therefore means
    // changing the class here and the field type in the fragment together.
    target.mLLActionSendVoice = Utils.findRequiredViewAsType(source, R.id.ll_action_send_voice, "field 'mLLActionSendVoice'", LinearLayout.class);
    target.mLLActionSendEmoji = Utils.findRequiredViewAsType(source, R.id.ll_action_send_emoji, "field 'mLLActionSendEmoji'", ImageView.class);
    target.mLLActionMore = Utils.findRequiredViewAsType(source, R.id.ll_action_more, "field 'mLLActionMore'", ImageView.class);
    target.mLLActionCamera = Utils.findRequiredViewAsType(source, R.id.ll_action_send_camera, "field 'mLLActionCamera'", LinearLayout.class);
    target.mLLActionSendPic = Utils.findRequiredViewAsType(source, R.id.ll_action_send_pic, "field 'mLLActionSendPic'", LinearLayout.class);
    target.mLLActionSendText = Utils.findRequiredViewAsType(source, R.id.ll_action_send_text, "field 'mLLActionSendText'", TextView.class);
    target.mLLActionQuickMessage = Utils.findRequiredViewAsType(source, R.id.ll_action_quick_message, "field 'mLLActionQuickMessage'", FrameLayout.class);
    target.mIvSwitchPanel = Utils.findRequiredViewAsType(source, R.id.iv_switch_panel, "field 'mIvSwitchPanel'", ImageView.class);
    target.mLLActionCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_action_call_phone, "field 'mLLActionCallPhone'", TextView.class);
    target.mLLActionRequestWeichatNumber = Utils.findRequiredViewAsType(source, R.id.ll_action_request_weichat_number, "field 'mLLActionRequestWeichatNumber'", FrameLayout.class);
    target.mTvActionRequestWeichatNumber = Utils.findRequiredViewAsType(source, R.id.tv_action_request_weichat_number, "field 'mTvActionRequestWeichatNumber'", TextView.class);
    target.mLLActionSendResume = Utils.findRequiredViewAsType(source, R.id.ll_action_send_resume, "field 'mLLActionSendResume'", FrameLayout.class);
    target.mLLActionSendTelephone = Utils.findRequiredViewAsType(source, R.id.ll_action_send_telephone, "field 'mLLActionSendTelephone'", LinearLayout.class);
    target.mLLTopActionWrapper = Utils.findRequiredViewAsType(source, R.id.ll_top_action_wrapper, "field 'mLLTopActionWrapper'", LinearLayout.class);
    // The id lay_container is bound as the nested AirPanel.Boss type, so the view at that id must
    // be that class or a subclass of it, or the lookup throws.
    target.mPanelBoss = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mPanelBoss'", AirPanel.Boss.class);
    target.mIMChatEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_emoji_panel, "field 'mIMChatEmojiPanel'", EmojiView.class);
    target.mIMChatMorePanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_more_panel, "field 'mIMChatMorePanel'", LinearLayout.class);
    target.mIMChatVoicePanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_voice_panel, "field 'mIMChatVoicePanel'", ConstraintLayout.class);
    target.mVoiceInputPanelView = Utils.findRequiredViewAsType(source, R.id.voice_input_panel, "field 'mVoiceInputPanelView'", VoiceInputPanelView.class);
    target.mLLActionAddQuickMsg = Utils.findRequiredViewAsType(source, R.id.ll_action_add_quick_msg, "field 'mLLActionAddQuickMsg'", FrameLayout.class);
    target.mLLActionModifyQucikMsg = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_quick_msg, "field 'mLLActionModifyQucikMsg'", FrameLayout.class);
    target.mLineWaveVoiceView = Utils.findRequiredViewAsType(source, R.id.line_wave_voice_view, "field 'mLineWaveVoiceView'", LineWaveVoiceView.class);
    target.mEmoticonsEditText = Utils.findRequiredViewAsType(source, R.id.edit_message_content, "field 'mEmoticonsEditText'", EmoticonsEditText.class);
    // The message list comes from the layout under the id chat_layout and is cast to ChatView from
    // the Tencent chat UI kit.
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'mChatLayout'", ChatView.class);
    target.mLLTIMContent = Utils.findRequiredViewAsType(source, R.id.ll_tim_content, "field 'mLLTIMContent'", LinearLayout.class);
    target.mLLTIMInput = Utils.findRequiredViewAsType(source, R.id.ll_tim_input, "field 'mLLTIMInput'", LinearLayout.class);
    target.mIMChatQuickMsgPanel = Utils.findRequiredViewAsType(source, R.id.ll_im_chat_quick_msg_panel, "field 'mIMChatQuickMsgPanel'", LinearLayout.class);
    target.mRvQuickMsg = Utils.findRequiredViewAsType(source, R.id.rv_quick_msg, "field 'mRvQuickMsg'", RecyclerView.class);
    target.mLLSencondSendAutoReply = Utils.findRequiredViewAsType(source, R.id.ll_sencond_send_autoreply, "field 'mLLSencondSendAutoReply'", RoundConstraintLayout.class);
    target.mTvAutoReplyMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_auto_reply_message_content, "field 'mTvAutoReplyMessageContent'", TextView.class);
    // ivClose is the only field here without the m prefix, and it is looked up like the rest. A
    // rename has to keep the string, the field name here and the fragment's field in step.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.mLLActionSend = Utils.findRequiredViewAsType(source, R.id.ll_action_send, "field 'mLLActionSend'", RoundTextView.class);
    target.mLlWeixinTip = Utils.findRequiredViewAsType(source, R.id.llWeixinTip, "field 'mLlWeixinTip'", ConstraintLayout.class);
    target.mIvWeixinCLose = Utils.findRequiredViewAsType(source, R.id.iv_weixin_close, "field 'mIvWeixinCLose'", ImageView.class);
    target.mLLAppNotificationTip = Utils.findRequiredViewAsType(source, R.id.ll_app_notification_tip, "field 'mLLAppNotificationTip'", ConstraintLayout.class);
    target.mLLActionCloseTip = Utils.findRequiredViewAsType(source, R.id.ll_action_close_tip, "field 'mLLActionCloseTip'", ImageView.class);
  }

  /**
   * Releases the fragment's references to the bound views, so the fragment no longer holds them
   * once its layout is discarded.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the field can be nulled before the fragment's view
    // fields are cleared through the local.
    TIMChatFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here. A field added to the
    // constructor without a matching line here would keep its view after unbinding.
    target.mLLActionSendVoice = null;
    target.mLLActionSendEmoji = null;
    target.mLLActionMore = null;
    target.mLLActionCamera = null;
    target.mLLActionSendPic = null;
    target.mLLActionSendText = null;
    target.mLLActionQuickMessage = null;
    target.mIvSwitchPanel = null;
    target.mLLActionCallPhone = null;
    target.mLLActionRequestWeichatNumber = null;
    target.mTvActionRequestWeichatNumber = null;
    target.mLLActionSendResume = null;
    target.mLLActionSendTelephone = null;
    target.mLLTopActionWrapper = null;
    target.mPanelBoss = null;
    target.mIMChatEmojiPanel = null;
    target.mIMChatMorePanel = null;
    target.mIMChatVoicePanel = null;
    target.mVoiceInputPanelView = null;
    target.mLLActionAddQuickMsg = null;
    target.mLLActionModifyQucikMsg = null;
    target.mLineWaveVoiceView = null;
    target.mEmoticonsEditText = null;
    target.mChatLayout = null;
    target.mLLTIMContent = null;
    target.mLLTIMInput = null;
    target.mIMChatQuickMsgPanel = null;
    target.mRvQuickMsg = null;
    target.mLLSencondSendAutoReply = null;
    target.mTvAutoReplyMessageContent = null;
    target.ivClose = null;
    target.mLLActionSend = null;
    target.mLlWeixinTip = null;
    target.mIvWeixinCLose = null;
    target.mLLAppNotificationTip = null;
    // This is the last field cleared. The list mirrors the constructor's order, so comparing the
    // two lists one line at a time shows any field that was missed.
    target.mLLActionCloseTip = null;
  }
}
