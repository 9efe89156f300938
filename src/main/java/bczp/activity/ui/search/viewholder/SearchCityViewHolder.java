/*
 * Builds a city picker with three parts: a header view holder on top, a list of cities grouped by
 * letter with a hot-cities group first, and a wave side bar that jumps to a letter's group. The
 * cities come from the cached AppDataProvider site data, not from the network. A pick from either
 * the header or the list writes the site code and name into the shared ListedCompanyParams and
 * then calls OnSelectedListener. A list pick also updates the name shown in the header.
 * setListedCompanyParams must be called before any pick, because both handlers write into that
 * object without a null check.
 */
package bczp.activity.ui.search.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.search.adapter.SearchCityAdapter;
import bczp.activity.ui.search.bean.ListedCompanyParams;
import bczp.activity.ui.search.bean.RecruitSiteGroup;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.select.AppDataProvider;
import cn.cytaria.framework.select.bean.AppCity;
import cn.cytaria.framework.select.bean.SiteVersion;
import cn.cytaria.framework.view.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchCityViewHolder extends BaseViewHolder {

    SiteVersion mSiteVersion;

    @BindView(R.id.ll_wave_sidebar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    SearchCityAdapter mCityPickerAdapter;
    LinearLayoutManager mLayoutManager;

    /**
     * 点选事件
     */
    OnSelectedListener mSelectedListener;

    private ListedCompanyParams mListedCompanyParams;

    public SearchCityViewHolder(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_city_view_holder;
    }

    @Override
    protected void initView() {

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The header holder is kept in a final local so that the list's selection handler below
        // can update the site name it shows.
        final SearchCityHeaderViewHolder mHeaderViewHolder = new SearchCityHeaderViewHolder(mContext);
        mHeaderViewHolder.setSelectedListener(
                new SearchCityAdapter.OnSelectedListener() {
                    @Override
                    public void onSelected(AppCity city) {
                        // A header pick writes the same two fields as a list pick, but it leaves
                        // the header's displayed name unchanged.
                        mListedCompanyParams.setSiteCode(city.getSiteCode());
                        mListedCompanyParams.setSiteName(city.getSiteName());
                        if(mSelectedListener != null) {
                            mSelectedListener.onSelected();
                        }
                    }
                });

        mCityPickerAdapter = new SearchCityAdapter(null);
        mCityPickerAdapter.setSelectedListener(new SearchCityAdapter.OnSelectedListener() {
            @Override
            public void onSelected(AppCity city) {
                //修改任职地点
                mHeaderViewHolder.setSiteName(city.getSiteName());
                mListedCompanyParams.setSiteCode(city.getSiteCode());
                mListedCompanyParams.setSiteName(city.getSiteName());
                if(mSelectedListener != null) {
                    mSelectedListener.onSelected();
                }
            }
        });
        // The header takes the adapter's first positions, before the groups, which is why the side
        // bar handler adds the header count.
        mCityPickerAdapter.addHeaderView(mHeaderViewHolder.getView());
        mRecyclerView.setAdapter(mCityPickerAdapter);

        mWaveSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // A position of -1 means the adapter has no group for this letter, and the list
                // then scrolls to the top. Otherwise, with one header and the letter's group at
                // position 5, the list scrolls to 6.
                int position = mCityPickerAdapter.getLetterPosition(letter);
                if(position != -1) {
                    mRecyclerView.scrollToPosition(position + mCityPickerAdapter.getHeaderLayoutCount());
                } else {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        //初始化数据：所有城市
        mSiteVersion = AppDataProvider.getInstance().getSiteVersionBean();

        List<RecruitSiteGroup> newData = new ArrayList<>();
        List<String> letters = new ArrayList<>();

        // The hot-cities group is added first, so it always sits ahead of the sorted letter
        // groups.
        RecruitSiteGroup hotSiteGroup = new RecruitSiteGroup("热门城市");
        hotSiteGroup.setSubItems(mSiteVersion.getHotSite());
        newData.add(hotSiteGroup);
        // Two fixed side-bar entries come before the letters, but only one group is added for
        // them. This means side-bar entries and adapter groups do not match one to one.
        letters.add("当");
        letters.add("热");

        //排序
        Collections.sort(mSiteVersion.getSite(), new Comparator<AppCity>() {
            @Override
            public int compare(AppCity city, AppCity t1) {
                return city.getLetter().compareTo(t1.getLetter());
            }
        });

        for (AppCity city : mSiteVersion.getSite()) {
            boolean isNotTheSameLetter = true;
            // The search also covers the hot-cities group, so a city merges there if its letter
            // equals that group's letter.
            for (RecruitSiteGroup item : newData) {
                if(item.getLetter().equals(city.getLetter())){
                    item.addSubItem(city);
                    isNotTheSameLetter = false;
                    break;
                }
            }
            //如果没有找到相同Letter则新建一个
            if(isNotTheSameLetter) {
                RecruitSiteGroup item = new RecruitSiteGroup(city.getLetter());
                item.addSubItem(city);
                newData.add(item);
                // A letter is added to the side bar only when its group is first created, so each
                // letter appears once.
                letters.add(city.getLetter());
            }
        }
        mCityPickerAdapter.setNewData(newData);
        mWaveSideBarView.setLetters(letters);
    }

    /**
     * 设置请求参数
     * @param listedCompanyParams
     */
    public void setListedCompanyParams(ListedCompanyParams listedCompanyParams) {
        // The object is kept by reference, so picks change the same object the caller passed in.
        this.mListedCompanyParams = listedCompanyParams;
    }

    /**
     * 点选事件
     * @param selectedListener
     */
    public void setSelectedListener(OnSelectedListener selectedListener){
        this.mSelectedListener = selectedListener;
    }

    public interface OnSelectedListener{
        void onSelected();
    }
}
