/*
 * Checks the two dialogs of StoreMessageRecognition under Robolectric by counting calls on its
 * callback interface. The success dialog counts down and then continues on its own or on a tap.
 * The fail dialog either returns to editing or continues. Each dialog is taken as ShadowDialog's
 * latest, and the main looper is advanced to drive the countdown.
 */
package com.jh.einfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.jh.einfo.settledIn.widget.StoreMessageRecognition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreMessageRecognitionTest {

    static class Calls implements StoreMessageRecognition.IDialogInterface {
        int commits;
        int edits;

        @Override
        public void continueCommit() {
            commits++;
        }

        @Override
        public void returnEditOperate() {
            edits++;
        }
    }

    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void successCountsDownAndContinuesByItself() {
        Calls calls = new Calls();
        new StoreMessageRecognition(calls).storeMessageRecognitionSuccess(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView timer = dialog.findViewById(R.id.tv_commit_timer);
        shadowOf(Looper.getMainLooper()).idle();
        // After the first idle the timer shows 5, and 2.1 s of looper time brings it to 3, one
        // step per second, with no commit yet. The further 4 s passes the end of the count, which
        // commits exactly once and closes the dialog.
        assertEquals("继续提交（5）", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("继续提交（3）", timer.getText().toString());
        assertEquals(0, calls.commits);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, calls.commits);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapContinuesOnceAndTheFailDialogOffersBothWays() {
        Calls calls = new Calls();
        StoreMessageRecognition recognition = new StoreMessageRecognition(calls);
        recognition.storeMessageRecognitionSuccess(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit_timer).performClick();
        // Six seconds after the tap, longer than the whole count, there is still only one commit.
        // The tap replaces the automatic continue rather than adding to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, calls.commits);

        recognition.storeMessageRecognitionFail(activity);
        Dialog fail = ShadowDialog.getLatestDialog();
        fail.findViewById(R.id.tv_return_edit).performClick();
        assertEquals(1, calls.edits);
        assertFalse(fail.isShowing());
        // Each fail call opens a new dialog, so getLatestDialog returns the fresh one, and its
        // commit button raises commits from 1 to 2.
        recognition.storeMessageRecognitionFail(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertEquals(2, calls.commits);
    }
}
