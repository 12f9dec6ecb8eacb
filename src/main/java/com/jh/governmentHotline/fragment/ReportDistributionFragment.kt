package com.jh.governmentHotline.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jh.governmentHotline.activity.ReportHandleDetailActivity
import com.jh.governmentHotline.adapter.SelectHandlerAdapter
import com.jh.governmentHotline.data.ReportProblem
import com.jh.governmentHotline.data.Staff
import com.jh.governmentHotline.model.ReportHandleModel
import com.jh.governmentHotline.widget.DialogUtils
import com.jh.governmentHotline.widget.SortOrderDialogUtils
import com.jh.supervisecom.R

/**
 * The reports of one state. In the hotline ("J") a pending report can be assigned to a staff
 * member; a row opens the report's details.
 */
class ReportDistributionFragment : Fragment(), SortOrderDialogUtils.IDialogInterface, DialogUtils.IDialogInterface {
    companion object {
        fun newInstance(context: Context, state: Int, serviceType: String): Fragment {
            val fragment = ReportDistributionFragment()
            fragment.arguments = Bundle().apply {
                putInt("state", state)
                putString("serviceType", serviceType)
            }
            return fragment
        }
    }

    private lateinit var mViewModel: ReportHandleModel
    private lateinit var tvSortOrder: TextView
    private var state = 1
    private var serviceType = ""
    private var sortOrder = "1"
    private var reports: List<ReportProblem> = emptyList()
    private var assigningId: String? = null
    private var handler: Staff? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_report_distribution, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        state = requireArguments().getInt("state")
        serviceType = requireArguments().getString("serviceType", "")
        mViewModel = ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(ReportHandleModel::class.java)
        tvSortOrder = view.findViewById(R.id.tv_sort_order)
        tvSortOrder.setOnClickListener { SortOrderDialogUtils().selectSortDialog(requireContext(), this) }
        val rvReport = view.findViewById<RecyclerView>(R.id.rv_report)
        rvReport.layoutManager = LinearLayoutManager(context)
        rvReport.adapter = ReportAdapter()
        mViewModel.reports[state - 1].observe(viewLifecycleOwner) {
            reports = it
            rvReport.adapter?.notifyDataSetChanged()
        }
        mViewModel.assignReportResult.observe(viewLifecycleOwner) {
            if (it.result) load()
        }
        mViewModel.staffs.observe(viewLifecycleOwner) { showHandlers(it) }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() = mViewModel.getReports(serviceType, state, sortOrder)

    override fun dialogSortConfirm(sortOrder: String, sortOrderText: String) {
        this.sortOrder = sortOrder
        tvSortOrder.text = sortOrderText
        load()
    }

    private fun showHandlers(staffs: ArrayList<Staff>) {
        val id = assigningId ?: return
        assigningId = null
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(context)
        val dialog = AlertDialog.Builder(requireContext()).setTitle(R.string.hotline_select_handler).setView(list).create()
        val adapter = SelectHandlerAdapter(requireContext())
        adapter.setOnClick(object : SelectHandlerAdapter.IStaffClick {
            override fun onItemStaffSelect(staff: Staff) {
                handler = staff
                dialog.dismiss()
                DialogUtils().reportDialog(requireContext(), this@ReportDistributionFragment, id)
            }
        })
        adapter.setLists(staffs)
        list.adapter = adapter
        dialog.show()
    }

    override fun dialogConfirm(id: String) {
        handler?.let { mViewModel.assignReport(id, it) }
    }

    private inner class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_report_distribution, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val report = reports[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_report_content).text = report.Content
            view.findViewById<TextView>(R.id.tv_report_info).text = getString(R.string.hotline_report_info,
                report.Address ?: "", report.ReportTime ?: "", report.HandlerName ?: report.ReportUserName ?: "")
            val assign = view.findViewById<View>(R.id.tv_report_assign)
            assign.visibility = if (serviceType == "J" && report.ReportState == 1) View.VISIBLE else View.GONE
            assign.setOnClickListener {
                assigningId = report.Id
                mViewModel.getStaffs()
            }
            view.setOnClickListener { ReportHandleDetailActivity.startActivity(view.context, report.Id, serviceType) }
        }

        override fun getItemCount() = reports.size
    }
}
