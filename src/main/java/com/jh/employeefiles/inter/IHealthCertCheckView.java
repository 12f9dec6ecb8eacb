/*
 * Receives the two results of the store check: the page of stores and the totals for the header.
 * Each result has its own success and error callback.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;

public interface IHealthCertCheckView {

    void getGStoreHealthListSuccess(ResGetGStoreHealthList result);

    void gGetGStoreHealthListError(String error);

    void getGStoreHealthListCountSuccess(ResGetGStoreHealthListCount result);

    void gGetGStoreHealthListCountError(String error);
}
