/*
 * Adds a short-toast helper for AppCompatActivity subclasses.
 */
package com.jh.fragment;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class JHBaseActivity extends AppCompatActivity {

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
