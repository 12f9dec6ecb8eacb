/*
 * Hosts the gover live screen: it turns on hardware acceleration and inflates the layout, then
 * either sends a logged-out user to login and closes itself, or adds a GoverLiveFragmentContainer
 * to the fl_container frame.
 */
package com.jh.live.govervideo.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHBaseFragmentActivity;
import com.jh.live.govervideo.fragment.GoverLiveFragmentContainer;
import com.pelmedor.commonlib.livecom.R;

public class GoverLiveActivity extends JHBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_layout_gover);
        if (!ILoginService.getIntance().isUserLogin()){
            // finish() only marks the activity to close, so the login screen is still launched
            // from this context right after it.
            finish();
            LoginActivity.startLogin(this);
        }else{
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, GoverLiveFragmentContainer.getInstance(true)).commitAllowingStateLoss();
        }
    }
}
