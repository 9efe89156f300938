/*
 * Reuses the keyword list screen but changes what a pick does: instead of returning the word as a
 * result, it builds a fresh EmpRequestParams from the keyword and the app's selected city, opens
 * SearchJobTabActivity with it and closes itself.
 */
package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import bczp.activity.AppConfig;

import cn.cytaria.framework.base.EmpRequestParams;

/**
 * 首页搜索栏打开的关键词页：选定关键词后打开所选城市的全职搜索结果（区域从整个城市开始）。
 */
public class SearchKeyWordActivity extends SearchReKeyWordListActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, SearchKeyWordActivity.class);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onKeyWordPicked(String keyWord) {
        // The emptiness test calls isEmpty directly, so keyWord must not be null here; the parent
        // passes trimmed editor text or a shown word.
        if (!keyWord.isEmpty()) {
            mViewModel.addResumeSearcherHistoryKeyWord(keyWord);
        }
        EmpRequestParams params = new EmpRequestParams();
        params.setKeyWord(keyWord);
        params.setWorkCity(AppConfig.getSelectCityCode());
        params.setWorkCityName(AppConfig.getSelectCityName());
        params.setWorkCityAreaCode(AppConfig.getSelectCityCode());
        params.setWorkCityAreaName(AppConfig.getSelectCityName());
        SearchJobTabActivity.show(this, params);
        finish();
    }
}
