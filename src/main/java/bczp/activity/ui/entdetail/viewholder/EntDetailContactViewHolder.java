/*
 * Renders the contact block of an enterprise detail page and handles taps on it. setData fills in
 * the contact name, phone, logo, work place, address and bus route from the bean, and hides rows
 * whose values are empty. onViewClicked reads mEntDetailBean to open login, a call/SMS dialog, or
 * a map-jump popup. Pressing call in the dialog also sends a statistics request to the server.
 */
package bczp.activity.ui.entdetail.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.EntDetailBean;
import bczp.activity.ui.home.map.activity.AppMapJumpDialog;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;

import com.lxj.xpopup.XPopup;
import com.zhy.http.okhttp.OkHttpUtils;

public class EntDetailContactViewHolder extends BaseEntDetailViewHolder {
    @BindView(R.id.iv_ent_detail_ent_logo)
    ImageView mIvEntDetailEntLogo;
    @BindView(R.id.tv_ent_detail_contact_name)
    TextView mTvEntDetailContactName;
    @BindView(R.id.tv_ent_detail_contact_position)
    TextView mTvEntDetailContactPosition;
    @BindView(R.id.tv_ent_detail_contact_info)
    TextView mTvEntDetailContactInfo;
    @BindView(R.id.tv_ent_detail_ent_location)
    TextView mTvEntDetailEntLocation;
    @BindView(R.id.tv_ent_detail_ent_location_detail)
    TextView mTvEntDetailEntLocationDetail;
    @BindView(R.id.iv_ent_detail_arrow)
    View mIvEntDetailArrow;
    @BindView(R.id.tv_ent_detail_route_detail)
    TextView mTvEntDetailRouteDetail;
    @BindView(R.id.ll_ent_detail_ent_location)
    ConstraintLayout llEntDetailEntLocation;
    @BindView(R.id.ll_ent_detail_info_container)
    ConstraintLayout llEntDetailInfoContainer;

    public EntDetailContactViewHolder(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ent_detail_contact_view;
    }

    @Override
    public boolean setData(EntDetailBean bean) {
        super.setData(bean);
        mTvEntDetailContactName.setText(bean.ContactPeople);
        // When the APP_CHANNEL meta-data is bczppad, the phone row is hidden whatever the bean
        // holds.
        if ("bczppad".equals(AppSystemHelper.getAppMetaData(mContext, "APP_CHANNEL"))) {
            mTvEntDetailContactInfo.setVisibility(View.GONE);
        } else {
            if(!AppTextHelper.isEmpty(bean.ContactPhone)){
                mTvEntDetailContactInfo.setVisibility(View.VISIBLE);
                // A logged-out user sees the number followed by an orange [查看] marker rendered
                // through Html.fromHtml. Tapping the row then leads to login in onViewClicked.
                if(!AppAccountHelper.isLogin()){
                    mTvEntDetailContactInfo.setText(Html.fromHtml(bean.ContactPhone+"  <font color='#FF9900'>[查看]</font>"));
                }else {
                    mTvEntDetailContactInfo.setText(bean.ContactPhone);
                }
            }else {
                mTvEntDetailContactInfo.setVisibility(View.GONE);
            }

        }

        // With an empty logo no Glide request is made, so the view keeps whatever it already
        // shows.
        if (!AppTextHelper.isEmpty(bean.EntLogo)) {
            GlideApp.with(App.getContext())
                    .load(bean.EntLogo)
                    .placeholder(R.drawable.ic_app_default_ent_logo)
                    .into(mIvEntDetailEntLogo);
        }
        if (!AppTextHelper.isEmpty(bean.Workplace)) {
            mTvEntDetailEntLocation.setText(bean.Workplace);
        } else {
            mTvEntDetailEntLocation.setVisibility(View.GONE);
        }
        if (!AppTextHelper.isEmpty(bean.Address)) {
            mTvEntDetailEntLocationDetail.setText(bean.Address);
        } else {
            mTvEntDetailEntLocationDetail.setVisibility(View.GONE);
        }
        // A zero latitude or longitude counts as no location. The arrow turns invisible but keeps
        // its space, and a tap on the location returns early in onViewClicked.
        if (bean.EntLat == 0 || bean.EntLng == 0) {
            mIvEntDetailArrow.setVisibility(View.INVISIBLE);
        }
        if (!AppTextHelper.isEmpty(bean.BusWay)) {
            mTvEntDetailRouteDetail.setText(bean.BusWay);
        } else {
            mTvEntDetailRouteDetail.setVisibility(View.GONE);
        }
        return true;
    }

