/*
 * Screen listing the user's quick phrases, where each can be pinned to the top, edited or removed,
 * and new ones added. Adding and editing open AppBlankSpacesLargeActivity with a 150-character
 * limit. onActivityResult uses the request code to decide between addQuickMessage and
 * modifyQuickMessage on TIMViewModel. The list comes from getIMQuickeMessagesLiveData, and
 * getQuickMessages loads it both at start and after every modify-state change.
 */
package bczp.activity.ui.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.im.dao.IMQuickMessageEntity;
import bczp.activity.ui.tim.viewmodel.TIMViewModel;

import cn.cytaria.framework.base.AppBlankSpacesLarge;
import cn.cytaria.framework.base.AppBlankSpacesLargeActivity;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.utils.AppToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 常用语: the quick phrases, each to pin to the top, edit or remove, and adding one (at most 10,
 * 150 characters each).
 */
public class IMQuickMessageListFragment extends BaseViewModelFragment<TIMViewModel> {
    /**
     * The request codes tell onActivityResult whether the returned text is a new phrase or an
     * edit.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    private BaseQuickAdapter<IMQuickMessageEntity, BaseViewHolder> mAdapter;
    /**
     * The phrase being edited, held from the edit click until the editor returns, because the
     * result carries only the text.
     */
    private IMQuickMessageEntity mEditing;

    public static IMQuickMessageListFragment newInstance() {
        return new IMQuickMessageListFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.im_quick_message_list_fragment;
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.im_quick_message_title);
        RecyclerView list = mRoot.findViewById(R.id.rv_im_quick_message);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<IMQuickMessageEntity, BaseViewHolder>(R.layout.im_quick_message_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, IMQuickMessageEntity item) {
                // Each row shows its text; the three action views send their clicks to the
                // listener set below.
                helper.setText(R.id.tv_im_quick_message, item.getQuickMessage());
                helper.addOnClickListener(R.id.tv_im_quick_message_top, R.id.tv_im_quick_message_edit, R.id.tv_im_quick_message_delete);
            }
        };
        list.setAdapter(mAdapter);
        // Only the three action views are registered, so any click that is neither pin nor edit is
        // a delete.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            IMQuickMessageEntity item = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_im_quick_message_top) {
                mViewModel.toTopQuickMessage(item.getQuickMessageId());
            } else if (view.getId() == R.id.tv_im_quick_message_edit) {
                // Must be set before the editor opens, or onActivityResult would edit the wrong
                // phrase or skip the edit when this is null.
                mEditing = item;
                edit("编辑常用语", item.getQuickMessage(), REQUEST_EDIT);
            } else {
                mViewModel.deleteQuickMessage(item);
            }
        });
        mRoot.findViewById(R.id.tv_im_quick_message_add).setOnClickListener(v -> {
            // Checks the list currently shown: with 10 phrases, a toast appears instead of the
            // editor.
            if (mAdapter.getData().size() >= 10) {
                AppToastHelper.error("最多添加10条常用语");
                return;
            }
            // An add starts with an empty value.
            edit("添加常用语", "", REQUEST_ADD);
        });
    }

    /**
     * Opens the editor for a result, with the given title and starting text. The chosen request
     * code comes back in onActivityResult.
     */
    private void edit(String name, String value, int requestCode) {
        AppBlankSpacesLarge blank = new AppBlankSpacesLarge();
        blank.setBlankSpacesName(name);
        blank.setBlankSpacesValue(value);
        // Caps the input at 150 characters.
        blank.setBlankSpacesValueMaxCount(150);
        AppBlankSpacesLargeActivity.show(this, requestCode, blank);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.bindQuickMessages();
        // setNewData replaces the whole adapter list with each new value.
        mViewModel.getIMQuickeMessagesLiveData().observe(this, messages -> mAdapter.setNewData(messages));
        // A pinned phrase changes the server's order: it is read again.
        mViewModel.getQuickMessageModifyStateLiveData().observe(this, changed -> mViewModel.getQuickMessages());
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the list; the observer in initLifeCycles shows it.
        mViewModel.getQuickMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or a missing Intent leaves the phrases unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The edited text comes back under the editor's value key.
        String text = data.getStringExtra(AppBlankSpacesLargeActivity.ARGUMENT_STRING_BLANK_SPACES_LARGE_VALUE);
        if (requestCode == REQUEST_ADD) {
            mViewModel.addQuickMessage(text);
        } else if (requestCode == REQUEST_EDIT && mEditing != null) {
            mViewModel.modifyQuickMessage(mEditing, text);
        }
    }
}
