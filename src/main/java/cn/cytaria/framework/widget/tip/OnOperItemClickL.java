/*
 * Item-click callback for menu dialogs, taking the same arguments as AdapterView's item-click
 * listener.
 */
package cn.cytaria.framework.widget.tip;

import android.view.View;
import android.widget.AdapterView;

/**
 * 菜单对话框的选项点击
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
