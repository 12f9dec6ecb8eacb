/*
 * Draws one cell per table with its name, capacity and a status label, coloured by status code and
 * by whether it is selected. Codes 0, 1 and 2 each get their own text colour, tag icon and a pair
 * of backgrounds for selected and unselected. Any other code, including 3, gets the plain white
 * background and reveals the booking icon. The labels come from a SparseArray filled once in the
 * constructor.
 */
package com.jh.waiterorder.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.response.TableListBean;

import java.util.List;

public class TableListAdapter extends BaseQuickAdapter<TableListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Maps status code to label text; codes 0 and 3 map to the same label.
     */
    private SparseArray tableStateArray;

    public TableListAdapter(List<TableListBean> data, Context mContext) {
        super(R.layout.lay_tablelist_item, data);
        this.mContext = mContext;

        if (tableStateArray == null) {
            tableStateArray = new SparseArray();
            tableStateArray.append(0, "空闲中");
            tableStateArray.append(1, "点餐中");
            tableStateArray.append(2, "用餐中");
            tableStateArray.append(3, "空闲中");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TableListBean item) {
        //桌位名称
        helper.setText(R.id.tv_table_no, item.getTableLogo());

        //几人桌
        helper.setText(R.id.tv_people_num, item.getCapacity() + "人");

        //桌位状态
        helper.setText(R.id.tv_table_state, String.valueOf(tableStateArray.get(item.getStatus())));

        // Reset to hidden on every bind because a recycled holder may still show it from an
        // earlier row; only the final else branch shows it again.
        helper.setGone(R.id.iv_book_meal, false);

        //桌位可点餐时
        if (item.getStatus() == 0) {

            // Selected free tables get an outlined background over the white base; unselected ones
            // stay plain white.
            if (item.isSelected()) { //空闲中 - 选中状态
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_ffffff_stroke1_f76b2d_corner_4);
            } else { //空闲中 - 未选中
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_fffffff_corner_4);
            }

            // Free tables use dark text, while the two busy states below switch to white text over
            // a coloured background.
            setTextColor(helper, mContext.getResources().getColor(R.color.black_333));
            helper.setImageResource(R.id.iv_table_tag, R.drawable.free_meal);


        } else if (item.getStatus() == 1) {
            //桌位点餐中
            setTextColor(helper, mContext.getResources().getColor(R.color.color_ffffff));
            helper.setImageResource(R.id.iv_table_tag, R.drawable.order_meal);
            if (item.isSelected()) { //点餐中 - 选中状态
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_e6b261_stroke_dc2828_1_corner_4);
            } else { //点餐中 - 未选中
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_e6b261_corner_4);
            }

        } else if (item.getStatus() == 2) {
            //桌位用餐中
            setTextColor(helper, mContext.getResources().getColor(R.color.color_ffffff));
            helper.setImageResource(R.id.iv_table_tag, R.drawable.have_meal);

            if (item.isSelected()) { //用餐中 - 选中状态
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_fe8d6d_stroke_dc2828_1_corner_4);
            } else {//用餐中 - 未选中
                helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_fe8d6d_corner_4);
            }
        } else {
            // Reached for status 3 and any unknown code; isSelected is not consulted here, so a
            // selected cell looks the same as an unselected one.
            helper.setBackgroundRes(R.id.rl_table, R.drawable.shape_solid_fffffff_corner_4);
            setTextColor(helper, mContext.getResources().getColor(R.color.black_333));
            helper.setImageResource(R.id.iv_table_tag, R.drawable.free_meal);
            helper.setGone(R.id.iv_book_meal, true);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Applies one colour to the name, capacity and status texts together so the three never differ
     * within a cell.
     */
    private void setTextColor(BaseViewHolder viewHolder, int color) {
        viewHolder.setTextColor(R.id.tv_table_no, color);
        viewHolder.setTextColor(R.id.tv_people_num, color);
        viewHolder.setTextColor(R.id.tv_table_state, color);
    }
}
