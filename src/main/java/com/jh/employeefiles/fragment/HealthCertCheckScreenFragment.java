/*
 * Inflates the filter panel and turns the radio choice into a HealthCertScreenBean for the host.
 * Confirm builds a fresh bean on each tap, sets hasHealth from the checked button and passes it to
 * onClickSure. Cancel only calls onClickCancel. Both handlers call the listener directly, so the
 * host sets it through setOnClickListener before the panel can be tapped.
 */
package com.jh.employeefiles.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.bean.HealthCertScreenBean;

/**
 * The check list's filter panel: whether the stores' staff all hold valid certificates.
 */
public class HealthCertCheckScreenFragment extends Fragment {

    public interface OnClickListener {
        void onClickSure(HealthCertScreenBean bean);

        void onClickCancel();
    }

    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_cert_check_screen, container, false);
        final RadioGroup rgHasHealth = view.findViewById(R.id.rg_has_health);
        view.findViewById(R.id.tv_screen_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthCertScreenBean bean = new HealthCertScreenBean();
                // With neither button checked, getCheckedRadioButtonId returns -1 and hasHealth
                // stays null, which means no filter. rb_has_health gives 1 and rb_no_health gives
                // 0.
                int checked = rgHasHealth.getCheckedRadioButtonId();
                if (checked == R.id.rb_has_health) {
                    bean.setHasHealth(1);
                } else if (checked == R.id.rb_no_health) {
                    bean.setHasHealth(0);
                }
                listener.onClickSure(bean);
            }
        });
        view.findViewById(R.id.tv_screen_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickCancel();
            }
        });
        return view;
    }
}
