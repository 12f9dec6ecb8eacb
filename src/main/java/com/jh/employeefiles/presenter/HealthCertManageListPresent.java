/*
 * Loads a page of employee file records for the logged-in user and pushes either the records or an
 * empty or error state into an IEmployeeFileListView. The request combines the user id and account
 * from the login service with the tab, operator, paging and sort values given. On success the
 * records are either passed straight through or filtered down to members with a health
 * certificate. Each path that leaves nothing to show calls setState(true, false), while a
 * transport failure calls setState(true, b) with the library's flag.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.employeefiles.inter.IEmployeeFileListView;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.tasks.req.ListFileReq;
import com.jh.employeefiles.tasks.res.FileListRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthCertManageListPresent {


    private Context context;
    private IEmployeeFileListView view;

    public HealthCertManageListPresent(IEmployeeFileListView view,Context context){
        this.view = view;
        this.context = context;
    }


    /**
     * 获取档案列表
     * @param tabKey        左侧tabid
     * @param operaterId    运营商id
     * @param pageNo        表示第几页
     * @param healthCerType 为1且whereFrom为3时返回全部成员，否则只保留有健康证的成员
     * @param whereFrom     见healthCerType
     */
    public void getFileListData(final String tabKey,String operaterId,int pageNo,final int healthCerType,final int whereFrom,int pageSize,int sortType) {
        // Arguments are positional: user id, tab key, account, operator id, page number, page size
        // and sort type.
        ListFileReq listFileReq = new ListFileReq(ILoginService.getIntance().getLoginUserId(),
                                                    tabKey,
                                                    ILoginService.getIntance().getAccount(),
                                                    operaterId,
                                                    pageNo,
                                                    pageSize,
                                                    sortType);
        // Uses the GET helper and the ICallBack type from the publicintelligentsupersion package,
        // not the jhtool POST helper used by the other presenters.
        HttpUtil.getHttpData(listFileReq, HttpUtils.getFileListUrl(), new ICallBack<FileListRes>() {
            @Override
            public void success(FileListRes fileListRes) {
                if(fileListRes.getIsSuccess()){
                    List<FileListModel> datas = fileListRes.getList();
                    List<FileListModel> datasList = new ArrayList<>();
                    if(datas != null && datas.size() > 0 ) {
                        // The non-empty state is set before filtering, so if filtering removes
                        // every record the state is switched back to (true, false) below.
                        view.setState(false, false);
                        if(healthCerType == 1 && whereFrom == 3){
                            // The single role flag from the response fills both of the view's role
                            // arguments.
                            view.refrushData(datas,fileListRes.isRole(),fileListRes.isRole());
                            return;
                        }
                        //只保留有健康证的成员
                        for(int i = 0;i< datas.size();i++){
                            FileListModel itemData = datas.get(i);
                            if(itemData.isHasHealthCertificate){
                                datasList.add(itemData);
                            }
                        }
                        // Example: if 5 records come back and 2 have a certificate, the view gets
                        // those 2; if none has one, the empty state is shown instead of an empty
                        // list.
                        if(datasList.size() > 0){
                            view.refrushData(datasList,fileListRes.isRole(),fileListRes.isRole());
                        }else {
                            view.setState(true, false);
                        }
                    }else {
                        view.setState(true, false);
                    }
                }else {
                    view.setState(true, false);
                }
            }

            @Override
            public void fail(String s, boolean b) {
                view.setState(true, b);
            }
        },FileListRes.class);
    }
}
