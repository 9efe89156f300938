/*
 * Shows quick questions for a job's company and turns a tapped question into a chat with that
 * company. initView sets up a wrapping horizontal list once. Each setData call picks four of eight
 * preset questions at random and installs a click listener that captures the given JobDetailBean.
 * startChat builds a TIMChatInfo carrying a job card and hands it to IMJumpHelper. It addresses
 * either the company's contact account or the company itself, depending on whether a usable
 * account id is present.
 */
package bczp.activity.ui.job.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.data.bean.JobDetailBean;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.job.bean.EntQuestionListDataBean;
import bczp.activity.ui.personal.question.adapter.EntQuestionAdapter;
import bczp.activity.ui.tim.TIMChatInfo;
import bczp.activity.ui.tim.data.TIMCommunicateJobMsg;

import butterknife.BindView;

import cn.cytaria.framework.base.BaseViewHolder;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JobDetailEntQuestionViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_job_detail_comment_title)
    TextView mTvJobDetailCommentTitle;
    @BindView(R.id.tv_job_detail_comment_action)
    TextView mTvJobDetailCommentAction;

    @BindView(R.id.rv_job_detail_question_list)
    RecyclerView mRvJobDetailQuestionList;

    private String mEntSn;
    private String mEntName;
    private String mEntLogo;

    private static final int REQUEST_CODE_POST_ENT_QUESTION = 100;
    private EntQuestionListDataBean mQAData;
    EntQuestionAdapter mEntQuestionAdapter;
    private Fragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.job_detail_ent_question_view;
    }

    /**
     * Passes the fragment's current context to the base holder and also keeps the fragment itself.
     */
    public JobDetailEntQuestionViewHolder(Fragment mFragment) {
        super(mFragment.getContext());
        this.mFragment = mFragment;
    }

    @Override
    protected void initView() {
        // A FlexboxLayoutManager built from a context wraps items onto new lines, so the question
        // chips flow left to right and then down.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);// 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvJobDetailQuestionList.setLayoutManager(flexboxLayoutManager);
        mEntQuestionAdapter = new EntQuestionAdapter(false);
        mRvJobDetailQuestionList.setAdapter(mEntQuestionAdapter);
        // Nested scrolling is turned off for the list, touch-mode focus is disabled, and focus is
        // then requested on the list.
        mRvJobDetailQuestionList.setNestedScrollingEnabled(false);
        mRvJobDetailQuestionList.setFocusableInTouchMode(false);
        mRvJobDetailQuestionList.requestFocus();
    }

    /**
     * The job detail does not choose the questions; it is only captured for the click handler
     * below.
     */
    public boolean setData(JobDetailBean jobDetailBean) {
        XLog.e("触发赋值");
        ArrayList<String> list = new ArrayList<String>();
        list.add("还招人吗?");
        list.add("包吃住吗?");
        list.add("可以去面试吗?");
        list.add("具体是负责什么工作?");
        list.add("工作时间是怎么样的?");
        list.add("工作环境如何?");
        list.add("年龄有要求吗?");
        list.add("公司具体地址是在哪里?");
        // Shuffling and then taking indices 0 to 3 gives four distinct questions in random order
        // on every call. subList is a view of the shuffled list, not a copy.
        Collections.shuffle(list);
        List<String> newList = list.subList(0, 4);
        mEntQuestionAdapter.setNewData(newList);
        // The listener is replaced on every setData, so taps always chat about the most recent
        // job. It fires only for child views that EntQuestionAdapter registers as clickable, and
        // position indexes the adapter's current data.
        mEntQuestionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String keyWord = (String) adapter.getData().get(position);
                startChat(jobDetailBean,keyWord);
            }
        });
        return true;
    }


    private void startChat(JobDetailBean jobDetailBean,String keyWord){
        XLog.e("keyWord");
        // A contact account id counts as usable only when it is non-empty and not the text "0".
        // For example, id "123" gives chat id "sent123" and chat name "P@E" for contact P at
        // company E, while id "0" falls through to the company chat.
        if (!AppTextHelper.isEmpty(jobDetailBean.getEntAccountId()) && !"0".equals(jobDetailBean.getEntAccountId())) {
            TIMChatInfo timChatInfo = new TIMChatInfo();
            timChatInfo.setChatName(String.format("%s@%s", jobDetailBean.getContactPeople(), jobDetailBean.getEntName()));
            timChatInfo.setId("sent" + jobDetailBean.getEntAccountId());
            timChatInfo.setKeyWord(keyWord);

            // The job card carries company, contact, place, education, experience and salary, plus
            // the current time as the contact time.
            TIMCommunicateJobMsg imChatJob = new TIMCommunicateJobMsg();
            imChatJob.setEntSn(jobDetailBean.getEntSn());
            imChatJob.setCompanyName(jobDetailBean.getEntName());
            imChatJob.setEntContactPeople(jobDetailBean.getContactPeople());
            imChatJob.setEntContactAvatar(jobDetailBean.getContactLogo());
            imChatJob.setEntContactIdentity(jobDetailBean.getContactPosition());

            imChatJob.setJobWorkPlace(jobDetailBean.getWorkPlace());
            imChatJob.setJobSn(jobDetailBean.getJobSn());
            imChatJob.setJobName(jobDetailBean.getJobName());
            imChatJob.setJobEduExpr(jobDetailBean.getEdu());
            imChatJob.setJobWorkExpr(jobDetailBean.getExpr());
            imChatJob.setJobSalary(jobDetailBean.getShowMoney());

            imChatJob.setCommunicateTime(AppTimeHelper.getNowString());

            timChatInfo.setIMChatJob(imChatJob);
            // Both branches set EntSn to "ent" plus the company serial, whichever chat id was
            // chosen.
            timChatInfo.setEntSn("ent" + jobDetailBean.getEntSn());
            IMJumpHelper.jumpTIMChatActivity(mContext, timChatInfo);
        } else {
            // Without a usable account, the company serial with an "ent" prefix becomes the chat
            // id. The chat is named after the company alone, and the company logo takes the place
            // of the contact avatar.
            TIMChatInfo timChatInfo = new TIMChatInfo();
            timChatInfo.setId("ent" + jobDetailBean.getEntSn());
            timChatInfo.setChatName(jobDetailBean.getEntName());
            timChatInfo.setKeyWord(keyWord);

            TIMCommunicateJobMsg imChatJob = new TIMCommunicateJobMsg();
            imChatJob.setEntSn(jobDetailBean.getEntSn());
            imChatJob.setCompanyName(jobDetailBean.getEntName());
            imChatJob.setEntContactPeople(jobDetailBean.getContactPeople());
            imChatJob.setEntContactAvatar(jobDetailBean.getEntLogo());
            imChatJob.setEntContactIdentity(jobDetailBean.getContactPosition());

            imChatJob.setJobWorkPlace(jobDetailBean.getWorkPlace());
            imChatJob.setJobSn(jobDetailBean.getJobSn());
            imChatJob.setJobName(jobDetailBean.getJobName());
            imChatJob.setJobEduExpr(jobDetailBean.getEdu());
            imChatJob.setJobWorkExpr(jobDetailBean.getExpr());

            imChatJob.setJobSalary(jobDetailBean.getShowMoney());

            imChatJob.setCommunicateTime(AppTimeHelper.getNowString());

            timChatInfo.setIMChatJob(imChatJob);
            timChatInfo.setEntSn("ent" + jobDetailBean.getEntSn());
            IMJumpHelper.jumpTIMChatActivity(mContext, timChatInfo);
        }
    }

}
