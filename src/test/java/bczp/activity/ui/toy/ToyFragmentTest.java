/*
 * Hosts ToyFragment in a bare Robolectric FragmentActivity and clicks its five cards in turn. Each
 * click must start AppShareWebViewActivity with sharing on and a page path built from that card's
 * slug.
 */
package bczp.activity.ui.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bczp.activity.R;
import bczp.activity.widget.web.app.AppShareWebViewActivity;

import cn.cytaria.framework.base.AppWebViewParams;
import cn.cytaria.framework.base.BaseWebViewFragment;

/** The 产业专区 tab: each of its five cards opens its shareable page. */
@RunWith(RobolectricTestRunner.class)
public class ToyFragmentTest {

    @Test
    public void eachCardOpensItsSharablePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToyFragment fragment = ToyFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView() is already non-null when the
        // loop first runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int[] cards = {R.id.ll_action_1, R.id.ll_action_2, R.id.ll_action_3, R.id.ll_action_4, R.id.ll_action_5};
        // pages[i] pairs with cards[i]: clicking ll_action_1 must open a URL ending in
        // /zhaopin/industry/index.aspx.
        String[] pages = {"industry", "toy", "clothes", "chemical", "healthy"};
        for (int i = 0; i < cards.length; i++) {
            fragment.getView().findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent started by its own click.
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(AppShareWebViewActivity.class.getName(), intent.getComponent().getClassName());
            AppWebViewParams params = (AppWebViewParams) intent.getSerializableExtra(BaseWebViewFragment.ARGUMENT_CLASS_WEBVIEW_PARAMS);
            assertTrue(params.getJumpUrl(), params.getJumpUrl().endsWith("/zhaopin/" + pages[i] + "/index.aspx"));
            assertTrue(params.getNeedShare());
        }
    }
}
