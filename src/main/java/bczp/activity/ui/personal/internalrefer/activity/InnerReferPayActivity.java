/*
 * Sells referral cards. initData requests the referral info and the resume list, and the observers
 * registered in initLifeCycles store the info text, the card products and the first resume. A
 * tapped card becomes mSelected. 立即购买 sends the resume's city, category and ResSn, the card's Sign
 * and the info's No to postInnerProductInfo with Alipay. The order that comes back is paid through
 * AppPayManager, and a successful payment opens InnerReferPaySuccessActivity and closes this page.
 */
package bczp.activity.ui.personal.internalrefer.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.personal.internalrefer.data.InnerReferData;
import bczp.activity.ui.personal.internalrefer.data.InnerReferProductData;
import bczp.activity.ui.personal.internalrefer.viewmodel.InnerReferViewModel;
import bczp.activity.ui.personal.resume.bean.Resume;
import bczp.activity.utils.AppPayManager;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 购买内推：本站的内推说明与内推卡产品；选一张卡，按第一份简历的求职意向保存设置
 * （savesetting）、下单并经 {@link AppPayManager} 支付，支付成功后打开 {@link InnerReferPaySuccessActivity}。
 */
public class InnerReferPayActivity extends BaseViewModelActivity<InnerReferViewModel> {

    private BaseQuickAdapter<InnerReferProductData, BaseViewHolder> mAdapter;
    /**
     * convert compares against this with ==, so only this exact object is labelled 已选. It stays
     * null until a row is tapped, and while it is null buying is refused.
     */
    private InnerReferProductData mSelected;
    /**
     * Set by the info observer. Its No identifies the referral in the purchase call.
     */
    private InnerReferData mInnerReferData;
    /**
     * Holds the first resume of the list, or null when the list is empty. While it is null, buying
     * stops with 请先创建简历.
     */
    private Resume mResume;
    /**
     * Built in initLifeCycles. Its callback decides what happens after payment.
     */
    private AppPayManager mAppPayManager;

    public static void show(Context context) {
        ExtrasPageHelper.start(context, new Intent(context, InnerReferPayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "内推");
    }

    @Override
    protected void initView() {
        RecyclerView list = ExtrasPageHelper.initList(this);
        mAdapter = new BaseQuickAdapter<InnerReferProductData, BaseViewHolder>(R.layout.extras_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, InnerReferProductData item) {
                helper.setText(R.id.tv_extras_item_title, item.getName())
                        .setText(R.id.tv_extras_item_content, "￥" + item.getPrice())
                        .setText(R.id.tv_extras_item_action, item == mSelected ? "已选" : "选择");
            }
        };
        // notifyDataSetChanged redraws every row, so the previous card loses its 已选 label. Tapping
        // the already-chosen card keeps it chosen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelected = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();
        });
        list.setAdapter(mAdapter);

        TextView pay = findViewById(R.id.tv_extras_action);
        pay.setText("立即购买");
        pay.setOnClickListener(v -> {
            if (mSelected == null) {
                AppToastHelper.error("请选择内推卡");
                return;
            }
            if (mResume == null) {
                AppToastHelper.error("请先创建简历");
                return;
            }
            // A missing city or category is sent as an empty string. For example, a resume with a
            // city but no category sends (city, "").
            String workPlace = mResume.getWorkCity() == null ? "" : mResume.getWorkCity();
            String jobCate = mResume.getJobCategory() == null ? "" : mResume.getJobCategory();
            mViewModel.postInnerProductInfo(workPlace, jobCate, mResume.getResSn(),
                    mSelected.getSign(), mInnerReferData.getNo(), AppPayManager.PayType.ALIPAY);
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Only a true result acts on it. A false result leaves this page open, so the user can buy
        // again.
        mAppPayManager = new AppPayManager(isSuccess -> {
            if (isSuccess) {
                InnerReferPaySuccessActivity.show(this);
                finish();
            }
        });
        lifecycle.addObserver(mAppPayManager);
        mViewModel.getInnerReferDataLiveData().observe(this, data -> {
            mInnerReferData = data;
            ((TextView) findViewById(R.id.tv_extras_message)).setText(data.getTitle() + "\n" + data.getContent());
        });
        mViewModel.getInnerReferProductLiveData().observe(this, products -> mAdapter.setNewData(products));
        // Each resume delivery replaces mResume. An empty or null list resets it to null.
        mViewModel.getResumeListLiveData().observe(this, resumes -> mResume = AppCollectionHelper.isEmpty(resumes) ? null : resumes.get(0));
        // Every order the view model emits starts a payment, with this activity as the host.
        mViewModel.getOrderLiveData().observe(this, order -> mAppPayManager.pay(this, order));
    }

    @Override
    protected void initData() {
        mViewModel.loadInnerReferInfo();
        mViewModel.loadResumeList();
    }
}
