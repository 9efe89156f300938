/*
 * Shows a company's videos in one list. The EntVideoBaseItem from the intent is wrapped as
 * RequestData, turned to JSON, encrypted by RSAHelper.rsaEnt and posted as the data form field. A
 * success reply replaces the adapter's list with the returned EntVideoItem list, and a failing
 * code shows the server message as an error toast. All players managed by GSYVideoManager are
 * released on destroy.
 */
package bczp.activity.ui.entdetail.actvity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.data.RSABean;
import bczp.activity.ui.entdetail.bean.EntVideoBaseItem;
import bczp.activity.ui.entdetail.bean.EntVideoItem;
import bczp.activity.ui.home.home.adapter.HomeVideoAdapter;
import bczp.activity.utils.ExtrasPageHelper;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.base.callback.OkGoJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.RSAHelper;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lzy.okgo.OkGo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * 企业视频列表：点开的视频在前，后面是同一企业的其他视频（EntApi Video/GetVideoList，
 * data 为 RSA 加密的 {RequestData: {ID}}）。
 */
public class EntVideoDetailListActivity extends BaseActivity {

    /**
     * The extra key is the item class's canonical name, and the item travels as a Serializable
     * extra.
     */
    public static final String ARGUMENT_CLASS_ENTVIDEOBASEITEM = EntVideoBaseItem.class.getCanonicalName();

    private HomeVideoAdapter mAdapter;

    public static void show(Context context, EntVideoBaseItem item) {
        Intent intent = new Intent(context, EntVideoDetailListActivity.class);
        intent.putExtra(ARGUMENT_CLASS_ENTVIDEOBASEITEM, item);
        ExtrasPageHelper.start(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initTitle() {
        ExtrasPageHelper.initTitle(this, "企业视频");
    }

    @Override
    protected void initView() {
        // The shared extras layout's message and action views are hidden; only its list is used.
        findViewById(R.id.tv_extras_message).setVisibility(View.GONE);
        findViewById(R.id.tv_extras_action).setVisibility(View.GONE);
        RecyclerView list = ExtrasPageHelper.initList(this);
        // The adapter starts with no data until the reply arrives.
        mAdapter = new HomeVideoAdapter(null);
        list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        EntVideoBaseItem item = (EntVideoBaseItem) getIntent().getSerializableExtra(ARGUMENT_CLASS_ENTVIDEOBASEITEM);
        RSABean<EntVideoBaseItem> req = new RSABean<>();
        req.setRequestData(item);
        // If encryption throws, the error is printed and the request still goes out with an empty
        // data field.
        String data = "";
        try {
            data = RSAHelper.rsaEnt(GsonConvert.toJson(req).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.<AppResponse<ArrayList<EntVideoItem>>>post(AppConfig.getEntApiUrl("Video/GetVideoList"))
                .params("data", data)
                .execute(new OkGoJsonCallback<AppResponse<ArrayList<EntVideoItem>>>() {
                    @Override
                    public void onSuccess(AppResponse<ArrayList<EntVideoItem>> response) {
                        super.onSuccess(response);
                        // Only onSuccess is overridden; any other outcome follows
                        // OkGoJsonCallback's own behaviour.
                        if (response.isSuccessCode()) {
                            mAdapter.setNewData(response.getData());
                        } else {
                            AppToastHelper.error(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so no player keeps playing once the list is gone.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
