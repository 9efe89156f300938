package cn.cytaria.framework.widget.picker.bean;

/**
 * 年月选择器的模式：NORMAL 只有年月；NOW 另有"至今"一项（选中时返回"至今"）。
 */
public enum AppTimeWheelPickerMode {
    NORMAL, NOW
}
