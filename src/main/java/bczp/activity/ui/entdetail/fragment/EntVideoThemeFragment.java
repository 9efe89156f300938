/*
 * Shows the employer-show themes. getContentData asks DiscoveryViewModel for them, and the
 * observer set up in initView hands each theme's blocks to BlockAdapter. Each block row binds its
 * title and builds its own two-column grid with a fresh EntVideoThemeVideoItemAdapter.
 */
package bczp.activity.ui.entdetail.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bczp.activity.R;
import bczp.activity.ui.discovery.viewmodel.DiscoveryViewModel;
import bczp.activity.ui.entdetail.adapter.EntVideoThemeVideoItemAdapter;
import bczp.activity.ui.entdetail.bean.EntVideoTheme;

import cn.cytaria.framework.base.BaseDetailFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 雇主秀：本站的企业视频专题，每个专题一块，块内两列视频。
 */
public class EntVideoThemeFragment extends BaseDetailFragment<DiscoveryViewModel> {

    private BlockAdapter mBlockAdapter;

    public static EntVideoThemeFragment newInstance() {
        return new EntVideoThemeFragment();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.ent_video_theme_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView recyclerView = mRoot.findViewById(R.id.rv_ent_video_theme);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBlockAdapter = new BlockAdapter();
        recyclerView.setAdapter(mBlockAdapter);
        // The observer is tied to the fragment's lifecycle, and each new theme replaces all blocks
        // rather than appending to them.
        mViewModel.getEntVideoThemeState().observe(this, theme -> mBlockAdapter.setNewData(theme.getBlocks()));
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        mViewModel.getEntVideoTheme();
    }

    static class BlockAdapter extends BaseQuickAdapter<EntVideoTheme.BlocksBean, BaseViewHolder> {

        BlockAdapter() {
            super(R.layout.ent_video_theme_block_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntVideoTheme.BlocksBean block) {
            helper.setText(R.id.tv_ent_video_theme_title, block.getTitle());
            // The inner list's layout manager and adapter are replaced on every bind, so a
            // recycled row never shows the previous block's videos.
            RecyclerView videos = helper.getView(R.id.rv_ent_video_theme_videos);
            // Two videos per row: a block with five videos gets three rows, the last holding one.
            videos.setLayoutManager(new GridLayoutManager(mContext, 2));
            EntVideoThemeVideoItemAdapter adapter = new EntVideoThemeVideoItemAdapter();
            videos.setAdapter(adapter);
            adapter.setNewData(block.getVideos());
        }
    }
}
