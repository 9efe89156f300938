/*
 * Lists one person's circle posts. Subclasses change only getAction and getTitleText, and they
 * build their intents with the shared intent helper so all three screens read the same extras.
 * initData sends the action and the person's jwSn to the view model, and the rows are rebuilt from
 * each list the LiveData delivers.
 */
package bczp.activity.ui.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.circle.bean.CircleMsg;
import bczp.activity.ui.circle.viewmodel.CircleViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.base.type.RequestType;

import java.util.ArrayList;

/**
 * 某人发布的职圈动态（菜单“我发布的”）。CircleJoinListActivity、CircleUnreadMessageActivity
 * 用同一页面列出参与的动态和回复。
 */
public class CircleMeListActivity extends BaseViewModelActivity<CircleViewModel> {

    public static final String ARGUMENT_JWSN = "circle_jwsn";
    public static final String ARGUMENT_TYPE = "circle_type";
    public static final String ARGUMENT_NAME = "circle_name";

    public static void show(Context context, String jwSn, String type, String name) {
        context.startActivity(intent(context, CircleMeListActivity.class, jwSn, type, name));
    }

    /**
     * Package-private so that subclasses in this package can start their own class with the same
     * three extras.
     */
    static Intent intent(Context context, Class<?> cls, String jwSn, String type, String name) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(ARGUMENT_JWSN, jwSn);
        intent.putExtra(ARGUMENT_TYPE, type);
        intent.putExtra(ARGUMENT_NAME, name);
        return intent;
    }

    private LinearLayout mLLMsgs;
    private TextView mTvEmpty;

    /** The list that CIRCLE_LIST serves for this screen. */
    protected String getAction() {
        return "me";
    }

    /**
     * Receives the display name, or "我" when no name extra was given, so the default here gives
     * "我发布的".
     */
    protected String getTitleText(String name) {
        return name + "发布的";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_list_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mLLMsgs = findViewById(R.id.ll_circle_msgs);
        mTvEmpty = findViewById(R.id.tv_circle_empty);
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
        String name = getIntent().getStringExtra(ARGUMENT_NAME);
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitleText(name == null ? "我" : name));
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getCircleMsgListLiveData().observe(this, this::showMsgs);
        // Only TYPE_EMPTY clears the rows and shows the empty text; any other request type hides
        // the text and leaves the rows as they are.
        mViewModel.getRequestTypeMutableLiveData().observe(this, type -> {
            if (type == RequestType.TYPE_EMPTY) {
                mLLMsgs.removeAllViews();
            }
            mTvEmpty.setVisibility(type == RequestType.TYPE_EMPTY ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String jwSn = getIntent().getStringExtra(ARGUMENT_JWSN);
        // A missing jwSn is sent as an empty string rather than null.
        mViewModel.getCircleMsgListData(getAction(), jwSn == null ? "" : jwSn);
    }

    private void showMsgs(ArrayList<CircleMsg> msgs) {
        // Rebuilds every row from scratch, so each delivered list replaces the previous one; no
        // pages are appended here.
        mLLMsgs.removeAllViews();
        for (CircleMsg msg : msgs) {
            View row = getLayoutInflater().inflate(R.layout.circle_msg_item, mLLMsgs, false);
            ((TextView) row.findViewById(R.id.tv_circle_msg_name)).setText(msg.getJwName());
            ((TextView) row.findViewById(R.id.tv_circle_msg_content)).setText(msg.getContent());
            // Each row opens the post's detail screen by its int id.
            row.setOnClickListener(v -> CircleDetailActivity.show(this, msg.getId()));
            mLLMsgs.addView(row);
        }
    }
}
