/*
 * Checks the month and day wheels of the date selector dialog opened by SelectDateUtil. The month
 * wheel is set to its first entry and the day wheel to index 30, then a touch drag of one row
 * height moves the month. The shared listener records every endSelect text, so the month change
 * and the day change that follows it can be read in order.
 */
package com.jh.publicintelligentsupersion.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jh.publicintelligentsupersion.utils.SelectDateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PbWheelViewTest {

    /**
     * A full gesture at x 10: down at y 200, one move by dy, and up at the same point, 10 ms
     * apart. A negative dy drags upwards.
     */
    private static void drag(PbWheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
    }

    @Test
    public void monthDragEndsOnSuffixedTextAndDayFitsTheMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PbDateSelectorDialog dialog = SelectDateUtil.showDateSelectorDialog(activity, "t", null);
        List<String> ends = new ArrayList<>();
        PbWheelView.OnSelectListener record = new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                ends.add(text);
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        dialog.mViewMonth.setOnSelectListener(record);
        dialog.mViewDay.setOnSelectListener(record);
        // One row is taken as 40 dp, turned into pixels with the display density.
        float row = 40 * activity.getResources().getDisplayMetrics().density;

        dialog.mViewMonth.setDefault(0);
        dialog.mViewDay.setDefault(30);
        drag(dialog.mViewMonth, -row);
        assertEquals("2月", ends.get(0));
        // The day at index 30 does not fit the second month, so the day wheel reports a second end
        // text of 28 or 29, whichever that month has.
        assertTrue(ends.get(1).matches("2[89]日"));
    }
}
