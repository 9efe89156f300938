/*
 * Bottom popup that lets the user start navigation in one of three map apps. The caller sets the
 * destination through setLat, setLng and setName before showing it. Each option checks whether its
 * app is installed and shows a toast if it is not. Otherwise it parses the app's stored location
 * from AppConfig into a TIMLocation as the start point, uses the set fields as the destination,
 * and hands both to MapUtil. Every option and cancel then dismiss the popup.
 */
package bczp.activity.ui.home.map.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.tim.data.TIMLocation;

import cn.cytaria.framework.utils.MapUtil;
import cn.cytaria.framework.widget.gson.GsonConvert;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 地图导航选择弹窗
 */
public class AppMapJumpDialog extends BottomPopupView{

    /**
     * Destination fields; they stay at their defaults unless set before an option is tapped.
     */
    private double lat;
    private double lng;
    private String name;

    public AppMapJumpDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.app_map_jump_dialog;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // dismiss runs after the opener returns, whether navigation opened or a toast was shown.
        findViewById(R.id.ll_jump_gaode).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openGaoDeMap();
                dismiss();
            }
        });

        findViewById(R.id.ll_jump_tengxun).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openTencentMap();
                dismiss();
            }
        });

        findViewById(R.id.ll_jump_baidu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaiDuMap();
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
    }

    private void openGaoDeMap(){
        // Any exception here, such as the stored location failing to parse, is reported with a
        // short toast. The click handler still dismisses the dialog.
        try {
            if (MapUtil.isGdMapInstalled(getContext())){
                TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(),TIMLocation.class);
                // Both the start and the destination go through MapUtil.bdToGaoDe before they
                // reach the navigator.
                double[] bs = MapUtil.bdToGaoDe(timLocation.getLat(),timLocation.getLng());
                double[] gs = MapUtil.bdToGaoDe(getLat(),getLng());
                MapUtil.openGaoDeNavi(getContext(),bs[0],bs[1],timLocation.getAddress(),gs[0],gs[1],getName());
            }else{
                Toast.makeText(getContext(),"尚未安装高德地图",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getContext(),"导航打开失败",Toast.LENGTH_SHORT).show();
        }
    }

    private void openBaiDuMap(){
        try {
            if (MapUtil.isBaiduMapInstalled(getContext())){
                TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(),TIMLocation.class);
                // Unlike the other two openers, this one passes the coordinates to MapUtil
                // unconverted.
                MapUtil.openBaiDuNavi(getContext(),timLocation.getLat(),timLocation.getLng(),timLocation.getAddress(),getLat(),getLng(),getName());
            }else{
                Toast.makeText(getContext(),"尚未安装百度地图",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            // As in openGaoDeMap, any exception, including a failed parse of the stored location,
            // ends in this toast.
            Toast.makeText(getContext(),"导航打开失败",Toast.LENGTH_SHORT).show();
        }
    }

    private void openTencentMap(){
        try {
            if (MapUtil.isTencentMapInstalled(getContext())){
                TIMLocation timLocation = GsonConvert.fromJson(AppConfig.getAppLocation(),TIMLocation.class);
                // Same conversion of both points as the Gaode path; only the installed check and
                // the launch call differ.
                double[] bs = MapUtil.bdToGaoDe(timLocation.getLat(),timLocation.getLng());
                double[] gs = MapUtil.bdToGaoDe(getLat(),getLng());
                MapUtil.openTencentMap(getContext(),bs[0],bs[1],timLocation.getAddress(),gs[0],gs[1],getName());
            }else{
                Toast.makeText(getContext(),"尚未安装腾讯地图",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getContext(),"导航打开失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be called before the popup is shown, together with setLng and setName.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * These three overrides only delegate to the popup base class.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
