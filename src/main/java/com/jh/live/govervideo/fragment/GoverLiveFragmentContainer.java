/*
 * onViewCreated reuses the live fragment already in fl_gover_live, or adds a new one built with
 * "1" when voiceCall is set and "0" otherwise. It then wires the search box to that child. The
 * search box and the resume and pause callbacks all act on this one child through liveFragment, so
 * onViewCreated must run before onResume or onPause touches it.
 */
package com.jh.live.govervideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmedor.commonlib.livecom.R;

/**
 * Holds the live video wall (GoverLiveFragment) under a store-name search, which it hands on to
 * the wall before reloading it; the wall's players stop while this page is paused.
 */
public class GoverLiveFragmentContainer extends Fragment {

    private GoverLiveFragment liveFragment;

    /** voiceCall: the wall offers the voice call ("RtcType" "1"). */
    public static GoverLiveFragmentContainer getInstance(boolean voiceCall) {
        GoverLiveFragmentContainer fragment = new GoverLiveFragmentContainer();
        Bundle bundle = new Bundle();
        // Arguments survive recreation. onViewCreated reads them with requireArguments, which
        // throws when the fragment was made without this factory.
        bundle.putBoolean("voiceCall", voiceCall);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gover_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager restores the old child, so looking it up first keeps
        // a second one from being added.
        liveFragment = (GoverLiveFragment) getChildFragmentManager().findFragmentById(R.id.fl_gover_live);
        if (liveFragment == null) {
            liveFragment = GoverLiveFragment.getInstance(requireArguments().getBoolean("voiceCall") ? "1" : "0");
            // commitNow attaches the child before onViewCreated returns, not at some later point.
            getChildFragmentManager().beginTransaction().add(R.id.fl_gover_live, liveFragment).commitNow();
        }
        EditText search = view.findViewById(R.id.et_gover_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so their default handling goes on.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            liveFragment.setStoreName(v.getText().toString().trim());
            liveFragment.refreshData();
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        liveFragment.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        liveFragment.stopVideo();
    }
}
