package bczp.activity.ui.discovery.fragment;

import android.os.Bundle;

import cn.cytaria.framework.base.BaseWebViewFragment2;

/**
 * 发现页的网页栏目：按 AppWebViewParams 打开服务端给出的网页。
 */
public class WorryFragment extends BaseWebViewFragment2 {

    public static WorryFragment newInstance(Bundle bundle) {
        WorryFragment fragment = new WorryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** A tab of the discovery page: no title bar of its own. */
    @Override
    protected int getTitleId() {
        return 0;
    }
}
