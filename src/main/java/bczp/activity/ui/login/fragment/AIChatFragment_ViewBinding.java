/*
 * Fills the fragment's seven bound view fields by looking up views by id under the given root, and
 * nulls them all again on unbind.
 */
package bczp.activity.ui.login.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cytaria.framework.widget.airpanel.AirPanel;
import cn.cytaria.framework.widget.emoji.EmoticonsEditText;
import cn.cytaria.framework.widget.record.LineWaveVoiceView;
import cn.cytaria.framework.widget.record.VoiceInputPanelView;

import com.flyco.roundview.RoundTextView;

public class AIChatFragment_ViewBinding implements Unbinder {
    private AIChatFragment target;

    public AIChatFragment_ViewBinding(AIChatFragment target, View source) {
        this.target = target;

        // Each lookup checks that the view with this id exists and has the stated type. The quoted
        // field name is used in the error message if the check fails.
        target.mPanelBoss = Utils.findRequiredViewAsType(source,
                R.id.lay_container, "field 'mPanelBoss'", AirPanel.Boss.class);
        target.mEmoticonsEditText = Utils.findRequiredViewAsType(source,
                R.id.edit_message_content, "field 'mEmoticonsEditText'", EmoticonsEditText.class);
        target.mIvSwitchPanel = Utils.findRequiredViewAsType(source,
                R.id.iv_switch_panel, "field 'mIvSwitchPanel'", RoundTextView.class);
        target.mLLActionQuickMessage = Utils.findRequiredViewAsType(source,
                R.id.ll_action_quick_message, "field 'mLLActionQuickMessage'", FrameLayout.class);

        target.mVoiceInputPanelView = Utils.findRequiredViewAsType(source,
                R.id.voice_input_panel, "field 'mVoiceInputPanelView'", VoiceInputPanelView.class);
        target.mLineWaveVoiceView = Utils.findRequiredViewAsType(source,
                R.id.line_wave_voice_view, "field 'mLineWaveVoiceView'", LineWaveVoiceView.class);
        target.mLLActionSendText = Utils.findRequiredViewAsType(source,
                R.id.ll_action_send_text, "field 'mLLActionSendText'", TextView.class);
    }

    @Override
    public void unbind() {
        AIChatFragment target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPanelBoss = null;
        target.mEmoticonsEditText = null;
        target.mIvSwitchPanel = null;
        target.mLLActionQuickMessage = null;
        target.mVoiceInputPanelView = null;
        target.mLineWaveVoiceView = null;
        target.mLLActionSendText = null;
    }
}
