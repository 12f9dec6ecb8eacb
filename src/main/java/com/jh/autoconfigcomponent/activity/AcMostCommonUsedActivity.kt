/*
 * The screen is opened through the companion's startActivity, with the list passed as a
 * serializable extra. onCreate reads the list back and inflates one CheckBox per store into the
 * container. Each box writes its state into its store bean and posts a StoreEvent through
 * EventControler. The title bar's left button closes the screen, and the centre and right buttons
 * do nothing.
 */
package com.jh.autoconfigcomponent.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import com.jh.autoconfigcomponent.R
import com.jh.autoconfigcomponent.event.StoreEvent
import com.jh.eventControler.EventControler
import com.jh.jhstyle.view.JHTitleBar
import com.jh.precisecontrolinterface.model.ResChangeStore

/**
 * Store settings: the stores it is handed, each turned on or off for use. A change posts a
 * StoreEvent ("1" on, "2" off) for the identity switcher.
 */
class AcMostCommonUsedActivity : Activity() {

    companion object {
        fun startActivity(context: Context, stores: ArrayList<ResChangeStore.DataBean>) {
            val intent = Intent(context, AcMostCommonUsedActivity::class.java)
            // ResChangeStore.DataBean must be Serializable for this extra to be carried to the new
            // activity.
            intent.putExtra("stores", stores)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ac_most_common_used)
        val titleBar = findViewById<JHTitleBar>(R.id.title_bar)
        titleBar.setTitleText(getString(R.string.ac_most_common_used_title))
        titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {}

            override fun onRightClick() {}
        })
        val container = findViewById<LinearLayout>(R.id.ll_store_container)
        @Suppress("UNCHECKED_CAST")
        val stores = intent.getSerializableExtra("stores") as ArrayList<ResChangeStore.DataBean>
        for (store in stores) {
            // With attachToParent false, inflate returns the item's root view with the container's
            // layout params. The cast holds as long as that root is a CheckBox, and the box is
            // added below.
            val box = layoutInflater.inflate(R.layout.item_ac_most_common_used, container, false) as CheckBox
            box.text = store.appUserStoreName
            // The initial state is set before the listener is attached, so filling the list posts
            // no events.
            box.isChecked = store.appUserIsUseful
            box.setOnCheckedChangeListener { _, checked ->
                store.appUserIsUseful = checked
                // The bean is updated before the event is posted, so a receiver reading getItem
                // sees the new appUserIsUseful.
                EventControler.getDefault().post(StoreEvent(if (checked) "1" else "2", store.appUserStoreId, store))
            }
            container.addView(box)
        }
    }
}
