/*
 * Connects AIAnalysisFragment's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AIAnalysisFragment_ViewBinding implements Unbinder {
  private AIAnalysisFragment target;

  public AIAnalysisFragment_ViewBinding(AIAnalysisFragment target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditText'", EditText.class);
    target.mTvEditTextCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'mTvEditTextCount'", TextView.class);
    target.mRvActivityTitle = Utils.findRequiredViewAsType(source, R.id.rv_activity_title, "field 'mRvActivityTitle'", RelativeLayout.class);
    target.mLLActionAi = Utils.findRequiredViewAsType(source, R.id.ll_action_ai, "field 'mLLActionAi'", FrameLayout.class);
    target.mLLActionSave = Utils.findRequiredViewAsType(source, R.id.ll_action_save, "field 'mLLActionSave'", FrameLayout.class);
    target.mTvAICount = Utils.findRequiredViewAsType(source, R.id.tv_ai_count, "field 'mTvAICount'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AIAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvEditTextCount = null;
    target.mRvActivityTitle = null;
    target.mLLActionAi = null;
    target.mLLActionSave = null;
    target.mTvAICount = null;
    target.mRvList = null;
  }
}
