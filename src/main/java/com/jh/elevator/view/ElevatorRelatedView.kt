package com.jh.elevator.view

import com.jh.elevator.bean.ElevatorListResponseBean
import com.jh.elevator.bean.GetLiveUrlResponseBean
import com.jh.elevator.bean.GetStoreViolationEquResponse
import com.jh.elevator.bean.GetStoreViolationsResponse

/**
 * 电梯相关页面回调接口
 */
interface ElevatorRelatedView {
    /**
     * 获取电梯列表成功 */
    fun onGetElevatorListSuccess(obj: ElevatorListResponseBean)

    /**
     *获取电梯列表失败 */
    fun onGetElevatorListFail(errMsg: String?, isNoNetWork: Boolean)

    /**
     * 获取电梯监控地址成功 */
    fun onGetLiveUrlSuccess(obj: GetLiveUrlResponseBean, position: Int)

    /**
     *获取电梯监控地址失败 */
    fun onGetLIveUrlFail(errMsg: String?, isNoNetWork: Boolean)

    /**
     * 商铺主页面获取电梯监控地址成功 */
    fun onGetStoreViolationsSuccess(obj: GetStoreViolationsResponse)

    /**
     *商铺主页面获取电梯监控地址失败 */
    fun onGetStoreViolationsFail(errMsg: String?, isNoNetWork: Boolean)

    /**
     * 商铺主页面获取电梯监控关联设备信息成功 */
    fun onGetStoreViolationEquSuccess(obj: GetStoreViolationEquResponse)

    /**
     *商铺主页面获取电梯监控关联设备信息失败 */
    fun onGetStoreViolationEquFail(errMsg: String?, isNoNetWork: Boolean)
}
