/*
 * Builds a year-month picker from three optional date strings. buildWheels parses the limits,
 * creates a labelled year wheel (with a trailing NOW entry in NOW mode) and a 1 to 12 month wheel,
 * and picks the starting position. onConfirm parses the limits again, clamps the month only in the
 * boundary years, and returns NOW or a year/month string. Setters must run before showCustom to
 * affect the wheels.
 */
package cn.cytaria.framework.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.widget.picker.bean.AppTimeWheelPickerMode;

/**
 * 年月选择：结果格式 yyyy/MM（{@link AppTimeHelper#SIMPLE_FORMAT4}）。最小、最大、初始日期用同一格式
 * （空串表示不限：最小为 1950/01，最大为当前年月）。NOW 模式下年份列最后一项是"至今"，选中时返回"至今"。
 */
public class AppYMTimeWheelPickerDialog extends AppBasePickerDialog {
    public static final String NOW = "至今";
    private static final int DEFAULT_MIN_YEAR = 1950;

    public interface OnTimeInfoSelectListener {
        void onTimeInfoSelect(String time);
    }

    private String mMinDateString = "";
    private String mMaxDateString = "";
    private String mSelectDateString = "";
    private AppTimeWheelPickerMode mMode = AppTimeWheelPickerMode.NORMAL;
    private OnTimeInfoSelectListener mListener;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private int mMinYear;
    private int mMaxYear;

    public AppYMTimeWheelPickerDialog(Context context) {
        super(context);
    }

    public void setMinDateString(String minDateString) {
        mMinDateString = minDateString;
    }

    public void setMaxDateString(String maxDateString) {
        mMaxDateString = maxDateString;
    }

    public void setSelectDateString(String selectDateString) {
        mSelectDateString = selectDateString;
    }

    public void setMODE(AppTimeWheelPickerMode mode) {
        mMode = mode;
    }

    public void setOnTimeInfoSelectListener(OnTimeInfoSelectListener listener) {
        mListener = listener;
    }

    /**
     * Returns {year, month 1..12}, or null when AppTimeHelper.string2Date returns null; Calendar
     * months start at 0, hence the +1.
     */
    private static int[] parse(String s) {
        Date date = AppTimeHelper.string2Date(s, AppTimeHelper.SIMPLE_FORMAT4);
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1};
    }

    @Override
    protected void buildWheels() {
        Calendar now = Calendar.getInstance();
        int[] min = parse(mMinDateString);
        int[] max = parse(mMaxDateString);
        mMinYear = min != null ? min[0] : DEFAULT_MIN_YEAR;
        mMaxYear = max != null ? max[0] : now.get(Calendar.YEAR);
        // A max year before the min year collapses the range to that single min year.
        if (mMaxYear < mMinYear) {
            mMaxYear = mMinYear;
        }
        boolean withNow = mMode == AppTimeWheelPickerMode.NOW;
        // One entry per year, both ends included, plus one for NOW; for example 2015 to 2020 in
        // NOW mode gives 6 + 1 = 7 entries.
        String[] years = new String[mMaxYear - mMinYear + 1 + (withNow ? 1 : 0)];
        for (int y = mMinYear; y <= mMaxYear; y++) {
            years[y - mMinYear] = y + "年";
        }
        if (withNow) {
            years[years.length - 1] = NOW;
        }
        mYear = addWheel();
        mYear.setMinValue(0);
        mYear.setMaxValue(years.length - 1);
        mYear.setDisplayedValues(years);
        String[] months = new String[12];
        for (int m = 1; m <= 12; m++) {
            months[m - 1] = m + "月";
        }
        mMonth = addWheel();
        // Month wheel values are 1 to 12 directly, unlike the year wheel, whose values are offsets
        // from mMinYear.
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setDisplayedValues(months);
        int[] sel = parse(mSelectDateString);
        if (withNow && NOW.equals(mSelectDateString)) {
            mYear.setValue(years.length - 1);
        } else if (sel != null) {
            // The preset year is clamped into range: with min 2000 and max 2010, a preset of 2015
            // gives offset 10 and a preset of 1995 gives max(0, -5) = 0.
            mYear.setValue(Math.max(0, Math.min(mMaxYear, sel[0]) - mMinYear));
            mMonth.setValue(sel[1]);
        } else {
            // Without a preset, the wheels start on the last real year (not NOW) and on the
            // current month.
            mYear.setValue(mMaxYear - mMinYear);
            mMonth.setValue(now.get(Calendar.MONTH) + 1);
        }
    }

    @Override
    protected void onConfirm() {
        if (mListener == null) {
            return;
        }
        // In NOW mode the last index is the NOW entry, so it returns before any year arithmetic.
        if (mMode == AppTimeWheelPickerMode.NOW && mYear.getValue() == mYear.getMaxValue()) {
            mListener.onTimeInfoSelect(NOW);
            return;
        }
        int year = mMinYear + mYear.getValue();
        int month = mMonth.getValue();
        int[] min = parse(mMinDateString);
        int[] max = parse(mMaxDateString);
        // Without a max, the current year and month act as the upper bound, matching the default
        // last year of the wheel.
        if (max == null) {
            Calendar now = Calendar.getInstance();
            max = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1};
        }
        // Months are clamped only in a boundary year: with a min of 2018/06, picking 2018 and
        // month 3 yields 2018/06, while 2019/03 is left as it is.
        if (min != null && year == min[0] && month < min[1]) {
            month = min[1];
        }
        if (max != null && year == max[0] && month > max[1]) {
            month = max[1];
        }
        // Locale.US keeps the digits ASCII and %02d pads the month, so year 2021, month 5 becomes
        // "2021/05".
        mListener.onTimeInfoSelect(String.format(java.util.Locale.US, "%d/%02d", year, month));
    }
}
