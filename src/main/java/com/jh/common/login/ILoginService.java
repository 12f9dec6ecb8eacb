/*
 * Answers who is signed in by reading session values from AddressConfig. Any missing value comes
 * back as an empty string, so callers only ever test for emptiness. Being signed in means having a
 * non-empty user id, and the last user id is the same as the current one.
 */
package com.jh.common.login;

import com.jh.common.app.application.AddressConfig;

/**
 * Stand-in for the app's sign-in service, which is not rebuilt here: the signed-in user and store
 * are the settings file's login.* and store.* keys (assets/app_settings.properties); an empty
 * login.userId means nobody is signed in.
 */
public class ILoginService {

    private static final ILoginService INSTANCE = new ILoginService();

    /**
     * One shared instance for the whole process.
     */
    public static ILoginService getIntance() {
        return INSTANCE;
    }

    /** A login.* or store.* setting of the signed-in session ("" when unset). */
    public String get(String key) {
        // A null lookup becomes "", so callers never receive null.
        String value = AddressConfig.getInstance().getAddress(key);
        return value == null ? "" : value;
    }

    public boolean isUserLogin() {
        return !getLoginUserId().isEmpty();
    }

    public String getLoginUserId() {
        return get("login.userId");
    }

    public String getLastUserId() {
        return getLoginUserId();
    }

    public String getAccount() {
        return get("login.account");
    }
}
