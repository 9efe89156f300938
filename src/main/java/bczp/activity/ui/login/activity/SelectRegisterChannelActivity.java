/*
 * Asks a newly registered user where they heard of the app. initData asks the LoginViewModel for
 * the channel list, and the observer set up in initLifeCycles turns each SelectRegisterChannel
 * into a radio button. Submit posts the checked button's text and the trimmed remark. A true value
 * on the action LiveData, or a tap on skip, opens MainActivity and closes this screen.
 */
package bczp.activity.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.R;
import bczp.activity.ui.login.data.RegisterInfo;
import bczp.activity.ui.login.data.SelectRegisterChannel;
import bczp.activity.ui.login.viewmodel.LoginViewModel;
import bczp.activity.ui.main.MainActivity;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import java.util.ArrayList;

/**
 * 注册渠道问卷：注册完成后问用户从哪里得知本应用，提交或跳过后进入首页。
 */
public class SelectRegisterChannelActivity extends BaseViewModelActivity<LoginViewModel> {

    private RadioGroup mRgChannel;
    private EditText mEtChannelRemark;

    /**
     * Stores the RegisterInfo under its canonical class name. No new-task flag is added, so the
     * context passed must be an Activity.
     */
    public static void show(Context context, RegisterInfo info) {
        Intent intent = new Intent(context, SelectRegisterChannelActivity.class);
        intent.putExtra(RegisterInfo.class.getCanonicalName(), info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_register_channel_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mRgChannel = findViewById(R.id.rg_channel);
        mEtChannelRemark = findViewById(R.id.et_channel_remark);
        findViewById(R.id.tv_action_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no button checked, getCheckedRadioButtonId returns -1 and findViewById
                // returns null, which the next check turns into an error toast.
                RadioButton checked = findViewById(mRgChannel.getCheckedRadioButtonId());
                if (checked == null) {
                    AppToastHelper.error("请选择注册渠道");
                    return;
                }
                // The channel is sent by the text shown on the button, which is the
                // SelectRegisterChannel name set when the buttons were built.
                mViewModel.postChannelQuestionaire(checked.getText().toString(), mEtChannelRemark.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_action_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMain();
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getSelectRegisterChannelLiveData().observe(this, new Observer<ArrayList<SelectRegisterChannel>>() {
            @Override
            public void onChanged(ArrayList<SelectRegisterChannel> channels) {
                // Clearing first means a second emission replaces the buttons instead of adding
                // duplicates.
                mRgChannel.removeAllViews();
                for (SelectRegisterChannel channel : channels) {
                    RadioButton button = new RadioButton(mActivity);
                    // Each button needs a distinct id, so RadioGroup keeps just one checked and
                    // the submit handler can find it by the checked id.
                    button.setId(View.generateViewId());
                    button.setText(channel.getName());
                    mRgChannel.addView(button);
                }
            }
        });
        mViewModel.getActionLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true leaves the screen. False keeps the user here to try again or skip.
                if (aBoolean) {
                    toMain();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getChannelQuestionnaire();
    }

    private void toMain() {
        MainActivity.show(mActivity);
        // Finishing takes the questionnaire off the back stack, so pressing back on the main
        // screen does not return here.
        finish();
    }
}
