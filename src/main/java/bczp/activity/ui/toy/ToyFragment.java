/*
 * Shows a page of five tappable entries, each opening a shareable web page about one industry's
 * recruitment, with its own URL and description. newInstance attaches an empty argument bundle,
 * the content comes from toy_fragment, and initView wires the click listeners after the base
 * setup. The matching ToyViewModel adds nothing to its base class, and reselecting the tab has no
 * effect.
 */
package bczp.activity.ui.toy;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import bczp.activity.R;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseViewModelFragment;
import cn.cytaria.framework.view.MainNavigateTabBar;

public class ToyFragment extends BaseViewModelFragment<ToyViewModel> implements MainNavigateTabBar.OnTabReselectListener {

    public static ToyFragment newInstance() {
        Bundle args = new Bundle();
        // An empty Bundle is still attached, so getArguments() returns a non-null value inside the
        // fragment.
        ToyFragment fragment = new ToyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.toy_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The five handlers differ only in URL and description; adding an entry needs its own view
        // id in toy_fragment and a copy of this block.
        $(R.id.ll_action_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("https://m.recruit-portal.example/zhaopin/industry/index.aspx");
                // Sharing is enabled for every entry, and the description is passed along with the
                // page.
                params.setNeedShare(true);
                params.setDescript("工业立市·产业强市·打造超7000亿产业集群");
                // getActivity() returns null if the fragment has already been detached when the
                // click is delivered.
                AppShareWebViewActivity.show(getActivity(), params);
            }
        });
        $(R.id.ll_action_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("https://m.recruit-portal.example/zhaopin/toy/index.aspx");
                params.setNeedShare(true);
                params.setDescript("汕头澄海，全球最大玩具产业集群，上千个热招岗位!");
                AppShareWebViewActivity.show(getActivity(), params);
            }
        });
        $(R.id.ll_action_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("https://m.recruit-portal.example/zhaopin/clothes/index.aspx");
                params.setNeedShare(true);
                params.setDescript("粤东地区的重要支柱，面向社会广泛招募各类人才。");
                AppShareWebViewActivity.show(getActivity(), params);
            }
        });
        $(R.id.ll_action_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("https://m.recruit-portal.example/zhaopin/chemical/index.aspx");
                params.setNeedShare(true);
                params.setDescript("超1000亿元新材料产业集群，汇聚数千个相关岗位");
                AppShareWebViewActivity.show(getActivity(), params);
            }
        });
        $(R.id.ll_action_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppWebViewParams params = new AppWebViewParams();
                params.setJumpUrl("https://m.recruit-portal.example/zhaopin/healthy/index.aspx");
                params.setNeedShare(true);
                params.setDescript("汕头医疗器械、生物医药、健康服务、健康保健等领域");
                AppShareWebViewActivity.show(getActivity(), params);
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
    }

    @Override
    public void onTabReselect() {

    }
}
