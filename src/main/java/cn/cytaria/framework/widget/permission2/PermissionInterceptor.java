/*
 * Permission-library interceptor for denied requests: it passes AppToastHelper.error one of two
 * texts, chosen by whether the denial is permanent, then forwards the denied list and flag to the
 * callback.
 */
package cn.cytaria.framework.widget.permission2;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import cn.cytaria.framework.utils.AppToastHelper;

/**
 * 权限请求的拦截：被拒绝时先提示用户去系统设置中开启，再交给回调。
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                        List<String> deniedPermissions, boolean never,
                                        OnPermissionCallback callback) {
        AppToastHelper.error(never ? "权限被永久拒绝，请在系统设置中手动开启" : "授权失败，请允许所需权限");
        // The callback may be null; the message is still passed on before this check.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }
}
