/**
 * Stand-in for CalendarView (com.haibin.calendarview): a month grid of days within a month range. Scheme days
 * are tinted, the selected day is filled; a day click or a month change selects a day and tells the listeners.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws the shown month as rows of plain TextViews, which render() rebuilds whole on every change.
 * Unlike the library's CalendarView, which pages between months by swiping, this stub moves
 * between months only through the scroll and range calls.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private final Set<Integer> mSchemes = new HashSet<>();
    // months are counted as year * 12 + (month - 1)
    private int mMin = 1971 * 12, mMax = 2100 * 12 + 11, mShown;
    private Calendar mSelected;
    private OnMonthChangeListener mMonthListener;
    private OnDateSelectedListener mDateListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mShown = today();
        mSelected = day(mShown, getCurDay());
        render();
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        mMin = minYear * 12 + minMonth - 1;
        mMax = maxYear * 12 + maxMonth - 1;
        if (mShown < mMin || mShown > mMax) toMonth(Math.max(mMin, Math.min(mMax, mShown)));
    }

    /**
     * smoothScroll is ignored here, so the view always jumps at once, unlike the library, which
     * animates the move when the flag is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        show(today(), getCurDay(), false);
    }

    public void scrollToPre() {
        if (mShown > mMin) toMonth(mShown - 1);
    }

    public void scrollToNext() {
        if (mShown < mMax) toMonth(mShown + 1);
    }

    /** Marks exactly the given days. */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        for (Calendar c : schemes) mSchemes.add(key(c.getYear(), c.getMonth(), c.getDay()));
        render();
    }

    /** Told at once of the shown month, then of every month change. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
        listener.onMonthChange(mShown / 12, mShown % 12 + 1);
    }

    /** Told of the selected day once the view is up, then of every selection. */
    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        mDateListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDateSelected(mSelected, false);
            }
        });
    }

    private int today() {
        return getCurYear() * 12 + getCurMonth() - 1;
    }

    private static int key(int year, int month, int day) {
        return (year * 100 + month) * 100 + day;
    }

    private Calendar day(int month, int day) {
        Calendar c = new Calendar();
        c.setYear(month / 12);
        c.setMonth(month % 12 + 1);
        c.setDay(day);
        if (mSchemes.contains(key(c.getYear(), c.getMonth(), day))) c.addScheme(new Calendar.Scheme());
        return c;
    }

    /** Another month selects today in the current month, else its first day. */
    private void toMonth(int month) {
        show(month, month == today() ? getCurDay() : 1, false);
    }

    private void show(int month, int day, boolean click) {
        boolean changed = month != mShown;
        mShown = month;
        mSelected = day(month, day);
        render();
        if (changed && mMonthListener != null) mMonthListener.onMonthChange(mSelected.getYear(), mSelected.getMonth());
        if (mDateListener != null) mDateListener.onDateSelected(mSelected, click);
    }

    private void render() {
        removeAllViews();
        LinearLayout row = row();
        for (String w : WEEK) cell(row, w).setTextColor(Color.GRAY);
        GregorianCalendar first = new GregorianCalendar(mShown / 12, mShown % 12, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (offset + days + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) row = row();
            final int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell(row, "");
                continue;
            }
            TextView tv = cell(row, String.valueOf(d));
            int year = mShown / 12, month = mShown % 12 + 1;
            boolean selected = mSelected.getYear() == year && mSelected.getMonth() == month && mSelected.getDay() == d;
            if (selected) {
                tv.setBackgroundColor(0xFF3F7FE5);
                tv.setTextColor(Color.WHITE);
            } else if (mSchemes.contains(key(year, month, d))) {
                tv.setBackgroundColor(0xFFFFE0B2);
                tv.setTextColor(0xFFE65100);
            }
            if (mShown == today() && d == getCurDay()) tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(mShown, d, true);
                }
            });
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView tv = new TextView(getContext());
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }
}
