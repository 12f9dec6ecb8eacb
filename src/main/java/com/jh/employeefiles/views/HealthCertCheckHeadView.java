/*
 * Builds the header above the store check list by inflating its layout into itself as a vertical
 * LinearLayout and keeping the four count fields. setData writes the store, valid, overdue and
 * 30-day counts as plain numbers. It dereferences data at once, so it needs a non-null DataBean.
 */
package com.jh.employeefiles.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;

/**
 * The count header of the check list. rl_overdue and rl_overdue_30 are wired by the screen.
 */
public class HealthCertCheckHeadView extends LinearLayout {

    private TextView tvStoreCount, tvValidCount, tvOverdueCount, tvOverdue30Count;

    public HealthCertCheckHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.health_cert_check_head, this, true);
        tvStoreCount = findViewById(R.id.tv_store_count);
        tvValidCount = findViewById(R.id.tv_head_valid_count);
        tvOverdueCount = findViewById(R.id.tv_overdue_count);
        tvOverdue30Count = findViewById(R.id.tv_overdue_30_count);
    }

    public void setData(ResGetGStoreHealthListCount.DataBean data) {
        tvStoreCount.setText(String.valueOf(data.getStoreCount()));
        tvValidCount.setText(String.valueOf(data.getValidCount()));
        tvOverdueCount.setText(String.valueOf(data.getOverdueCount()));
        tvOverdue30Count.setText(String.valueOf(data.getOverdue30Count()));
    }
}
