/*
 * Takes a keyword for shop-visit videos, hands it to ExploreShopPlayListActivity, and closes
 * itself once that list is started.
 */
package bczp.activity.ui.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;

/**
 * 探店视频搜索：输入关键词后按关键词打开探店视频列表（第一页）。
 */
public class ExploreShopKeyWordActivity extends BaseActivity {

    private EditText mEtKeyWord;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ExploreShopKeyWordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.explore_shop_key_word_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtKeyWord = findViewById(R.id.et_explore_shop_keyword);
        findViewById(R.id.iv_explore_shop_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_explore_shop_search).setOnClickListener(v -> search());
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; any other action falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        Intent intent = new Intent(this, ExploreShopPlayListActivity.class);
        // The keyword is trimmed and may be empty. It travels as the "video_keyword" extra, which
        // the list activity passes on to its fragment as arguments. finish() drops this screen, so
        // back skips it.
        intent.putExtra("video_keyword", mEtKeyWord.getText().toString().trim());
        startActivity(intent);
        finish();
    }
}
