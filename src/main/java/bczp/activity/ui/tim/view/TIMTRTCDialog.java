/*
 * Shows a full-screen call dialog that the user cannot dismiss by touching outside or pressing
 * back, with the peer's name, avatar and a tip line, and loops a ringtone until it closes. The
 * caller must call setChatInfo and setTip before the first show, because onCreate runs initData,
 * which reads both fields without null checks. The tip text picks outgoing or incoming mode.
 * Either button first notifies the optional OnTRTCClickListener and then dismisses, and the
 * overridden dismiss stops and releases the ringtone's SoundPool.
 */
package bczp.activity.ui.tim.view;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.GlideApp;
import bczp.activity.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

public class TIMTRTCDialog extends Dialog {

    @BindView(R.id.im_chat_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.im_chat_user_name)
    TextView mTvImChatUserName;
    @BindView(R.id.tv_trtc_tip)
    TextView mTvTrtcTip;
    @BindView(R.id.ll_action_listen_telephone)
    TextView mLLActionListenTelephone;
    @BindView(R.id.ll_action_refuse_telephone)
    TextView mLLActionRefuseTelephone;

    /**
     * Read only in initData, so the value set before the first show decides the name and avatar.
     */
    ChatInfo mChatInfo;
    public String mTip;
    public OnTRTCClickListener mOnTRTCClickListener;

    //播放电话音频所需
    SoundPool mSoundPool;
    /**
     * Sample id returned by SoundPool.load; the load-complete callback plays it and dismiss
     * unloads it.
     */
    int mSoundId;

    public TIMTRTCDialog(Context context) {
        // The full-screen theme is applied here, and onCreate also stretches the window to
        // MATCH_PARENT in both directions.
        super(context,R.style.AppTheme_FullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.tim_trtc_dialog, null);
        //绑定xml控件
        ButterKnife.bind(this, view);
        //设置Dialog样式布局
        setContentView(view);
        // Set after setContentView so the window covers the whole screen whatever size the layout
        // asks for.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //设置点击外部是否消失
        setCanceledOnTouchOutside(false);
        //设置点返回键、长按是否消失
        setCancelable(false);

        //初始化数据
        initData();
    }


    /**
     * 初始化数据
     */
    public void initData(){
        //从mChatInfo中获取头像和用户名
        mTvImChatUserName.setText(mChatInfo.getChatName());
        // Glide loads the avatar asynchronously, so the image may appear after the dialog is
        // already visible.
        GlideApp.with(getContext()).load(mChatInfo.getFaceUrl()).into(mIvUserAvatar);

        //点击拒绝、挂断电话
        mLLActionRefuseTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one is set.
                if(mOnTRTCClickListener!=null){
                    mOnTRTCClickListener.onRefuse();
                }
                // Goes through the overridden dismiss, which also stops the ringtone.
                dismiss();
            }
        });

        //点击接听电话
        mLLActionListenTelephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnTRTCClickListener!=null){
                    mOnTRTCClickListener.onListen();
                }
                dismiss();
            }
        });

        // mTip must be non-null because the check below calls equals on it. Only the exact waiting
        // text selects outgoing mode, where the refuse button reads cancel and the listen button
        // is hidden. Any other tip, such as an incoming-call text, shows both buttons.
        mTvTrtcTip.setText(mTip);

        //展示不同的挂断和接听按钮文字
        if(mTip.equals("等待对方接听")){
            // Outgoing call: the caller can only cancel, so the listen button is removed from the
            // layout.
            mLLActionRefuseTelephone.setText("取消");
            mLLActionListenTelephone.setVisibility(View.GONE);
        }else{
            mLLActionRefuseTelephone.setText("拒绝");
            mLLActionListenTelephone.setVisibility(View.VISIBLE);
        }
        //播放电话声音
        if(mSoundPool == null) {
            // Media usage makes the ringtone follow the media volume stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(audioAttributes)
                    .build();
            // SoundPool loads samples asynchronously, so playback is started from this callback
            // instead of right after load.
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    //循环播放
                    if(mSoundPool!=null) {
                        // A loop count of -1 repeats forever at full left and right volume and
                        // normal rate. The null check skips playback if dismiss released the pool
                        // before loading finished.
                        mSoundPool.play(mSoundId, 1, 1, 0, -1, 1);
                    }
                }
            });
            // The returned id is stored before the callback can use it; priority 1 is passed for
            // this sample.
            mSoundId = mSoundPool.load(getContext(), R.raw.telephone, 1);
        }
    }

    /**
     * 显示系统弹窗
     */
    public boolean showSystemDialog(){
        // Same as showDialog: both call Dialog.show and always return true.
        super.show();
        return true;
    }

    /**
     * 显示普通弹窗
     */
    public boolean showDialog() {
        super.show();
        return true;
    }

    public void setChatInfo(ChatInfo chatInfo){
        mChatInfo = chatInfo;
    }

    public void setTip(String tip){
        mTip = tip;
    }

    public String getTip(){
        return mTip;
    }

    public void setOnTRTCClickListener(OnTRTCClickListener onTRTCClickListener){
        mOnTRTCClickListener = onTRTCClickListener;
    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    public interface OnTRTCClickListener{
        void onRefuse();
        void onListen();
    }

    @Override
    public void dismiss() {
        // autoPause stops the looping stream, unload drops the sample and release frees the pool.
        // Nulling the field makes a later dismiss skip this block and keeps the load callback from
        // playing.
        if(mSoundPool!=null){
            mSoundPool.autoPause();
            mSoundPool.unload(mSoundId);
            mSoundPool.release();
            mSoundPool = null;
        }
        super.dismiss();
    }
}
