package com.jh.hardware.bluetooth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.model.BleCarUsageResponseBean;

import java.util.List;

/**
 * Rows of the car-use records: car name, car number and the use's start and end.
 */
public class BleCarUseRecordAdapter extends BaseQuickAdapter<BleCarUsageResponseBean.ContentBean, BaseViewHolder> {

    public BleCarUseRecordAdapter(List<BleCarUsageResponseBean.ContentBean> data) {
        super(R.layout.item_ble_car_use_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleCarUsageResponseBean.ContentBean item) {
        helper.setText(R.id.tv_ble_record_car_name, item.CarName)
                .setText(R.id.tv_ble_record_car_code, "车辆编号：" + item.CarCode)
                .setText(R.id.tv_ble_record_time, item.StartTime + " - " + (item.EndTime == null ? "使用中" : item.EndTime));
    }
}
