/*
 * Runs the health certificate screens end to end under Robolectric against the test server of
 * StubServerTest, seeded from records(). Covered are the store check list with its counts, filter
 * and paging, store search, and the certificate editor with photo upload, date picking, claiming
 * and saving. The download screen and two presenters called directly are covered too. Helpers
 * start activities from intents, lay out RecyclerViews so rows exist, follow started intents and
 * fake the gallery's answer. idleUntil waits for asynchronous work, and server lists show what was
 * uploaded or saved.
 */
package com.jh.employeefiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.employeefiles.activitys.HealthCertCheckActivity;
import com.jh.eventControler.EventControler;
import com.jh.employeefiles.activitys.HealthCertCheckSearchActivity;
import com.jh.employeefiles.activitys.HealthCertDownLoadActivity;
import com.jh.employeefiles.activitys.HealthCertEditActivity;
import com.jh.employeefiles.activitys.HealthCertManageActivity;
import com.jh.employeefiles.activitys.ToClaimHealthCertActivity;
import com.jh.employeefiles.inter.IEmployeeFileListView;
import com.jh.employeefiles.inter.IHealthCertCheckView;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.presenter.GetGStoreHealthListPresenter;
import com.jh.employeefiles.presenter.HealthCertManageListPresent;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.employeefiles.tasks.bean.HealthCertScreenBean;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.views.PbDateSelectorDialog;
import com.jh.publicintelligentsupersion.views.PbWheelView;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class HealthCertJobsTest extends StubServerTest {

    /**
     * Read once when the class loads. Every date in the seed and in the assertions is relative to
     * it, so day counts agree within a run.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** 东城店: one valid, one overdue; 西城店: one valid for 10 more days; 南城店: one member without. */
    @Override
    protected String records() {
        // The seed holds three stores, four staff and three certificates, plus one record to claim
        // under id number 110101. The only member of s3 has no certificate, which the filter,
        // editor and presenter tests rely on.
        return "{\"healthStores\":["
                + "{\"storeId\":\"s1\",\"orgId\":\"o1\",\"storeName\":\"东城店\"},"
                + "{\"storeId\":\"s2\",\"orgId\":\"o2\",\"storeName\":\"西城店\"},"
                + "{\"storeId\":\"s3\",\"orgId\":\"o3\",\"storeName\":\"南城店\"}],"
                + "\"healthStaff\":[{\"userId\":\"u1\",\"storeId\":\"s1\",\"name\":\"张三\"},{\"userId\":\"u2\",\"storeId\":\"s1\",\"name\":\"李四\"},"
                + "{\"userId\":\"u3\",\"storeId\":\"s2\",\"name\":\"王五\"},{\"userId\":\"u4\",\"storeId\":\"s3\",\"name\":\"赵六\"}],"
                + "\"healthCerts\":[" + cert("u1", "s1", "JK-1", 200) + "," + cert("u2", "s1", "JK-2", -10) + "," + cert("u3", "s2", "JK-3", 10) + "],"
                + "\"healthCertsToClaim\":[{\"idyNum\":\"110101\",\"examName\":\"赵六\",\"healNum\":\"JK-9\",\"examOrg\":\"疾控中心\","
                + "\"examDate\":\"" + TODAY.minusDays(5) + "\",\"examValid\":\"" + TODAY.plusYears(1) + "\"}]}";
    }

    /**
     * examValid is TODAY plus daysLeft. So 200 gives a valid certificate, -10 one expired ten days
     * ago, and 10 one still valid but due within 30 days. The list's header counts of 2 valid, 1
     * overdue and 1 due soon come from these three. The id number simply repeats the certificate
     * number.
     */
    private static String cert(String user, String store, String num, int daysLeft) {
        return "{\"userId\":\"" + user + "\",\"storeId\":\"" + store + "\",\"healNum\":\"" + num + "\",\"examOrg\":\"疾控中心\",\"idyNum\":\"" + num
                + "\",\"examDate\":\"" + TODAY.minusYears(1) + "\",\"examValid\":\"" + TODAY.plusDays(daysLeft) + "\",\"sourceType\":2}";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int id, int position) {
        RecyclerView rcy = a.findViewById(id);
        // Exact 1080 by 4000 px specs make the list lay out its rows so
        // findViewHolderForAdapterPosition finds a holder. A position that was not laid out
        // returns null there.
        rcy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 1080, 4000);
        return rcy.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // setClass overwrites the component, so an intent captured from another screen can start
        // the class under test. The passed intent itself is changed.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The next screen of the program started (the gallery's intent names none). */
    private static Intent nextStarted(Activity a) {
        Intent intent;
        do {
            // Intents with no component, such as the gallery request, are skipped until an
            // explicit one turns up.
            intent = shadowOf(a).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static HealthCertEditActivity edit(String userId, String storeId) {
        HealthCertEditBean bean = new HealthCertEditBean();
        bean.setUserId(userId);
        bean.setStoreId(storeId);
        // whereFrom 1 matches what the store list sends when it opens a certificate, as the first
        // test asserts.
        return start(new Intent().putExtra("certEditBean", bean).putExtra("whereFrom", 1), HealthCertEditActivity.class);
    }

    /** Hands a photo back as the gallery would and waits for its upload. */
    private static void pickPhoto(HealthCertEditActivity a) throws Exception {
        // Counting first lets the wait below expect exactly one new upload, whatever earlier steps
        // uploaded.
        int uploads = server.list("uploadedFiles").size();
        a.findViewById(R.id.rl_upload_bg).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 60 PNG gives the screen a decodable image behind the returned file URI.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waiting on both the new server upload and the visible preview means the photo is in
        // place in both spots before the form is filled.
        idleUntil(() -> server.list("uploadedFiles").size() == uploads + 1 && a.findViewById(R.id.iv_cert_edit_upload_pic).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the first saved certificate with that userId, or null when there is none, as the
     * failed-upload test checks.
     */
    private static JsonObject savedCert(String userId) {
        for (int i = 0; i < server.list("healthCerts").size(); i++) {
            JsonObject cert = server.list("healthCerts").get(i).getAsJsonObject();
            if (userId.equals(cert.get("userId").getAsString())) {
                return cert;
            }
        }
        return null;
    }

    @Test
    public void checkListCountsStoresAndOpensAStoresCertificates() {
        HealthCertCheckActivity list = start(new Intent(), HealthCertCheckActivity.class);
        // With three stores the adapter holds four items, a header plus one row each, so more than
        // one item means the stores have arrived.
        idleUntil(() -> text(list, R.id.tv_store_count).equals("3")
                && ((RecyclerView) list.findViewById(R.id.rcy_health_cert_check)).getAdapter().getItemCount() > 1);
        assertEquals("2", text(list, R.id.tv_head_valid_count));
        assertEquals("1", text(list, R.id.tv_overdue_count));
        assertEquals("1", text(list, R.id.tv_overdue_30_count));
        View east = row(list, R.id.rcy_health_cert_check, 1);
        assertEquals("东城店", ((TextView) east.findViewById(R.id.tv_store_name)).getText().toString());
        // The first store's invalid count of 1 is the certificate that expired ten days ago.
        assertEquals("1", ((TextView) east.findViewById(R.id.tv_invalid_count)).getText().toString());

        east.findViewById(R.id.rl_invalid).performClick();
        Intent opened = nextStarted(list);
        assertEquals(2, opened.getIntExtra("tab", -1));
        HealthCertManageActivity store = start(opened, HealthCertManageActivity.class);
        // The total of 2 splits into one valid (200 days left) and one invalid (expired), and the
        // expired member sits at position 0.
        idleUntil(() -> text(store, R.id.tv_tab_all).equals("全部 2"));
        assertEquals("有效 1", text(store, R.id.tv_tab_valid));
        assertEquals("无效 1", text(store, R.id.tv_tab_invalid));
        View overdue = row(store, R.id.rcy_health_cert_manage, 0);
        assertEquals("李四", ((TextView) overdue.findViewById(R.id.tv_name)).getText().toString());
        overdue.performClick();
        Intent view = nextStarted(store);
        assertEquals(1, view.getIntExtra("whereFrom", 0));
        HealthCertEditActivity cert = start(view, HealthCertEditActivity.class);
        // The editor shows JK-2, the number cert() gave that member.
        assertEquals("JK-2", text(cert, R.id.et_cert_edit_num));
    }

    @Test
    public void filterAndOverdueShortcutNarrowTheList() {
        HealthCertCheckActivity list = start(new Intent(), HealthCertCheckActivity.class);
        RecyclerView rcy = list.findViewById(R.id.rcy_health_cert_check);
        idleUntil(() -> rcy.getAdapter().getItemCount() == 4);
        list.findViewById(R.id.iv_screen).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_screen).getVisibility());
        ((android.widget.RadioButton) list.findViewById(R.id.rb_no_health)).setChecked(true);
        list.findViewById(R.id.tv_screen_sure).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.fl_screen).getVisibility());
        // Choosing rb_no_health and confirming hides the panel and reloads with two stores: header
        // plus two rows. The last row is s3, whose only member has no certificate.
        idleUntil(() -> text(list, R.id.tv_store_count).equals("2") && rcy.getAdapter().getItemCount() == 3);
        assertEquals("南城店", ((TextView) row(list, R.id.rcy_health_cert_check, 2).findViewById(R.id.tv_store_name)).getText().toString());

        list.findViewById(R.id.rl_overdue_30).performClick();
        Intent shortcut = nextStarted(list);
        assertTrue(shortcut.getBooleanExtra("isScreen", false));
        // The due-soon shortcut opens a second list with isScreen set. Only the store with the
        // certificate ten days from expiry qualifies, giving header plus one row, and the filter
        // icon is invisible there.
        HealthCertCheckActivity soon = start(shortcut, HealthCertCheckActivity.class);
        RecyclerView soonRows = soon.findViewById(R.id.rcy_health_cert_check);
        idleUntil(() -> soonRows.getAdapter().getItemCount() == 2);
        assertEquals("西城店", ((TextView) row(soon, R.id.rcy_health_cert_check, 1).findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(View.INVISIBLE, soon.findViewById(R.id.iv_screen).getVisibility());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        for (int i = 4; i <= 21; i++) {
            // Adding s4 to s21 makes 21 stores. The first load shows 21 items, the header and 20
            // stores, leaving one store for the second page.
            server.list("healthStores").add(JsonParser.parseString("{\"storeId\":\"s" + i + "\",\"storeName\":\"店" + i + "\"}"));
        }
        HealthCertCheckActivity list = start(new Intent(), HealthCertCheckActivity.class);
        RecyclerView rcy = list.findViewById(R.id.rcy_health_cert_check);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.refresh_health_cert_check);
        idleUntil(() -> rcy.getAdapter().getItemCount() == 21);
        // healthListFailPage makes the server fail page 2. Reaching 22 items, header plus 21
        // stores, after the retry shows that the failed page was asked for again rather than
        // skipped.
        server.records.addProperty("healthListFailPage", 2);
        refresh.startLoadMore();
        idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        server.records.remove("healthListFailPage");
        refresh.startLoadMore();
        idleUntil(() -> rcy.getAdapter().getItemCount() == 22);
    }

    @Test
    public void searchFindsAStoreByName() {
        HealthCertCheckSearchActivity search = start(new Intent().putExtra("screenBean", new HealthCertScreenBean()), HealthCertCheckSearchActivity.class);
        EditText field = search.findViewById(R.id.et_health_check_search);
        // Searching with an empty field only shows a prompt toast and sends no query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());

        field.setText("西城");
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search_clear).getVisibility());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rcy = search.findViewById(R.id.rcy_health_cert_check);
        // The search list has no header row, so the single match sits at position 0.
        idleUntil(() -> rcy.getAdapter().getItemCount() == 1);
        assertEquals("西城店", ((TextView) row(search, R.id.rcy_health_cert_check, 0).findViewById(R.id.tv_store_name)).getText().toString());
        // a failed load-more keeps the rows and lets the next load-more run
        TwinklingRefreshLayout refresh = search.findViewById(R.id.refresh_health_cert_check);
        server.records.addProperty("healthListFailPage", 2);
        refresh.startLoadMore();
        idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // After the failed page the list keeps its one row and the refresh layout stays visible.
        // The next load-more then runs and shows its own toast instead of being blocked.
        assertEquals(1, rcy.getAdapter().getItemCount());
        server.records.remove("healthListFailPage");
        refresh.startLoadMore();
        idleUntil(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));

        field.setText("北城");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match hides the refresh layout and puts the query, in quotes, into the
        // no-data text.
        idleUntil(() -> search.findViewById(R.id.refresh_health_cert_check).getVisibility() == View.GONE);
        assertEquals("未找到 “北城” 相关内容", text(search, R.id.tv_health_check_no_data));

        search.findViewById(R.id.iv_search_clear).performClick();
        assertEquals("", field.getText().toString());
        search.findViewById(R.id.tv_settle_search_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    /** Drags a wheel of the date dialog by rows (positive: later). */
    private static void drag(PbWheelView wheel, int rows) {
        // Each row is taken as 40 dp scaled by the display density. At density 1, drag(wheel, 1)
        // moves the finger from y 500 to 460 and drag(wheel, -1) to 540. All three events share
        // one time stamp.
        float y = 500 - rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Picks a period in the date dialog: the start startYears from today, the end a year later. */
    private static void pickPeriod(HealthCertEditActivity a, int startYears) {
        a.findViewById(R.id.tv_cert_edit_upload_date).performClick();
        PbDateSelectorDialog dialog = (PbDateSelectorDialog) ShadowDialog.getLatestDialog();
        drag(dialog.mViewYear, startYears);
        // The year wheel is dragged twice: first for the start date, then, after time_end switches
        // the dialog to the end date, one row further so the end falls a year later.
        dialog.time_end.performClick();
        drag(dialog.mViewYear, 1);
        dialog.tvConfirm.performClick();
    }

    private static void fill(HealthCertEditActivity a, String num) {
        ((EditText) a.findViewById(R.id.et_cert_edit_num)).setText(num);
        ((EditText) a.findViewById(R.id.et_cert_edit_upload_org)).setText("疾控中心");
        ((EditText) a.findViewById(R.id.et_cert_edit_upload_id_num)).setText("110101");
    }

    @Test
    public void enteredCertificateWithPhotoIsSavedAndCounted() throws Exception {
        HealthCertEditActivity a = edit("u4", "s3");
        // view_shadow is visible before any input and gone once photo, fields and period are set,
        // as the assertions on either side of the filling show.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_shadow).getVisibility());
        pickPhoto(a);
        fill(a, "JK-4");
        pickPeriod(a, 0);
        // Start and end are joined by a separator padded with two spaces on each side. With
        // startYears 0 the start is today and the end one year on.
        assertEquals(TODAY + "  至  " + TODAY.plusYears(1), text(a, R.id.tv_cert_edit_upload_date));
        assertEquals(View.GONE, a.findViewById(R.id.view_shadow).getVisibility());
        a.findViewById(R.id.tv_cert_edit_upload_submit).performClick();
        idleUntil(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = savedCert("u4");
        assertEquals("JK-4", saved.get("healNum").getAsString());
        // examImg lies under the server's files path, so the saved record points at the photo
        // pickPhoto uploaded.
        assertTrue(saved.get("examImg").getAsString().startsWith(server.url() + "files/"));

        a.findViewById(R.id.view_pic_bg).performClick();
        assertEquals(ImageShowActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        HealthCertCheckActivity list = start(new Intent(), HealthCertCheckActivity.class);
        // A fresh check list counts three valid certificates, one more than the two seeded.
        idleUntil(() -> text(list, R.id.tv_head_valid_count).equals("3"));
    }

    @Test
    public void futureStartDateAndRefusedSaveKeepTheForm() throws Exception {
        HealthCertEditActivity a = edit("nobody", "s3");
        pickPhoto(a);
        fill(a, "JK-1");
        // A start a year ahead is refused with a toast and the date field keeps its placeholder.
        // The still-open dialog is dismissed by hand before picking again.
        pickPeriod(a, 1);
        assertEquals("开始时间请选择今天（包括）之前的日期", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择", text(a, R.id.tv_cert_edit_upload_date));
        ShadowDialog.getLatestDialog().dismiss();
        pickPeriod(a, 0);
        a.findViewById(R.id.tv_cert_edit_upload_submit).performClick();
        // The server knows no user "nobody", so the save is refused with a toast. The activity
        // stays open, and the list still holds its three seeded certificates.
        idleUntil(() -> "未找到该员工".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(3, server.list("healthCerts").size());
    }

    @Test
    public void claimedCertificateIsRenderedUploadedAndSaved() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
        HealthCertEditActivity a = edit("u4", "s3");
        a.findViewById(R.id.tv_title_right).performClick();
        ToClaimHealthCertActivity claim = start(nextStarted(a), ToClaimHealthCertActivity.class);
        ((EditText) claim.findViewById(R.id.et_claim_id_num)).setText("110101");
        claim.findViewById(R.id.tv_claim_query).performClick();
        idleUntil(() -> claim.findViewById(R.id.tv_claim_sure).getVisibility() == View.VISIBLE);
        claim.findViewById(R.id.tv_claim_sure).performClick();
        assertTrue(claim.isFinishing());
        assertEquals("认领健康证", text(a, R.id.tv_title));
        assertEquals("JK-9", text(a, R.id.et_cert_edit_num));

        pickPhoto(a);
        // the file server answers an error page: the failure is told and nothing is saved
        server.records.addProperty("uploadErrorPage", "<!DOCTYPE HTML><html>502</html>");
        a.findViewById(R.id.tv_cert_edit_upload_submit).performClick();
        idleUntil(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(null, savedCert("u4"));
        server.records.remove("uploadErrorPage");
        a.findViewById(R.id.tv_cert_edit_upload_submit).performClick();
        idleUntil(a::isFinishing);
        JsonObject saved = savedCert("u4");
        assertEquals(1, saved.get("sourceType").getAsInt());
        assertTrue(saved.get("examImg").getAsString().endsWith(".jpg"));
        // Two uploads: the photo picked earlier and a .jpg sent at the successful submit. The
        // saved record takes sourceType 1 and that .jpg as examImg.
        assertEquals(2, server.list("uploadedFiles").size());
        // the threads that rendered the certificate end
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("MySavePicThread")));
    }

    @Test
    public void claimAfterLeavingADownloadableOneIsRenderedInModeThree() throws Exception {
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
        HealthCertEditBean downloadable = new HealthCertEditBean();
        downloadable.setUserId("u4");
        downloadable.setSourceType(1);
        downloadable.setCanDownLoad(true);
        // A downloadable bean of sourceType 1 opened with whereFrom 3; its title button then shows
        // iv_bg.
        HealthCertEditActivity a = start(new Intent().putExtra("certEditBean", downloadable).putExtra("whereFrom", 3), HealthCertEditActivity.class);
        a.findViewById(R.id.tv_title_right).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_bg).getVisibility());
        HealthCertEditBean claimed = new HealthCertEditBean();
        claimed.setHealNum("JK-9");
        // The claim arrives by posting a HealthCertEditBean on the default event bus, not through
        // the claim screen, and the open editor takes it. After a photo and a submit, two files
        // have been uploaded.
        EventControler.getDefault().post(claimed);
        pickPhoto(a);
        a.findViewById(R.id.tv_cert_edit_upload_submit).performClick();
        idleUntil(a::isFinishing);
        assertEquals(2, server.list("uploadedFiles").size());
    }

    @Test
    public void switchingBackToManualEntryDropsTheClaimedPicture() {
        HealthCertEditActivity a = edit("u4", "s3");
        HealthCertEditBean claimed = new HealthCertEditBean();
        claimed.setExamImg(server.url() + "files/claimed.jpg");
        EventControler.getDefault().post(claimed);
        // A claimed bean with an examImg hides the upload area. Switching back with the title
        // button and filling the form brings the upload area and view_shadow back, so a photo must
        // be picked again.
        assertEquals(View.GONE, a.findViewById(R.id.rl_upload_bg).getVisibility());
        a.findViewById(R.id.tv_title_right).performClick();
        fill(a, "JK-5");
        pickPeriod(a, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_upload_bg).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_shadow).getVisibility());
    }

    @Test
    public void downloadSavesTheCertificatePicture() {
        // The route answers with the four-character body JPEG, so the saved file's length of 4
        // equals that body.
        server.route("GET", "/test/cert\\.jpg", r -> new StubServer.Response(200, "JPEG"));
        HealthCertEditBean bean = new HealthCertEditBean();
        bean.setExamImg(server.url() + "test/cert.jpg");
        HealthCertDownLoadActivity a = start(new Intent().putExtra("certEditBean", bean), HealthCertDownLoadActivity.class);
        a.findViewById(R.id.tv_download_save).performClick();
        // String.valueOf turns a missing toast into the text "null", so the wait keeps polling
        // instead of throwing.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到"));
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(4, saved[0].length());
    }

    @Test
    public void presentersAnswerThroughTheirViews() {
        // got[0] takes the list result or its error and got[1] the count result or its error. The
        // wait ends only when both calls have answered, either way.
        final Object[] got = new Object[2];
        GetGStoreHealthListPresenter checks = new GetGStoreHealthListPresenter(RuntimeEnvironment.getApplication(), new IHealthCertCheckView() {
            public void getGStoreHealthListSuccess(ResGetGStoreHealthList result) {
                got[0] = result;
            }

            public void gGetGStoreHealthListError(String error) {
                got[0] = error;
            }

            public void getGStoreHealthListCountSuccess(ResGetGStoreHealthListCount result) {
                got[1] = result;
            }

            public void gGetGStoreHealthListCountError(String error) {
                got[1] = error;
            }
        });
        HealthCertScreenBean bean = new HealthCertScreenBean();
        bean.setHasHealth(1);
        // All three seeded store names contain the query character, yet with hasHealth 1 the
        // server returns one row. The filter alone narrows the three stores to that one.
        checks.getGStoreHealthList(1, "城", bean, 0);
        checks.getGStoreHealthListCount(null);
        idleUntil(() -> got[0] != null && got[1] != null);
        List<ResGetGStoreHealthList.DataBean.HealthListBean> rows = ((ResGetGStoreHealthList) got[0]).getData().getHealthList();
        assertEquals(1, rows.size());
        assertEquals("西城店", rows.get(0).getStoreName());
        // The count call with a null filter reports all three seeded stores.
        assertEquals(3, ((ResGetGStoreHealthListCount) got[1]).getData().getStoreCount());

        // members without a certificate are dropped, unless all are asked for (type 1 from 3)
        final List<List<FileListModel>> pages = new ArrayList<>();
        final boolean[] empty = {false};
        HealthCertManageListPresent files = new HealthCertManageListPresent(new IEmployeeFileListView() {
            public void setState(boolean isEmpty, boolean noNet) {
                empty[0] = isEmpty;
            }

            public void refrushData(List<FileListModel> list, boolean isRole, boolean isManager) {
                pages.add(list);
            }
        }, RuntimeEnvironment.getApplication());
        // s3's only member has no certificate, so this call reports an empty list through
        // setState. The next call, which differs only in its fourth and fifth arguments, delivers
        // a page holding that member.
        files.getFileListData("s3", "o3", 1, 0, 2, 20, 0);
        idleUntil(() -> empty[0]);
        files.getFileListData("s3", "o3", 1, 1, 3, 20, 0);
        idleUntil(() -> pages.size() == 1);
        assertEquals("赵六", pages.get(0).get(0).name);
    }
}
