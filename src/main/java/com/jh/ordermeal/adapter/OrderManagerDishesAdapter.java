/*
 * Shows dish lines in a RecyclerView, each row a bare TextView built in code rather than from a
 * layout. The constructor keeps the caller's list reference, so changes made to that list show
 * after a notify call.
 */
package com.jh.ordermeal.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.ordermeal.responses.FoodInfoItemBean;

import java.util.List;

/**
 * The compact row's dishes, one "name x count" line each.
 */
public class OrderManagerDishesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FoodInfoItemBean> list;

    public OrderManagerDishesAdapter(List<FoodInfoItemBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    /**
     * The name, " x" and the count are joined: "Rice" and 2 give "Rice x2".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getProductName() + " x" + list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads it.
        return list == null ? 0 : list.size();
    }
}
