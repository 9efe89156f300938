/*
 * Lets the user pick a school for a resume and hands the chosen name back to the calling activity.
 * At start, a location component resolves the city and asks the view model for nearby schools,
 * which fill the inherited list. Typing in the search box hides that list and, after a 500 ms
 * delay through a HandlerComponent, asks the view model for matches, which fill a second list.
 * Both results arrive as LiveData observed in initData. A tap on either list, the title's right
 * text or the save button puts the name into the result intent under ARGUMENT_STRING_SCHOOL_NAME
 * and finishes the activity.
 */
package bczp.activity.ui.personal.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.dao.component.AppLocation;
import bczp.activity.dao.component.AppLocationComponent2;
import bczp.activity.dao.component.AppLocationResultListener2;
import bczp.activity.dao.component.LocationComponent2;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSchoolActivity;
import bczp.activity.ui.personal.resume.adapter.ResumeSelectSchoolAdapter;
import bczp.activity.ui.personal.resume.adapter.ResumeSelectSchoolNearByAdapter;
import bczp.activity.ui.personal.resume.viewmodel.ResumeInfoSchoolViewModel;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseRvListNoRefreshAndMoreFragment;
import cn.cytaria.framework.base.listener.AppOnQuickClickListener;
import cn.cytaria.framework.component.HandlerComponent;
import cn.cytaria.framework.utils.AppSystemHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;

public class ResumeInfoSchoolFragment extends BaseRvListNoRefreshAndMoreFragment<ResumeInfoSchoolViewModel> {
    /**
     * Created, registered and started in initLifeCycles. Its success callback passes the resolved
     * city to getSchoolDataByLocation.
     */
    private LocationComponent2 mLocationComponent;
    /**
     * Delays search requests. It is created in initLifeCycles, and the text watcher calls
     * startDelay on it, so it must exist before the search text first changes.
     */
    private HandlerComponent mHanderComponent;

    @BindView(R.id.search_city)
    EditText mEditSearchSchool;
    @BindView(R.id.ll_search_empty)
    LinearLayout mLLSearchEmptyPage;
    @BindView(R.id.rv_list_search_school)
    RecyclerView mListSearchSchool;
    @BindView(R.id.ll_list_neary_school)
    LinearLayout mLLNearySchool;
    @BindView(R.id.tv_save)
    RoundTextView mTvSave;

