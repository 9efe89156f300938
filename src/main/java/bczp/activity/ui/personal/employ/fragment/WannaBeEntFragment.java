/*
 * Shows a screen with a contact list and two download rows, under a title bar that fades in as the
 * page scrolls. getContentData asks the view model to load contacts. The result arrives through
 * the contact LiveData observed in initLifeCycles, and the adapter's whole data set is replaced.
 * Tapping an item reads that item's Phone value back from the same adapter and opens the dialer.
 * initView works with mRoot and mBaseAdapter only after super.initView() has run.
 */
package bczp.activity.ui.personal.employ.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.personal.employ.adapter.EntContactAdapter;
import bczp.activity.ui.personal.employ.bean.ContactBean;
import bczp.activity.ui.personal.employ.viewmodel.WannaEmployViewModel;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cytaria.framework.base.AppTurnBackHelper;
import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.utils.AppColorHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.view.AppBottomSheetDialog;
import cn.cytaria.framework.view.AppScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WannaBeEntFragment extends BaseRvListNoRefreshAndMoreFragment<WannaEmployViewModel> {

    @BindView(R.id.scroll_view)
    AppScrollView mScrollView;

    /**
     * The Bundle stays empty, and nothing in this fragment reads arguments from it.
     */
    public static WannaBeEntFragment newInstance() {
        Bundle args = new Bundle();

        WannaBeEntFragment fragment = new WannaBeEntFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new EntContactAdapter();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The observer is tied to this fragment's lifecycle, so updates arrive only while the
        // fragment is active. Each emission replaces the whole list through setNewData rather than
        // appending to it.
        mViewModel.getContactLiveData().observe(this, new Observer<List<ContactBean>>() {
            @Override
            public void onChanged(List<ContactBean> contactBeans) {
                mBaseAdapter.setNewData(contactBeans);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        mRvActivityTitle = mRoot.findViewById(R.id.rv_activity_title);
        // The bar starts fully transparent, and the scroll listener below tints it toward the
        // primary color as the content moves.
        mRvActivityTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        mIvLeftBack = mRoot.findViewById(R.id.iv_activity_left_back);
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished only when onTurnBack reports CLOSE. Any other result
                // means the fragment handled the back press itself.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    getActivity().finish();
                }
            }
        });

        mTitle = mRoot.findViewById(R.id.tv_activity_title);

        mScrollView.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(AppScrollView scrollView, int x, int y, int oldx, int oldy) {
                float offset = (float) Math.abs(y) * 1;

                // Alpha grows linearly with scroll distance over one title-bar height. With a
                // 120px bar, scrolling 60px gives 0.5, and scrolling 120px makes the title fully
                // opaque.
                float alpha = offset / mRvActivityTitle.getHeight();

                mTitle.setAlpha(alpha);

                // The bar color is blended from transparent to the primary color over the same
                // distance, so the bar and the title fade in step.
                AppColorHelper.handleTitleBarColorEvaluate(getContext(), mRvActivityTitle, offset, mRvActivityTitle.getHeight(),
                        R.color.transparent, R.color.app_primary_color);
            }
        });

        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds ContactBean items, which is what the contact
                // LiveData feeds it.
                String phone = ((EntContactAdapter) mBaseAdapter).getItem(position).Phone;

                // A contact with no number ignores the tap, with no dialer and no sheet.
                if (AppTextHelper.isEmpty(phone)) {
                    return;
                }

                // several numbers are separated by commas; let the user pick one
                String[] split = phone.split(",");
                // One number dials directly. For example, "A,B" splits into two entries and goes
                // to the chooser sheet instead. Because String.split drops trailing empty strings,
                // "A," still counts as one number.
                if (split.length == 1) {
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + split[0]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (split.length > 1) {
                    // Each split entry becomes one sheet row. The chosen row's name is used as the
                    // number, and the sheet is dismissed after the dialer starts.
                    new AppBottomSheetDialog.Builder<>().single().title("请选择联系方式").setData(AppBottomSheetDialog.SheetData.transform(split)).listener(new AppBottomSheetDialog.ItemListener<AppBottomSheetDialog.SheetData>() {
                        @Override
                        public void onItemClick(AppBottomSheetDialog dialog, AppBottomSheetDialog.SheetData data) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    }).show(getContext());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.personal_wanna_employ_activity;
    }

    @Override
    protected int getTitleId() {
        // No title resource is supplied here; the title view is looked up by id in initView
        // instead.
        return 0;
    }

    @Override
    protected void getContentData() {
        super.getContentData();

        // Loading starts here, and results come back through the contact LiveData observed in
        // initLifeCycles.
        mViewModel.loadContactInfo();
    }

    /**
     * Both download rows do the same thing. They hand a fixed APK link to whatever app handles
     * ACTION_VIEW for it.
     */
    @OnClick({R.id.rl_download_1, R.id.rl_download_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_download_1:
            case R.id.rl_download_2:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri url = Uri.parse("https://www.recruit.example/iphone/soft/ENT_APP.apk");
                intent.setData(url);
                startActivity(intent);
                break;
        }
    }
}
