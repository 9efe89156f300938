package cn.cytaria.framework.base;

/**
 * 返回键处理：页面实现 {@link OnTurnBackListener}，返回 {@link BackPress#CLOSE} 关闭页面，
 * 返回 {@link BackPress#CANCEL} 拦截返回。
 */
public class AppTurnBackHelper {
    public enum BackPress {
        CLOSE, CANCEL
    }

    public interface OnTurnBackListener {
        BackPress onTurnBack();
    }
}
