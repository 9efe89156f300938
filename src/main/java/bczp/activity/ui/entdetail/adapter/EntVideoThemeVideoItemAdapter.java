/*
 * Fills each ent_video_theme_video_tiem row with one video of a theme block: a center-cropped
 * cover loaded by Glide, the duration and the title as text, and an optional catalog label. The
 * adapter is built without data, so rows appear only after a list is handed to BaseQuickAdapter.
 */
package bczp.activity.ui.entdetail.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import bczp.activity.R;
import bczp.activity.ui.entdetail.bean.EntVideoTheme;

import cn.cytaria.framework.utils.AppTextHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EntVideoThemeVideoItemAdapter extends BaseQuickAdapter<EntVideoTheme.BlocksBean.VideosBean, BaseViewHolder> {

    public EntVideoThemeVideoItemAdapter() {
        super(R.layout.ent_video_theme_video_tiem);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntVideoTheme.BlocksBean.VideosBean item) {
        ImageView imageView = helper.getView(R.id.iv_ent_video_cover);
        Glide.with(mContext).
                load(item.getCoverURL())
                .centerCrop()
                .into(imageView);

        helper.setText(R.id.tv_ent_video_time,item.getDuration());
        helper.setText(R.id.tv_ent_video_title,item.getTitle());
        TextView videoTitle=helper.getView(R.id.tv_ent_video_title);
        // The catalog label shows the enterprise short name only when that name is non-empty.
        // Otherwise it is hidden, which also clears a name left behind by a recycled row.
        if(!AppTextHelper.isEmpty(item.getEntShortName())){
            helper.setVisible(R.id.tv_video_catalog,true);
            helper.setText(R.id.tv_video_catalog,item.getEntShortName());
        }else {
            helper.setVisible(R.id.tv_video_catalog,false);
        }
    }

}
