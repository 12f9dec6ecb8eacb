/*
 * Binds each write-off record item into a list row. It shows or hides the cancel button and fills
 * a flow layout with the item's codes through WriteOffRecordCodeAdapter. It shows either the
 * purchase price or the exchange amount, depending on product type, and trims the verification
 * time for display. It also inflates one sub-row per gift, each with its own code list. The cancel
 * button is registered as a child click target, so the screen using this adapter handles
 * cancellation through the child-click listener.
 */
package com.jh.writeoff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;
import com.jh.qgp.view.flowlayout.SmartTagFlowLayout;
import com.jh.writeoff.bean.WriteOffRecordBean;

import java.util.List;

public class WriteOffRecordAdapter extends BaseQuickAdapter<WriteOffRecordBean.DataBean.ItemsBean, BaseViewHolder> {

    private Context mContext;

    public WriteOffRecordAdapter(Context context, List<WriteOffRecordBean.DataBean.ItemsBean> data) {
        super(R.layout.lay_smart_write_off_record_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteOffRecordBean.DataBean.ItemsBean item) {
        if (item.isCanCancel()) {
            helper.setVisible(R.id.tv_cancel, true);
        } else {
            helper.setVisible(R.id.tv_cancel, false);
        }

        SmartTagFlowLayout stfLayout = helper.getView(R.id.stf_code);
        // A new code adapter is built on every bind because rows are recycled and each item has
        // its own codes.
        WriteOffRecordCodeAdapter recordCodeAdapter = new WriteOffRecordCodeAdapter(mContext, item.getCodes());
        stfLayout.setAdapter(recordCodeAdapter);
        // Product type 0 shows only the purchase-price row and any other type shows only the
        // exchange-amount row, formatted to two decimals, e.g. 12.5 becomes ¥12.50.
        if (item.getProductType() == 0) {
            helper.setGone(R.id.ll_amount, true);
            helper.setGone(R.id.ll_exchange_amount, false);
            helper.setText(R.id.tv_amount, "¥" + String.format("%.2f", item.getPurchasePrice()));
        } else {
            helper.setGone(R.id.ll_amount, false);
            helper.setGone(R.id.ll_exchange_amount, true);
            helper.setText(R.id.tv_exchange_amount, "¥" + String.format("%.2f", item.getExchangeAmount()));
        }
        // The time must be non-null here. An ISO-style value with fractional seconds and a T
        // separator ends up as date, space, then time to whole seconds.
        String verificationTime = item.getVerificationTime();
        //截取小数点以后的数据
        if (verificationTime.contains(".")) {
            int index = verificationTime.indexOf(".");
            verificationTime = verificationTime.substring(0, index);
        }
        //如果带T，替换为空格
        if (verificationTime.contains("T")) {
            verificationTime = verificationTime.replace("T", " ");
        }
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_time, verificationTime);
        helper.setText(R.id.tv_people, item.getVerificationUserName());
        helper.addOnClickListener(R.id.tv_cancel);
        LinearLayout llGiftInfo = helper.getView(R.id.ll_gift_info);
        // Cleared first because the row view is recycled; without this, gift sub-rows from an
        // earlier item would pile up.
        llGiftInfo.removeAllViews();
        if (item.getGifts() != null && item.getGifts().size() > 0) {
            llGiftInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getGifts().size(); i++) {
                // Inflated with a null parent, so the root layout params of the gift item layout
                // are not applied.
                View view = LayoutInflater.from(mContext).inflate(R.layout.lay_smart_gift_info_item, null);
                TextView tvGiftName = view.findViewById(R.id.tv_gift_name);
                TextView tvGiftNum = view.findViewById(R.id.tv_gift_num);
                SmartTagFlowLayout giftStfLayout = view.findViewById(R.id.stf_code);
                WriteOffRecordCodeAdapter giftCodeAdapter = new WriteOffRecordCodeAdapter(mContext, item.getGifts().get(i).getCodes());
                giftStfLayout.setAdapter(giftCodeAdapter);
                tvGiftName.setText(item.getGifts().get(i).getName());
                // A gift count of 3 is shown as "x 3".
                tvGiftNum.setText("x "+item.getGifts().get(i).getCount());
                llGiftInfo.addView(view);
            }
        } else {
            llGiftInfo.setVisibility(View.GONE);
        }
    }
}
