/*
 * Shows one store's patrol records for a date range, loaded page by page with pull-to-refresh,
 * load-more and a dialog for choosing the range. initView reads the store id and name from the
 * launching intent and sets the default range to one month back through today. It wires the
 * adapter, refresh layout and title bar, then requests page 1. initData observes two view-model
 * streams: result messages and pages of StoreDetail rows, which are appended to listBean. Every
 * fetch trigger sets pageNo, refreshBehavior and the range fields before getData, and the refresh
 * and range-confirm paths clear listBean first.
 */
package com.jh.live.governance.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jh.amapcomponent.supermap.utils.ViewUtils
import com.jh.common.dialog.ProgressDialog
import com.jh.current.ui.BaseKtActivity
import com.jh.jhstyle.view.JHTitleBar
import com.jh.jhtool.toast.JHToastUtils
import com.jh.live.governance.adapter.PatrolStoreDetailRecordAdapter
import com.jh.live.governance.model.PatrolViewModel
import com.jh.live.governance.model.StoreDetail
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout
import com.jh.publicintelligentsupersion.utils.SelectDateUtil
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog
import com.jh.publicintelligentsupersion.views.PbWheelView
import com.pelmedor.commonlib.livecom.R
import com.pelmedor.commonlib.livecom.databinding.ActivityPatrolRecordDetailBinding

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PatrolRecordDetailActivity : BaseKtActivity<ActivityPatrolRecordDetailBinding, PatrolViewModel>() {
    private var storeName: String = ""
    private var storeId: String = ""
    /**
     * Page number sent with each request; reset to 1 on refresh and on range confirm, incremented
     * on load more.
     */
    var pageNo = 1
    private lateinit var detailAdapter: PatrolStoreDetailRecordAdapter
    private lateinit var mProgressDialog: ProgressDialog

    /**
     * Rows gathered across pages; the observer appends each page and passes the whole list to the
     * adapter, so it must be cleared before page 1 is fetched again or old rows would repeat.
     */
    var listBean: MutableList<StoreDetail> = ArrayList()

    // 刷新(1)，加载更多(2)
    var refreshBehavior = 1

    /**
     * Range sent with every request in yyyy-MM-dd form; set in initView and replaced only when a
     * valid range is confirmed.
     */
    var startDateStr: String = ""
    var endDateStr: String = ""

    companion object {
        /**
         * Supplies the storeName and storeId extras that initView reads.
         */
        fun startActivity(context: Context, storeName: String, storeId: String) {
            val intent = Intent(context, PatrolRecordDetailActivity::class.java)
            intent.putExtra("storeName", storeName)
            intent.putExtra("storeId", storeId)
            context.startActivity(intent)
        }
    }
    override fun initData() {
        // On a failed result, shows its message; in either case, closes the progress dialog opened
        // by getData.
        mViewModel.spResult.observe(this, Observer { value ->
            if (!value.result) {
                 JHToastUtils.showShortToast(value.msg)
            }
           dismissDialog()
        })

        mViewModel.spStoreDetailList.observe(this, Observer { value ->
            value?.run {
                // Appends before the empty check, so an empty load-more page keeps the rows
                // already shown.
                listBean.addAll(value)
                detailAdapter.setData(listBean)
                // Only an empty first page swaps the list for the no-data placeholder; an empty
                // later page leaves the list visible.
                if (value.isEmpty()&&refreshBehavior==1) {
                    binding.pbState.visibility= View.VISIBLE
                    binding.tlRefresh.visibility=View.GONE
                    binding.pbState.setNoDataShow(false)
                    binding.pbState.setPlaceHint("暂无数据")
                    binding.pbState.setPlaceImg(R.drawable.report_no_data,
                        ViewUtils.dp2px(binding.root.context,126f),ViewUtils.dp2px(binding.root.context,177f))
                } else {
                    binding.pbState.visibility= View.GONE
                    binding.tlRefresh.visibility=View.VISIBLE
                }
            } ?: run {
                // With a null page, the placeholder content is set on refresh but its visibility
                // is left unchanged.
                if (refreshBehavior==1) {
                    binding.pbState.setNoDataShow(false)
                    binding.pbState.setPlaceHint("暂无数据")
                    binding.pbState.setPlaceImg(R.drawable.report_no_data,
                        ViewUtils.dp2px(binding.root.context,126f),ViewUtils.dp2px(binding.root.context,177f))
                }
            }
            // Stops the indicator that matches the kind of request that produced this page.
            if (refreshBehavior==1) {
                binding.tlRefresh.finishRefreshing()
            } else {
                binding.tlRefresh.finishLoadmore()
            }
            dismissDialog()
        })

    }

    override fun initView() {
        storeId = intent.getStringExtra("storeId")
        storeName = intent.getStringExtra("storeName")
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
        var before:Calendar = Calendar.getInstance();
        // Moving back one calendar month makes the default range run from the same day last month
        // through today.
        before.add(Calendar.MONTH,-1);
        endDateStr = simpleDateFormat.format(Date(System.currentTimeMillis()))
        startDateStr = simpleDateFormat.format(before.getTime())
        detailAdapter = PatrolStoreDetailRecordAdapter(this)
        binding.recyclerView.adapter = detailAdapter
        // Loads page 1 with the default range.
        getData()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.tlRefresh.apply {
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    super.onRefresh(refreshLayout)
                    // Pull-to-refresh drops the old rows and restarts at page 1 so the observer
                    // treats the result as a first page.
                    listBean.clear()
                    refreshBehavior=1
                    pageNo=1
                    getData()
                }

                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                    super.onLoadMore(refreshLayout)
                    // Mode 2 makes the observer skip the placeholder and finish the load-more
                    // indicator instead of the refresh one.
                    refreshBehavior=2
                    pageNo++
                    getData()
                }
            })
        }
        binding.jhTitleBar.setTitleText("$storeName")
        binding.jhTitleBar.setRightImg(resources.getDrawable(R.drawable.icon_patrol_calender), true)
        binding.jhTitleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
            }

            override fun onRightClick() {
                // Both callbacks here are empty; picking and confirming are handled by the
                // listeners attached to the dialog's views below.
                timeDialog = SelectDateUtil.showDateSelectorDialog(this@PatrolRecordDetailActivity,
                    "选择时间", object : SelectDateUtil.OnSelectDateLisenter {
                    override fun onCanceled() {}
                    override fun onConfirmed(year: Int, moth: Int, day: Int) {} })
                timeDialog.tiem_add_relayout.visibility = View.VISIBLE
                // true：正在选择结束时间，false：正在选择开始时间
                var selectEnd = true
                var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
                var nowMillis = System.currentTimeMillis();
                var date: Date = Date(nowMillis);
                timeDialog.time_status.text = "选择开始时间"
                var timeStr = simpleDateFormat.format(date);
                timeDialog.time_end.text = timeStr
                // Seeds y, m and d from today; these parts are shared between both fields, so
                // switching fields keeps the last picked parts and a wheel change replaces only
                // its own part.
                var todayParts: List<String> = timeStr.split("-")
                y = todayParts[0]
                m = todayParts[1]
                d = todayParts[2]
                timeDialog.time_end.background = resources.getDrawable(R.drawable.bg_time_select)
                timeDialog.time_end.setTextColor(Color.parseColor("#1377E3"))
                // Tapping the start field sends later wheel changes to it and swaps the highlight
                // colours between the two fields.
                timeDialog.time_status.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        selectEnd = false
                        timeDialog.time_status.background = getResources().getDrawable(R.drawable.bg_time_select)
                        timeDialog.time_status.setTextColor(Color.parseColor("#1377E3"))
                        timeDialog.time_end.background = getResources().getDrawable(R.drawable.bg_time_select_not)
                        timeDialog.time_end.setTextColor(Color.parseColor("#989A9C"))
                    }
                })
                // Tapping the end field sends wheel changes back to it and restores its highlight.
                timeDialog.time_end.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        selectEnd = true
                        timeDialog.time_end.background = getResources().getDrawable(R.drawable.bg_time_select)
                        timeDialog.time_end.setTextColor(Color.parseColor("#1377E3"))
                        timeDialog.time_status.background = getResources().getDrawable(R.drawable.bg_time_select_not)
                        timeDialog.time_status.setTextColor(Color.parseColor("#989A9C"))
                    }
                })
                timeDialog.mViewYear.setOnSelectListener(object : PbWheelView.OnSelectListener {
                    override fun endSelect(index: Int, text: String) {
                        // Strips the year suffix from the wheel text, then rewrites whichever
                        // field is active from y, m and d.
                        y = text.replace("年", "")
                        if (selectEnd) {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_end.text = "$y-$m-$d"
                                }

                            })
                        } else {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_status.text = "$y-$m-$d"
                                }

                            })
                        }
                    }

                    override fun selecting(index: Int, text: String?) {
                    }

                })

                timeDialog.mViewMonth.setOnSelectListener(object : PbWheelView.OnSelectListener {
                    override fun endSelect(index: Int, text: String) {
                        m = text.replace("月", "")
                        // Pads one-digit months, e.g. wheel text "3月" becomes "03" while "12月"
                        // stays "12", so the field keeps the yyyy-MM-dd form the parser expects.
                        if (m.toInt()<10) {
                            m = "0" + m
                        }
                        if (selectEnd) {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_end.text = "$y-$m-$d"
                                }

                            })
                        } else {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_status.text = "$y-$m-$d"
                                }

                            })
                        }
                    }

                    override fun selecting(index: Int, text: String?) {
                    }

                })
                timeDialog.mViewDay.setOnSelectListener(object : PbWheelView.OnSelectListener {
                    override fun endSelect(index: Int, text: String) {
                        d = text.replace("日", "")
                        // Pads one-digit days the same way, e.g. "7日" becomes "07".
                        if (d.toInt()<10) {
                            d = "0" + d
                        }
                        if (selectEnd) {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_end.text = "$y-$m-$d"
                                }

                            })
                        } else {
                            runOnUiThread(object: Runnable {
                                override fun run() {
                                    timeDialog.time_status.text = "$y-$m-$d"
                                }

                            })
                        }
                    }
                    override fun selecting(index: Int, text: String?) {
                    }
                })


                // 确定
                timeDialog.tvConfirm.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // If the start field still shows its prompt text, no start date has been
                        // picked, so confirming stops here.
                        if (timeDialog.time_status.text=="选择开始时间") {
                            JHToastUtils.showShortToast("选择开始时间")
                            return
                        }
                        var now = System.currentTimeMillis()
                        try {
                            // The end date parses to midnight of that day, so today stays earlier
                            // than the current time and passes, while any later day is rejected.
                            var time = simpleDateFormat.parse(timeDialog.time_end.text.toString())

                            if (time.time>now) {
                                JHToastUtils.showShortToast("结束时间请选择今天（包括）之前的日期")
                                return
                            }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        val startDate: Date = simpleDateFormat.parse(timeDialog.time_status.text.toString(), ParsePosition(0))
                        var startTime = startDate.time;

                        val endDate: Date = simpleDateFormat.parse(timeDialog.time_end.text.toString(), ParsePosition(0))
                        // A start after the end is rejected; an equal start and end is accepted as
                        // a one-day range.
                        if (startTime > endDate.time) {
                            JHToastUtils.showShortToast("开始时间请选择" + timeDialog.time_end.text + "之前的日期")
                        } else {
                            // For a valid range, updates the summary label, closes the dialog,
                            // stores the new range, then reloads from page 1 with cleared rows.
                            binding.tvSelectDays.text = "当前显示" + timeDialog.time_status.text + "至" + timeDialog.time_end.text + "的巡查记录"
                            timeDialog.dismiss()
                            startDateStr = timeDialog.time_status.text.toString()
                            endDateStr = timeDialog.time_end.text.toString()
                            listBean.clear()
                            refreshBehavior=1
                            pageNo=1
                            getData()
                        }
                    }
                })
            }
        })
    }

    /**
     * Year, month and day parts shared by the three wheel listeners; month and day hold
     * zero-padded values after any wheel change.
     */
    var y: String=""
    var m: String=""
    var d: String=""
    /**
     * Created on each right-button tap, so every listener above refers to the dialog that is
     * currently open.
     */
    lateinit var timeDialog : PbDateSelectorDialog

    /**
     * Each call builds and shows a new progress dialog and replaces mProgressDialog, so
     * dismissDialog closes only the dialog from the latest fetch.
     */
    fun getData() {
        mProgressDialog = ProgressDialog(this@PatrolRecordDetailActivity, "加载中...", true)
        mProgressDialog.show();
        // The results arrive through the spResult and spStoreDetailList observers set in initData.
        mViewModel.getSpDetail(storeId, pageNo, startDateStr,endDateStr)
    }


    private fun dismissDialog() {
        // Dismisses only while the dialog is showing, so a second observer call after the first
        // dismissal has no effect.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_record_detail
    }

    override fun showMessage(obj: Any) {
    }
}
