/*
 * Shows a dialog with three NumberPicker wheels for year, month and day, each followed by a label,
 * and reports the chosen date to a listener on confirm. The setters only store arrays and must be
 * called before show, which builds new wheels on every call. Any wheel change recomputes all three
 * ranges. Months narrow in the first and last year of the range, and days narrow in its first and
 * last month and otherwise follow the real length of the month. The year is reported as a plain
 * number and the month and day zero-padded, so month 5 arrives as 05.
 */
package www.baijiayun.module_common.widget.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import www.baijiayun.module_common.R;

/** Year, month and day wheels inside a range; month and day are reported with two digits. */
public class BJYDatePicker {
    private final Activity mActivity;
    /**
     * Filled in show; index 0 is the year, 1 the month and 2 the day, matching the indexes of
     * every array below.
     */
    private final NumberPicker[] mPickers = new NumberPicker[3];
    /**
     * Appended to each displayed number; the labels are separate views placed after each wheel.
     */
    private String[] mSuffix = {"", "", ""};
    private String[] mLabel = {"年", "月", "日"};
    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2050, 12, 31};
    /**
     * Only seeds the first build; after that each wheel keeps its own value.
     */
    private int[] mSelected = {2000, 1, 1};
    private OnYearMonthDayPickListener mListener;

    public BJYDatePicker(Activity activity) {
        mActivity = activity;
    }

    public void setSuffix(String year, String month, String day) {
        mSuffix = new String[]{year, month, day};
    }

    public void setLabel(String year, String month, String day) {
        mLabel = new String[]{year, month, day};
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            mPickers[i] = new NumberPicker(mActivity);
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Any change reruns the whole cascade, because a new year or month can shrink
                    // the later ranges.
                    updateRanges();
                }
            });
            layout.addView(mPickers[i]);
            TextView label = new TextView(mActivity);
            label.setText(mLabel[i]);
            layout.addView(label);
        }
        // First pass on fresh wheels whose max is still 0, so updateRanges takes its starting
        // values from mSelected.
        updateRanges();
        new AlertDialog.Builder(mActivity).setView(layout)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Reads the wheel values, not the displayed names, so suffixes never
                            // reach the listener; %02d turns 3 into 03 and leaves 12 as 12.
                            mListener.onDatePicked(String.valueOf(mPickers[0].getValue()),
                                    String.format("%02d", mPickers[1].getValue()), String.format("%02d", mPickers[2].getValue()));
                        }
                    }
                }).show();
    }

    /** Limits each wheel by the range and the wheels before it, keeping the values where they fit. */
    private void updateRanges() {
        // A new NumberPicker has a max value of 0, which marks the first pass, when the stored
        // selection is used instead of the wheel.
        int year = mPickers[0].getMaxValue() == 0 ? mSelected[0] : mPickers[0].getValue();
        setRange(0, mStart[0], mEnd[0], year);
        // Reads back the clamped year, so the month range follows the value actually shown.
        year = mPickers[0].getValue();
        int month = mPickers[1].getMaxValue() == 0 ? mSelected[1] : mPickers[1].getValue();
        // If the range starts at month 3 of its first year, picking that year limits months to
        // 3..12, while other years keep 1..12.
        setRange(1, year == mStart[0] ? mStart[1] : 1, year == mEnd[0] ? mEnd[1] : 12, month);
        month = mPickers[1].getValue();
        Calendar calendar = Calendar.getInstance();
        // Day 1 of the chosen month (Calendar months count from 0), so getActualMaximum gives that
        // month's length, for example 28 or 29 for February.
        calendar.set(year, month - 1, 1);
        int day = mPickers[2].getMaxValue() == 0 ? mSelected[2] : mPickers[2].getValue();
        setRange(2, year == mStart[0] && month == mStart[1] ? mStart[2] : 1,
                year == mEnd[0] && month == mEnd[1] ? mEnd[2] : calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker picker = mPickers[index];
        // One name for each value from min to max inclusive; this requires min <= max, or the
        // array size is negative.
        String[] names = new String[max - min + 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = (min + i) + mSuffix[index];
        }
        // The old names are dropped before the bounds change, because NumberPicker checks the
        // displayed names against the range and the old array can be shorter than the new span.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        // Clamps the kept value into the new range; day 31 becomes 30 when the month changes to
        // one with 30 days.
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
