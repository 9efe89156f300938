/*
 * Connects ResumeInfoWorkContentModifyFragment's bound view fields to the views of its layout by id;
 * unbind clears them once.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import bczp.activity.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.cytaria.framework.view.KeyboardLayout;
import cn.cytaria.framework.widget.tablayout.AppSlidingTabLayout;
import com.flyco.roundview.RoundLinearLayout;

public class ResumeInfoWorkContentModifyFragment_ViewBinding implements Unbinder {
  private ResumeInfoWorkContentModifyFragment target;

  /**
   * Binds thirteen views by id, and each one must exist with the given class; the first one
   * missing or of the wrong type throws and stops the binding. Several types come from this
   * package or the app framework (RichEditor, RichToolbar, KeyboardLayout, AppSlidingTabLayout),
   * so the layout must use exactly those classes.
   */
  public ResumeInfoWorkContentModifyFragment_ViewBinding(ResumeInfoWorkContentModifyFragment target, View source) {
    this.target = target;

    // The editor is bound as a RichEditor, a subclass of AppCompatEditText. A plain EditText under
    // edit_blank_spaces_value in this layout would throw.
    target.mEditBlanckSpacesValue = Utils.findRequiredViewAsType(source, R.id.edit_blank_spaces_value, "field 'mEditBlanckSpacesValue'", RichEditor.class);
    target.mEditBlanckSpacesValueCount = Utils.findRequiredViewAsType(source, R.id.edit_blank_spaces_value_count, "field 'mEditBlanckSpacesValueCount'", TextView.class);
    // Only the view is bound here. Linking the toolbar and the editor goes through
    // RichToolbar.setEditText and RichEditor.setToolbar, which this binding never calls.
    target.mRichToolbar = Utils.findRequiredViewAsType(source, R.id.rich_toolbar, "field 'mRichToolbar'", RichToolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mLLHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'mLLHelp'", RoundLinearLayout.class);
    // The pager is looked up under id vp_entdetail, and the tab strip under ll_tab_layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_entdetail, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'mTabLayout'", AppSlidingTabLayout.class);
    // The close action is an ImageView even though the field name suggests a layout.
    target.mLLActionCLose = Utils.findRequiredViewAsType(source, R.id.ll_action_close, "field 'mLLActionCLose'", ImageView.class);
    target.mLLActionSee = Utils.findRequiredViewAsType(source, R.id.ll_action_see, "field 'mLLActionSee'", FrameLayout.class);
    // The root that watches the keyboard must be the framework's KeyboardLayout.
    target.mKpvContainer = Utils.findRequiredViewAsType(source, R.id.kpv_container, "field 'mKpvContainer'", KeyboardLayout.class);
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLLTitle'", LinearLayout.class);
    // These two views use the same ids as in the self-assessment fragment, ll_ai_analysis_tip and
    // ll_action_ai, with the same types.
    target.mLLAIAnalysisTip = Utils.findRequiredViewAsType(source, R.id.ll_ai_analysis_tip, "field 'mLLAIAnalysisTip'", ConstraintLayout.class);
    target.mLLActionAi = Utils.findRequiredViewAsType(source, R.id.ll_action_ai, "field 'mLLActionAi'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResumeInfoWorkContentModifyFragment target = this.target;
    // After the first unbind, target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are cleared, including the pager and the tab strip. The fragment must be
    // rebound before it touches any of them again.
    target.mEditBlanckSpacesValue = null;
    target.mEditBlanckSpacesValueCount = null;
    target.mRichToolbar = null;
    target.mCoordinatorLayout = null;
    target.mLLHelp = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mLLActionCLose = null;
    target.mLLActionSee = null;
    target.mKpvContainer = null;
    target.mLLTitle = null;
    target.mLLAIAnalysisTip = null;
    target.mLLActionAi = null;
  }
}
