/*
 * Lists the inspection entries of one store, one PatrolRecordDetailItemBinding row per
 * StoreDetail. setData replaces the list and redraws all rows. onBindViewHolder formats the submit
 * date, loads the photo through JHImageLoader and builds the title. It then shows inspectTime in
 * seconds or minutes and sets a pass or fail badge. For failing entries, initMark adds one tag
 * view per comma-separated problem type into tagMark, which is cleared first so reused rows do not
 * keep tags from an earlier bind.
 */
package com.jh.live.governance.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jh.jhpicture.imageload.loader.JHImageLoader
import com.jh.live.governance.model.StoreDetail
import com.pelmedor.commonlib.livecom.R
import com.pelmedor.commonlib.livecom.databinding.PatrolRecordDetailItemBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class PatrolStoreDetailRecordAdapter(var context: Context) :
    RecyclerView.Adapter<PatrolStoreDetailRecordAdapter.ViewHolder>() {
    class ViewHolder(itemView: View, var binding: PatrolRecordDetailItemBinding) :
        RecyclerView.ViewHolder(itemView) {}

    /**
     * Rows for the adapter; empty until setData is called.
     */
    var list = arrayListOf<StoreDetail>()
    /**
     * One formatter reused for every bind; it gives the year, a zero-padded month and a
     * zero-padded day, each followed by its Chinese unit character.
     */
    var dateFormat= SimpleDateFormat("yyyy年MM月dd日")

    /**
     * Stores the given list itself, not a copy, then rebinds every row.
     */
    fun setData(lists: List<StoreDetail>) {
        this.list = lists as ArrayList<StoreDetail>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PatrolRecordDetailItemBinding
            .inflate(LayoutInflater.from(context), parent, false)
        val itemView = binding.root
        return ViewHolder(itemView, binding)
    }

    override fun getItemCount(): Int {
        return if (list == null || list.size == 0) 0 else list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The Date constructor reads subDate as milliseconds since the epoch.
        val date = Date(list[position].subDate)
        val dateText = dateFormat.format(date)
        holder.binding.run {
            tvDate.text = dateText
            JHImageLoader.with(context).url(list[position].picture).into(ivDetail)
            // The title is picTypeName alone, or picTypeName followed by showTitle in parentheses
            // when showTitle has text.
            if (list[position].showTitle.isNullOrEmpty()) {
                tvStoreName.text = "${list[position].picTypeName}"
            } else {
                tvStoreName.text =
                    "${list[position].picTypeName}(${list[position].showTitle})"
            }
            // The exact string "0" hides the duration line; any other value is parsed as a number
            // of seconds.
            if (list[position].inspectTime == "0") {
                tvInspectTime.visibility = View.GONE
            } else {
                tvInspectTime.visibility = View.VISIBLE
                val inspectTime = list[position].inspectTime
                // Values over 60 are shown in minutes, rounded half-up to one decimal: 150 gives
                // 2.5 and 100 gives 1.7. Values of 60 or less show the original string with 秒.
                if (java.lang.Double.parseDouble(inspectTime!!) > 60) {
                    val minutes = java.lang.Double.parseDouble(inspectTime) / 60
                    var minutesText = BigDecimal.valueOf(minutes).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toPlainString()
                    tvInspectTime.text = "巡查时长：${minutesText}分钟"
                } else {
                    tvInspectTime.text = "巡查时长：${list[position].inspectTime}秒"
                }
            }
            tvSubPerson.text = "检查人员：${list[position].auditUserName}"
            tvSubTime.text = "检查时间：${list[position].subTime}"
            // Cleared on every bind so a recycled row that showed a failing entry loses its tags
            // when it now shows a passing one.
            tagMark.removeAllViews()
            // An empty or null attrTxt means pass; any text means fail.
            if(list[position].attrTxt.isNullOrEmpty()){
                storeItemStatus.text = "合格"
                val myGrad =
                    context.resources.getDrawable(R.drawable.bg_common_detail).mutate() as GradientDrawable
                myGrad.setColor(Color.parseColor("#1377E3"))
                storeItemStatus.background = myGrad
            }else{
                storeItemStatus.text = "不合格"
                val myGrad =
                    context.resources.getDrawable(R.drawable.bg_common_detail).mutate() as GradientDrawable
                myGrad.setColor(Color.parseColor("#DE354B"))
                storeItemStatus.background = myGrad
                // "a,b" yields two tags; split keeps empty pieces, so "a," also yields a second,
                // empty tag.
                val problemTypes = list[position].attrTxt?.split(",")
                tagMark.removeAllViews()
                initMark(tagMark, problemTypes!!)
            }
        }
    }

    /**
     * Adds one inflated textview_tag layout per problem type, in list order, to tagLayout. It does
     * not clear tagLayout first, so the caller must.
     */
    private fun initMark(tagLayout:LinearLayout, problemTypes: List<String>){
        val tagViews = ArrayList<View>()
        val inflater = LayoutInflater.from(tagLayout.getContext())
        for (i in problemTypes.indices) {
            // Inflated with no parent, so the layout parameters on the tag's root in XML are not
            // applied when it is added.
            val tagView = inflater.inflate(R.layout.textview_tag, null) as LinearLayout
            tagView.findViewById<TextView>(R.id.tv_tag_content).text =
                problemTypes[i]
            tagViews.add(tagView)
            tagLayout.addView(tagView)
        }
    }
}
