/*
 * Builds year, month and day wheels from today's date. The day list is refitted by updateDays
 * whenever the year or month wheel stops. On confirm, wheel indexes map back to a date: the year
 * index is added to firstYear, and the month and day indexes each get one added.
 */
package com.jh.publicintelligentsupersion.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.ordermeal.R;
import com.jh.publicintelligentsupersion.utils.SelectDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date picker at the bottom of the screen: year, month and day wheels (texts "2024年", "3月",
 * "5日") starting on today, a title, cancel and confirm, and a hidden start/end row
 * (tiem_add_relayout) for callers picking a range.
 */
public class PbDateSelectorDialog extends Dialog {

    /**
     * Index YEARS_BACK of the year list is the current year, which is why the year wheel defaults
     * to it.
     */
    private static final int YEARS_BACK = 30;

    public TextView tvConfirm;
    public TextView time_status;
    public TextView time_end;
    public PbWheelView mViewYear;
    public PbWheelView mViewMonth;
    public PbWheelView mViewDay;
    public View tiem_add_relayout;
    /**
     * Must be set before setPbWheelViewNum and updateDays run, since both turn year indexes into
     * years from it.
     */
    private final int firstYear;

    public PbDateSelectorDialog(Context context, String title, final SelectDateUtil.OnSelectDateLisenter listener) {
        super(context);
        setContentView(R.layout.pb_date_selector_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ((TextView) findViewById(R.id.pb_date_title)).setText(title);
        tvConfirm = findViewById(R.id.pb_date_confirm);
        time_status = findViewById(R.id.pb_date_start);
        time_end = findViewById(R.id.pb_date_end);
        tiem_add_relayout = findViewById(R.id.pb_date_range);
        mViewYear = findViewById(R.id.pb_date_year);
        mViewMonth = findViewById(R.id.pb_date_month);
        mViewDay = findViewById(R.id.pb_date_day);

        Calendar today = Calendar.getInstance();
        firstYear = today.get(Calendar.YEAR) - YEARS_BACK;
        setPbWheelViewNum(0);
        mViewYear.setDefault(YEARS_BACK);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(context.getString(R.string.common_month, m));
        }
        mViewMonth.setData(months);
        // Calendar.MONTH is already 0-based, matching the month list's indexes.
        mViewMonth.setDefault(today.get(Calendar.MONTH));
        // The day list must exist before its default is set; day N of the month is index N-1.
        updateDays();
        mViewDay.setDefault(today.get(Calendar.DAY_OF_MONTH) - 1);
        // Refits the day count whenever the year or month wheel stops, so leap years and short
        // months get the right number of rows.
        mViewYear.setOnEndSelect(this::updateDays);
        mViewMonth.setOnEndSelect(this::updateDays);

        tvConfirm.setOnClickListener(v -> {
            dismiss();
            // If this year is Y, firstYear is Y-30, so year index 30 gives Y and month index 0
            // gives 1.
            listener.onConfirmed(firstYear + mViewYear.getSelected(), mViewMonth.getSelected() + 1,
                    mViewDay.getSelected() + 1);
        });
        findViewById(R.id.pb_date_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCanceled();
        });
    }

    /** The year wheel offers the last 30 years up to this one and num years after it. */
    public void setPbWheelViewNum(int num) {
        // A negative num counts as 0, and num 2 adds two rows past this year.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + Math.max(0, num);
        List<String> years = new ArrayList<>();
        for (int y = firstYear; y <= lastYear; y++) {
            years.add(getContext().getString(R.string.common_year, y));
        }
        mViewYear.setData(years);
    }

    /** Fits the day wheel to the chosen month; a day cut off moves to the month's last day. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // Clearing first and setting day 1 avoid a rollover from today's day: the 31st set into a
        // 30-day month would move into the next month.
        month.clear();
        month.set(firstYear + mViewYear.getSelected(), mViewMonth.getSelected(), 1);
        // February of a leap year gives 29, so the wheel gets 29 rows.
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int before = mViewDay.getSelected();
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) {
            days.add(getContext().getString(R.string.common_day, d));
        }
        mViewDay.setData(days);
        // notifyEndSelect runs only when setData has changed the selected day index.
        if (mViewDay.getSelected() != before) {
            mViewDay.notifyEndSelect();
        }
    }
}
