/*
 * Requests location permission and starts LocationService2 as a lifecycle observer. The service
 * and its result listener are wired in the constructor. start reports the start first, then checks
 * a persisted flag keyed by LocationService2's class name. If the flag is set it asks for coarse
 * and fine location; if it is cleared it reports refusal without asking. A denial clears the flag.
 * reStart always asks again and sets the flag back when all permissions are granted. ON_DESTROY
 * destroys the service.
 */
package bczp.activity.dao.component;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.cytaria.framework.AppConfigHelper;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;

import com.elvishew.xlog.XLog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 负责应用定位
 */
public class LocationComponent2 implements LifecycleObserver {
    protected LocationService2 mLocationService;
    protected LocationService2.LocationResultListener mLocationResultListener;
    protected Context mContext;

    public LocationComponent2(Context context, LocationService2.LocationResultListener locationResultListener) {
        mContext = context;
        mLocationResultListener = locationResultListener;
        mLocationService = new LocationService2(context);
        mLocationService.setLocationResultListener(mLocationResultListener);
    }

    /*** 开启定位 */
    public void start() {
        if (mLocationResultListener != null) {
            mLocationResultListener.onStartLocation();
        }

        // The flag defaults to true, so the first run asks for permission; after any denial, later
        // start calls skip the request until reStart succeeds.
        if (AppConfigHelper.getValue(LocationService2.class.getCanonicalName(), true)) {
            //动态申请定位权限
            XXPermissions.with(mContext)
                    .permission("android.permission.ACCESS_COARSE_LOCATION")
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant only logs: the service is not started and no
                            // listener callback fires.
                            if (all) {
                                mLocationService.start();
                                XLog.e("获取定位权限成功");
                            } else {
                                XLog.e("获取定位权限授权失败");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            XLog.e("获取定位权限失败");
                            // Clearing the flag here is what makes later start calls report
                            // refusal without asking again.
                            AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), false);
                            mLocationResultListener.onPermissionRefuse();
                        }
                    });
        } else {
            mLocationResultListener.onPermissionRefuse();
        }
    }

    /*** 重新开启定位 */
    public void reStart() {
        // Unlike start, this ignores the persisted flag and does not call onStartLocation first.
        XXPermissions.with(mContext)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), true);
                            mLocationService.start();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        AppConfigHelper.setValue(LocationService2.class.getCanonicalName(), false);
                        mLocationResultListener.onPermissionRefuse();
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void OnDestory() {
        // Tied to the owner's ON_DESTROY, so the service is released when the observed lifecycle
        // ends.
        mLocationService.destory();
    }
}
