/*
 * View callback that receives the parsed result of one write-off request.
 */
package com.jh.writeoff.mvp.iview;

import com.jh.basic.IView;
import com.jh.writeoff.bean.WriteOffResultBean;

public interface IWriteOffView extends IView {

    /**
     * 处理核销
     */
    void handleWriteOff(WriteOffResultBean writeOffResultBean);
}
