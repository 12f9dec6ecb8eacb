/*
 * Built once per page through the constructor; the fields have no getters or setters.
 */
package com.jh.employeefiles.tasks.req;

/**
 * Body of the staff file list request. tabKey is the store the files belong to.
 */
public class ListFileReq {

    private String userId;
    private String tabKey;
    private String account;
    private String operaterId;
    private int pageNo;
    private int pageSize;
    private int sortType;

    /**
     * Arguments come in field order: userId, tabKey, account, operaterId, pageNo, pageSize,
     * sortType.
     */
    public ListFileReq(String userId, String tabKey, String account, String operaterId, int pageNo, int pageSize, int sortType) {
        this.userId = userId;
        this.tabKey = tabKey;
        this.account = account;
        this.operaterId = operaterId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortType = sortType;
    }
}
