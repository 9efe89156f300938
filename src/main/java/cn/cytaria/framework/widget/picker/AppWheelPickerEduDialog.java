/*
 * Two-wheel picker. The first wheel lists education entries from ResumeInfoDataProvider; the
 * second holds two fixed structure entries. The second wheel is visible only while the first
 * wheel's entry has a numeric id above 40, and this is re-checked on every scroll of the first
 * wheel. On confirm the listener receives the education and either the chosen structure or a fresh
 * placeholder DataInfo.
 */
package cn.cytaria.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;

/**
 * 学历选择：第一列学历；学历编码大于 40（本科及以上）时第二列选学历性质（统招/非统招），
 * 否则第二列为 ("0", "")。
 */
public class AppWheelPickerEduDialog extends AppBasePickerDialog {

    public interface OnDataInfoSelectListener {
        void onDataInfoSelect(DataInfo firstDataInfo, DataInfo secondDataInfo);
    }

    /**
     * Fetched once, when the dialog instance is created.
     */
    private final ArrayList<DataInfo> mEducations = ResumeInfoDataProvider.getResumeInfoEducations();
    private final ArrayList<DataInfo> mStructures = new ArrayList<>();
    private DataInfo mDataInfo;
    private DataInfo mDataInfo2;
    private OnDataInfoSelectListener mListener;
    private NumberPicker mFirst;
    private NumberPicker mSecond;

    public AppWheelPickerEduDialog(Context context) {
        super(context);
        mStructures.add(new DataInfo("1", "统招"));
        mStructures.add(new DataInfo("2", "非统招"));
    }

    public void setDataInfo(DataInfo dataInfo) {
        mDataInfo = dataInfo;
    }

    public void setDataInfo2(DataInfo dataInfo2) {
        mDataInfo2 = dataInfo2;
    }

    public void setOnDataInfoSelectListener(OnDataInfoSelectListener listener) {
        mListener = listener;
    }

    /**
     * An id that does not parse as an integer counts as having no structure; for example "50"
     * gives true and "40" gives false.
     */
    private static boolean hasStructure(DataInfo edu) {
        try {
            return Integer.parseInt(edu.getId()) > 40;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void buildWheels() {
        mFirst = addWheel();
        mSecond = addWheel();
        AppWheelPickerDialog.fill(mFirst, mEducations, mDataInfo);
        AppWheelPickerDialog.fill(mSecond, mStructures, mDataInfo2);
        // Sets the initial visibility before any scrolling, so a preset education decides whether
        // the second wheel starts out shown.
        updateSecond();
        mFirst.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateSecond();
            }
        });
    }

    private void updateSecond() {
        // INVISIBLE rather than GONE keeps the first wheel at half width instead of letting it
        // widen.
        mSecond.setVisibility(hasStructure(mEducations.get(mFirst.getValue())) ? NumberPicker.VISIBLE : NumberPicker.INVISIBLE);
    }

    @Override
    protected void onConfirm() {
        DataInfo edu = mEducations.get(mFirst.getValue());
        // A hidden second wheel is ignored, so its leftover position never reaches the result.
        DataInfo second = hasStructure(edu) ? mStructures.get(mSecond.getValue()) : new DataInfo("0", "");
        if (mListener != null) {
            mListener.onDataInfoSelect(edu, second);
        }
    }
}
