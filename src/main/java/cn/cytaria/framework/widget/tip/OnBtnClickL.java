/*
 * Argument-free callback that the confirm dialogs run when one of their buttons is clicked.
 */
package cn.cytaria.framework.widget.tip;

/**
 * 对话框按钮点击
 */
public interface OnBtnClickL {
    void onBtnClick();
}
