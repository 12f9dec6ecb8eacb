package com.jh.governmentHotline.data;

/**
 * The department of a user in an organisation (GetUserInfoByUserAndOrg).
 */
public class GetOrgRes {
    private String DepartmentId;
    private String DepartmentName;

    public String getDepartmentId() {
        return DepartmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }
}
