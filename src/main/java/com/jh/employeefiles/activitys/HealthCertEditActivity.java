/*
 * Lets an employee enter, claim or view a health certificate. The launcher passes a serialized
 * bean and a mode: 2 shows it read-only, 3 hands the edited bean back through the event bus, and
 * any other mode saves it through the presenter. onCreate reads the bean, then initView,
 * initListener and setViewData fill and lock the form, and checkData gates the submit button after
 * every edit. The certificate image comes from the albums picker, which uploads it itself, or, for
 * a claimed certificate that cannot be downloaded, from rendering iv_bg to a JPEG on the main
 * thread and uploading that before saving. The activity stays registered with EventControler from
 * onCreate to onDestroy, so onEventMainThread can replace editBean while the screen is open.
 */
package com.jh.employeefiles.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.enterpriselogin.util.SoftKeyBoardListener;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.employeefiles.R;
import com.jh.employeefiles.inter.ICreateOrUpdateHealView;
import com.jh.employeefiles.presenter.CreateOrUpdateHealPresenter;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.employeefiles.tasks.res.BaseHealthRes;
import com.jh.employeefiles.views.HealthCertPicView;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.publicintelligentsupersion.utils.SelectDateUtil;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;
import com.jh.publicintelligentsupersion.views.PbWheelView;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthCertEditActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener ,ICreateOrUpdateHealView {

    /**
     * Packs the bean and mode under the keys onCreate reads back. The bean must be non-null,
     * because onCreate calls its getters without a check.
     */
    public static void StartActivity(Context context, int whereFrom,HealthCertEditBean editBean) {
        Intent intent = new Intent(context, HealthCertEditActivity.class);
        intent.putExtra("certEditBean", editBean);
        intent.putExtra("whereFrom", whereFrom);
        context.startActivity(intent);
    }
    /**
     * Same extras as StartActivity, but launched with request code 1007 so the caller's
     * onActivityResult can tell this screen's result apart.
     */
    public static void StartActivityForResult(Activity context, int whereFrom,HealthCertEditBean editBean) {
        Intent intent = new Intent(context, HealthCertEditActivity.class);
        intent.putExtra("certEditBean", editBean);
        intent.putExtra("whereFrom", whereFrom);
        context.startActivityForResult(intent, 1007);
    }

    //返回
    private ImageView iv_return;
    private TextView tv_title,tv_title_right;
    private RelativeLayout rl_upload_bg,rl_submit;
    private TextView tv_cert_edit_again_upload,tv_download;
    private ImageView iv_cert_edit_upload_pic;
    private EditText et_cert_edit_num,et_cert_edit_upload_org,et_cert_edit_upload_id_num;
    private TextView tv_cert_edit_upload_date,tv_cert_edit_upload_submit,tv_cert_edit_upload_tip;
    private View view_shadow,view_pic_bg,view_show_pic_bg;
    private ImageView iv_date_go_in;


    /**
     * Built again by initShowDialog on each date click that finds no dialog showing; its
     * time_status and time_end fields hold the start and end text in yyyy-MM-dd.
     */
    private PbDateSelectorDialog tiemDialog;
    /**
     * year, month and day are the wheel state shared by the three wheel listeners, seeded with
     * today in onCreate. startTime and examValid are set only when the date dialog is confirmed.
     * examImg is the web path of the certificate image, and while it is empty checkData keeps
     * submit disabled.
     */
    private String month,year,day,startTime,examValid,currentUserId,currentStoreId,examImg,currentOrgId;
    /**
     * sourceType 2 means a hand-entered certificate and is the default when the bean carries none;
     * 1 means a claimed one. whereFrom is the mode from the intent, 0 when the extra is absent.
     */
    private int whereFrom,sourceType = 2;
    private HealthCertEditBean editBean;
    /**
     * Certificate picture view: given editBean after an album pick, and drawn into a bitmap on
     * submit of a claimed certificate.
     */
    private HealthCertPicView iv_bg;
    private CreateOrUpdateHealPresenter presenter;
    /**
     * true while the date wheels edit the start field, false while they edit the end field;
     * tapping either field in the dialog flips it.
     */
    private boolean swich = true;
    /**
     * picWith and picHeight stay 0 until iv_bg has been laid out (see initView), and are read
     * again on submit, since iv_bg is hidden while a downloadable claim is shown in mode 3. They
     * become the size of the rendered certificate bitmap.
     */
    private int picWith = 0;
    private int picHeight = 0;
    /**
     * Bound to the main thread's looper because the activity is constructed there; used to defer
     * uploadPhoto until after the bitmap file is written.
     */
    private Handler handler = new Handler();

    /**
     * Registers before anything else so a posted HealthCertEditBean can reach onEventMainThread.
     * The user, org and store ids are copied out here because editBean can later be replaced, and
     * saveData writes them back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_employee_health_cert_edit_list);
        EventControler.getDefault().register(this);
        editBean = (HealthCertEditBean) getIntent().getSerializableExtra("certEditBean");
        whereFrom = getIntent().getIntExtra("whereFrom",0);
        currentUserId = editBean.getUserId();
        currentOrgId = editBean.getOrgId();
        currentStoreId = editBean.getStoreId();
        if (editBean.getSourceType() != null) {
            sourceType = editBean.getSourceType();
        }
        presenter = new CreateOrUpdateHealPresenter(this, this);
        Date currentDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        // Splitting the yyyy-MM-dd text gives three zero-padded strings (a day in March gives
        // month "03"), which seed the wheel state until a range is chosen.
        String[] time = sdf.format(currentDate).split("-");
        year = time[0];
        month = time[1];
        day = time[2];
        // Order matters: views must be bound before listeners attach, and setViewData ends with
        // checkData, which reads the bound views.
        initView();
        initListener();
        setViewData();
    }

    private void initView() {
        iv_return = findViewById(R.id.iv_return);
        tv_title = findViewById(R.id.tv_title);
        tv_title_right = findViewById(R.id.tv_title_right);
        rl_upload_bg = findViewById(R.id.rl_upload_bg);
        iv_cert_edit_upload_pic = findViewById(R.id.iv_cert_edit_upload_pic);
        tv_cert_edit_again_upload = findViewById(R.id.tv_cert_edit_again_upload);
        et_cert_edit_num = findViewById(R.id.et_cert_edit_num);
        tv_cert_edit_upload_date = findViewById(R.id.tv_cert_edit_upload_date);
        et_cert_edit_upload_org = findViewById(R.id.et_cert_edit_upload_org);
        et_cert_edit_upload_id_num = findViewById(R.id.et_cert_edit_upload_id_num);
        tv_cert_edit_upload_submit = findViewById(R.id.tv_cert_edit_upload_submit);
        iv_date_go_in = findViewById(R.id.employee_health_certification_upload_date_go_in);
        view_shadow = findViewById(R.id.view_shadow);
        rl_submit = findViewById(R.id.rl_submit);
        iv_bg = findViewById(R.id.iv_bg);
        tv_download =  findViewById(R.id.tv_download);
        view_pic_bg =  findViewById(R.id.view_pic_bg);
        view_show_pic_bg =  findViewById(R.id.view_show_pic_bg);
        tv_cert_edit_upload_tip =  findViewById(R.id.tv_cert_edit_upload_tip);
        // Mode 2 gets a plain title and keeps the layout's right-hand text; setViewData hides that
        // action for mode 2.
        if (whereFrom == 1 || whereFrom == 3) {
            tv_title.setText("健康证编辑");
            tv_title_right.setText("认领健康证");
        }else if(whereFrom == 2){
            tv_title.setText("健康证");
        }
        // Width and height are 0 before layout, so they are read from a posted runnable instead of
        // here.
        iv_bg.post(new Runnable() {
            @Override
            public void run() {
                picWith = iv_bg.getWidth();
                picHeight = iv_bg.getHeight();
            }
        });
    }


    private void initListener() {
        iv_return.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        rl_upload_bg.setOnClickListener(this);
        tv_cert_edit_again_upload.setOnClickListener(this);
        tv_cert_edit_upload_date.setOnClickListener(this);
        tv_cert_edit_upload_submit.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        view_pic_bg.setOnClickListener(this);
        // Each of the three text fields runs checkData after every change so the submit button
        // follows the form.
        et_cert_edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //检测数据完整
                checkData();
            }
        });
        et_cert_edit_upload_org.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //检测数据完整
                checkData();
            }
        });
        et_cert_edit_upload_id_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //检测数据完整
                checkData();
            }
        });
        // The bottom submit bar is hidden while the soft keyboard is up and shown again when it
        // closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rl_submit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rl_submit.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the form from editBean and then applies the mode: 2 locks everything, 3 with a
     * downloadable bean locks the inputs but keeps submit, and 3 otherwise shows the certificate
     * picture view. It runs again after the right-hand action or a claim replaces editBean, so
     * each branch sets visibility explicitly rather than relying on earlier state.
     */
    private void setViewData() {
        if(editBean!=null){
            // No image yet: show the upload area and hide the preview, the re-upload link and the
            // tap-to-view overlay.
            if (TextUtils.isEmpty(editBean.getExamImg())) {
                rl_upload_bg.setVisibility(View.VISIBLE);
                view_pic_bg.setVisibility(View.GONE);
                tv_cert_edit_again_upload.setVisibility(View.GONE);
                iv_cert_edit_upload_pic.setVisibility(View.GONE);
            } else {
                // examImg is only set from the bean here; when the bean has no image the field
                // keeps its earlier value, which both callers that replace editBean clear
                // beforehand.
                examImg = editBean.getExamImg();
                rl_upload_bg.setVisibility(View.GONE);
                // Tapping the preview opens the full image, except in read-only mode 2.
                view_pic_bg.setVisibility(whereFrom == 2 ? View.GONE : View.VISIBLE);
                iv_cert_edit_upload_pic.setVisibility(View.VISIBLE);
                tv_cert_edit_again_upload.setVisibility(View.VISIBLE);
                JHImageLoader.with(HealthCertEditActivity.this)
                        .url(editBean.getExamImg())
                        .scale(2)
                        .rectRoundCorner(10)
                        .into(iv_cert_edit_upload_pic);
            }
            et_cert_edit_num.setText(editBean.getHealNum());
            // The date line is filled only when both dates exist, as start, two spaces, 至, two
            // spaces, end; initShowDialog splits on exactly that separator.
            if (!TextUtils.isEmpty(editBean.getExamDate()) && !TextUtils.isEmpty(editBean.getExamValid())) {
                // Dotted dates are shown in yyyy-MM-dd form. Both are parsed with the dotted
                // pattern, so if only one of them is dotted the other throws, the exception is
                // printed and the date line keeps its earlier text.
                if (editBean.getExamDate().contains(".")||editBean.getExamValid().contains(".")) {
                    SimpleDateFormat dottedFormat = new SimpleDateFormat("yyyy.MM.dd");
                    SimpleDateFormat dashedFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        String examStart = dashedFormat.format(dottedFormat.parse(editBean.getExamDate()));
                        String examEnd = dashedFormat.format(dottedFormat.parse(editBean.getExamValid()));
                        tv_cert_edit_upload_date.setText( examStart+ "  至  " + examEnd);
                        tv_cert_edit_upload_date.setTextColor(Color.parseColor("#2D2F32"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    tv_cert_edit_upload_date.setText(editBean.getExamDate() + "  至  " + editBean.getExamValid());
                    tv_cert_edit_upload_date.setTextColor(Color.parseColor("#2D2F32"));
                }
            }
            et_cert_edit_upload_org.setText(editBean.getExamOrg());
            et_cert_edit_upload_id_num.setText(editBean.getIdyNum());
            //如果是查看健康证
            if (whereFrom == 2) {
                // Read-only mode shows 暂无 instead of an empty field.
                et_cert_edit_num.setText(TextUtils.isEmpty(editBean.getHealNum())?"暂无":editBean.getHealNum());
                et_cert_edit_upload_org.setText(TextUtils.isEmpty(editBean.getExamOrg())?"暂无":editBean.getExamOrg());
                et_cert_edit_upload_id_num.setText(TextUtils.isEmpty(editBean.getIdyNum())?"暂无":editBean.getIdyNum());
            }
        }
        //如果是查看健康证 则不可编辑 并隐藏相关控件
        if (whereFrom == 2) {
            // Read-only: hide every editing control, make the text fields unfocusable and the date
            // line unclickable.
            rl_submit.setVisibility(View.GONE);
            rl_upload_bg.setVisibility(View.GONE);
            tv_cert_edit_again_upload.setVisibility(View.GONE);
            iv_bg.setVisibility(View.GONE);
            iv_date_go_in.setVisibility(View.GONE);
            tv_cert_edit_upload_tip.setVisibility(View.GONE);
            et_cert_edit_upload_id_num.setFocusable(false);
            et_cert_edit_num.setFocusable(false);
            et_cert_edit_upload_org.setFocusable(false);
            tv_cert_edit_upload_date.setEnabled(false);
            tv_title_right.setVisibility(View.GONE);
        }else if(whereFrom == 3){
            // A downloadable claimed certificate is shown as it is: the right-hand action switches
            // to manual entry and every input is locked. Both setFocusable and
            // setFocusableInTouchMode are cleared so a touch cannot focus the fields.
            if(editBean!=null&&editBean.isCanDownLoad()){
                tv_title_right.setText("录入健康证");
                tv_title.setText("认领健康证");
                rl_upload_bg.setVisibility(View.GONE);
                tv_cert_edit_again_upload.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);
                iv_date_go_in.setVisibility(View.GONE);
                et_cert_edit_num.setFocusable(false);
                et_cert_edit_num.setFocusableInTouchMode(false);
                et_cert_edit_upload_org.setFocusable(false);
                et_cert_edit_upload_org.setFocusableInTouchMode(false);
                et_cert_edit_upload_id_num.setFocusable(false);
                et_cert_edit_upload_id_num.setFocusableInTouchMode(false);
                tv_cert_edit_upload_date.setEnabled(false);
            }else{
                iv_bg.setVisibility(View.VISIBLE);
            }
        }
        // Evaluated last, after every field has its final text.
        checkData();
    }

    /**
     * Enables submit and hides the shadow only when an image is present and, for hand-entered
     * certificates (sourceType 2), the number, a chosen date range, the issuer and the id number
     * are all filled. The issuer is not required for a downloadable bean in mode 3. A claimed
     * certificate (sourceType 1) needs only the image. Each failing check disables submit and
     * returns early.
     */
    private void checkData() {
        if (TextUtils.isEmpty(examImg)) {
            tv_cert_edit_upload_submit.setEnabled(false);
            view_shadow.setVisibility(View.VISIBLE);
        } else {
            if (sourceType == 2) {
                if (TextUtils.isEmpty(et_cert_edit_num.getText().toString())) {
                    tv_cert_edit_upload_submit.setEnabled(false);
                    view_shadow.setVisibility(View.VISIBLE);
                    return;
                }
                // 请选择 is the text the date line shows before a range is picked, so it counts as
                // empty.
                if (TextUtils.isEmpty(tv_cert_edit_upload_date.getText().toString()) || "请选择".equals(tv_cert_edit_upload_date.getText().toString())) {
                    tv_cert_edit_upload_submit.setEnabled(false);
                    view_shadow.setVisibility(View.VISIBLE);
                    return;
                }
                if(whereFrom==3&&editBean!=null&&editBean.isCanDownLoad()){
                    //不校验发证单位
                }else{
                    if (TextUtils.isEmpty(et_cert_edit_upload_org.getText().toString())) {
                        tv_cert_edit_upload_submit.setEnabled(false);
                        view_shadow.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                if (TextUtils.isEmpty(et_cert_edit_upload_id_num.getText().toString())) {
                    tv_cert_edit_upload_submit.setEnabled(false);
                    view_shadow.setVisibility(View.VISIBLE);
                    return;
                }
            }
            tv_cert_edit_upload_submit.setEnabled(true);
            view_shadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.iv_return) {
            // In mode 3 the caller expects the bean back through the event bus, so it is posted
            // tagged with the mode even when leaving without saving.
            if (whereFrom == 3) {
                editBean.setWhereFrom(whereFrom);
                EventControler.getDefault().post(editBean);
            }
            finish();
        }//认领健康证
        else if (v.getId() == R.id.tv_title_right) {
            //已经认领过健康证
            if (sourceType == 1) {
                // Leaving a claimed certificate for manual entry: start from an empty bean and
                // clear the image. Enabling submit a few lines below is undone by setViewData,
                // whose closing checkData finds examImg empty.
                sourceType = 2;
                editBean = new HealthCertEditBean();
                examImg = "";
                tv_title_right.setText("认领健康证");
                tv_title.setText("录入健康证");
                tv_cert_edit_upload_date.setText("请选择");
                tv_cert_edit_upload_date.setTextColor(Color.parseColor("#BFC0C2"));
                et_cert_edit_num.setFocusable(true);
                et_cert_edit_num.setFocusableInTouchMode(true);
                et_cert_edit_num.requestFocus();
                et_cert_edit_upload_org.setFocusable(true);
                et_cert_edit_upload_org.setFocusableInTouchMode(true);
                et_cert_edit_upload_id_num.setFocusable(true);
                et_cert_edit_upload_id_num.setFocusableInTouchMode(true);
                tv_cert_edit_upload_date.setEnabled(true);
                iv_date_go_in.setVisibility(View.VISIBLE);
                tv_cert_edit_upload_submit.setEnabled(true);
                tv_download.setVisibility(View.GONE);
                // With the empty bean, setViewData shows the upload area again and leaves the new
                // inputs empty.
                setViewData();
            } else {
                // Not claimed yet: the claim screen is opened for a result, passing the mode
                // along.
                ToClaimHealthCertActivity.StartActivityForResult(HealthCertEditActivity.this,whereFrom);
            }
        }//上传图片
        else if (v.getId() == R.id.rl_upload_bg) {
            uploadHealth();
        }//重新上传
        else if (v.getId() == R.id.tv_cert_edit_again_upload) {
            uploadHealth();
        }//选择时间
        else if (v.getId() == R.id.tv_cert_edit_upload_date) {
            // A click while the dialog is up is ignored; otherwise a fresh dialog is built and
            // seeded from the date line.
            if (null != tiemDialog) {
                if (tiemDialog.isShowing()) {
                    return;
                }
                initShowDialog();
            } else {
                initShowDialog();
            }
        }//提交
        else if (v.getId() == R.id.tv_cert_edit_upload_submit) {
            // The loading view stays up until an upload or save callback hides it.
            showLoading();
            //如果需要保存照片
            if (sourceType == 1 && !editBean.isCanDownLoad()) {
                // A claimed certificate that cannot be downloaded is submitted as a picture of
                // iv_bg. The thread only signals updateHandler, which writes the bitmap file, then
                // uploadPhoto uploads it, and its success path calls saveData.
                picWith = iv_bg.getWidth();
                picHeight = iv_bg.getHeight();
                MySavePicThread thread = new MySavePicThread(iv_bg, picWith, picHeight);
                thread.start();
            } else {
                // Other certificates already have examImg from the album upload or from the bean,
                // so they are saved at once.
                saveData();
            }
        }
        else if (v.getId() == R.id.tv_download) {
            HealthCertDownLoadActivity.startActivity(HealthCertEditActivity.this,editBean);
        }
        else if (v.getId() == R.id.view_pic_bg) {
            // The viewer takes a list; here it holds only the current image, shown at index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(examImg);
            ImageShowActivity.startViewPic(HealthCertEditActivity.this,list,0);
        }
    }

    /**
     * Mode 3 posts the bean on back just as the return button does; here the post comes after
     * super.onBackPressed has started finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (whereFrom == 3) {
            editBean.setWhereFrom(whereFrom);
            EventControler.getDefault().post(editBean);
        }
    }
    /**
     * Copies the form into editBean and hands it on: mode 3 posts it on the event bus and closes,
     * other modes send it to the presenter and wait for getCreateOrUpdateHealSuccess or
     * getCreateOrUpdateHealError. The ids are written back because the right-hand action can swap
     * editBean for an empty bean.
     */
    private void saveData(){
        editBean.setExamImg(examImg);
        editBean.setUserId(currentUserId);
        editBean.setOrgId(currentOrgId);
        editBean.setStoreId(currentStoreId);
        editBean.setSourceType(sourceType);
        // Dates are overwritten only after a confirmed dialog; otherwise the bean's own dates are
        // kept.
        if (!TextUtils.isEmpty(startTime)) {
            editBean.setExamDate(startTime);
        }
        if (!TextUtils.isEmpty(examValid)) {
            editBean.setExamValid(examValid);
        }
        // Text is trimmed here, so a field of only spaces passes checkData but is saved empty.
        editBean.setExamOrg(et_cert_edit_upload_org.getText().toString().trim());
        editBean.setHealNum(et_cert_edit_num.getText().toString().trim());
        editBean.setIdyNum(et_cert_edit_upload_id_num.getText().toString().trim());
        if (whereFrom == 3) {
            editBean.setWhereFrom(whereFrom);
            EventControler.getDefault().post(editBean);
            finish();
        } else {
            showLoading();
            presenter.createOrUpdateHeal(editBean);
        }
    }

    /**
     * Builds the start/end date dialog. The three wheels write into the shared year, month and day
     * and then into whichever field swich selects; the confirm button checks the range and copies
     * it to the date line. All dialog state is set up anew on each call, from the date line or
     * from the shared parts.
     */
    private void initShowDialog() {
        // The library's confirm callback does nothing; the confirm button gets its own listener
        // below, and only cancel is handled here.
        tiemDialog = SelectDateUtil.showDateSelectorDialog(this, "选择时间", new SelectDateUtil.OnSelectDateLisenter() {
            @Override
            public void onConfirmed(int timeStamp, int utcOffset, int index) {
            }
            @Override
            public void onCanceled() {
                tiemDialog.dismiss();
            }
        });
        //确定按钮
        tiemDialog.tvConfirm.setTextColor(Color.parseColor("#1377E3"));
        tiemDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交时判断
                if (tiemDialog.time_end.getText().toString().equals("点击选择结束时间")) {
                    // The end field still shows its prompt, so no end date was chosen.
                    Toast.makeText(HealthCertEditActivity.this, "请选择结束时间", Toast.LENGTH_LONG).show();
                    return;
                }else {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // A start date later than now is refused. If the start text does not
                        // parse, the exception is printed and this check is skipped.
                        Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(tiemDialog.time_status.getText().toString());
                        long time = parse.getTime();
                        // Parsed dates are local midnight, so today itself passes: its midnight is
                        // not after the current time.
                        if(time>currentTimeMillis){
                            Toast.makeText(HealthCertEditActivity.this, "开始时间请选择今天（包括）之前的日期", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                // The ParsePosition overload reports failure without throwing. Both dates are
                // compared as midnight times, so a start and end on the same day are refused
                // because equal times fail.
                Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(tiemDialog.time_status.getText().toString(), new ParsePosition(0));
                Date endDate = new SimpleDateFormat("yyyy-MM-dd").parse(tiemDialog.time_end.getText().toString(), new ParsePosition(0));
                if (startDate.getTime() >= endDate.getTime()) {
                    Toast.makeText(HealthCertEditActivity.this, "结束时间请选择" + tiemDialog.time_status.getText().toString() + "之后的日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a confirmed range reaches the fields saveData reads.
                startTime = tiemDialog.time_status.getText().toString().trim();
                examValid = tiemDialog.time_end.getText().toString().trim();
                // Uses the same separator as setViewData, so reopening the dialog can split the
                // line back into two dates.
                tv_cert_edit_upload_date.setText(tiemDialog.time_status.getText() + "  至  " + tiemDialog.time_end.getText());
                tv_cert_edit_upload_date.setTextColor(Color.parseColor("#2D2F32"));
                //选择时间后再检查数据
                checkData();
                tiemDialog.dismiss();
            }
        });
        //选择年
        tiemDialog.mViewYear.setOnSelectListener(new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The wheel label ends in 年; removing it leaves the number, e.g. a label of N年
                // gives N, used to rebuild the yyyy-MM-dd text.
                year = text.replace("年", "");
                // The whole date is rebuilt from all three shared parts, so turning one wheel
                // keeps the other two parts from the last selection, whichever field it was made
                // for.
                if (swich) {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_status.setText(year + "-" + month + "-" + day);
                        }
                    });
                } else {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_end.setText(year + "-" + month + "-" + day);
                        }
                    });
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        //选择月
        tiemDialog.mViewMonth.setOnSelectListener(new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Same as the year wheel with 月 removed; the rebuilt date goes to the start or end
                // field according to swich.
                month = text.replace("月", "");
                if (swich) {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_status.setText(year + "-" + month + "-" + day);
                        }
                    });
                } else {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_end.setText(year + "-" + month + "-" + day);
                        }
                    });
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        //日
        tiemDialog.mViewDay.setOnSelectListener(new PbWheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Same again with 日 removed.
                day = text.replace("日", "");
                if (swich) {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_status.setText(year + "-" + month + "-" + day);
                        }
                    });
                } else {
                    HealthCertEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tiemDialog.time_end.setText(year + "-" + month + "-" + day);
                        }
                    });
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        //初始化显示的是哪个
        if (!tv_cert_edit_upload_date.getText().toString().equals("请选择")) {
            // A range is already shown: split the line on the separator, show both parts, select
            // the start field and reset the shared parts to the start date, e.g. a start text
            // Y-M-D sets year Y, month M and day D.
            String[] dates = tv_cert_edit_upload_date.getText().toString().split("  至  ");
            tiemDialog.time_status.setText(dates[0]);
            tiemDialog.time_end.setText(dates[1]);
            tiemDialog.time_status.setBackgroundResource(R.drawable.shape_e4effa_r_6);
            tiemDialog.time_status.setTextColor(Color.parseColor("#1377E3"));
            tiemDialog.time_end.setBackgroundResource(R.drawable.shape_f5f5f5_r_6);
            tiemDialog.time_end.setTextColor(Color.parseColor("#939498"));
            swich = true;
            String[] startParts = dates[0].split("-");
            year = startParts[0];
            month = startParts[1];
            day = startParts[2];
        } else {
            // First opening: the start field takes the shared parts, which hold today unless
            // wheels were turned earlier, and the end field shows its prompt, which confirm
            // rejects. swich is left as it was.
            tiemDialog.time_status.setText(year + "-" + month + "-" + day);
            tiemDialog.time_status.setBackgroundResource(R.drawable.shape_e4effa_r_6);
            tiemDialog.time_status.setTextColor(Color.parseColor("#1377E3"));
            tiemDialog.time_end.setText("点击选择结束时间");
            tiemDialog.time_end.setBackgroundResource(R.drawable.shape_f5f5f5_r_6);
            tiemDialog.time_end.setTextColor(Color.parseColor("#939498"));
        }
        tiemDialog.setPbWheelViewNum(4);
        // Shows the row holding the start and end fields.
        tiemDialog.tiem_add_relayout.setVisibility(View.VISIBLE);
        //选择开始时间
        tiemDialog.time_status.setOnClickListener(new View.OnClickListener() {
            // Tapping the start field only moves the highlight and points the wheels at it; its
            // text is kept.
            @Override
            public void onClick(View v) {
                tiemDialog.time_status.setBackgroundResource(R.drawable.shape_e4effa_r_6);
                tiemDialog.time_status.setTextColor(Color.parseColor("#1377E3"));
                tiemDialog.time_end.setBackgroundResource(R.drawable.shape_f5f5f5_r_6);
                tiemDialog.time_end.setTextColor(Color.parseColor("#939498"));
                swich = true;

            }
        });
        //选择结束时间
        tiemDialog.time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the end field points the wheels at it and writes the current shared
                // parts into it at once, replacing the prompt. Without a further wheel turn that
                // is the start date, which confirm then refuses as not later.
                swich = false;
                tiemDialog.time_end.setText(year + "-" + month + "-" + day);
                tiemDialog.time_end.setBackgroundResource(R.drawable.shape_e4effa_r_6);
                tiemDialog.time_end.setTextColor(Color.parseColor("#1377E3"));
                tiemDialog.time_status.setBackgroundResource(R.drawable.shape_f5f5f5_r_6);
                tiemDialog.time_status.setTextColor(Color.parseColor("#939498"));
            }
        });
    }
    /**
     * Opens the albums picker from the component registry for one photo with automatic upload;
     * nothing happens when no albums implementation is registered. On a successful upload examImg
     * takes the web path, and the local file feeds both iv_bg and the preview, after which
     * checkData can enable submit.
     */
    public void uploadHealth() {
        IStartAlbumsInterface impl = (IStartAlbumsInterface) ImplerControl.getInstance().getImpl("jhalbums", "IStartAlbumsInterface", null);
        if (null != impl) {
            AlbumsAttrs attrs = new AlbumsAttrs();
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;//是否需要自动上传
            attrs.dialogType = AlbumsContants.AlbumsDialogType.All;
            attrs.isPhotoZoom = false;
            impl.showAlbumsDialog(HealthCertEditActivity.this, attrs, new IOnChoosePhotoFinishedListener() {
                @Override
                public void choosePhotoFinished(final AlbumsAttrs chosenAttrs) {
                    List<PhotoModel> models = chosenAttrs.selectedPhoto;
                    if (null != models && models.size() > 0) {
                        final PhotoModel model = models.get(0);
                        // A failed upload leaves examImg and the preview unchanged and only shows
                        // a toast.
                        if (model.isUploadSuccessed()) {
                            examImg = model.getWebPath();
                            // The local path is kept in the bean so iv_bg can draw the picture
                            // from the file.
                            editBean.setUserImg(model.getLocalPath());
                            // setData is deferred to a later message on the looper of the thread
                            // running this callback.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    iv_bg.setData(editBean);
                                }
                            });
                            rl_upload_bg.setVisibility(View.GONE);
                            iv_cert_edit_upload_pic.setVisibility(View.VISIBLE);
                            tv_cert_edit_again_upload.setVisibility(View.VISIBLE);
                            JHImageLoader.with(HealthCertEditActivity.this)
                                    .url(model.getLocalPath())
                                    .scale(2)
                                    .rectRoundCorner(10)
                                    .into(iv_cert_edit_upload_pic);
                            //初始化 检查数据
                            checkData();
                        } else {
                            BaseToastV.getInstance(HealthCertEditActivity.this).showToastShort("上传图片失败");
                        }
                    }
                }

                @Override
                public void choosePhotoCanceled() {

                }

                @Override
                public void cantTakePhoto(String canTakePromptMsg) {
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(canTakePromptMsg);
                }
            });
        }
    }

    /**
     * Absolute path of the last JPEG written by saveBitmap; uploadPhoto uploads that file and
     * matches results against it.
     */
    private String path;

    /**
     * Uploads the rendered certificate at path through the upload dialog component. On success the
     * returned URL goes into examImg and saveData runs; failure or cancel hides the loading view.
     * Nothing happens when no upload implementation is registered.
     */
    private void uploadPhoto() {
        IUpLoadDialogManager dialogManger = (IUpLoadDialogManager) ImplerControl.getInstance().getImpl("upload", "IUpLoadDialogManager", null);
        if (null != dialogManger) {
            dialogManger.setUploadType(UploadConstants.UploadType.OkHttpStream);
            dialogManger.initUploadDialog(this);
            final PhotoModel model = new PhotoModel();
            model.setLocalPath(path);
            dialogManger.setUploadResultListener(new IUploadResultListener() {
                @Override
                public void onSuccess(List<UploadFileInfo> list) {
                    // Only the result whose local path equals path is used; other entries in the
                    // list are ignored.
                    for (UploadFileInfo info : list) {
                        if (path.equals(info.getFileLocalPath())) {
                            model.setWebPath(info.getFileNetUrl());
                            if (null != info.getFileNetUrl() && info.getFileNetUrl().contains("=%3C%21DOCTYPE+HTML")) {//如果网络路径中包含如下变量，则说明上传图片失败
                                // A URL carrying that marker is treated as failed: examImg keeps
                                // its value and nothing is saved.
                                model.setUploadSuccessed(false);
                                hideLoading();
                                BaseToastV.getInstance(HealthCertEditActivity.this).showToastShort("上传图片失败");
                            } else {//图片上传成功
                                model.setUploadSuccessed(true);
                                examImg = info.getFileNetUrl();
                                saveData();
                            }
                        }
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    hideLoading();
                    BaseToastV.getInstance(HealthCertEditActivity.this).showToastShort(errMsg);
                }

                @Override
                public void onCancle() {
                    hideLoading();
                }
            });
            List<UploadFileInfo> infos = new ArrayList<>();
            // The file is queued only while the model has no web path.
            if (TextUtils.isEmpty(model.getWebPath())) {//如果网络路径地址为空，需要上传图片
                UploadFileInfo item = new UploadFileInfo();
                item.setFileLocalPath(model.getLocalPath());//文件本地路径
                item.setUploadFileType(UploadFileType.picture);//文件类型
                item.setFileName("Img_" + GUID.getGUID() + ".jpg");//文件名称
                infos.add(item);
            }
            dialogManger.addUploadFiles(infos);
            dialogManger.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Draws imgv into a bitmap of the given size, writes it as a JPEG at quality 90 under the
     * public Pictures directory with the given name, records its path for uploadPhoto and asks the
     * media scanner to index it. Both sizes must be positive, since Bitmap.createBitmap rejects a
     * zero width or height.
     */
    public void saveBitmap(View imgv, String filename, int viewWith, int viewHeight) {
        Bitmap bmp = Bitmap.createBitmap(viewWith, //这里width为需要展示的图片宽度
                viewHeight,//这里height为需要展示的图片高度
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // White fill first, so transparent parts of the view come out white in the JPEG, which has
        // no alpha channel.
        canvas.drawColor(Color.WHITE);
        imgv.draw(canvas);
        FileOutputStream fos;
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + filename);
        // path is set before writing, so it names the file even when the write below fails.
        path = file.getAbsolutePath();
        // A file of the same name is replaced; names carry the current millisecond, so a clash
        // needs two saves in the same millisecond.
        if (file.exists())
            file.delete();
        try {
            fos = new FileOutputStream(file);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //发送广播，通知媒体库扫描该文件
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
        sendBroadcast(scanFileIntent);
    }

    /**
     * Success path of the presenter for modes other than 3: hides the loading view, shows a toast
     * and closes the screen.
     */
    @Override
    public void getCreateOrUpdateHealSuccess(BaseHealthRes baseHealthRes) {
        hideLoading();
        BaseToast.getInstance(HealthCertEditActivity.this, "保存成功").show();
        finish();
    }

    /**
     * On error the screen stays open with the form intact, so the user can submit again.
     */
    @Override
    public void getCreateOrUpdateHealError(String errMsg) {
        hideLoading();
        BaseToast.getInstance(HealthCertEditActivity.this, errMsg).show();
    }

    /**
     * 认领健康证回调 进行赋值
     */
    public void onEventMainThread(HealthCertEditBean healthCertEditBean) {
        // A claimed bean replaces the form: sourceType 1 needs only an image, the inputs are
        // locked and submit is disabled. examImg is cleared first so that after setViewData it
        // holds the claimed bean's image, or stays empty when the bean has none, and the closing
        // checkData then decides submit.
        sourceType = 1;
        examImg = "";
        tv_title_right.setText("录入健康证");
        tv_title.setText("认领健康证");
        et_cert_edit_num.setFocusable(false);
        et_cert_edit_num.setFocusableInTouchMode(false);
        et_cert_edit_upload_org.setFocusable(false);
        et_cert_edit_upload_org.setFocusableInTouchMode(false);
        et_cert_edit_upload_id_num.setFocusable(false);
        et_cert_edit_upload_id_num.setFocusableInTouchMode(false);
        tv_cert_edit_upload_date.setEnabled(false);
        tv_cert_edit_upload_submit.setEnabled(false);
        view_shadow.setVisibility(View.VISIBLE);
        iv_date_go_in.setVisibility(View.GONE);
        editBean = healthCertEditBean;
        setViewData();
    }


    /**
     * Created with the main looper because the activity is constructed on the main thread, so
     * handleMessage runs there even though MySavePicThread sends the message, and iv_bg is drawn
     * on the UI thread.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Message 1 is the only code sent. The name ends in the current milliseconds, so
                // each submit writes a new file.
                saveBitmap(iv_bg, "JH-HealthCert-" + System.currentTimeMillis() + ".jpg", picWith, picHeight);
                //保存图片后上传
                handler.post(new Runnable() {
                    // Posting uploadPhoto lets this message finish before the upload dialog is
                    // built.
                    @Override
                    public void run() {
                        uploadPhoto();
                    }
                });
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no further events reach this screen once
        // destroyed.
        EventControler.getDefault().unregister(this);
    }

    /**
     * 生成图片线程
     **/
    class MySavePicThread extends Thread {
        private View view;
        private int viewWith;
        private int viewHeight;

        public MySavePicThread(View view, int viewWith, int viewHeight) {
            this.view = view;
            this.viewWith = viewWith;
            this.viewHeight = viewHeight;
        }

        @Override
        public void run() {
            super.run();
            // prepare gives this thread a looper, so Looper.myLooper() below is not null.
            Looper.prepare();
            // what 1 is the code updateHandler checks before writing and uploading the picture.
            Message reusltMsg = new Message();
            reusltMsg.what = 1;
            updateHandler.sendMessage(reusltMsg);
            // Nothing else is handled on this thread: its loop is quit first, so loop() returns at
            // once and the thread ends.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}
