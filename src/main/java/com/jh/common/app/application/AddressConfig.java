/*
 * getInstance builds the single instance lazily under a lock. Its constructor loads the whole file
 * through PublicApplication's assets, so it needs the application's onCreate to have set that
 * instance. getAddress then does the substitution again on each call.
 */
package com.jh.common.app.application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import com.jh.common.application.PublicApplication;

/**
 * The servers' addresses by key, read once from the settings file assets/app_settings.properties.
 * A value may name "${server}", the backend's base address, which the file sets and the system
 * property address.server replaces (tests point it at the server they start).
 */
public class AddressConfig {

    private static final String SETTINGS = "app_settings.properties";
    private static AddressConfig instance;
    private final Properties settings = new Properties();

    private AddressConfig() {
        try (InputStream in = PublicApplication.getInstance().getAssets().open(SETTINGS)) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing or unreadable file is fatal. The IllegalStateException reaches the first
            // caller of getInstance, no instance is stored, and the next call tries the load
            // again.
            throw new IllegalStateException("cannot read " + SETTINGS, e);
        }
    }

    public static synchronized AddressConfig getInstance() {
        if (instance == null) {
            instance = new AddressConfig();
        }
        return instance;
    }

    /** The value of a key in the settings file, or null when it has none. */
    public String getAddress(String key) {
        String value = settings.getProperty(key);
        if (value == null) {
            return null;
        }
        // Every "${server}" in the value is replaced, and the system property wins over the file's
        // server key. Example: with server set to S, "${server}/api" becomes "S/api".
        return value.replace("${server}", System.getProperty("address.server", settings.getProperty("server")));
    }
}
