/*
 * Shows one resume's details in a scroll view, with a share button in the title bar and the
 * candidate's name appearing in the title once the page has scrolled. getContentData picks one of
 * two view-model fetches based on login state. The detail observer rebuilds the scroll content
 * from a reused view holder and then requests tags, which a second observer passes to the same
 * holder. A LOGIN event on LiveEventBus reloads the content, which then goes through the logged-in
 * fetch.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.data.bean.ResumeDetailBean;
import bczp.activity.ui.personal.resume.activity.ResumeDetailActivity;
import bczp.activity.ui.personal.resume.bean.ResumeDetailRequestParams;
import bczp.activity.ui.personal.resume.bean.ResumeTagsBean;
import bczp.activity.ui.personal.resume.viewholder.ResumeDetailViewHolder;
import bczp.activity.ui.personal.resume.viewmodel.ResumeViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.view.AppShareBottomDialog;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.base.model.ListResponse;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.AppScrollView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResumeDetailNewFragment extends BaseDetailFragment<ResumeViewModel> {
  @BindView(R.id.sv_resume_detail_view) AppScrollView mSvResumeDetailView;
  private ResumeDetailRequestParams mResumeDetailRequestParams;
  public static final int ARGUMENT_REQUEST_CODE_RESUME_MARK_NEW = 0x01;
  private ResumeDetailBean mResumeDetail;
  private ResumeDetailViewHolder mResumeViewHolder;

  public static ResumeDetailNewFragment newInstance(Bundle bundle) {
    ResumeDetailNewFragment resumeDetailFragment = new ResumeDetailNewFragment();
    resumeDetailFragment.setArguments(bundle);
    return resumeDetailFragment;
  }

  @Override protected void initTitleBar(View view) {
    super.initTitleBar(view);
    // The right title shows only the share icon, and the main title starts empty until scrolling
    // fills it.
    mRightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_resume_detail_share, 0);
    mRightTitle.setText("");
    mTitle.setText("");
  }

  @Override protected void initView() {
    super.initView();
    mSvResumeDetailView.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
      @Override public void onScrollChanged(AppScrollView who, int l, int t, int oldl, int oldt) {
        // Before details load there is no name to show, so scroll events leave the title
        // unchanged.
        if (mResumeDetail == null) return;
        // The threshold is 50dp in pixels, for example 150px at density 3, so a scroll offset of
        // 200 shows the name and 100 clears it.
        if ((float) Math.abs(t) * 1.0f > UIHelper.dpToPx(getContext(), 50)) {
          mTitle.setText(mResumeDetail.getJw_Name());
        } else {
          mTitle.setText("");
        }
      }
    });
  }

  @Override protected void initArguments(Bundle arguments) {
    super.initArguments(arguments);
    mResumeDetailRequestParams =
        (ResumeDetailRequestParams) arguments.getSerializable(ResumeDetailActivity.ARGUMENT_CLASS_RESUME_DETAIL_REQUEST_PARAMS);
  }

  @Override protected int getTitleId() {
    return R.layout.app_base_title_white_full;
  }

  @Override protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);
    LiveEventBus.get("LOGIN", Object.class).observe(this, new Observer<Object>() {
      @Override public void onChanged(Object o) {
        //登录后刷新
        getRefreshContent();
      }
    });
    mViewModel.getResumeDetailBeanMutableLiveData().observe(this, new Observer<AppResponse<ResumeDetailBean>>() {
      @Override public void onChanged(AppResponse<ResumeDetailBean> resumeDetailBeanBaseResult) {
        if (resumeDetailBeanBaseResult.isSuccessCode()) {
          mResumeDetail = resumeDetailBeanBaseResult.Data;
          // The scroll view is emptied before the holder's view is added again, because the same
          // reused view is already its child after an earlier success and a view can have only one
          // parent.
          mSvResumeDetailView.removeAllViews();
          //设置UI数据
          if(mResumeViewHolder==null){
            // The holder is created once and reused on later refreshes, which keeps the tag
            // observer's target the same.
            mResumeViewHolder = new ResumeDetailViewHolder(getContext(),mViewModel);
          }
          mResumeViewHolder.setData(mResumeDetail,mResumeDetailRequestParams);

          mSvResumeDetailView.addView(mResumeViewHolder.getView());

          //获取标签
          mViewModel.getTagsData(mResumeDetail.getJw_SN()+"");

          // This only makes the share button visible and never hides it here, so once shown it
          // stays through refreshes.
          if (!AppTextHelper.isEmpty(mResumeDetail.getShareLink())) {
            mRightTitle.setVisibility(View.VISIBLE);
          }

          //分享事件
          mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (mResumeDetail == null) return;
              if (AppTextHelper.isEmpty(mResumeDetail.getShareLink())) return;
              String resumeSn = mResumeDetail.getJw_SN()+"";
              // When the SN is 0, it is taken from the share link's jwsn parameter up to the next
              // '&'; for example, "...?jwsn=123&x=1" gives "123". If jwsn is the last parameter,
              // with no '&' after it, there is no match and "0" stays.
              if (resumeSn.equals("0") && !AppTextHelper.isEmpty(mResumeDetail.getShareLink())) {
                Pattern p = Pattern.compile(".*?jwsn=(.*?)&.*?");
                Matcher m = p.matcher(mResumeDetail.getShareLink());
                if (m.find()) {
                  resumeSn = m.group(1);
                }
              }
              new AppShareBottomDialog(getActivity()).title("简历编号：" + resumeSn)
                  .description("点击查看详情")
                  .jumpUrl(mResumeDetail.getShareLink())
                  .copyAction(true)
                  .shareWXCircle(false)
                  .show();
            }
          });
        } else {
          // A failed response leaves the previous content and only changes the title.
          mTitle.setText("该简历已被求职者屏蔽");
        }
      }
    });
    //标签
    mViewModel.getResumeTagsMutableLiveData().observe(this, new Observer<ListResponse<ResumeTagsBean>>() {
      @Override public void onChanged(ListResponse<ResumeTagsBean> tagsResult) {
        // A null or empty tag list leaves the holder's tags as they are.
        if(!AppCollectionHelper.isEmpty(tagsResult.getDatas())){
          mResumeViewHolder.setTag(tagsResult.getDatas());
        }
      }
    });
  }

  @Override protected void getContentData() {
    super.getContentData();
    // Guests use getResumeDetailData and logged-in users use getResumeDetailData2, which is why a
    // LOGIN event triggers a refresh.
    if (!AppAccountHelper.isLogin()) {
      mViewModel.getResumeDetailData(mResumeDetailRequestParams);
    } else {
      mViewModel.getResumeDetailData2(mResumeDetailRequestParams);
    }
  }

  @Override protected int getContentLayoutId() {
    return R.layout.resume_detail_activity;
  }
}
