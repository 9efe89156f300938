/*
 * Connects the fields of ResumeInfoSchoolFragment to the views of its inflated layout with
 * ButterKnife.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

public class ResumeInfoSchoolFragment_ViewBinding implements Unbinder {
  private ResumeInfoSchoolFragment target;

  /**
   * Binds five views by id, and each must be present with the exact type given. A missing id or a
   * wrong type throws at this point, not later when the fragment uses the field.
   */
  public ResumeInfoSchoolFragment_ViewBinding(ResumeInfoSchoolFragment target, View source) {
    this.target = target;

    // The school search box is bound to the view with id search_city, so renaming that id in the
    // layout requires changing it here too.
    target.mEditSearchSchool = Utils.findRequiredViewAsType(source, R.id.search_city, "field 'mEditSearchSchool'", EditText.class);
    // This is the layout shown when a search finds nothing, kept separate from the results list
    // below.
    target.mLLSearchEmptyPage = Utils.findRequiredViewAsType(source, R.id.ll_search_empty, "field 'mLLSearchEmptyPage'", LinearLayout.class);
    target.mListSearchSchool = Utils.findRequiredViewAsType(source, R.id.rv_list_search_school, "field 'mListSearchSchool'", RecyclerView.class);
    // This holds the list of nearby schools, distinct from the mListSearchSchool search results.
    target.mLLNearySchool = Utils.findRequiredViewAsType(source, R.id.ll_list_neary_school, "field 'mLLNearySchool'", LinearLayout.class);
    // The save button is a RoundTextView, so the layout must use that class for tv_save.
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ResumeInfoSchoolFragment target = this.target;
    // Target is nulled before the fields are cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are set to null, so the fragment must not use them after unbinding.
    target.mEditSearchSchool = null;
    target.mLLSearchEmptyPage = null;
    target.mListSearchSchool = null;
    target.mLLNearySchool = null;
    target.mTvSave = null;
  }
}
