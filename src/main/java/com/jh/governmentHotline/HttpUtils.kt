/*
 * Supplies endpoint URLs for the hotline report screens by appending fixed paths to addresses read
 * from AddressConfig. Every accessor, property or function alike, reads the configured address
 * again on each call. A changed configuration therefore takes effect the next time a URL is built.
 */
package com.jh.governmentHotline

import com.jh.common.app.application.AddressConfig

class HttpUtils {
    companion object {
        /**
         * Paths are appended with no separator, so the configured value must end with a slash for
         * the URLs to be well formed.
         */
        private val baseAddress: String
            get() = AddressConfig.getInstance().getAddress("PatrolCheckAddress")

        /**
         * The configured "EBCAddress". Only userInfoByUserAndOrg uses it.
         */
        private val ebcAddress: String
            get() = AddressConfig.getInstance().getAddress("EBCAddress")

        val tagNumForServer: String
            get() = "${baseAddress}api/Report/GetTagNumForServer"

        val userReward: String
            get() = "${baseAddress}api/Report/GetUserReward"

        val processTagNumForServer: String
            get() = baseAddress + "api/Report/GetTagNumForReportUser"

        val reportProblemForServer: String
            get() = baseAddress + "api/Report/GetReportProblemForServer"

        val reportProblemByReportUser: String
            get() = baseAddress + "api/Report/GetReportProblemByReportUser"

        /**
         * Behaves like the property getters: the function form also builds a fresh URL on every
         * call.
         */
        fun acceptReportProblem(): String {
            return baseAddress + "api/Report/AcceptReportProblem"
        }

        fun disposeReportProblem(): String {
            return baseAddress + "api/Report/DisposeReportProblem"
        }

        fun assignReportProblem(): String {
            return baseAddress + "api/Report/AssignReportProblem"
        }

        val reportProblemById: String
            get() = baseAddress + "api/Report/GetReportProblemById"

        val problemTypes: String
            get() = baseAddress + "api/Report/GetProblemTypes"

        val staffByAppId: String
            get() = baseAddress + "api/ReportSetting/GetStaffByAppId"

        /**
         * This is the only URL built on ebcAddress instead of baseAddress.
         */
        val userInfoByUserAndOrg: String
            get() = ebcAddress + "Pelmedor.AMP.EBC.SV.EmployeeQuerySV.svc/GetUserInfoByUserAndOrg"
    }
}
