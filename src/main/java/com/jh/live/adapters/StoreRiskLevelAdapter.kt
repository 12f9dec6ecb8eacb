/*
 * Binds a caller-owned mutable list of rating rows to item views. The adapter reads that list
 * directly, so the caller must notify it after any change. Taps report only a position, and the
 * callback looks up the row.
 */
package com.jh.live.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jh.live.models.StoreRateListResult
import com.pelmedor.commonlib.livecom.R

/** Rows of a store's ratings (level, kind, time); a tap hands the row's position to the callback. */
class StoreRiskLevelAdapter(
    private val context: Context,
    private val list: MutableList<StoreRateListResult.Data>,
    private val callback: StoreRiskLevelCallback
) : RecyclerView.Adapter<StoreRiskLevelAdapter.ViewHolder>() {

    interface StoreRiskLevelCallback {
        fun itemClick(pos: Int)
    }

    /**
     * Finds the three text views once per holder, so a bind only sets text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLevel: TextView = itemView.findViewById(R.id.tv_risk_level)
        val tvType: TextView = itemView.findViewById(R.id.tv_risk_type)
        val tvTime: TextView = itemView.findViewById(R.id.tv_risk_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_risk_level, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tvLevel.text = bean.rateLevel
        holder.tvType.text = bean.rateTypeName
        holder.tvTime.text = bean.rateTime
        // The position is read at tap time, so it stays correct after inserts or removals above
        // the row; it is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener { callback.itemClick(holder.adapterPosition) }
    }
}
