/*
 * Binds each course to the shared course row layout with its rank put in front of the title. It
 * also sets the play count and loads the cover through Glide with a placeholder.
 */
package bczp.activity.ui.home.tactics.adapter;

import android.widget.ImageView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.bean.TacticsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The top-ten courses, numbered by rank.
 */
public class TacticsTopItemAdapter extends BaseQuickAdapter<TacticsItem, BaseViewHolder> {

    public TacticsTopItemAdapter() {
        super(R.layout.home_tactics_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TacticsItem item) {
        // The rank is the row's layout position minus the header count, plus one. For example,
        // with one header the first course sits at layout position 1 and shows "1. " followed by
        // its title.
        helper.setText(R.id.tv_tactics_title, String.format("%s. %s", helper.getLayoutPosition() - getHeaderLayoutCount() + 1, item.getTitle()));
        helper.setText(R.id.tv_tactics_count, String.format("%s次播放", item.getViewCount()));
        GlideApp.with(mContext).load(item.getCoverURL()).placeholder(R.drawable.ic_app_place_holder).into((ImageView) helper.getView(R.id.iv_tactics_cover));
    }
}
