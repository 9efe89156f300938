/*
 * Extends the nearby-job adapter with a picture row. A Job whose isAd is true gets its own view
 * type and an ImageView built in code, and its cover URL is loaded into that view with Glide.
 * Every other item keeps the parent's type, layout and binding.
 */
package bczp.activity.ui.home.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.data.bean.Job;
import bczp.activity.ui.search.adapter.SearchJobNearAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The home "最新" list: job cards as in the nearby list, and the one ad item that HomeViewModel
 * puts among the guess-you-like jobs, shown as its picture.
 */
public class HomeSpeculateLikeAdapter extends SearchJobNearAdapter {

    private static final int TYPE_AD = 2;

    public HomeSpeculateLikeAdapter(List<Job> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).isAd() ? TYPE_AD : super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            ImageView imageView = new ImageView(parent.getContext());
            // The id is set so convert can find the view through helper.getView.
            imageView.setId(R.id.iv_home_ad);
            // With adjustViewBounds and a wrap-content height, the row's height follows the
            // picture's aspect ratio across the full width.
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(imageView);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Job item) {
        if (item.isAd()) {
            GlideApp.with(mContext).load(item.getCoverUrl()).placeholder(R.drawable.ic_app_place_holder).into((ImageView) helper.getView(R.id.iv_home_ad));
            // Returns early so the parent's job binding never runs on an ad row.
            return;
        }
        super.convert(helper, item);
    }
}
