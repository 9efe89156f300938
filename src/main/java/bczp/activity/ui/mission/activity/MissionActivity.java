package bczp.activity.ui.mission.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.mission.MissionViewModel;
import bczp.activity.ui.mission.data.MissionData;
import bczp.activity.ui.mission.data.MissionListData;

import cn.cytaria.framework.base.BaseViewModelActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心：每日签到，新手、每日和成就任务的进度，完成后领取奖励。
 */
public class MissionActivity extends BaseViewModelActivity<MissionViewModel> {

    private MissionAdapter mAdapter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, MissionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mission_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_mission_back).setOnClickListener(v -> finish());
        TextView tvSignIn = findViewById(R.id.tv_mission_sign_in);
        TextView tvSignDays = findViewById(R.id.tv_mission_sign_days);
        tvSignIn.setOnClickListener(v -> mViewModel.signInDate());
        RecyclerView recyclerView = findViewById(R.id.rv_mission_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MissionAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MissionData mission = mAdapter.getItem(position);
            if (mission != null && mission.getTaskStatus() == 1) {
                mViewModel.getMissionReward((int) mission.getTaskId());
            }
        });

        mViewModel.getMissionSignListLiveData().observe(this, signIn -> {
            tvSignIn.setText(signIn.isSignIn() ? "已签到" : "签到");
            tvSignIn.setEnabled(!signIn.isSignIn());
            tvSignDays.setText(String.format("已连续签到%d天", signIn.getSignInDays()));
            if (signIn.forSignInAction) {
                mViewModel.loadMissionList();
            }
        });
        mViewModel.getMissionLiveData().observe(this, this::showMissions);
        mViewModel.getMissionCompleteLiveData().observe(this, missionId -> mViewModel.loadMissionList());
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.loadMissionSignInList();
        mViewModel.loadMissionList();
    }

    private void showMissions(MissionListData data) {
        List<MissionData> missions = new ArrayList<>();
        missions.addAll(data.getNewTask());
        missions.addAll(data.getDayTask());
        missions.addAll(data.getAchievementTask());
        mAdapter.setNewData(missions);
    }

    static class MissionAdapter extends BaseQuickAdapter<MissionData, BaseViewHolder> {

        MissionAdapter() {
            super(R.layout.mission_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, MissionData mission) {
            holder.setText(R.id.tv_mission_item_name, mission.getTaskName());
            holder.setText(R.id.tv_mission_item_progress, mission.getFinishNum() + "/" + mission.getTotalNum());
            holder.setText(R.id.tv_mission_item_action, mission.getTaskStatus() == 2 ? "已领取"
                    : mission.getTaskStatus() == 1 ? "领取" : "去完成");
            holder.addOnClickListener(R.id.tv_mission_item_action);
        }
    }
}
