package bczp.activity.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import bczp.activity.AppConfig;

import cn.cytaria.framework.base.EmpRequestParams;

/**
 * The home search bar's search: the keyword page (SearchReKeyWordListActivity) first; a keyword
 * picked there opens the full-time job results for it in the selected city. Backing out of the
 * keyword page leaves the search.
 */
public class SearchKeyWordActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_KEYWORD = 1;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, SearchKeyWordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            SearchReKeyWordListActivity.show(this, REQUEST_CODE_KEYWORD, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_KEYWORD && resultCode == RESULT_OK && data != null) {
            EmpRequestParams params = new EmpRequestParams();
            params.setKeyWord(data.getStringExtra(SearchReKeyWordListActivity.ARGUMENT_SEARCH_KEYWORD));
            params.setWorkCity(AppConfig.getSelectCityCode());
            params.setWorkCityName(AppConfig.getSelectCityName());
            params.setWorkCityAreaCode(AppConfig.getSelectCityCode());
            params.setWorkCityAreaName(AppConfig.getSelectCityName());
            SearchJobTabActivity.show(this, params);
        }
        finish();
    }
}
