/*
 * Shows each quick phrase as the title of a tim_list_item row and hides the row's other views, so
 * only the phrase text is visible.
 */
package bczp.activity.ui.im.adapter;

import bczp.activity.R;
import bczp.activity.ui.im.dao.IMQuickMessageEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The quick phrases of the chat's panel; tapping one puts it in the input box.
 */
public class IMQuickMessageDialogItemAdapter extends BaseQuickAdapter<IMQuickMessageEntity, BaseViewHolder> {
    public IMQuickMessageDialogItemAdapter(List<IMQuickMessageEntity> data) {
        super(R.layout.tim_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMQuickMessageEntity item) {
        helper.setText(R.id.tv_tim_item_title, item.getQuickMessage());
        // Passing false to setGone hides the view, so neither the subtitle nor the right-hand text
        // of the shared layout takes any space.
        helper.setGone(R.id.tv_tim_item_content, false);
        helper.setGone(R.id.tv_tim_item_right, false);
    }
}
