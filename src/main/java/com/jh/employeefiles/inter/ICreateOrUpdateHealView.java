/*
 * Receives the outcome of saving a certificate: the server's response on success or an error
 * message.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.tasks.res.BaseHealthRes;

public interface ICreateOrUpdateHealView {

    void getCreateOrUpdateHealSuccess(BaseHealthRes baseHealthRes);

    void getCreateOrUpdateHealError(String errMsg);
}
