/*
 * One staff member's file as delivered by the list response. Adapters read it directly through its
 * public fields.
 */
package com.jh.employeefiles.model;

import com.jh.employeefiles.tasks.bean.HealthCertEditBean;

/**
 * One staff member's file. healthCert is null when the member has no certificate; isValid tells
 * whether it is still in force.
 */
public class FileListModel {

    public String name;
    public boolean isHasHealthCertificate;
    public boolean isValid;
    public HealthCertEditBean healthCert;
}
