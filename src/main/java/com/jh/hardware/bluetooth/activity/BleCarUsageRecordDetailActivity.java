package com.jh.hardware.bluetooth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.model.BleCarUsageResponseBean;
import com.jh.hardware.bluetooth.util.StringUtils;
import com.jh.jhstyle.view.JHTitleBar;

/**
 * One car-use record.
 */
public class BleCarUsageRecordDetailActivity extends JHFragmentActivity {

    private static final String RECORD = "record";

    public static void startUpActivityForResult(Activity activity, BleCarUsageResponseBean.ContentBean record, int requestCode) {
        Intent intent = new Intent(activity, BleCarUsageRecordDetailActivity.class);
        intent.putExtra(RECORD, record);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_car_usage_record_detail);
        JHTitleBar titleBar = findViewById(R.id.jh_car_use_record_detail_title);
        titleBar.setTitleText("使用记录详情");
        titleBar.findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        BleCarUsageResponseBean.ContentBean record = (BleCarUsageResponseBean.ContentBean) getIntent().getSerializableExtra(RECORD);
        TextView detail = findViewById(R.id.tv_ble_record_detail);
        detail.setText("车辆名称：" + StringUtils.checkNUll(record.CarName)
                + "\n车辆编号：" + StringUtils.checkNUll(record.CarCode)
                + "\n开始时间：" + StringUtils.checkNUll(record.StartTime)
                + "\n结束时间：" + (record.EndTime == null ? "使用中" : record.EndTime));
    }
}
