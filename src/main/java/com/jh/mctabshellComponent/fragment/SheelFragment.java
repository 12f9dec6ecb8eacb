/*
 * The fragment has no layout resource, state or logic; it shows only an empty container.
 */
package com.jh.mctabshellComponent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The tab shell's home fragment, which a host activity shows.
 */
public class SheelFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh, empty FrameLayout is created each time the view is created.
        return new FrameLayout(inflater.getContext());
    }
}
