/*
 * Builds endpoint URLs for the elevator and smart-device features by appending fixed relative
 * paths to a base address looked up by key from AddressConfig. Each getter looks the base up again
 * on every call, so a change in the configured address shows up on the next call. The endpoint
 * getters below all build on getBaseUrlHead.
 */
package com.jh.elevator.util

import com.jh.common.app.application.AddressConfig

class ElevatorHttpUrls {

    companion object {

        @JvmStatic
        fun getBaseUrlHead(): String {
            // The base must already end with a separator, because each path below is concatenated
            // onto it with no separator added; for example, a base of "X/" plus
            // "api/SmartDevice/Bind" gives "X/api/SmartDevice/Bind".
            return AddressConfig.getInstance().getAddress("IntelligentDevice")
        }

        @JvmStatic
        fun getEbcBaseUrlHead(): String {
            return AddressConfig.getInstance().getAddress("EBCAddress")
        }


        /**
         * 获取智能设备门店列表
         */
        @JvmStatic
        fun getIntelligentLotList(): String {
            return getBaseUrlHead() + "api/SmartDevice/StorePage"
        }

        /**
         * 获取在线电梯列表和离线电梯列表
         */
        @JvmStatic
        fun getElevatorList (): String{
            return getBaseUrlHead() + "api/SmartDevice/ElevatorList"
        }
        /**
         * 获取电梯里的直播地址
         */
        fun getLiveUrlOfElevator (): String{
            return getBaseUrlHead() + "api/SmartDevice/GetCameraAddress"
        }

        /**
         * 获取门店违规信息
         */
        fun getStoreViolations (): String{
            return getBaseUrlHead() + "api/SmartDevice/GetStoreViolations"
        }

        /**
         * 获取电梯监控的关联设备信息
         */
        fun getStoreViolationEqu (): String{
            return getBaseUrlHead() + "api/SmartDevice/GetStoreViolationEqu"
        }

        /**
         * 上传电梯监控关联信息
         */
        @JvmStatic
        fun getBindUrl (): String{
            return getBaseUrlHead() + "api/SmartDevice/Bind"
        }

        /**
         * 编辑电梯监控关联信息
         */
        @JvmStatic
        fun getEditUrl (): String{
            return getBaseUrlHead() + "api/SmartDevice/Save"
        }
        /**
         * 获取电梯监控关联地址
         */
        @JvmStatic
        fun getScenceBySN (): String{
            return getBaseUrlHead() + "api/SmartDevice/GetScenceBySN"
        }

        /**
         * 电梯主页面绑定信息
         */
        @JvmStatic
        fun getBindInfo (): String{
            return getBaseUrlHead() + "api/SmartDevice/Info"
        }

        /**
         * 电梯主页面删除绑定关系
         */
        @JvmStatic
        fun deleteBindRelation (): String{
            return getBaseUrlHead() + "api/SmartDevice/Remove"
        }
    }


}
