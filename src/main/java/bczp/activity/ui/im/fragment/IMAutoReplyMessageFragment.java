/*
 * Screen that shows and saves the auto-reply setting. initData asks TIMViewModel for the current
 * setting, and the observer rebuilds one radio button per offered reply, checks the selected one
 * and sets the on/off box. Save turns the checked button back into an item ID and sends it with
 * "1" or "0" for the box.
 */
package bczp.activity.ui.im.fragment;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.ui.im.bean.IMChatAutoReplyMessage;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;

import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动回复: whether a chat about a job starts with an auto reply, and which of the offered
 * replies it is.
 */
public class IMAutoReplyMessageFragment extends BaseViewModelFragment<TIMViewModel> {
    private CheckBox mCbOpen;
    private RadioGroup mRgReplies;
    /**
     * The replies in the same order as the radio buttons; button ID i + 1 stands for
     * mItems.get(i).
     */
    private final List<IMChatAutoReplyMessage.ItemsBean> mItems = new ArrayList<>();

    public static IMAutoReplyMessageFragment newInstance() {
        return new IMAutoReplyMessageFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.im_auto_reply_message_fragment;
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.im_auto_reply_title);
        mCbOpen = mRoot.findViewById(R.id.cb_im_auto_reply_open);
        mRgReplies = mRoot.findViewById(R.id.rg_im_auto_reply);
        mRoot.findViewById(R.id.tv_im_auto_reply_save).setOnClickListener(v -> {
            // RadioGroup returns -1 when nothing is checked.
            int checked = mRgReplies.getCheckedRadioButtonId();
            // This rejects -1 and any ID outside 1..size, so the get below stays in range. With
            // three items, only IDs 1 to 3 pass.
            if (checked <= 0 || checked > mItems.size()) {
                AppToastHelper.error("请选择一条自动回复");
                return;
            }
            // The ID is one above the index: checking the third button (ID 3) sends the ID of
            // mItems.get(2).
            mViewModel.modifyAutoReplyMessageState(mCbOpen.isChecked() ? "1" : "0", mItems.get(checked - 1).getId());
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Every new value replaces the whole list, so old items and buttons are cleared before the
        // new ones are added.
        mViewModel.getAutoReplyMessagesLiveData().observe(this, message -> {
            mCbOpen.setChecked(message.isIsOpen());
            mItems.clear();
            mRgReplies.removeAllViews();
            // A null item list leaves the group empty, and save then shows the error toast.
            if (message.getItems() != null) {
                mItems.addAll(message.getItems());
            }
            for (int i = 0; i < mItems.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                // Setting the ID to i + 1 keeps every ID positive and in the range the save check
                // expects.
                button.setId(i + 1);
                button.setText(mItems.get(i).getContent());
                mRgReplies.addView(button);
                // Checks the button whose item ID equals the selected key. If none matches,
                // nothing is checked.
                if (mItems.get(i).getId().equals(message.getSelectKey())) {
                    mRgReplies.check(i + 1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The observer set up in initLifeCycles fills the screen once this load returns.
        mViewModel.getAutoReplyMessageInfo();
    }
}
