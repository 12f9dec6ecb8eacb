/*
 * Sends a health-certificate edit bean to the create-or-update endpoint and reports the result to
 * an ICreateOrUpdateHealView. The success callback has three outcomes: a parsed response with its
 * success flag set goes to the view's success method, a response with the flag unset passes its
 * server message to the error method, and a null parsed body reports a fixed fallback message. A
 * transport failure forwards the library's error text, and every view call is skipped when the
 * view is null.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.employeefiles.inter.ICreateOrUpdateHealView;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.employeefiles.tasks.res.BaseHealthRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

public class CreateOrUpdateHealPresenter {

    private Context context;
    private ICreateOrUpdateHealView view;

    public CreateOrUpdateHealPresenter(Context context,ICreateOrUpdateHealView view){
        this.context = context;
        this.view = view;
    }

    public void createOrUpdateHeal(HealthCertEditBean bean) {
        // The bean itself is the posted body, and the reply is parsed into BaseHealthRes, the
        // class given as the last argument.
        HttpRequestUtils.postHttpData(bean, HttpUtils.createOrUpdateHeal(), new ICallBack<BaseHealthRes>() {

            @Override
            public void success(BaseHealthRes baseHealthRes) {
                if(baseHealthRes != null) {
                    if (baseHealthRes.isSuccess()) {
                        if (view != null) {
                            view.getCreateOrUpdateHealSuccess(baseHealthRes);
                        }
                    } else {
                        if (view != null) {
                            view.getCreateOrUpdateHealError(baseHealthRes.getMessage());
                        }
                    }
                }else {
                    if(view != null){
                        view.getCreateOrUpdateHealError("保存失败");
                    }
                }
            }

            @Override
            public void fail(String s, boolean b) {
                if(view != null){
                    view.getCreateOrUpdateHealError(s);
                }
            }
        },BaseHealthRes.class);
    }
}
