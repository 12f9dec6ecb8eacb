/*
 * View callbacks for the record screen: receive a loaded page, and learn which position's
 * write-off was cancelled.
 */
package com.jh.writeoff.mvp.iview;

import com.jh.basic.IView;
import com.jh.writeoff.bean.WriteOffRecordBean;

public interface IWriteOffRecordView extends IView{

    /**
     * 处理核销记录
     */
    void handleWriteOffRecord(WriteOffRecordBean bean);

    /**
     * 处理取消核销
     */
    void handleCancelWriteOff(int position);
}
