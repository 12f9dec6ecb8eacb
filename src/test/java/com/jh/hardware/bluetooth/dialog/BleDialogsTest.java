/*
 * Robolectric tests of the Bluetooth module's dialogs, each shown over a bare host activity.
 * Notice dialogs must close on their OK button, and OpenSuccessDialog must colour two car kinds.
 * Choice dialogs must report each tapped button to their callbacks in order and close afterwards;
 * UserCarSuccessDialog must also finish its host activity.
 */
package com.jh.hardware.bluetooth.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jh.hardware.bluetooth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleDialogsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host and an empty call
     * list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback names in the order they fired, checked at the end against the sequence of taps.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void noticesCloseOnTheirButtonAndOpenSuccessColoursTheCarKinds() {
        // The same OK button id closes all three notice dialogs.
        for (android.app.Dialog d : new android.app.Dialog[]{new OpenFailDialog(host), new TigNoticeDialog(host), new OpenSuccessDialog(host)}) {
            d.show();
            d.findViewById(R.id.tv_use_car_ok).performClick();
            assertFalse(d.isShowing());
        }
        OpenSuccessDialog success = new OpenSuccessDialog(host);
        success.show();
        Spanned text = (Spanned) ((TextView) success.findViewById(R.id.tv_content)).getText();
        List<String> coloured = new ArrayList<>();
        // Every coloured span must use #F5AB00, and their texts, in the order getSpans returns
        // them, must be exactly the two car kinds.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(Color.parseColor("#F5AB00"), span.getForegroundColor());
            coloured.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        assertEquals(List.of("油动车", "纯电车"), coloured);
    }

    @Test
    public void choiceDialogsCallBackAndCloseAndUseCarSuccessClosesItsScreen() {
        BleTripRecoverDialog trip = new BleTripRecoverDialog(host, new BleTripRecoverDialog.TripClickListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onEnsureClick() {
                calls.add("ensure");
            }
        });
        trip.show();
        // Only the ensure button is tapped, so onCancelClick must add nothing.
        trip.findViewById(R.id.tv_ble_dialog_car_recover_car_ensure).performClick();
        assertFalse(trip.isShowing());

        UserCarFailDialog fail = new UserCarFailDialog(host);
        fail.setUseCarFailInterface(new UserCarFailDialog.UseCarFailInterface() {
            @Override
            public void clickRetry() {
                calls.add("retry");
            }

            @Override
            public void clickChangeOne() {
                calls.add("change");
            }
        });
        fail.show();
        fail.findViewById(R.id.tv_ble_dialog_car_use_fail_retry).performClick();
        assertFalse(fail.isShowing());
        // Retry closed the dialog, so it is shown again before the change-one tap.
        fail.show();
        fail.findViewById(R.id.tv_ble_dialog_car_use_fail_change_one).performClick();

        UserCarSuccessDialog done = new UserCarSuccessDialog(host);
        done.setUserCarSuccessInterface(() -> calls.add("know"));
        done.show();
        done.findViewById(R.id.tv_use_car_ok).performClick();
        assertEquals(List.of("ensure", "retry", "change", "know"), calls);
        // The success dialog's OK button both calls back and finishes the activity the dialog was
        // built with.
        assertTrue(host.isFinishing());
    }
}
