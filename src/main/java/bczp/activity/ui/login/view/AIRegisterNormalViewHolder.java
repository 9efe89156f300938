/*
 * Presents one registration question as a two-column grid of options, with the chosen answer shown
 * beneath it. Tapping an option marks it through the adapter's setSelectDataInfo, redraws the grid
 * and reports it through onDataInfoSelect. setAnswer shows the answer text. On the first call it
 * fades the answer in and calls onNextStep when that animation ends. Later calls only shake the
 * answer and do not advance.
 */
package bczp.activity.ui.login.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.login.adapter.AIItemAdapter;
import bczp.activity.ui.login.data.RegisterInfo;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.GridSpacingDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.listener.OnEndAnimatorListener;

import java.util.ArrayList;

/**
 * 多选择视图
 */
public class AIRegisterNormalViewHolder extends BaseViewHolder {

    private TextView mTitle;
    private AIItemAdapter mSeamlessFlowItemAdapter;
    private ArrayList<DataInfo> mDataInfos;
    public RegisterInfo mRegisterInfo;
    private OnDataInfoSelectListener mOnDataInfoSelectListener;
    private View mLLContentWrapper;
    private TextView mTvContent;

    public void setRegisterInfo(RegisterInfo registerInfo) {
        mRegisterInfo = registerInfo;
    }

    public AIRegisterNormalViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai_register_normal_view;
    }

    @Override
    protected void initView() {
        RecyclerView flowLayout = mView.findViewById(R.id.avg_flow_layout);
        mTitle = mView.findViewById(R.id.tv_title);

        // Nested scrolling is disabled so the grid hands scroll gestures to the enclosing
        // scrolling container instead of scrolling on its own.
        flowLayout.setNestedScrollingEnabled(false);
        flowLayout.setFocusableInTouchMode(false);
        flowLayout.requestFocus();
        flowLayout.setLayoutManager(new GridLayoutManager(mContext, 2));
        mSeamlessFlowItemAdapter = new AIItemAdapter(null);
        mSeamlessFlowItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataInfo item = (DataInfo) adapter.getData().get(position);
                // Selection is held by the adapter; notifyDataSetChanged rebinds every cell, so
                // both the old and the new selected option are redrawn.
                mSeamlessFlowItemAdapter.setSelectDataInfo(item);
                mSeamlessFlowItemAdapter.notifyDataSetChanged();
                // The listener is optional; without one, a tap only changes the selection shown in
                // the grid.
                if (mOnDataInfoSelectListener != null) {
                    mOnDataInfoSelectListener.onDataInfoSelect(item);
                }
            }
        });
        flowLayout.setAdapter(mSeamlessFlowItemAdapter);
        int space = UIHelper.dpToPx(mContext, 9);
        // 9 dp gap between grid cells, converted to pixels for the decoration.
        flowLayout.addItemDecoration(new GridSpacingDecoration(space));

        mLLContentWrapper = mView.findViewById(R.id.ll_content_wrapper);
        mTvContent = mView.findViewById(R.id.tv_content);
    }

    public void setDataInfos(ArrayList<DataInfo> dataInfos) {
        this.mDataInfos = dataInfos;
        // The adapter is created in initView, so this depends on initView having run first.
        mSeamlessFlowItemAdapter.setNewData(dataInfos);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener onDataInfoSelectListener) {
        mOnDataInfoSelectListener = onDataInfoSelectListener;
    }

    public void setAnswer(String answer) {
        mTvContent.setText(answer);
        // The wrapper's GONE state marks the first answer: it fades in and slides up 50 px over
        // 300 ms after 50 ms, and only this path calls onNextStep, when the animation ends.
        if (mLLContentWrapper.getVisibility() == View.GONE) {
            mLLContentWrapper.setVisibility(View.VISIBLE);
            mLLContentWrapper.setAlpha(0f);
            mLLContentWrapper.setTranslationY(50);
            mLLContentWrapper.animate()
                    .alpha(1f)
                    .translationY(0)
                    .setDuration(300)
                    .setStartDelay(50)
                    .setListener(new OnEndAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mOnDataInfoSelectListener != null) {
                                mOnDataInfoSelectListener.onNextStep();
                            }
                        }
                    })
                    .start();
        } else {
            // A repeat answer only updates the text and shakes the wrapper through 0, 10, -10, 10,
            // -5, 5, 0 px over 800 ms; onNextStep is not called.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 10, -10, 10, -5, 5, 0);
            valueAnimator.setDuration(800);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                float translationX = (float) animation.getAnimatedValue();
                mLLContentWrapper.setTranslationX(translationX);
            });
            valueAnimator.start();
        }
    }

    /**
     * onDataInfoSelect fires on every option tap; onNextStep fires after the answer's fade-in
     * animation ends.
     */
    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo dataInfo);

        void onNextStep();
    }
}
