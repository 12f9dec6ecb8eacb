/*
 * onCreate sets the static instance first, because the code that follows and helpers such as
 * AddressConfig and AppSystem reach the Context through getInstance. Application.onCreate runs
 * once per process before any activity starts. Because of that, the components registered with
 * ImplerControl and the activity tracker are in place before the first screen.
 */
package com.jh.common.application;

import android.app.Application;

import com.jh.albums.StartAlbumsImpl;
import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comupload.UpLoadDialogManagerImpl;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.ordermealinterface.contstants.OrderMealContstants;
import com.jh.waiterorder.impl.OpenOrderMealInterfaceImpl;
import com.jh.webviewinterface.JHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/**
 * The program's application: keeps itself for the code that needs a Context without one at hand,
 * keeps the live activities, registers the program's component implementations and puts the
 * signed-in store in the shared preferences.
 */
public class PublicApplication extends Application {

    private static PublicApplication instance;

    public static PublicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity is created, so the list of live activities misses none.
        registerActivityLifecycleCallbacks(new PublicActivityLifeCycleCallback());
        ImplerControl impls = ImplerControl.getInstance();
        // Each register call links a component name and an interface name to an implementation
        // object. Code that looks an implementation up must use the same two names.
        impls.register(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", new JHWebViewActivity.Starter());
        impls.register("jhalbums", "IStartAlbumsInterface", new StartAlbumsImpl());
        impls.register("upload", "IUpLoadDialogManager", new UpLoadDialogManagerImpl());
        impls.register(com.jh.bluetoothhardwarecomponentinterface.inter.BleCarInterface.COMPONENT_NAME, "BleCarInterface", new com.jh.hardware.bluetooth.impl.BleCarInterfaceImpl());
        impls.register(OrderMealContstants.ORDER_MEAL_COMPONENT_NAME, "IOpenOrderMealInterface", new OpenOrderMealInterfaceImpl());
        // The store and organisation ids are copied from the sign-in values once at launch; this
        // class does not update them later.
        JHSharedPreferencesUtils preferences = JHSharedPreferencesUtils.init(this);
        preferences.putString("PageStoreId", ILoginService.getIntance().get("store.id"));
        preferences.putString("PageOrgId", ILoginService.getIntance().get("store.orgId"));
    }
}
