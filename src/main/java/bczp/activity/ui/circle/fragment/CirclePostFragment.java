/*
 * Builds the screen for composing a circle post: a description box watched by a MyTextWatcher
 * built with 200 and the count label, a three-column picture grid, and a recruit tag that toggles
 * on and off. initView wires the title bar, and initData wires the content views and so must run
 * before any publish tap reads the adapter. A publish tap sends the text, the location fields, the
 * recruit flag, the location-share value and the adapter's selected paths to
 * CircleViewModel.postCircle. Every result from the view model clears the in-flight flag, and only
 * a true result sets RESULT_OK and finishes the host activity.
 */
package bczp.activity.ui.circle.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.circle.adapter.CirclePostPicAdapter;
import bczp.activity.ui.circle.view.MyTextWatcher;
import bczp.activity.ui.circle.viewmodel.CircleViewModel;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.LocalDisplay;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.view.GridSpacingDecoration;

/**
 * 发布职圈内容fragment
 */
public class CirclePostFragment extends BaseViewModelFragment<CircleViewModel> {

    @BindView(R.id.rv_grid)
    RecyclerView mRvGrid;
    @BindView(R.id.description_et)
    EditText mEtDescription;
    @BindView(R.id.word_number_desc)
    TextView mTvWordNumber;
    @BindView(R.id.tv_tag_recruit)
    TextView mTvTagRecruit;
    @BindView(R.id.tv_tag_city)
    TextView mTvTagCity;

    /**
     * Created in initData; the publish click reads getSelectPath from it, so the click must not
     * run before initData.
     */
    private CirclePostPicAdapter mPicAdapter;

    /**
     * Passed unchanged to postCircle; nothing in this class assigns it after construction.
     */
    private String mLocShare= "1";

    /**
     * mProv, mCity and mDist go out with every post, and this class never reassigns them.
     */
    private String mProv = "";

    private String mCity = "";

    private String mDist = "";

    /**
     * Flipped only by the recruit tag click and sent as the recruit flag of the post.
     */
    private boolean mIsRecruit = false;

    /**
     * Set just before postCircle and cleared only by the post LiveData observer, so repeated taps
     * are ignored until the view model answers.
     */
    private boolean mIsPosting;

    public static CirclePostFragment newInstance() {
        Bundle bundle = new Bundle();
        CirclePostFragment fragment = new CirclePostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getCirclePostLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Cleared before the result is checked, so a false result leaves the screen open
                // and lets the user publish again.
                mIsPosting = false;
                if (aBoolean) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }

            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        // The title bar views are looked up from mRoot and stored in the base class fields before
        // their text and listeners are set.
        mRightTitle = mRoot.findViewById(R.id.tv_right_title);
        mTitle = mRoot.findViewById(R.id.tv_activity_title);
        mIvLeftBack = mRoot.findViewById(R.id.iv_activity_left_back);
        mRightTitle.setText("发布");
        mTitle.setText("职圈");
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing below runs unless triggerlogin returns true.
                if (AppAccountHelper.triggerlogin(getActivity(), true)) {

                    // The empty check comes before the in-flight guard, so an empty description
                    // shows an error and never sets mIsPosting.
                    if (AppTextHelper.isEmpty(mEtDescription.getText().toString())) {
                        AppToastHelper.error("请输入文字描述");
                        return;
                    }

                    if (mIsPosting) {
                        return;
                    }
                    mIsPosting = true;
                    mViewModel.postCircle(mEtDescription.getText().toString(), mProv, mCity, mDist, mIsRecruit, mLocShare,  mPicAdapter.getSelectPath());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        mEtDescription.setHint("说点什么吧...\n(您的好友、圈内同行能看到)");
        MyTextWatcher myTextWatcher = new MyTextWatcher(200, mEtDescription, mTvWordNumber);
        mEtDescription.addTextChangedListener(myTextWatcher);

        // The adapter is seeded with appendAddPic before it is attached to the grid.
        mPicAdapter = new CirclePostPicAdapter(getActivity());
        mPicAdapter.appendAddPic();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The 5dp gap is converted to pixels for the current screen density before it is given to
        // the spacing decoration.
        mRvGrid.addItemDecoration(new GridSpacingDecoration(UIHelper.dpToPx(getActivity(), 5)));
        mRvGrid.setLayoutManager(gridLayoutManager);
        mRvGrid.setAdapter(mPicAdapter);

        // The tag stores the toggle state as a string: "1" means off. A tap on "1" sets "0", sets
        // mIsRecruit to true and applies white text on the primary colour; the next tap sets "1",
        // sets it to false and restores black on grey.
        mTvTagRecruit.setTag("1");
        mTvTagRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equalsIgnoreCase((String) mTvTagRecruit.getTag())){
                    mTvTagRecruit.setTag("0");
                    mIsRecruit = true;
                    mTvTagRecruit.setTextColor(getResources().getColor(R.color.app_color_white));
                    mTvTagRecruit.setBackgroundColor(getResources().getColor(R.color.app_primary_color));
                }else {
                    mTvTagRecruit.setTag("1");
                    mIsRecruit = false;
                    mTvTagRecruit.setTextColor(getResources().getColor(R.color.black));
                    mTvTagRecruit.setBackgroundColor(Color.parseColor("#F4F4F4"));
                }
            }
        });
        // The city tag starts selected, with tag "0" and the position_select icon; it gets no
        // click listener here.
        mTvTagCity.setSelected(true);
        mTvTagCity.setTag("0");
        Drawable drawable = getResources().getDrawable(R.drawable.position_select);
        Drawable drawableU = getResources().getDrawable(R.drawable.position_unselect);
        // setCompoundDrawables draws with each drawable's current bounds, so both icons are first
        // sized to a 15dp square.
        drawable.setBounds(0, 0, LocalDisplay.dp2px(15), LocalDisplay.dp2px(15));
        drawableU.setBounds(0, 0, LocalDisplay.dp2px(15), LocalDisplay.dp2px(15));
        mTvTagCity.setCompoundDrawables(drawable , null ,null , null);
        mTvTagCity.setCompoundDrawablePadding(5);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.circle_post_activity;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
