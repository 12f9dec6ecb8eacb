/*
 * Drives the hotline report screens under Robolectric against a stub server seeded from records().
 * It covers state tabs with counts, sorting and assigning, the detail screen's photo viewer and
 * accept action, submitting a new report with its reward, and the reward list. Each test builds an
 * activity, waits with idleUntil for asynchronous loads to land, and clicks views. It then checks
 * both the UI and the JSON the stub server stores, read through server.list. Fields read by
 * records() only reach the server when a test calls server.reset(records()) itself.
 */
package com.jh.governmentHotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.gHotlineReport.activity.GRecordedNewActivity;
import com.jh.gHotlineReport.activity.ReportSuccessActivity;
import com.jh.governmentHotline.activity.GDistributionListActivity;
import com.jh.governmentHotline.activity.ReportGiftActivity;
import com.jh.governmentHotline.activity.ReportHandleDetailActivity;
import com.jh.supervisecom.R;
import com.jh.supervisecom.databinding.ActivityGDistrbutionListBinding;
import com.jh.testsupport.StubServerTest;
import com.video.monitor.databinding.ActivityReportSuccessBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class HotlineTest extends StubServerTest {

    /**
     * Set inside records() to the current user's id, so it is null until records() has run; tests
     * compare stored HandlerId against it.
     */
    private String me;
    /**
     * Reward rules for service type J: one rule of type 1 with amount 5, which is why a new J
     * report shows a reward of 5. zeroRewardHidesTheRewardBlock swaps in an empty array and
     * re-seeds.
     */
    private String rules = "[{'ServiceType':'J','RewardType':'1','RewardTypeRemark':'现金红包','RewardAmount':5}]";

    /**
     * Seeds four J reports: r1 and r2 in state 1, r3 in state 2 and r4 in state 3, which gives the
     * J tab counts 2, 1, 1 and 0. Only r1 and r3 belong to the current user, so the P tabs read 1,
     * 1 and 0. That user's rewards total 5 + 10 = 15; u3's reward of 7 is not counted. "ME" is
     * replaced before the quote swap, so fixtures are written with single quotes and no escaping.
     */
    @Override
    protected String records() {
        me = ContextDTO.getCurrentUserId();
        return ("{'hotlineDepartments':[{'DepartmentId':'d1','DepartmentName':'市场监管所'}],"
                + "'hotlineStaff':[{'UserId':'ME','Account':'a','Name':'王明','DepartmentId':'d1','Remarks':'','Tel':'1'},"
                + "{'UserId':'u2','Account':'b','Name':'李强','DepartmentId':'d1','Remarks':'食品','Tel':'13800000002'}],"
                + "'hotlineReports':["
                + report("r1", 1, "ME", "2026-12-10 09:00:00", 1, "['p/a.jpg','p/b.jpg']") + ","
                + report("r2", 1, "u3", "2026-12-12 09:00:00", 9, "[]") + ","
                + report("r3", 2, "ME", "2026-12-08 09:00:00", 1, "[]") + ","
                + report("r4", 3, "u3", "2026-12-01 09:00:00", 1, "[]") + "],"
                + "'hotlineRewardRules':" + rules + ","
                + "'hotlineRewards':[{'UserId':'ME','RewardType':'1','RewardTypeRemark':'现金红包','RewardAmount':5,'RewardRelation':'r1','RewardGetState':1},"
                + "{'UserId':'ME','RewardType':'2','RewardTypeRemark':'优惠券','RewardAmount':10,'RewardRelation':'r3','RewardGetState':3},"
                + "{'UserId':'u3','RewardType':'2','RewardTypeRemark':'优惠券','RewardAmount':7,'RewardRelation':'r4','RewardGetState':3}]}")
                .replace("ME", me).replace('\'', '"');
    }

    /**
     * lng is the only coordinate that varies: r1 has 1 and r2 has 9. This is what lets the
     * distance sort put r1 ahead of r2, the reverse of the default order.
     */
    private static String report(String id, int state, String user, String time, double lng, String pics) {
        return "{'Id':'" + id + "','ServiceType':'J','Content':'问题" + id + "','Address':'路','Longitude':" + lng
                + ",'Latitude':0,'ReportTime':'" + time + "','ReportState':" + state + ",'ReportUserId':'" + user
                + "','ReportUserName':'某人','Pictures':" + pics + "}";
    }

    /**
     * Returns the server's live JsonObject, not a copy, so a test can change a stored report
     * behind the UI's back. Returns null when no report has that Id.
     */
    private JsonObject stored(String id) {
        for (int i = 0; i < server.list("hotlineReports").size(); i++) {
            JsonObject o = server.list("hotlineReports").get(i).getAsJsonObject();
            if (o.get("Id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private GDistributionListActivity lists(String serviceType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GDistributionListActivity.class)
                .putExtra("serviceType", serviceType);
        // setup() runs the activity through create, start and resume, so the first load has been
        // requested before the test starts waiting.
        return Robolectric.buildActivity(GDistributionListActivity.class, intent).setup().get();
    }

    /**
     * The label carries the count in parentheses, so tests compare the whole string to check
     * counts.
     */
    private static String tab(GDistributionListActivity activity, int i) {
        ActivityGDistrbutionListBinding binding = activity.getBinding();
        return String.valueOf(binding.tabLayout.getTabAt(i).getText());
    }

    private static RecyclerView rows(GDistributionListActivity activity) {
        // Fragment 0 is taken to be the first tab's page, the pending list.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        return first.requireView().findViewById(R.id.rv_report);
    }

    private static String rowText(RecyclerView list, int i) {
        // Without a measure and layout pass, Robolectric creates no view holders and
        // findViewHolderForAdapterPosition returns null; the 1000x2000 bounds leave room for every
        // fixture row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_report_content))
                .getText().toString();
    }

    /** Pending row 0: assign it to the second staff member and confirm. */
    private static void assignFirstRow(RecyclerView list) {
        // The previous dialog is kept so the wait below can tell when the staff picker has
        // replaced it.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_report_assign).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list has no id to look up, so it is found by walking the dialog's view
        // tree.
        RecyclerView staff = findRecycler(picker.getWindow().getDecorView());
        staff.measure(0, 0);
        staff.layout(0, 0, 1000, 2000);
        // Position 1 is u2, the second staff entry in records(), so a successful assignment
        // records u2's name as HandlerName.
        staff.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Gives the picker time to close and the confirmation dialog time to open, before the
        // latest dialog is read again.
        idleFor(50);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse(picker.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView at or under view, or null
     * if there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsByStateWithCountsSortAndAssign() {
        GDistributionListActivity activity = lists("J");
        // Tab text and rows load asynchronously, so both are waited on before anything is
        // asserted.
        idleUntil(() -> tab(activity, 0).equals("待处理(2)") && rows(activity).getAdapter().getItemCount() == 2);
        assertEquals("12345提报问题", activity.getBinding().titleBar.getTitleText());
        assertEquals(Arrays.asList("处理中(1)", "已处理(1)", "无效问题(0)"),
                Arrays.asList(tab(activity, 1), tab(activity, 2), tab(activity, 3)));
        RecyclerView list = rows(activity);
        // The default order puts r2, with the later ReportTime, first.
        assertEquals("问题r2", rowText(list, 0));

        activity.getSupportFragmentManager().getFragments().get(0).requireView()
                .findViewById(R.id.tv_sort_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sort_distance).performClick();
        idleUntil(() -> rowText(list, 0).equals("问题r1"));

        assignFirstRow(list);
        // After assignment r1 moves from state 1 to state 2, so the counts shift from 2 and 1 to 1
        // and 2.
        idleUntil(() -> tab(activity, 0).equals("待处理(1)") && tab(activity, 1).equals("处理中(2)"));
        assertEquals(2, stored("r1").get("ReportState").getAsInt());
        assertEquals("李强", stored("r1").get("HandlerName").getAsString());
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void refusedAssignmentShowsTheServersMessage() {
        GDistributionListActivity activity = lists("J");
        idleUntil(() -> rows(activity).getAdapter().getItemCount() == 2);
        // Forces a layout so row 0 (r2) has a view holder before assignFirstRow clicks it.
        rowText(rows(activity), 0);
        // Moving r2 to state 2 on the server only, with the screen left stale, makes the server
        // refuse the assignment.
        stored("r2").addProperty("ReportState", 2);

        assignFirstRow(rows(activity));
        idleUntil(() -> "该问题不在待处理中".equals(ShadowToast.getTextOfLatestToast()));
        // A refused assignment must leave the pending count unchanged.
        assertEquals("待处理(2)", tab(activity, 0));
    }

    @Test
    public void progressQueryCountsTheUsersOwnReports() {
        // Service type P lists only reports filed by the current user: r1 is pending and r3 is in
        // progress.
        GDistributionListActivity activity = lists("P");
        idleUntil(() -> tab(activity, 0).equals("待处理(1)") && rows(activity).getAdapter().getItemCount() == 1);
        assertEquals("进度查询", activity.getBinding().titleBar.getTitleText());
        assertEquals("处理中(1)", tab(activity, 1));
        assertEquals("已处理(0)", tab(activity, 2));
        RecyclerView list = rows(activity);
        rowText(list, 0);
        // The assign button is hidden in this mode, so a user cannot assign their own reports
        // here.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_report_assign).getVisibility());
    }

    @Test
    public void detailShowsPhotosAndAcceptsWithTheUsersDepartment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportHandleDetailActivity.class)
                .putExtra("id", "r1").putExtra("serviceType", "J");
        ReportHandleDetailActivity activity = Robolectric.buildActivity(ReportHandleDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.getReq() != null);
        assertEquals("问题r1", ((TextView) activity.findViewById(R.id.tv_report_content)).getText().toString());
        LinearLayout pics = activity.findViewById(R.id.ll_report_pics);
        assertEquals(2, pics.getChildCount());
        // Clicking the second of r1's two pictures must open the viewer on index 1 with the full
        // URL list.
        pics.getChildAt(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList("p/a.jpg", "p/b.jpg")), viewer.getStringArrayListExtra("urls"));
        assertEquals(1, viewer.getIntExtra("index", -1));

        activity.findViewById(R.id.tv_report_accept).performClick();
        // Accepting stores state 2 and hides the button; the handling body comes from the current
        // user's department, d1 in records().
        idleUntil(() -> stored("r1").get("ReportState").getAsInt() == 2
                && activity.findViewById(R.id.tv_report_accept).getVisibility() == View.GONE);
        assertEquals("市场监管所", stored("r1").get("HandlingMainBody").getAsString());
        assertEquals(me, stored("r1").get("HandlerId").getAsString());
    }

    private ReportSuccessActivity submit() {
        // Only content and address are filled; the test relies on the form submitting with every
        // other field left at its default.
        Activity form = Robolectric.buildActivity(GRecordedNewActivity.class).setup().get();
        ((TextView) form.findViewById(com.video.monitor.R.id.et_report_content)).setText("门口积水");
        ((TextView) form.findViewById(com.video.monitor.R.id.et_report_address)).setText("中山路1号");
        form.findViewById(com.video.monitor.R.id.tv_report_commit).performClick();
        // Submission is asynchronous, so the test waits until the form starts its next activity.
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        // The success screen is built from the form's own intent, so whatever reward data the form
        // passed along reaches it.
        ReportSuccessActivity success = Robolectric.buildActivity(ReportSuccessActivity.class, next).setup().get();
        success.getBinding().tvReportFinish.performClick();
        // Tapping finish must close both the success screen and the form behind it.
        assertTrue(success.isFinishing());
        assertTrue(form.isFinishing());
        return success;
    }

    @Test
    public void submittingStoresTheReportAndShowsItsReward() {
        ReportSuccessActivity success = submit();
        ActivityReportSuccessBinding shown = success.getBinding();
        // The rule's amount of 5 is shown with a currency prefix.
        assertEquals("￥5", shown.tvRewardNum.getText().toString());
        assertEquals("现金红包", shown.tvRewardRemark.getText().toString());
        assertEquals("待发放", shown.tvRewardState.getText().toString());
        assertEquals(View.VISIBLE, shown.llRewardContainer.getVisibility());
        // the badge's fill stays its own: the white background keeps its white elsewhere
        int white = success.getResources().getColor(com.video.monitor.R.color.white);
        assertEquals(white, ((GradientDrawable) success.getResources()
                .getDrawable(com.video.monitor.R.drawable.bg_12_white)).getColor().getDefaultColor());
        // The new report is appended after the four fixtures (index 4), and its reward after the
        // three fixture rewards (index 3).
        JsonObject report = server.list("hotlineReports").get(4).getAsJsonObject();
        assertEquals("门口积水", report.get("Content").getAsString());
        assertEquals(1, report.get("ReportState").getAsInt());
        assertEquals(report.get("Id"), server.list("hotlineRewards").get(3).getAsJsonObject().get("RewardRelation"));
    }

    @Test
    public void zeroRewardHidesTheRewardBlock() {
        // records() reads rules, so the change only takes effect through the reset that follows.
        rules = "[]";
        server.reset(records());
        ActivityReportSuccessBinding shown = submit().getBinding();
        assertEquals(View.GONE, shown.tvTextTips.getVisibility());
        assertEquals(View.GONE, shown.llRewardContainer.getVisibility());
        // No rule matches, so no reward is stored and the count stays at the three fixtures.
        assertEquals(3, server.list("hotlineRewards").size());
    }

    @Test
    public void aFailedSubmissionIsShown() {
        // Loopback port 1 is used so that every connection from the form's model fails.
        System.setProperty("address.server", "http://127.0.0.1:1/");
        Activity form = Robolectric.buildActivity(GRecordedNewActivity.class).setup().get();
        System.setProperty("address.server", server.url()); // the form's model has read the unreachable one
        ((TextView) form.findViewById(com.video.monitor.R.id.et_report_content)).setText("门口积水");
        form.findViewById(com.video.monitor.R.id.tv_report_commit).performClick();
        // Any toast counts as the failure being shown; the exact text is not checked.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(form).getNextStartedActivity());
        // Nothing reached the stub server, so only the four fixture reports remain.
        assertEquals(4, server.list("hotlineReports").size());
    }

    @Test
    public void rewardsListTheUsersOwnAndUsingOneNeedsTheShop() {
        ReportGiftActivity activity = Robolectric.buildActivity(ReportGiftActivity.class).setup().get();
        RecyclerView list = activity.getBinding().rlReward;
        // Only the current user's two rewards are listed; u3's reward is filtered out.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("15", activity.getBinding().tvTotalGift.getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView pending = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reward_state);
        TextView use = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reward_state);
        assertEquals("待发放", pending.getText().toString());
        assertEquals("去使用", use.getText().toString());
        // The pending badge and the usable badge must look different.
        assertNotEquals(((GradientDrawable) pending.getBackground()).getColor(),
                ((GradientDrawable) use.getBackground()).getColor());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Using a reward shows a maintenance message and starts no activity.
        assertEquals("维护中，请稍后再试~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
