/*
 * Base class for handling an update check: subclasses turn the reply into an UpdateAppBean, and by
 * default a newer version opens the manager's dialog.
 */
package cn.cytaria.framework.widget.update;

/**
 * 检查更新的回调：parseJson 把接口回复转成 UpdateAppBean；有新版本时 hasNewApp（默认显示更新对话框），
 * 否则或出错时 noNewApp。
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog(updateApp);
    }

    protected void noNewApp(String error) {
    }
}
