/*
 * Lets a user redeem a code. The three create methods supply the model, this activity as the view,
 * and the presenter. onCreate sets the layout before initView and handleView, since both look
 * views up in it. A tap clears the last result and sends the trimmed code to the presenter, which
 * answers through handleWriteOff or showToast.
 */
package com.jh.writeoff.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.basic.BaseActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.writeoff.bean.WriteOffResultBean;
import com.jh.writeoff.mvp.imodel.IWriteOffModel;
import com.jh.writeoff.mvp.iview.IWriteOffView;
import com.jh.writeoff.mvp.modelimpl.WriteOffModelImpl;
import com.jh.writeoff.mvp.presenterimpl.WriteOffPresenterImpl;

/**
 * 核销: the user enters a code and redeems it; the title bar's right text opens the records.
 */
public class WriteOffActivity extends BaseActivity<IWriteOffModel, IWriteOffView, WriteOffPresenterImpl> implements IWriteOffView {

    private EditText etCode;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        initView();
        handleView();
    }

    @Override
    public IWriteOffModel createModel() {
        return new WriteOffModelImpl();
    }

    @Override
    public IWriteOffView createView() {
        return this;
    }

    @Override
    public WriteOffPresenterImpl createPresenter() {
        return new WriteOffPresenterImpl();
    }

    @Override
    public void initView() {
        etCode = findViewById(R.id.et_code);
        tvResult = findViewById(R.id.tv_result);
        JHTitleBar titleBar = findViewById(R.id.jh_title_bar);
        titleBar.setTitleText(getString(R.string.write_off_title));
        // The right text acts as a link to the records screen; tapping it calls onRightClick.
        titleBar.setRightText(getString(R.string.write_off_records), Color.parseColor("#146FD1"), true);
        titleBar.setOnViewClick(new JHTitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(WriteOffActivity.this, WriteOffRecordActivity.class));
            }
        });
    }

    @Override
    public void handleView() {
        findViewById(R.id.btn_write_off).setOnClickListener(v -> {
            // Cleared first so an old result is not shown while the request runs, nor after a
            // failure, which only shows a toast.
            tvResult.setText("");
            // Surrounding spaces are removed, and an empty code is still sent.
            presenter.handleWriteOff(etCode.getText().toString().trim());
        });
    }

    @Override
    public void handleWriteOff(WriteOffResultBean writeOffResultBean) {
        // One color marks success and another failure; the server's message is shown in both
        // cases.
        tvResult.setTextColor(Color.parseColor(writeOffResultBean.isSuccess() ? "#0DB10C" : "#E53935"));
        tvResult.setText(writeOffResultBean.getMessage());
        if (writeOffResultBean.isSuccess()) {
            // Only a redeemed code clears the input, so a rejected one stays for correction.
            etCode.setText("");
        }
    }

    @Override
    public void showToast(String info) {
        BaseToast.getInstance(this, info).show();
    }
}
