/*
 * Connects EntDetailContactViewHolder to its layout with ButterKnife. The constructor finds each
 * annotated view in the source view, casts it to the field's type, and wires three clickable views
 * to onViewClicked through debouncing listeners. unbind reverses this by clearing the target's
 * fields and the listeners, so the holder no longer references views. It may run only once,
 * because a second call throws.
 */
package bczp.activity.ui.entdetail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EntDetailContactViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private EntDetailContactViewHolder target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View contactInfoClick;

  private View locationClick;

  private View containerClick;

  public EntDetailContactViewHolder_ViewBinding(final EntDetailContactViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The quoted text names the field in that error.
    target.mIvEntDetailEntLogo = Utils.findRequiredViewAsType(source, R.id.iv_ent_detail_ent_logo, "field 'mIvEntDetailEntLogo'", ImageView.class);
    target.mTvEntDetailContactName = Utils.findRequiredViewAsType(source, R.id.tv_ent_detail_contact_name, "field 'mTvEntDetailContactName'", TextView.class);
    target.mTvEntDetailContactPosition = Utils.findRequiredViewAsType(source, R.id.tv_ent_detail_contact_position, "field 'mTvEntDetailContactPosition'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are split, so one view can be stored in the
    // field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_ent_detail_contact_info, "field 'mTvEntDetailContactInfo' and method 'onViewClicked'");
    target.mTvEntDetailContactInfo = Utils.castView(view, R.id.tv_ent_detail_contact_info, "field 'mTvEntDetailContactInfo'", TextView.class);
    contactInfoClick = view;
    // DebouncingOnClickListener ignores clicks that arrive while an accepted one is still pending,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEntDetailEntLocation = Utils.findRequiredViewAsType(source, R.id.tv_ent_detail_ent_location, "field 'mTvEntDetailEntLocation'", TextView.class);
    target.mTvEntDetailEntLocationDetail = Utils.findRequiredViewAsType(source, R.id.tv_ent_detail_ent_location_detail, "field 'mTvEntDetailEntLocationDetail'", TextView.class);
    // The arrow is bound as a plain View, so a view of any type with this id fits.
    target.mIvEntDetailArrow = Utils.findRequiredView(source, R.id.iv_ent_detail_arrow, "field 'mIvEntDetailArrow'");
    target.mTvEntDetailRouteDetail = Utils.findRequiredViewAsType(source, R.id.tv_ent_detail_route_detail, "field 'mTvEntDetailRouteDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ent_detail_ent_location, "field 'llEntDetailEntLocation' and method 'onViewClicked'");
    target.llEntDetailEntLocation = Utils.castView(view, R.id.ll_ent_detail_ent_location, "field 'llEntDetailEntLocation'", ConstraintLayout.class);
    locationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the info container also reach onViewClicked, which receives the tapped view and
    // switches on its id.
    view = Utils.findRequiredView(source, R.id.ll_ent_detail_info_container, "field 'llEntDetailInfoContainer' and method 'onViewClicked'");
    target.llEntDetailInfoContainer = Utils.castView(view, R.id.ll_ent_detail_info_container, "field 'llEntDetailInfoContainer'", ConstraintLayout.class);
    containerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntDetailContactViewHolder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the holder's references to the layout's views.
    target.mIvEntDetailEntLogo = null;
    target.mTvEntDetailContactName = null;
    target.mTvEntDetailContactPosition = null;
    target.mTvEntDetailContactInfo = null;
    target.mTvEntDetailEntLocation = null;
    target.mTvEntDetailEntLocationDetail = null;
    target.mIvEntDetailArrow = null;
    target.mTvEntDetailRouteDetail = null;
    target.llEntDetailEntLocation = null;
    target.llEntDetailInfoContainer = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    contactInfoClick.setOnClickListener(null);
    contactInfoClick = null;
    locationClick.setOnClickListener(null);
    locationClick = null;
    containerClick.setOnClickListener(null);
    containerClick = null;
  }
}
