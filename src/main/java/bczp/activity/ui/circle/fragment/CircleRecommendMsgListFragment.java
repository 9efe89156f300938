/*
 * Shows the recommended circle feed below a topic header and splices AttractTalentEntItem entries
 * into it. getContentData loads the first page through CircleViewModel, and getMoreContentData
 * pages using the timestamp of the adapter's last item. Each feed emission asks the view model for
 * the attract data, and that result is inserted into the adapter's list. The same feed emission
 * also records a first visit in ObjectBox and then shows a one-time overlay. A city change event
 * that carries a location update reloads the feed, and both tab reselect and tab refresh scroll to
 * the top and trigger a refresh.
 */
package bczp.activity.ui.circle.fragment;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.dao.AppVisitEntity;
import bczp.activity.dao.AppVisitEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.data.event.EventChangeCity;
import bczp.activity.data.liveevent.LiveEventConfig;
import bczp.activity.ui.circle.bean.CircleCommunity;
import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.ui.circle.viewholder.CircleRecommendListHeaderViewHolder;
import bczp.activity.ui.circle.viewmodel.CircleViewModel;
import bczp.activity.ui.home.home.bean.AttractTalentEntItem;

import cn.cytaria.framework.base.AppBaseShadeActivity;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.view.MainNavigateTabBar;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.objectbox.Box;

import java.util.ArrayList;

/**
 * 职圈推荐列表frament
 */
public class CircleRecommendMsgListFragment extends BaseCircleListFragment<CircleViewModel> implements MainNavigateTabBar.OnTabReselectListener, MainNavigateTabBar.OnRefreshListener {

    /**
     * Created in initView; the topic observer writes to it, so topic data must not arrive before
     * initView has run.
     */
    private CircleRecommendListHeaderViewHolder mCircleRecommendMsgListHeaderViewHolder;

    /**
     * Request code passed to AppBaseShadeActivity.show when the overlay opens on the first visit.
     */
    public static final int ARGUMENT_REQUEST_CODE_CIRCLE_SHADE = 5;

    public static CircleRecommendMsgListFragment newInstance() {
        Bundle bundle = new Bundle();
        CircleRecommendMsgListFragment fragment = new CircleRecommendMsgListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        mViewModel.getTopicDataListMutableLiveData().observe(this, new Observer<ArrayList<CircleCommunity.TopicListBean>>() {
            @Override
            public void onChanged(ArrayList<CircleCommunity.TopicListBean> topicListBeans) {
                mCircleRecommendMsgListHeaderViewHolder.setData(topicListBeans);
            }
        });

        mViewModel.getCircleMsgListLiveData().observe(this, new Observer<ArrayList<CircleMsg>>() {
            @Override
            public void onChanged(ArrayList<CircleMsg> circleMsgs) {
                // Every feed emission triggers a new attract request, and each of its results is
                // inserted again by the recommend observer below.
                mViewModel.getAttractTalentEntData();

                Box<AppVisitEntity> boxvisit = ObjectBox.get().boxFor(AppVisitEntity.class);
                // The visit record is keyed by CircleFragment's canonical name, not by this
                // class's name.
                AppVisitEntity entity = boxvisit.query(AppVisitEntity_.name.equal(CircleFragment.class.getCanonicalName())).build().findFirst();
                // No record means this is the first visit. A record is stored with count 1, the
                // current time and id 0, which ObjectBox treats as a new object, and the overlay
                // is shown. Later emissions find the record and skip the overlay.
                if (entity == null) {
                    entity = new AppVisitEntity();
                    entity.setId(0);
                    entity.setDateString(AppTimeHelper.getNowString());
                    entity.setCount(1);
                    entity.setName(CircleFragment.class.getCanonicalName());
                    boxvisit.put(entity);
                    AppBaseShadeActivity.show(CircleRecommendMsgListFragment.this, R.layout.circle_shade, ARGUMENT_REQUEST_CODE_CIRCLE_SHADE);
                }


            }
        });

        mViewModel.getHomeEntRecommendLiveData().observe(this, new Observer<ArrayList<AttractTalentEntItem>>() {
            @Override
            public void onChanged(ArrayList<AttractTalentEntItem> attractTalentEntItems) {
                /***************
                 * 插入数据到第五条 如果返回结果集不足5条 添加到末尾
                 */
                ArrayList<CircleMsg> msg = new ArrayList<>();
                // Each item is wrapped as a CircleMsg of type 800, with the item serialised to
                // JSON in its ext content.
                for (AttractTalentEntItem attractTalentEntItem : attractTalentEntItems) {
                    CircleMsg circleMsg = new CircleMsg();
                    circleMsg.setMsgType(MSG_TYPE_ENT);
                    circleMsg.setExtContent(GsonConvert.toJson(attractTalentEntItem));
                    msg.add(circleMsg);
                }

                // The adapter's backing list is changed in place. With 10 items, the new entries
                // go in at index 4, so the first one becomes the fifth row. With 4 items or fewer,
                // they are appended at the end.
                if (mBaseAdapter.getData().size() > 4){
                    mBaseAdapter.getData().addAll(4,msg);
                    mBaseAdapter.notifyDataSetChanged();
                }else {
                    mBaseAdapter.getData().addAll(msg);
                    mBaseAdapter.notifyDataSetChanged();
                }
            }
        });

        LiveEventBus.get(LiveEventConfig.EVENT_CLASS_CITY_CHANGE, EventChangeCity.class).observe(this, new Observer<EventChangeCity>() {
            @Override
            public void onChanged(EventChangeCity eventChangeCity) {
                // City change events without a location update are ignored.
                if (eventChangeCity.isUpdateLocation()) {
                    getContentData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mCircleRecommendMsgListHeaderViewHolder = new CircleRecommendListHeaderViewHolder(getContext());
        // The header is added once, when the view is set up, above the list rows.
        mBaseAdapter.addHeaderView(mCircleRecommendMsgListHeaderViewHolder.getView());
    }

    @Override
    protected void getContentData() {
        mViewModel.getCircleRecommendMsgListData();
    }

    @Override
    protected void getMoreContentData() {
        // The timestamp of the last feed item (not an inserted type 800 item) is the paging cursor
        // for the next page.
        int index = mBaseAdapter.getData().size() - 1;
        while (index > 0 && mBaseAdapter.getData().get(index).getMsgType() == MSG_TYPE_ENT) {
            index--;
        }
        CircleMsg msg = mBaseAdapter.getData().get(index);
        mViewModel.getMoreCircleRecommendMsgListData(msg.getTimestamp());
    }

    @Override
    public void onTabReselect() {
        // Scrolling to the top first means the refresh indicator is visible when autoRefresh
        // starts.
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public void onTabRefresh() {
        mRecyclerView.scrollToPosition(0);
        mRefreshLayout.autoRefresh();
    }


}
