/*
 * Shows one company video at a time on the home screen, taken from a list passed in through
 * setEntVideoItems, and reports each showing to the server. initView wires the buttons and a
 * one-row adapter. initData runs for each new list and on each tap of the change button: it stops
 * any playing video, picks the next item by a rotating index, shows it and posts a display log.
 * The index mPosition and the flag isFirst carry over between these calls, so only the first load
 * starts at a random item.
 */
package bczp.activity.ui.home.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.App;
import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.ui.entdetail.actvity.EntDetailActivity;
import bczp.activity.ui.entdetail.actvity.EntVideoDetailListActivity;
import bczp.activity.ui.entdetail.bean.EntVideoBaseItem;
import bczp.activity.ui.entdetail.bean.EntVideoItem;
import bczp.activity.ui.home.home.adapter.HomeVideoAdapter;
import bczp.activity.ui.home.home.bean.VideoStatistical;
import bczp.activity.ui.main.MainActivity;
import bczp.activity.utils.AppAccountHelper;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppNetHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Random;

public class HomeVideoViewHolder extends BaseViewHolder {

    public static String TAG = HomeVideoViewHolder.class.getName();

    @BindView(R.id.ll_action_change_video_info)
    RoundTextView mLLActionChangeVideoInfo;
    @BindView(R.id.rv_home_video)
    RecyclerView mRvHomeVideo;
    @BindView(R.id.ll_home_video_wrapper)
    LinearLayout mLLHomeVideoWrapper;
    @BindView(R.id.ll_action_more_video_info)
    RoundTextView mLLActionMoreVideoInfo;


    /**
     * Kept by reference as given, and read again on every change tap.
     */
    ArrayList<EntVideoItem> mEntVideoItems;
    private HomeVideoAdapter mHomeVideoAdapter;

    public HomeVideoViewHolder(Context context) {
        super(context);
    }

    /**
     * 获取布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_video_view;
    }

    /**
     * 初始化控件与点击事件
     */
    @Override
    protected void initView() {

        mLLActionChangeVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Created with no data; initData only ever gives it a one-item list, so the click handlers
        // below always read that single item.
        mHomeVideoAdapter = new HomeVideoAdapter(null);
        mRvHomeVideo.setLayoutManager(new LinearLayoutManager(mContext));
        mRvHomeVideo.setAdapter(mHomeVideoAdapter);

        mHomeVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EntVideoItem e = (EntVideoItem) adapter.getData().get(position);
                EntDetailActivity.show(mContext,e.getEntSn());
            }
        });

        // Only the video view and the title open the video list; other child ids do nothing here.
        mHomeVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EntVideoItem e = (EntVideoItem) adapter.getData().get(position);
                if(view.getId()==R.id.app_video_view||view.getId()==R.id.tv_ent_video_title){
                    EntVideoBaseItem entVideoBaseItem = new EntVideoBaseItem(e.getID());
                    EntVideoDetailListActivity.show(mContext,entVideoBaseItem);
                }
            }
        });

        mLLActionMoreVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.show(mContext,7);
            }
        });

    }


    public void setEntVideoItems(ArrayList<EntVideoItem> entVideoItems) {
        // Restarts the rotation for the new list; once isFirst is false, a later list starts at
        // index 0 rather than a random one.
        mPosition = 0;
        mEntVideoItems = entVideoItems;
        initData();
    }

    /**
     * Next index to show, not yet wrapped; initData takes it modulo the list size.
     */
    int mPosition = 0;
    boolean isFirst = true;

    public void setFocusable(boolean focusable) {
        mRvHomeVideo.setFocusable(focusable);
    }

    @Override
    protected void initData() {
        super.initData();

        // Stops the previous item's video before the adapter swaps it out.
        GSYVideoManager.releaseAllVideos();

        if (!AppCollectionHelper.isEmpty(mEntVideoItems)) {
            if (isFirst) {
                isFirst = false;
                // Example: with 3 items and a draw of 2, item 2 shows, mPosition becomes 3, and
                // the next change tap shows 3 % 3 = 0.
                mPosition = new Random().nextInt(mEntVideoItems.size());
            }
            int temp = mPosition % mEntVideoItems.size();
            EntVideoItem entVideoItem = mEntVideoItems.get(temp);
            ArrayList<EntVideoItem> temps = new ArrayList<>();
            temps.add(entVideoItem);
            mHomeVideoAdapter.setNewData(temps);
            mLLHomeVideoWrapper.setVisibility(View.VISIBLE);
            mPosition++;

            // With one item, a change tap would show the same video again, so the button is
            // hidden.
            if(mEntVideoItems.size()<2){
                mLLActionChangeVideoInfo.setVisibility(View.GONE);
            } else {
                mLLActionChangeVideoInfo.setVisibility(View.VISIBLE);
            }

            //视频展示统计
            VideoStatistical videoStatistical = new VideoStatistical();
            // A log is sent for every showing, including each change tap.
            videoStatistical.setJwSn(AppAccountHelper.getAccount().getJwSn());
            videoStatistical.setVideoID(entVideoItem.getID());
            videoStatistical.setDevice("3");
            videoStatistical.setIP(AppNetHelper.getIPAddress(App.getContext()));
            RSABean<VideoStatistical> req = new RSABean<>();
            req.setRequestData(videoStatistical);
            String data = GsonConvert.toJson(req);
            // If RSAHelper.rsaEnt throws, the trace is printed and the request is still sent with
            // ciphertext as initialised.
            String ciphertext = "";
            try {
                ciphertext = RSAHelper.rsaEnt(data.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback overrides nothing, so the reply never changes the view.
            OkGo.<AppResponse<String>>post(AppConfig.getEntApiUrl("Video/AddDisplayLog"))
                    .params("data", ciphertext).execute(new OkGoJsonCallback<AppResponse<String>>() {
            });
        } else {
            // With no items the video area is hidden, but the change button stays visible so a tap
            // reruns this check.
            mLLActionChangeVideoInfo.setVisibility(View.VISIBLE);
            mLLHomeVideoWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the current item without moving the rotation.
     */
    public void notifyDataSetChanged(){
        mHomeVideoAdapter.notifyDataSetChanged();
    }

}
