/*
 * Adds the found certificate to the shared header. The claim screen treats null data as not found
 * even when isSuccess is true.
 */
package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.tasks.bean.HealthCertEditBean;

/**
 * The certificate found for claiming, or null data when there is none.
 */
public class ResClaimHealthCert extends BaseHealthRes {

    private HealthCertEditBean data;

    public HealthCertEditBean getData() {
        return data;
    }
}
