/*
 * Binds each store of the health list to a row with its name and its valid and invalid certificate
 * counts, turned to text with String.valueOf. The rl_valid and rl_invalid areas are registered as
 * child click targets, so the host's child-click listener gets taps on either count separately
 * from taps on the row.
 */
package com.jh.employeefiles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;

import java.util.List;

/**
 * One store per row with its valid and invalid certificate numbers; both numbers are child click
 * targets.
 */
public class HealthCertCheckAdapter extends BaseQuickAdapter<ResGetGStoreHealthList.DataBean.HealthListBean, BaseViewHolder> {

    public HealthCertCheckAdapter(Context context, List<ResGetGStoreHealthList.DataBean.HealthListBean> data) {
        super(R.layout.item_health_cert_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResGetGStoreHealthList.DataBean.HealthListBean item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_valid_count, String.valueOf(item.getValidCount()));
        helper.setText(R.id.tv_invalid_count, String.valueOf(item.getInvalidCount()));
        helper.addOnClickListener(R.id.rl_valid);
        helper.addOnClickListener(R.id.rl_invalid);
    }
}
