/*
 * Runs the online service chat in a chat view whose own title bar and input are hidden, with the
 * activity's own input field and send button. initData asks for the welcome, and its arrival
 * triggers the request for question types, so the type card can carry the welcome text. Question
 * lists, answers and the hand-over reply each come back through a LiveData observer that adds a
 * locally built card to the presenter. Taps on cards arrive as LiveEventBus events that start the
 * next request. mLastQuestion holds the most recent typed question, type name or question, and it
 * is what the hand-over sends.
 */
package bczp.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import bczp.activity.R;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.data.TIMNotifyMsg;
import bczp.activity.ui.tim.data.TIMServiceAnswerMessageData;
import bczp.activity.ui.tim.data.TIMServiceAnswerMsg;
import bczp.activity.ui.tim.data.TIMServiceAnswerTipMsg;
import bczp.activity.ui.tim.data.TIMServiceQuestionEntity;
import bczp.activity.ui.tim.data.TIMServiceQuestionListMsg;
import bczp.activity.ui.tim.data.TIMServiceQuestionTypeEntity;
import bczp.activity.ui.tim.data.TIMServiceQuestionTypeMsg;
import bczp.activity.ui.tim.data.TIMServiceWelcomeEntity;
import bczp.activity.ui.tim.helper.TIMMessageBuildHelper;
import bczp.activity.ui.tim.viewmodel.TIMServiceViewModel;

import cn.cytaria.framework.base.BaseViewModelActivity;
import cn.cytaria.framework.utils.AppTextHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

/**
 * 在线客服 (the "sys_service" chat): the welcome with the question types; a tapped type or a typed
 * question lists the matching questions, a tapped question shows its answer, and "转人工" hands the
 * last question to a person. The seeker's questions are kept in the chat; the answers are shown.
 */
public class TIMServiceActivity extends BaseViewModelActivity<TIMServiceViewModel> {
    private ChatView mChatView;
    private C2CChatPresenter mPresenter;
    private EditText mEtInput;
    /**
     * Starts empty and is overwritten by each typed text, tapped type name or tapped question, so
     * a hand-over before any of these sends an empty string.
     */
    private String mLastQuestion = "";

    public static void show(Context context) {
        context.startActivity(new Intent(context, TIMServiceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_service_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mChatView = findViewById(R.id.chat_layout);
        mChatView.initDefault();
        // Both kit bars are hidden, so the field and button found below are the only way to type a
        // question.
        mChatView.getTitleBar().setVisibility(android.view.View.GONE);
        mChatView.getInputLayout().setVisibility(android.view.View.GONE);
        mPresenter = new C2CChatPresenter();
        mChatView.setPresenter(mPresenter);
        TIMChatInfo chatInfo = new TIMChatInfo();
        // The fixed id ties the presenter and the chat view to the same service conversation; both
        // get the same TIMChatInfo.
        chatInfo.setId("sys_service");
        chatInfo.setChatName(getString(R.string.im_service_title));
        mPresenter.setChatInfo(chatInfo);
        mChatView.setChatInfo(chatInfo);
        mEtInput = findViewById(R.id.et_tim_service_input);
        findViewById(R.id.tv_tim_service_send).setOnClickListener(v -> {
            String text = mEtInput.getText().toString().trim();
            // Blank or whitespace-only input is dropped: nothing is shown and no request is made.
            if (AppTextHelper.isEmpty(text)) {
                return;
            }
            mLastQuestion = text;
            // Puts the seeker's question in the chat before the answer cards arrive, so the
            // question appears above them.
            mChatView.sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
            mEtInput.setText("");
            mViewModel.getServiceQuestion("", text);
        });
    }

    @Override
    protected void initLifeCycles(androidx.lifecycle.Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The welcome only triggers the type request, so it is stored before the types arrive and
        // getValue below normally returns it; the null check still covers a type result without a
        // welcome.
        mViewModel.getServiceWelcomeLiveData().observe(this, welcome -> mViewModel.getServiceQuestionType());
        mViewModel.getQuestionTypeLiveData().observe(this, types -> {
            TIMServiceQuestionTypeMsg msg = new TIMServiceQuestionTypeMsg();
            TIMServiceWelcomeEntity welcome = mViewModel.getServiceWelcomeLiveData().getValue();
            msg.setContent(welcome == null ? null : welcome.getWelcome());
            msg.setTypes(types);
            mPresenter.addMessageInfo(TIMMessageBuildHelper.build(msg));
        });
        mViewModel.getQuestionListLiveData().observe(this, questions -> {
            TIMServiceQuestionListMsg msg = new TIMServiceQuestionListMsg();
            msg.setQuestions(questions);
            mPresenter.addMessageInfo(TIMMessageBuildHelper.build(msg));
        });
        // Adds one answer card per entry, then always one hand-over tip, so an empty answer list
        // still shows the tip.
        mViewModel.getAnswerLiveData().observe(this, answers -> {
            for (TIMServiceAnswerMessageData answer : answers) {
                TIMServiceAnswerMsg msg = new TIMServiceAnswerMsg();
                msg.setExts(answer.getExtList());
                mPresenter.addMessageInfo(TIMMessageBuildHelper.build(msg));
            }
            TIMServiceAnswerTipMsg tip = new TIMServiceAnswerTipMsg();
            tip.setContent("没有解决您的问题？可以转人工客服");
            mPresenter.addMessageInfo(TIMMessageBuildHelper.build(tip));
        });
        mViewModel.getGoServiceCustomLiveData().observe(this, data -> {
            TIMNotifyMsg msg = new TIMNotifyMsg();
            msg.setTitle("人工客服");
            msg.setContent(data.getMsg());
            mPresenter.addMessageInfo(TIMMessageBuildHelper.build(msg));
        });
        // Each observer is bound to this activity's lifecycle, so events stop reaching it once the
        // activity is destroyed.
        LiveEventBus.get("tim_service_question_type", TIMServiceQuestionTypeEntity.class).observe(this, type -> {
            mLastQuestion = type.getName();
            mViewModel.getServiceQuestion(type.getId(), "");
        });
        LiveEventBus.get("tim_service_question", TIMServiceQuestionEntity.class).observe(this, question -> {
            mLastQuestion = question.getQuestion();
            mViewModel.getServiceAnswer(question.getId(), question.getQuestion());
        });
        // The Boolean payload is ignored; any event on this key hands mLastQuestion to a person.
        LiveEventBus.get("tim_service_go_customer", Boolean.class).observe(this, go -> mViewModel.gotoCustomerService(mLastQuestion));
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getServiceWelcome();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from the service chat before the base class tears the activity
        // down.
        mPresenter.setChatInfo(null);
        super.onDestroy();
    }
}
