/*
 * An AndroidViewModel that keeps the application. Its toast uses whatever context the caller
 * passes, not the stored application.
 */
package com.jh.basic;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;

public class SmartBaseViewModel extends AndroidViewModel {

    public SmartBaseViewModel(Application application) {
        super(application);
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
