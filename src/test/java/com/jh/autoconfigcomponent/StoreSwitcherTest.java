/*
 * Exercises the store-switching popup under Robolectric on a plain activity: what it lists and
 * counts, which bean its callback hands back, and when it closes. Beans are built from JSON
 * through Gson, and each popup is shown with the main looper advanced so posted work runs. The
 * clicked list records callback calls in order. One test drives the settings screen the popup
 * starts, and another posts an event on the shared bus. The last two check a fragment lookup and
 * URLs built from configured addresses.
 */
package com.jh.autoconfigcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jh.autoconfigcomponent.activity.AcMostCommonUsedActivity;
import com.jh.autoconfigcomponent.event.StoreEvent;
import com.jh.autoconfigcomponent.network.urls.HttpUrls;
import com.jh.autoconfigcomponent.popu.MineOrgPopu;
import com.jh.common.app.application.AddressConfig;
import com.jh.eventControler.EventControler;
import com.jh.mctabshellComponent.fragment.SheelFragment;
import com.jh.mctabshellComponent.openInterfaceImp.templateOpenInterfaceImpl.ShowFragment;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreSwitcherTest {

    private Activity activity;
    /**
     * JUnit makes a new test-class instance for each test method, so this list starts empty in
     * every test and holds only that test's callbacks.
     */
    private final List<ResChangeStore.DataBean> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Gson fills the bean from a JSON object built from the arguments. For example, bean(2, "a",
     * true) gives status 2, store id "a", a name made from the id, and appUserIsUseful true.
     */
    private static ResChangeStore.DataBean bean(int status, String id, boolean useful) {
        return new Gson().fromJson("{\"status\":" + status + ",\"appUserStoreId\":\"" + id
                + "\",\"appUserStoreName\":\"" + id + " 店\",\"appUserIsUseful\":" + useful + "}", ResChangeStore.DataBean.class);
    }

    private MineOrgPopu popup(List<ResChangeStore.DataBean> items) {
        MineOrgPopu popu = new MineOrgPopu(activity, items, (item, id) -> clicked.add(item));
        popu.show();
        // Advancing the main looper by 700 ms runs work the popup posts while showing, so its
        // title and list are final before the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return popu;
    }

    private static String title(MineOrgPopu popu) {
        return ((TextView) popu.getContentView().findViewById(R.id.tv_store)).getText().toString();
    }

    private static RecyclerView list(MineOrgPopu popu) {
        RecyclerView list = popu.getContentView().findViewById(R.id.listview);
        // An exact width of 1000 px and an unspecified height (spec 0) let the list measure to its
        // content. layout then creates the child rows that getChildAt and performClick need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void listsIdentitiesAndStoresInUseAndHandsBackTheTappedStore() {
        ResChangeStore.DataBean g = bean(3, "g", false);
        ResChangeStore.DataBean c = bean(1, "c", false);
        ResChangeStore.DataBean a = bean(2, "a", true);
        ResChangeStore.DataBean b = bean(2, "b", true);
        List<ResChangeStore.DataBean> items = new ArrayList<>();
        items.add(g);
        items.add(c);
        items.add(a);
        items.add(b);
        // Of these five beans, only a and b have status 2 with appUserIsUseful true. The title
        // count and the list's two rows both come from that pair, while "off", g and c are left
        // out.
        items.add(bean(2, "off", false));
        MineOrgPopu popu = popup(items);
        View view = popu.getContentView();
        assertTrue(popu.isShowing());
        assertEquals("我是监管人员", ((TextView) view.findViewById(R.id.tv_government)).getText().toString());
        assertEquals("我是个人用户", ((TextView) view.findViewById(R.id.tv_client)).getText().toString());
        assertEquals("选择企业 (2)", title(popu));
        RecyclerView list = list(popu);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 1 is b, so a and b keep their input order. Tapping it passes b to the callback,
        // marks it selected and dismisses the popup.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked.size());
        assertSame(b, clicked.get(0));
        assertTrue(b.isSelect());
        assertFalse(popu.isShowing());
    }

    @Test
    public void backdropAndGroupTapsCloseThePopup() {
        List<ResChangeStore.DataBean> items = new ArrayList<>();
        ResChangeStore.DataBean only = bean(2, "a", true);
        items.add(only);
        MineOrgPopu popu = popup(items);
        popu.getContentView().findViewById(R.id.container).performClick();
        // The closed state is checked only after 150 ms of looper time, so a delayed close still
        // passes; no bean reaches the callback from a backdrop tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(popu.isShowing());
        assertTrue(clicked.isEmpty());

        // with a single store, its group row selects it
        popu = popup(items);
        popu.getContentView().findViewById(R.id.ll_b_group).performClick();
        assertSame(only, clicked.get(0));
        assertFalse(popu.isShowing());
    }

    @Test
    public void fourStoresGiveAFixedListHeightAndNoneInUseCountsZero() {
        List<ResChangeStore.DataBean> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add(bean(2, "s" + i, true));
        }
        MineOrgPopu popu = popup(items);
        // The expected 220 dp goes through the popup's own dpToPx, so the assertion holds at
        // whatever density the test runs.
        assertEquals(popu.dpToPx(220), popu.getContentView().findViewById(R.id.listview).getLayoutParams().height);
        popu.dismiss();

        List<ResChangeStore.DataBean> unused = new ArrayList<>();
        unused.add(bean(2, "x", false));
        popu = popup(unused);
        assertEquals("选择企业 (0)", title(popu));
        assertEquals(View.VISIBLE, popu.getContentView().findViewById(R.id.ll_b_group).getVisibility());
        assertEquals(View.GONE, popu.getContentView().findViewById(R.id.ll_c_group).getVisibility());
        popu.dismiss();
    }

    @Test
    public void storeSettingsTurnStoresOffAndOnAndEventsSelectAStore() {
        List<ResChangeStore.DataBean> items = new ArrayList<>();
        items.add(bean(2, "a", true));
        items.add(bean(2, "b", true));
        MineOrgPopu popu = popup(items);
        popu.getContentView().findViewById(R.id.tv_store_config).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        AcMostCommonUsedActivity settings = Robolectric.buildActivity(AcMostCommonUsedActivity.class, started).setup().get();
        LinearLayout rows = settings.findViewById(R.id.ll_store_container);
        assertEquals(2, rows.getChildCount());

        ((CheckBox) rows.getChildAt(0)).setChecked(false);
        // Unchecking the first row updates the still-open popup once the looper runs: the title
        // count drops from 2 to 1 and the list to one row. Checking it again restores both rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择企业 (1)", title(popu));
        assertEquals(1, list(popu).getAdapter().getItemCount());

        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list(popu).getAdapter().getItemCount());

        ResChangeStore.DataBean chosen = bean(2, "b", true);
        // A StoreEvent of type "3" on the default EventControler bus acts like a tap. The bean
        // carried in the event, not one from the popup's list, reaches the callback, and the popup
        // closes.
        EventControler.getDefault().post(new StoreEvent("3", null, chosen));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(chosen, clicked.get(0));
        assertFalse(popu.isShowing());
    }

    @Test
    public void tabShellLookupGivesAFragmentThatShows() {
        Fragment fragment = ShowFragment.getInstance().getFragment("homepage");
        assertTrue(fragment instanceof SheelFragment);
        assertNull(ShowFragment.getInstance().getFragment("other"));
        assertNull(ShowFragment.getInstance().getFragment("homepage", null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().isShown());
    }

    @Test
    public void urlTableReadsTheSettingsAddresses() {
        // Both URLs come from AddressConfig addresses, so the assertions hold for whatever
        // addresses the test setup provides. getRiskLevel appends a fixed path to the
        // TVDeviceAddress base.
        assertEquals(AddressConfig.getInstance().getAddress("TVDeviceAddress") + "SynPatrol/GetStoreRateByStoreId",
                HttpUrls.getRiskLevel());
        assertTrue(HttpUrls.requestFormWork.startsWith(AddressConfig.getInstance().getAddress("LayoutAddress")));
    }
}
