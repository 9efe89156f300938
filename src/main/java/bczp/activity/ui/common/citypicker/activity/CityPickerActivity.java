package bczp.activity.ui.common.citypicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bczp.activity.base.BaseDetailActivity;
import bczp.activity.ui.common.citypicker.fragment.CityPickerFragment;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.select.bean.AppCity;

public class CityPickerActivity extends BaseDetailActivity {

    public static final String ARGUMENT_CLASS_APPCITY = AppCity.class.getCanonicalName();

    public static final String ARGUMENTS_BOOLEAN_UPDATE_LOCATION = "ARGUMENTS_IS_UPDATE_LOCATION";

    public static void show(Activity activity,boolean isUpdateLocation){
        Intent intent = new Intent(activity,CityPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENTS_BOOLEAN_UPDATE_LOCATION,isUpdateLocation);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void show(Fragment fragment,int requestCode,boolean isUpdateLocation){
        Intent intent = new Intent(fragment.getContext(),CityPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENTS_BOOLEAN_UPDATE_LOCATION,isUpdateLocation);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent,requestCode);
    }

    public static void show(Activity activity,int requestCode,boolean isUpdateLocation){
        Intent intent = new Intent(activity,CityPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGUMENTS_BOOLEAN_UPDATE_LOCATION,isUpdateLocation);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
    }

    @Override
    public Fragment getFragment() {
        return CityPickerFragment.newInstance(mBundle);
    }
}
