/*
 * Binds one staff file per row with the name, the certificate number and the period as start and
 * end date joined by 至. The state label reads 有效 in blue when isValid is true and 无效 in red
 * otherwise.
 */
package com.jh.employeefiles.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.employeefiles.R;
import com.jh.employeefiles.model.FileListModel;

import java.util.List;

/**
 * One staff member per row with the certificate's number, period and state.
 */
public class HealthCertManageAdapter extends BaseQuickAdapter<FileListModel, BaseViewHolder> {

    public HealthCertManageAdapter(List<FileListModel> data) {
        super(R.layout.item_health_cert_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListModel item) {
        helper.setText(R.id.tv_name, item.name);
        // healthCert is read without a null check, so every file handed to this adapter must carry
        // a certificate.
        helper.setText(R.id.tv_heal_num, item.healthCert.getHealNum());
        helper.setText(R.id.tv_valid_date, item.healthCert.getExamDate() + " 至 " + item.healthCert.getExamValid());
        helper.setText(R.id.tv_state, item.isValid ? "有效" : "无效");
        helper.setTextColor(R.id.tv_state, Color.parseColor(item.isValid ? "#1377E3" : "#FA5555"));
    }
}
