/*
 * Lets the user ask for a refund on an inner referral order named by the "refer_no" argument.
 * initArguments reads the order number. getContentData then asks the view model to load the refund
 * details, which arrive through the drawback LiveData and fill in the product name, count and
 * amount. Pressing confirm sends the three typed fields and the order number through the view
 * model. When the success LiveData emits, the fragment broadcasts a refund event, opens the
 * success screen and finishes its host activity.
 */
package bczp.activity.ui.personal.internalrefer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.internalrefer.activity.InnerReferDrawbackSuccessActivity;
import bczp.activity.ui.personal.internalrefer.data.InnerReferDrawbackData;
import bczp.activity.ui.personal.internalrefer.viewmodel.InnerReferViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.view.AppScrollView;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class InnerReferApplyDrawbackFragment extends BaseDetailFragment<InnerReferViewModel> implements View.OnFocusChangeListener {

    @BindView(R.id.tv_introversion_product_name)
    TextView mTvIntroversionProductName;
    @BindView(R.id.tv_introversion_product_count)
    TextView mTvIntroversionProductCount;
    @BindView(R.id.tv_drawback_amount)
    TextView mTvDrawbackAmount;
    @BindView(R.id.tv_drawback_amount_tip)
    TextView mTvDrawbackAmountTip;
    @BindView(R.id.et_drawback_ali_account)
    EditText mEtDrawbackAliAccount;
    @BindView(R.id.et_drawback_real_name)
    EditText mEtDrawbackRealName;
    @BindView(R.id.et_drawback_phone)
    EditText mEtDrawbackPhone;
    @BindView(R.id.app_scroll_view)
    AppScrollView mAppScrollView;

    /**
     * Holds the last refund details received; each LiveData update replaces it.
     */
    InnerReferDrawbackData mDrawbackData;

    /**
     * The bundle should carry the order number under "refer_no", which is read later in
     * initArguments.
     */
    public static InnerReferApplyDrawbackFragment newInstance(Bundle bundle) {
        InnerReferApplyDrawbackFragment fragment = new InnerReferApplyDrawbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    String mNo;

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        mEtDrawbackAliAccount.setOnFocusChangeListener(this);
        mEtDrawbackRealName.setOnFocusChangeListener(this);
        mEtDrawbackPhone.setOnFocusChangeListener(this);

    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);

        // mNo stays null until this runs; getContentData and the confirm click both pass it
        // straight to the view model.
        mNo = bundle.getString("refer_no");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // The observers are tied to this fragment's lifecycle, so updates arrive only while it is
        // active and stop once it is destroyed.
        mViewModel.getDrawbackLiveData().observe(this, new Observer<InnerReferDrawbackData>() {
            @Override
            public void onChanged(InnerReferDrawbackData innerReferDrawbackData) {
                mDrawbackData = innerReferDrawbackData;

                mTvIntroversionProductName.setText(innerReferDrawbackData.getTitle());
                // For example, a count of 3 shows as "X3". The amount appears both as the refund
                // value and in a tip saying it cannot be changed and is at most that amount.
                mTvIntroversionProductCount.setText("X" + innerReferDrawbackData.getCardCount());
                mTvDrawbackAmount.setText("￥" + innerReferDrawbackData.getMoney());
                mTvDrawbackAmountTip.setText("不可修改，最多￥" + innerReferDrawbackData.getMoney());
            }
        });

        mViewModel.getDrawbackSuccessLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Posts an empty payload on the REFER_DRAWBACK_SUCCESS key before the screen goes
                // away, so subscribers elsewhere learn that the refund went through.
                LiveEventBus.get("REFER_DRAWBACK_SUCCESS").post("");

                InnerReferDrawbackSuccessActivity.show(getContext());
                getActivity().finish();
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.inner_refer_apply_drawback_layout;
    }

    @Override
    protected void getContentData() {
        super.getContentData();

        mViewModel.loadInnerDrawbackInfo(mNo);
    }


    @OnClick(R.id.tv_apply_confirm)
    public void onViewClicked() {

        // The fields are sent exactly as typed, with no checks in this method; empty fields go
        // through as empty strings.
        mViewModel.postInnerDrawbackInfo(mEtDrawbackAliAccount.getText().toString(), mEtDrawbackRealName.getText().toString(),
                mEtDrawbackPhone.getText().toString(), mNo);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
