package bczp.activity.ui.circle.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import bczp.activity.R;
import bczp.activity.dao.AppUnReadMsgCountEntity;
import bczp.activity.dao.AppUnReadMsgCountEntity_;
import bczp.activity.dao.ObjectBox;
import bczp.activity.ui.circle.activity.CircleJoinListActivity;
import bczp.activity.ui.circle.activity.CircleMeListActivity;
import bczp.activity.ui.circle.activity.CircleUnreadMessageActivity;
import bczp.activity.utils.AppAccountHelper;

import cn.cytaria.framework.view.MsgView;
import cn.cytaria.framework.widget.tip.pop.BasePopup;

import com.flyco.roundview.RoundTextView;

import io.objectbox.Box;

public class CircleMenuPop extends BasePopup<CircleMenuPop> {

    LinearLayout mLLContent;

    RoundTextView mLLActionMyPost;

    RoundTextView mLLActionMyJoin;

    ConstraintLayout mLLActionMyReply;

    MsgView mTvCircleUnreadMsgCount;

    int mUnReadMsgCount = 0;

    public CircleMenuPop(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View view = View.inflate(mContext, R.layout.circle_menu_pop, null);
        mLLContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mLLActionMyPost = (RoundTextView) view.findViewById(R.id.ll_action_my_post);
        mLLActionMyJoin = (RoundTextView) view.findViewById(R.id.ll_action_my_join);
        mLLActionMyReply = (ConstraintLayout) view.findViewById(R.id.ll_action_my_reply);
        mTvCircleUnreadMsgCount = (MsgView) view.findViewById(R.id.tv_circle_unread_msg_count);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        mLLContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLLActionMyPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleMeListActivity.show(mContext,String.valueOf(AppAccountHelper.getAccount().getJwSn()),"0","我");
                dismiss();
            }
        });
        mLLActionMyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleJoinListActivity.show(mContext,String.valueOf(AppAccountHelper.getAccount().getJwSn()),"0","我");
                dismiss();
            }
        });

        mLLActionMyReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Box<AppUnReadMsgCountEntity> box = ObjectBox.get().boxFor(AppUnReadMsgCountEntity.class);
                AppUnReadMsgCountEntity appUnReadMsgCountEntity = box.query(AppUnReadMsgCountEntity_.type.equal("cricle")).build().findFirst();
                if(appUnReadMsgCountEntity!=null){
                    appUnReadMsgCountEntity.setCount(0);
                    box.put(appUnReadMsgCountEntity);
                }
                CircleUnreadMessageActivity.show(mContext);
                dismiss();
            }
        });

        if(mUnReadMsgCount>0){
            mTvCircleUnreadMsgCount.setVisibility(View.VISIBLE);
            mTvCircleUnreadMsgCount.setText(String.valueOf(mUnReadMsgCount));
        }else{
            mTvCircleUnreadMsgCount.setVisibility(View.GONE);
        }
    }

    public void setUnReadMsgCount(int count){
        this.mUnReadMsgCount = count;
    }


}
