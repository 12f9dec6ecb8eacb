/*
 * The staff file list screen. It receives the loaded files with the role and manager flags and is
 * told when to show its empty or no-network state.
 */
package com.jh.employeefiles.inter;

import com.jh.employeefiles.model.FileListModel;

import java.util.List;

public interface IEmployeeFileListView {

    /**
     * @param empty true when there is nothing to show
     * @param noNet true when the request failed for want of a connection
     */
    void setState(boolean empty, boolean noNet);

    void refrushData(List<FileListModel> list, boolean isRole, boolean isManager);
}
