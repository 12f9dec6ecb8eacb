/*
 * Shows Reward items as rows, each with an amount, a remark and a state badge. setLists replaces
 * the whole list and redraws every row. onBindViewHolder then reads the row's Reward and picks the
 * badge colors, background and label from rewardGetState. Only rows in state 3 get a click
 * handler. That handler looks up an IOpenSmartECommHome implementation through ImplerControl and
 * opens it with the adapter's context, or shows a short toast when the lookup returns null.
 */
package com.jh.governmentHotline.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jh.component.getImpl.ImplerControl
import com.jh.governmentHotline.data.Reward
import com.jh.jhtool.toast.JHToastUtils
import com.jh.smartecommhomecomponentinterface.Content
import com.jh.smartecommhomecomponentinterface.callback.IOpenSmartECommHome
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.ItemRewardBinding

class RewardAdapter(var context: Context) :
    RecyclerView.Adapter<RewardAdapter.ViewHolder>() {
    /**
     * Holds the caller's own list object rather than a copy, so later changes to it appear only
     * after a notify call.
     */
    private var list: ArrayList<Reward> = ArrayList()

    class ViewHolder(itemView: View, val binding: ItemRewardBinding):  RecyclerView.ViewHolder(itemView)

    fun setLists(list: ArrayList<Reward>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRewardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The amount follows a currency sign, so a rewardAmount of 20 shows as "￥20".
        holder.binding.tvRewardNum.setText("￥"+"${list.get(position).rewardAmount}")
        holder.binding.tvRewardRemark.setText("${list.get(position).rewardTypeRemark}")
        // The raw state number is the default label. States 1 and 3 overwrite it below, and any
        // other value keeps the number.
        holder.binding.tvRewardState.setText("${list.get(position).rewardGetState}")
        // Every bind starts with the row not clickable, and only the state 3 branch turns it back
        // on.
        holder.binding.root.isClickable = false
        when(list.get(position).rewardGetState){
            1 -> {
                // In state 1 the text color and a tinted badge come from resources, and a fixed
                // label replaces the number.
                holder.binding.tvRewardState.setTextColor(context.getResources().getColor(R.color.rgbAA8150))
                // Both states tint their own copy of one background shape with their own color.
                val bg = context.getResources().getDrawable(R.drawable.bg_13_white).mutate() as GradientDrawable
                bg.setColor(context.getResources().getColor(R.color.rgbE9BF8B))
                holder.binding.tvRewardState.setBackground(bg)
                holder.binding.tvRewardState.setText("待发放")
            }
            3->{
                // State 3 is the only actionable state: it gets a white label on a tinted badge
                // and opens another screen when tapped.
                holder.binding.root.isClickable = true
                holder.binding.tvRewardState.setTextColor(context.getResources().getColor(R.color.white))
                val bg = context.getResources().getDrawable(R.drawable.bg_13_white).mutate() as GradientDrawable
                bg.setColor(context.getResources().getColor(R.color.rgbFA5555))
                holder.binding.tvRewardState.setBackground(bg)
                holder.binding.tvRewardState.setText("去使用")
                holder.binding.root.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The lookup runs at click time, not at bind time. The cast assumes any
                        // non-null result implements IOpenSmartECommHome.
                        val impl = ImplerControl.getInstance().getImpl(
                            Content.COMPONENT_NAME,
                            Content.INTERFACE_NAME,
                            null
                        )
                        if (impl != null) {
                            (impl as IOpenSmartECommHome).openSmartECommHomeActivity(context)
                        } else {
                            // When the lookup returns null, nothing opens and the user only sees
                            // this message.
                            JHToastUtils.showShortToast("维护中，请稍后再试~")
                        }
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        return if (list == null || list.isEmpty()) 0 else list.size
    }
}
