/*
 * Binds each course to the shared course row layout, in the same way as the hot adapter. It sets
 * the title and a "N次播放" play count and loads the cover through Glide. TacticsListFragment uses it
 * for its paged list.
 */
package bczp.activity.ui.home.tactics.adapter;

import android.widget.ImageView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.home.tactics.bean.TacticsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The newest courses of the course home, search and categories.
 */
public class TacticsThemeItemAdapter extends BaseQuickAdapter<TacticsItem, BaseViewHolder> {

    public TacticsThemeItemAdapter() {
        super(R.layout.home_tactics_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TacticsItem item) {
        helper.setText(R.id.tv_tactics_title, item.getTitle());
        helper.setText(R.id.tv_tactics_count, String.format("%s次播放", item.getViewCount()));
        // The placeholder drawable is shown in the cover view until the image has loaded.
        GlideApp.with(mContext).load(item.getCoverURL()).placeholder(R.drawable.ic_app_place_holder).into((ImageView) helper.getView(R.id.iv_tactics_cover));
    }
}
