/*
 * Shows store records (SpStoreData) in a RecyclerView, one PatrolRecordListItemBinding row per
 * store. setData swaps in the whole list and redraws every row. onCreateViewHolder inflates the
 * row binding. onBindViewHolder sets a click that opens PatrolRecordDetailActivity with that
 * store's name and id, then hands off to updateContent to fill the texts and colour the two
 * badges.
 */
package com.jh.live.governance.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jh.live.governance.activity.PatrolRecordDetailActivity
import com.jh.live.governance.model.SpStoreData
import com.pelmedor.commonlib.livecom.R
import com.pelmedor.commonlib.livecom.databinding.PatrolRecordListItemBinding

class PatrolRecordAdapter(var context: Context): RecyclerView.Adapter<PatrolRecordAdapter.ViewHolder>() {
    /**
     * Backing rows; it starts empty, so getItemCount returns 0 until setData is called.
     */
    private var list:ArrayList<SpStoreData> = arrayListOf()

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up at the next
     * bind; notifyDataSetChanged makes every visible row rebind.
     */
    fun setData(lists: List<SpStoreData>){
        list = lists as ArrayList<SpStoreData>
        notifyDataSetChanged()
    }
    /**
     * Holds the generated binding so binds reach child views directly, without lookups.
     */
    class ViewHolder(itemView: View,var binding: PatrolRecordListItemBinding) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PatrolRecordListItemBinding
            .inflate(LayoutInflater.from(context), parent, false)
        val itemView = binding.root
        return ViewHolder(itemView,binding)
    }

    override fun getItemCount(): Int {
        return if(list == null|| list.size == 0)  0 else list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Name and id go through string templates, so a null field reaches the detail screen as
        // the text "null".
        holder.itemView.setOnClickListener {
            PatrolRecordDetailActivity.startActivity(context,"${list[position].store_name}","${list[position].store_id}")
        }
        updateContent(holder,position)
    }

    private fun updateContent(holder: ViewHolder,position: Int) {
        holder.binding.run {
            storeItemName.text = "${list[position].store_name}"
            // Counts get the suffix 次 appended: qualified_times 3 shows as "3次".
            tvStoreItemCheck.text = "${list[position].qualified_times}次"
            tvStoreItemSelfCheck.text = "${list[position].unqualified_times}次"
            storeItemAddress.text = "${list[position].store_address}"
            // Only the exact value "营业" gives the "正常营业" badge; any other value, null included,
            // falls to "暂时歇业".
            if(list[position].business_status_name == "营业"){
                businessStatusName.text = "正常营业"
                // mutate() gives this drawable its own state, so setColor recolours only this
                // badge and not other views using bg_common_detail.
                val myGrad = context.resources.getDrawable(R.drawable.bg_common_detail).mutate() as GradientDrawable
                myGrad.setColor(Color.parseColor("#04A174"))
                businessStatusName.background = myGrad
            }else{
                businessStatusName.text = "暂时歇业"
                val myGrad = context.resources.getDrawable(R.drawable.bg_common_detail).mutate() as GradientDrawable
                myGrad.setColor(Color.parseColor("#CCCCCC"))
                businessStatusName.background = myGrad
            }
            operateName.text = "${list[position].operate_name}"
            // The operate badge gets the same fixed colour whatever the business status is.
            val myGrad = context.resources.getDrawable(R.drawable.bg_common_detail).mutate() as GradientDrawable
            myGrad.setColor(Color.parseColor("#FCB91F"))
            operateName.background = myGrad
        }
    }
}
