/*
 * Response of the staff file list: a success flag, the isRole flag and the files.
 */
package com.jh.employeefiles.tasks.res;

import com.jh.employeefiles.model.FileListModel;

import java.util.List;

public class FileListRes {

    private boolean isSuccess;
    private boolean isRole;
    private List<FileListModel> list;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public boolean isRole() {
        return isRole;
    }

    public List<FileListModel> getList() {
        return list;
    }
}
