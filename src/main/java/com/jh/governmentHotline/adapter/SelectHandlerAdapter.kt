/*
 * Lists Staff rows so the user can pick one handler; each row shows a name, a department, optional
 * remarks, a dial icon and a selection icon. The selection lives in each Staff's isSelect flag. A
 * row click clears the previously clicked row's flag, then sets or toggles the clicked one,
 * redraws all rows and passes that Staff to the IStaffClick given by setOnClick. currentPosition
 * carries state from one click to the next. setOnClick must run before the first row click because
 * the listener field is lateinit.
 */
package com.jh.governmentHotline.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.jh.governmentHotline.data.Staff
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.ItemSelectHandlerBinding

class SelectHandlerAdapter(var context: Context) :
    RecyclerView.Adapter<SelectHandlerAdapter.ViewHolder>() {
    private lateinit var iStaffClick: SelectHandlerAdapter.IStaffClick
    private var list: ArrayList<Staff> = ArrayList()

    class ViewHolder(itemView: View, val binding: ItemSelectHandlerBinding) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Position of the last clicked row, or RecyclerView.NO_POSITION if no row has been clicked yet.
     */
    private var currentPosition: Int = RecyclerView.NO_POSITION

    fun setLists(list: ArrayList<Staff>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnClick(iClick: SelectHandlerAdapter.IStaffClick) {
        iStaffClick = iClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectHandlerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The icon depends only on the flag stored in the Staff item, so the selection survives
        // scrolling and rebinding.
        if (list.get(position).isSelect) {
            drawSelect(true, holder.binding.rbCheck)
        } else {
            drawSelect(false, holder.binding.rbCheck)
        }
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        holder.binding.ivHandlerTel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent =
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(position).tel))
                context.startActivity(intent)
            }

        })
        holder.binding.tvName.setText("${list.get(position).name}")
        holder.binding.tvHandlerOrg.setText("${list.get(position).departmentName}")
        // Null or empty remarks hide the view with GONE, so it takes no space in the row.
        if (list.get(position).remarks.isNullOrEmpty()) {
            holder.binding.tvReportContent.visibility = View.GONE
        } else {
            holder.binding.tvReportContent.visibility = View.VISIBLE
            holder.binding.tvReportContent.setText("${list.get(position).remarks}")
        }

        // The handler captures position at bind time. The notifyDataSetChanged call inside the
        // handler rebinds every row, so each row's captured position matches its index again after
        // a click.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For example, if row 2 was clicked before and row 5 is clicked now, row 2's flag
                // is cleared here.
                if (currentPosition != RecyclerView.NO_POSITION && currentPosition != position) {
                    // setLists does not reset currentPosition, so this guard skips an old index
                    // that is past the end of a shorter new list.
                    if (list.size > currentPosition) {
                        list.get(currentPosition).isSelect = false
                    }
                }
                // Clicking the same row again keeps it selected. A different row is toggled
                // instead, so a row already flagged true in the data turns off on its first click.
                if (currentPosition == position) {
                    list.get(position).isSelect = true
                } else {
                    list.get(position).isSelect = !(list.get(position).isSelect)
                }
                // Redraws every row so the old row's icon turns off and the new one turns on.
                notifyDataSetChanged()
                currentPosition = position
                if (iStaffClick != null) {
                    // The receiver gets the clicked Staff whatever its new isSelect value is.
                    iStaffClick.onItemStaffSelect(list.get(position))
                }
            }

        })

    }

    private fun drawSelect(isSelect: Boolean, imageView: ImageView) {
        if (isSelect) {
            imageView.setImageResource(R.drawable.icon_handler_selcted)
        } else {
            imageView.setImageResource(R.drawable.icon_handler_not_select)
        }

    }

    override fun getItemCount(): Int {
        return if (list == null || list.isEmpty()) 0 else list.size
    }

    interface IStaffClick {
        fun onItemStaffSelect(staff: Staff)
    }

}