    /**
     * Adapter for the search results list. mBaseAdapter, supplied by getListAdapter, holds the
     * nearby list instead.
     */
    private ResumeSelectSchoolAdapter mSelectSchoolAdapter;

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.school_select_fragment;
    }

    public static ResumeInfoSchoolFragment newInstance() {
        Bundle bundle = new Bundle();
        ResumeInfoSchoolFragment fragment = new ResumeInfoSchoolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no data; the nearby schools observer in initData later replaces it through
        // setNewData.
        return new ResumeSelectSchoolNearByAdapter(null);
    }

    @Override
    protected void initTitleBar(View root) {
        super.initTitleBar(root);
        ((ImageView) root.findViewById(R.id.iv_activity_left_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSystemHelper.hideSoftKeyboard(getActivity());
                getActivity().finish();
            }
        });
        // The right title returns the typed text as it is, with no empty check. The save button is
        // the path that does check for empty text.
        TextView rightTitleView = root.findViewById(R.id.tv_right_title);
        rightTitleView.setVisibility(View.VISIBLE);
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSystemHelper.hideSoftKeyboard(getActivity());

                String schoolName = mEditSearchSchool.getText().toString();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME, schoolName);
                intent.putExtras(bundle);
                // The name travels in a Bundle attached with putExtras, so the caller reads it
                // from the result intent's extras under the same key.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on a nearby school returns its name. The String cast relies on the adapter holding
        // the ArrayList<String> data set by the nearby observer in initData.
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppSystemHelper.hideSoftKeyboard(getActivity());

                String schoolName = (String) adapter.getData().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME, schoolName);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mListSearchSchool.setLayoutManager(new LinearLayoutManager(getContext()));
        mSelectSchoolAdapter = new ResumeSelectSchoolAdapter(null);
        // Uses the same return path as the nearby list, but reads from the search results.
        mSelectSchoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppSystemHelper.hideSoftKeyboard(getActivity());

                String schoolName = (String) adapter.getData().get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME, schoolName);
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mListSearchSchool.setAdapter(mSelectSchoolAdapter);
        mEditSearchSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box brings back the nearby list and hides both search views without
                // sending a request. Any non-empty text hides the nearby list and schedules a
                // search 500 ms later. The search views keep their state from the last result
                // until the observer runs again.
                if (AppTextHelper.isEmpty(mEditSearchSchool.getEditableText().toString())) {
                    mLLNearySchool.setVisibility(View.VISIBLE);
                    mLLSearchEmptyPage.setVisibility(View.GONE);
                    mListSearchSchool.setVisibility(View.GONE);
                } else {
                    mLLNearySchool.setVisibility(View.GONE);
                    mHanderComponent.startDelay(500);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //强制开启焦点进行下方弹起
        mEditSearchSchool.requestFocus();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mHanderComponent = new HandlerComponent();
        mHanderComponent.setHandleMessageListener(new HandlerComponent.HandlerMessageListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void handleMessageListener(Message msg) {
                // Re-reads the text when the delay ends, so the request uses the latest input and
                // is skipped if the box was cleared in the meantime. For example, typing "ab" and
                // then deleting both letters within 500 ms sends nothing.
                if (!AppTextHelper.isEmpty(mEditSearchSchool.getEditableText().toString())) {
                    mViewModel.getSearchSchoolData(mEditSearchSchool.getEditableText().toString());
                }
            }
        });

        // Registering as an observer lets the component follow the fragment's lifecycle events.
        lifecycle.addObserver(mHanderComponent);

        mLocationComponent = new AppLocationComponent2(getActivity(), new AppLocationResultListener2() {
            @Override
            public void onReceiveLocationSuccess(AppLocation result) {
                // Only the city from the location result is used. A failed lookup is ignored,
                // which leaves the nearby list as it was.
                mViewModel.getSchoolDataByLocation(result.getCity());
            }

            @Override
            public void onReceiveLocationFail(AppLocation result) {

            }

            @Override
            public void onStartLocation() {

            }
        });

        lifecycle.addObserver(mLocationComponent);
        // Location is requested immediately, without waiting for a later lifecycle event.
        mLocationComponent.start();
    }

    @Override
    protected void initData() {
        super.initData();

        mViewModel.getNearbySchoolMutableLiveData().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> companyDataEntries) {
                // Each update replaces the nearby list as a whole.
                mBaseAdapter.setNewData(companyDataEntries);
            }
        });
        mViewModel.getSearchSchoolMutableLiveData().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> stringArrayList) {
                // Empty results with text still in the box show the empty page. Otherwise the list
                // is shown, including an empty list when the box was cleared before the results
                // came back. For example, results [] for "xyz" show the empty page, while results
                // [] for "" show an empty list.
                if (stringArrayList.isEmpty() && !AppTextHelper.isEmpty(mEditSearchSchool.getText().toString())) {
                    mListSearchSchool.setVisibility(View.GONE);
                    mLLSearchEmptyPage.setVisibility(View.VISIBLE);
                } else {
                    mListSearchSchool.setVisibility(View.VISIBLE);
                    mLLSearchEmptyPage.setVisibility(View.GONE);
                    // The keyword is read from the box when the results are delivered, so it can
                    // differ from the text the request was made with.
                    mSelectSchoolAdapter.setKeyWord(mEditSearchSchool.getEditableText().toString());
                    mSelectSchoolAdapter.setNewData(stringArrayList);
                }
            }
        });
        // Save refuses empty text with an error toast and otherwise returns the typed name in the
        // same way as the list taps.
        mTvSave.setOnClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                if (!AppTextHelper.isEmpty(mEditSearchSchool.getText().toString())) {
                    AppSystemHelper.hideSoftKeyboard(getActivity());

                    String schoolName = mEditSearchSchool.getText().toString();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME, schoolName);
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    AppToastHelper.error("学校名称不能为空");
                }
            }
        });
    }

    @Override
    protected void getContentData() {
        super.getContentData();

        // Runs the view model's getSchoolData request after the base content loading.
        mViewModel.getSchoolData();
    }
}
