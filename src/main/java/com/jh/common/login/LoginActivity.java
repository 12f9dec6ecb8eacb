/*
 * A screen showing only a centred text, R.string.common_login_needed. startLogin is the way in and
 * works from any Context.
 */
package com.jh.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jh.ordermeal.R;

/**
 * Stand-in for the app's sign-in screen, which is not rebuilt here: a plain screen saying that
 * nobody is signed in (the signed-in user is set in assets/app_settings.properties).
 */
public class LoginActivity extends Activity {

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs a new task, so the flag is added
        // only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // The screen has no inputs; it only tells the user that signing in is needed.
        text.setText(R.string.common_login_needed);
        setContentView(text);
    }
}
