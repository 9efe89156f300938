/*
 * Single-wheel picker over a list of DataInfo. The wheel shows each item's name and starts on the
 * item whose id equals the preset item's id; on confirm the selected item goes to the listener.
 * The static fill routine is shared with the education picker.
 */
package cn.cytaria.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

import cn.cytaria.framework.base.DataInfo;

/**
 * 单列选择：从 setDataInfos 的选项中选一项，初始选中与 setDataInfo 编码相同的一项。
 */
public class AppWheelPickerDialog extends AppBasePickerDialog {

    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo dataInfo);
    }

    private ArrayList<DataInfo> mDataInfos = new ArrayList<>();
    private DataInfo mDataInfo;
    private OnDataInfoSelectListener mListener;
    private NumberPicker mPicker;

    public AppWheelPickerDialog(Context context) {
        super(context);
    }

    public void setDataInfos(ArrayList<DataInfo> dataInfos) {
        mDataInfos = dataInfos == null ? new ArrayList<DataInfo>() : dataInfos;
    }

    public void setDataInfo(DataInfo dataInfo) {
        mDataInfo = dataInfo;
    }

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void buildWheels() {
        mPicker = addWheel();
        fill(mPicker, mDataInfos, mDataInfo);
    }

    static void fill(NumberPicker picker, ArrayList<DataInfo> infos, DataInfo selected) {
        // Clearing the old labels first lets the new min and max be set without clashing with a
        // previous, shorter array.
        picker.setDisplayedValues(null);
        // At least one slot, so an empty list still gives a range of 0..0 and shows a single blank
        // row.
        String[] names = new String[Math.max(1, infos.size())];
        int index = 0;
        for (int i = 0; i < infos.size(); i++) {
            names[i] = infos.get(i).getName();
            // Ids are compared with equals. If several items match, the last one wins; with no
            // match or no preset, the wheel starts at index 0.
            if (selected != null && selected.getId() != null && selected.getId().equals(infos.get(i).getId())) {
                index = i;
            }
        }
        if (infos.isEmpty()) {
            names[0] = "";
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
    }

    @Override
    protected void onConfirm() {
        // With an empty list the blank row has no item behind it, so nothing is reported.
        if (mListener != null && !mDataInfos.isEmpty()) {
            mListener.onDataInfoSelect(mDataInfos.get(mPicker.getValue()));
        }
    }
}
