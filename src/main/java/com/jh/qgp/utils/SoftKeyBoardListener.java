/*
 * Registers a global layout listener on the activity's decor view. On each layout it compares the
 * visible window height with the last recorded height. A drop of more than 200 px counts as the
 * keyboard opening, and a rise of more than 200 px as it closing; either way the size of the
 * change is reported. The listener is never removed.
 */
package com.jh.qgp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Reports the soft keyboard opening and closing, seen as a change of the window's visible height. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        // A one-element array lets the lambda update the last height. 0 means nothing recorded
        // yet, so the first layout only records.
        final int[] visibleHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (visibleHeight[0] == 0) {
                visibleHeight[0] = height;
            } else if (visibleHeight[0] - height > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardShow(visibleHeight[0] - height);
                visibleHeight[0] = height;
            } else if (height - visibleHeight[0] > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardHide(height - visibleHeight[0]);
                visibleHeight[0] = height;
            }
        });
    }
}