    public void popupChoice(String phone) {
        // Any exception while building the dialog is caught and dropped, so a failure just means
        // no dialog appears.
        try {
            // The dialog is shown before its window gets the content view. The number text and the
            // three buttons are then looked up from that window.
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Window win = dialog.getWindow();
            win.setContentView(R.layout.promp_telephone_dialog);
            win.setWindowAnimations(R.style.telephonepromp);
            final TextView textView = win.findViewById(R.id.tv_dialog_number);
            textView.setText(phone);
            Button call = win.findViewById(R.id.btn_call);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistics request goes out on every press of the call button, before
                    // the dialer opens, whether or not the user completes the call.
                    postCallStatistical();
                    // Both actions read the number back from the dialog's text view rather than
                    // the phone argument. ACTION_DIAL only opens the dialer with the number filled
                    // in, and FLAG_ACTIVITY_NEW_TASK lets it start from any context.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textView.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            Button btn_sendmsg = win.findViewById(R.id.btn_sendmsg);
            btn_sendmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri smsToUri = Uri.parse("smsto:" + textView.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    mContext.startActivity(intent);
                }
            });
            Button btn_cancel = win.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    //详情页拨打电话日志
    private void postCallStatistical() {
        // Without a bean there is no EntSn to report, so nothing is sent.
        if (mEntDetailBean == null) {
            return;
        }
        // A GET with the user's token, the selected city's site code, the enterprise serial and a
        // fixed Device value. The response is ignored.
        OkHttpUtils.get().url(UrlHelper.POST_CALL_STATISTICAL)
                .addParams("token", AppAccountHelper.getAccount().getToken())
                .addParams("SiteCode", AppConfig.getSelectCitySiteCode())//站点代码
                .addParams("EntSn", mEntDetailBean.EntSn)
                .addParams("Device", "3").build()
                .execute(new AppJsonCallback<AppResponse<Object>>() {
                    @Override
                    public void onResponse(AppResponse<Object> response, int id) {

                    }
                });

    }

    @OnClick({R.id.ll_ent_detail_ent_location,
            R.id.ll_ent_detail_info_container,
            R.id.tv_ent_detail_contact_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ent_detail_contact_info:
                // Logged-out users are sent to login first. Once logged in, the dialog opens only
                // when the phone passes AppTextHelper.isMobile, so a tap on any other number does
                // nothing.
                if (!AppAccountHelper.isLogin()) {
                    AppAccountHelper.triggerlogin((Activity) mContext,false);
                } else {
                    if (AppTextHelper.isMobile(mEntDetailBean.ContactPhone)) {
                        popupChoice(mEntDetailBean.ContactPhone);
                    }
                }
                break;
            case R.id.ll_ent_detail_ent_location:
                // This is the same zero check as in setData, so no map popup opens for an
                // enterprise without coordinates.
                if (mEntDetailBean.EntLat == 0 || mEntDetailBean.EntLng == 0) {
                    return;
                }
                // The popup gets the coordinates, uses the address as the place name, and is shown
                // through XPopup.
                AppMapJumpDialog appMapJumpDialog = new AppMapJumpDialog(mContext);
                appMapJumpDialog.setLat(mEntDetailBean.EntLat);
                appMapJumpDialog.setLng(mEntDetailBean.EntLng);
                appMapJumpDialog.setName(mEntDetailBean.Address);
                new XPopup.Builder(mContext)
                        .asCustom(appMapJumpDialog)
                        .show();

                break;
        }
    }
}
