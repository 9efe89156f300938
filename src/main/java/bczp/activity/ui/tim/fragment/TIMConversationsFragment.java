/*
 * Hosts three tabs. The first shows the IM conversation list in a RecyclerView; the other two swap
 * a child fragment into a frame. The chosen tab is saved in AppConfig on click and restored on
 * each resume. The whole conversation list is fetched from the IM SDK on resume, on the tim_signin
 * event and whenever the SDK reports new or changed conversations. Each fetch replaces the adapter
 * data, then updates the empty view and the unread total in the first tab's label.
 */
package bczp.activity.ui.tim.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.im.activity.IMJumpHelper;
import bczp.activity.ui.tim.TIMChatInfo;

import cn.cytaria.framework.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.List;

/**
 * 消息: the IM tab. Its sub-pages are the conversations (latest first, each with its last message
 * and unread count), the interested employers and the recommended jobs; AppConfig's IM tab
 * position picks the one shown.
 */
public class TIMConversationsFragment extends BaseFragment {
    /**
     * The index in this array is the tab position that showTab and AppConfig use: 0 is
     * conversations, 1 is interest and 2 is recommend.
     */
    private TextView[] mTabs;
    private RecyclerView mRvConversations;
    private TextView mTvEmpty;
    private View mSubPage;
    private ConversationAdapter mAdapter;
    /**
     * Both callbacks ignore the list they are given and refetch everything, so the adapter
     * receives the full list instead of merging changes.
     */
    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.tim_conversations_fragment;
    }

    @Override
    protected void initView() {
        mTabs = new TextView[]{mRoot.findViewById(R.id.tv_tim_tab_message), mRoot.findViewById(R.id.tv_tim_tab_interest), mRoot.findViewById(R.id.tv_tim_tab_recommend)};
        for (int i = 0; i < mTabs.length; i++) {
            // A copy of i for the lambda, which cannot capture the changing loop variable.
            int position = i;
            mTabs[i].setOnClickListener(v -> {
                // Saved before showing, so the same tab comes back on the next onResume.
                AppConfig.setIMTabPosition(position);
                showTab(position);
            });
        }
        mRvConversations = mRoot.findViewById(R.id.rv_tim_conversations);
        mTvEmpty = mRoot.findViewById(R.id.tv_tim_conversations_empty);
        mSubPage = mRoot.findViewById(R.id.fl_tim_sub_page);
        mRvConversations.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ConversationAdapter();
        mRvConversations.setAdapter(mAdapter);
        // Opens the chat using the conversation's user id, show name and avatar URL.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2TIMConversation conversation = mAdapter.getItem(position);
            TIMChatInfo chatInfo = new TIMChatInfo();
            chatInfo.setId(conversation.getUserID());
            chatInfo.setChatName(conversation.getShowName());
            chatInfo.setFaceUrl(conversation.getFaceUrl());
            IMJumpHelper.jumpTIMChatActivity2(getActivity(), chatInfo);
        });
        // Removed again in onDestroy, so the SDK stops calling back into this fragment.
        V2TIMManager.getConversationManager().addConversationListener(mConversationListener);
        // This observer is tied to the fragment's lifecycle. It refetches after IM sign-in, which
        // covers fetches that failed while not yet logged in.
        LiveEventBus.get("tim_signin", Object.class).observe(this, o -> loadConversations());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab is restored before loading, so showTab checks the empty view against the data
        // already held. loadConversations corrects the view when its result arrives.
        showTab(AppConfig.getIMTabPosition());
        loadConversations();
    }

    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab gets the blue color and the others get gray.
            mTabs[i].setTextColor(i == position ? Color.parseColor("#2E7CF6") : Color.parseColor("#666666"));
        }
        boolean conversations = position == 0;
        mRvConversations.setVisibility(conversations ? View.VISIBLE : View.GONE);
        mSubPage.setVisibility(conversations ? View.GONE : View.VISIBLE);
        if (conversations) {
            // Uses whatever data the adapter already holds, which may be from the previous fetch
            // until the new one returns.
            mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        // A tag per position lets an already-added child be found and reused instead of recreated;
        // for example, position 2 gives tim_sub_page_2.
        String tag = "tim_sub_page_" + position;
        Fragment page = getChildFragmentManager().findFragmentByTag(tag);
        if (page == null) {
            // Position 0 returned above, so any position other than 1 gets the recommend list.
            page = position == 1 ? TIMInterestListFragment.newInstance() : TIMRecommendListFragment.newInstance();
        }
        // The replace runs at once, and allowing state loss keeps it from throwing when it runs
        // after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tim_sub_page, page, tag).commitNowAllowingStateLoss();
    }

    private void loadConversations() {
        // Asks for up to Integer.MAX_VALUE entries from offset 0, so the whole list is requested
        // as one page.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // The callback may arrive after the view is gone or the fragment is detached.
                // Returning here avoids touching views and calling getString then.
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                mAdapter.setNewData(result.getConversationList());
                // The empty view is only changed while the conversation list is visible; on the
                // other tabs, showTab has already hidden it.
                if (mRvConversations.getVisibility() == View.VISIBLE) {
                    mTvEmpty.setVisibility(result.getConversationList().isEmpty() ? View.VISIBLE : View.GONE);
                }
                // The sum is a long, so many counts cannot overflow an int. For example,
                // conversations with 3 and 5 unread give the tab label followed by (8); a total of
                // 0 shows the bare label.
                long unread = 0;
                for (V2TIMConversation conversation : result.getConversationList()) {
                    unread += conversation.getUnreadCount();
                }
                mTabs[0].setText(unread > 0 ? getString(R.string.im_tab_message) + "(" + unread + ")" : getString(R.string.im_tab_message));
            }

            @Override
            public void onError(int code, String desc) {
                // Not logged in to IM yet: the list comes with "tim_signin".
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the add in initView, so the conversation manager stops calling back into this
        // fragment after it is destroyed.
        V2TIMManager.getConversationManager().removeConversationListener(mConversationListener);
        super.onDestroy();
    }

    /**
     * Static, so it holds no reference to the fragment. It starts with null data, which
     * BaseQuickAdapter holds as an empty list, so showTab's isEmpty check works before any fetch.
     */
    private static class ConversationAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
        ConversationAdapter() {
            super(R.layout.tim_list_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, V2TIMConversation item) {
            // The last message's text comes from TUIKit's parsed message bean. A conversation with
            // no last message, or a bean with a null extra, shows empty text.
            Object last = item.getLastMessage() == null ? null : ChatMessageBuilder.parseMessage(item.getLastMessage()).getExtra();
            helper.setText(R.id.tv_tim_item_title, item.getShowName());
            helper.setText(R.id.tv_tim_item_content, last == null ? "" : last.toString());
            // The count is shown only when it is positive; zero shows nothing.
            helper.setText(R.id.tv_tim_item_right, item.getUnreadCount() > 0 ? String.valueOf(item.getUnreadCount()) : "");
        }
    }
}
