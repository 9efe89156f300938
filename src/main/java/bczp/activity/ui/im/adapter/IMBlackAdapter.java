/*
 * Binds each blocked user to the shared tim_list_item row, with the user's name as the title and
 * the remove-from-black-list text as a tappable action on the right.
 */
package bczp.activity.ui.im.adapter;

import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMFriendEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The black list: each blocked user with "移出黑名单".
 */
public class IMBlackAdapter extends BaseQuickAdapter<TIMFriendEntity, BaseViewHolder> {
    public IMBlackAdapter(List<TIMFriendEntity> data) {
        super(R.layout.tim_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMFriendEntity item) {
        // Only a null username falls back to friendId, so an empty name is shown as an empty
        // title.
        helper.setText(R.id.tv_tim_item_title, item.getUsername() != null ? item.getUsername() : item.getFriendId());
        helper.setGone(R.id.tv_tim_item_content, false);
        helper.setText(R.id.tv_tim_item_right, R.string.im_setting_remove_black);
        // Registers the right-hand text so taps on it reach the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.tv_tim_item_right);
    }
}
