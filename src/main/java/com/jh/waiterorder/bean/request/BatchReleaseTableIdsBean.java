/*
 * Request body of table ids for TableListModel.batchReleaseTableIds; the list is held as passed.
 */
package com.jh.waiterorder.bean.request;

import java.util.List;

public class BatchReleaseTableIdsBean {

    private List<String> ids;

    public BatchReleaseTableIdsBean(List<String> ids) {
        this.ids = ids;
    }
}
