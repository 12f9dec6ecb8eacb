/*
 * Shows PbDateSelectorDialog and returns it, so the caller can still adjust it, for example by
 * widening the year range.
 */
package com.jh.publicintelligentsupersion.utils;

import android.app.Activity;

import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;

public class SelectDateUtil {

    public interface OnSelectDateLisenter {
        /**
         * Receives a full year, a 1-based month and a 1-based day.
         */
        void onConfirmed(int year, int month, int day);

        void onCanceled();
    }

    /** Shows a date picker titled title and returns it. */
    public static PbDateSelectorDialog showDateSelectorDialog(Activity activity, String title, OnSelectDateLisenter listener) {
        PbDateSelectorDialog dialog = new PbDateSelectorDialog(activity, title, listener);
        dialog.show();
        return dialog;
    }
}
