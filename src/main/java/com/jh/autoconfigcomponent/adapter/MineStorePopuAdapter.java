/*
 * Binds each store to a row built from item_mine_store_popu and forwards row taps to the
 * OnItemClickListener given at construction. The adapter keeps the caller's list itself, not a
 * copy, and never changes the selection. A caller that changes isSelect on the beans must notify
 * the adapter to redraw the rows.
 */
package com.jh.autoconfigcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.autoconfigcomponent.R;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

/**
 * The stores in use in the identity switcher: a row each with its name, the selected one marked.
 */
public class MineStorePopuAdapter extends RecyclerView.Adapter<MineStorePopuAdapter.Holder> {

    /**
     * Receives the bean of the tapped row; the adapter does nothing else on a tap.
     */
    public interface OnItemClickListener {
        void onClick(ResChangeStore.DataBean item);
    }

    private final Context mContext;
    private final List<ResChangeStore.DataBean> mStores;
    private final OnItemClickListener listener;

    public MineStorePopuAdapter(Context context, List<ResChangeStore.DataBean> stores, OnItemClickListener listener) {
        this.mContext = context;
        this.mStores = stores;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_store_popu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // item is final so the click listener below can capture it. Each bind replaces the row's
        // listener, so a recycled row always reports the bean it currently shows.
        final ResChangeStore.DataBean item = mStores.get(position);
        holder.tvName.setText(item.getAppUserStoreName());
        // Both the text colour and the radio image follow isSelect on every bind, so no style
        // carries over from a recycled row.
        holder.tvName.setTextColor(mContext.getResources().getColor(
                item.isSelect() ? R.color.examine_calendar_thume_color : R.color.mine_store_popu_text_color));
        holder.ivRadio.setImageResource(item.isSelect() ? R.drawable.open_work : R.drawable.close_work);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStores.size();
    }

    /**
     * Looks up the two views once per created row, so binding needs no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final ImageView ivRadio;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_store_name);
            ivRadio = itemView.findViewById(R.id.iv_store_radio);
        }
    }
}
