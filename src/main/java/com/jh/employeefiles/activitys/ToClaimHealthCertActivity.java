/*
 * Looks up a health certificate by ID number and hands it back through the event bus instead of an
 * activity result. The query button posts the login user's id and the trimmed number to the claim
 * endpoint. A found certificate is kept in claimBean, shown as four lines and makes the confirm
 * button visible. Confirming marks the bean with source type 1, posts it and closes the screen.
 * Any failed lookup clears the details and hides confirm again.
 */
package com.jh.employeefiles.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.login.ILoginService;
import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.employeefiles.tasks.res.ResClaimHealthCert;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds an issued certificate by ID number and claims it: the certificate goes back to the edit
 * screen as a HealthCertEditBean event.
 */
public class ToClaimHealthCertActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener {

    /**
     * Opens the screen with request code 1008; this class never calls setResult, so the claimed
     * certificate reaches the caller only as a posted event.
     */
    public static void StartActivityForResult(Activity context, int whereFrom) {
        Intent intent = new Intent(context, ToClaimHealthCertActivity.class);
        intent.putExtra("whereFrom", whereFrom);
        context.startActivityForResult(intent, 1008);
    }

    private EditText et_claim_id_num;
    private TextView tv_claim_info, tv_claim_sure;
    /**
     * The certificate from the last successful lookup; each later success replaces it, and
     * confirming posts whichever one is held.
     */
    private HealthCertEditBean claimBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_claim_health_cert);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.health_cert_claim_title);
        et_claim_id_num = findViewById(R.id.et_claim_id_num);
        tv_claim_info = findViewById(R.id.tv_claim_info);
        tv_claim_sure = findViewById(R.id.tv_claim_sure);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_claim_query).setOnClickListener(this);
        tv_claim_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_claim_query) {
            String idNum = et_claim_id_num.getText().toString().trim();
            // Blank or whitespace-only input stops here with a toast asking for the ID number, so
            // no request is sent.
            if (TextUtils.isEmpty(idNum)) {
                BaseToast.getInstance(this, "请输入身份证号码").show();
                return;
            }
            query(idNum);
        } else if (v.getId() == R.id.tv_claim_sure) {
            // The source type is set before the post, so subscribers receive the bean already
            // marked 1.
            claimBean.setSourceType(1);
            EventControler.getDefault().post(claimBean);
            finish();
        }
    }

    private void query(String idNum) {
        Map<String, String> req = new HashMap<>();
        req.put("userId", ILoginService.getIntance().getLoginUserId());
        req.put("idyNum", idNum);
        // The loading dialog stays up until a callback runs; both success and fail dismiss it
        // first.
        showLoading();
        HttpRequestUtils.postHttpData(req, HttpUtils.getClaimHealthCert(), new ICallBack<ResClaimHealthCert>() {
            @Override
            public void success(ResClaimHealthCert res) {
                hideLoading();
                // A null response, a false success flag or missing data all go through fail. For
                // example, isSuccess true with no data toasts the server message and hides
                // confirm.
                if (res != null && res.isSuccess() && res.getData() != null) {
                    claimBean = res.getData();
                    // Name, certificate number, issuing body, then the period as start and end
                    // date joined by 至.
                    tv_claim_info.setText(claimBean.getExamName() + "\n" + claimBean.getHealNum() + "\n"
                            + claimBean.getExamOrg() + "\n" + claimBean.getExamDate() + " 至 " + claimBean.getExamValid());
                    tv_claim_sure.setVisibility(View.VISIBLE);
                } else {
                    fail(res == null ? "未找到可认领的健康证" : res.getMessage(), false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                hideLoading();
                tv_claim_info.setText("");
                tv_claim_sure.setVisibility(View.GONE);
                BaseToast.getInstance(ToClaimHealthCertActivity.this, errMsg).show();
            }
        }, ResClaimHealthCert.class);
    }
}
