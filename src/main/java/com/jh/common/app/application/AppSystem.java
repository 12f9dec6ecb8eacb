/*
 * Holds one instance, created eagerly, whose context is PublicApplication's, so it works only
 * after the application has started. readXMLFromAssets reads a file from assets with Android's
 * pull parser, and getAppId uses it to get the appId element.
 */
package com.jh.common.app.application;

import android.content.Context;

import com.jh.common.application.PublicApplication;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/** The app: its context and its ids from assets/appId.xml. */
public class AppSystem {

    private static final AppSystem INSTANCE = new AppSystem();

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return PublicApplication.getInstance();
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    /** The text of the first element named key in the assets' XML file, or "" when it has none. */
    public String readXMLFromAssets(String file, String key) {
        try (InputStream in = getContext().getAssets().open(file)) {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks the parser events until the first start tag named key and returns that
            // element's trimmed text. nextText throws if the element contains child elements, and
            // that ends in the exception below.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // Any read or parse error, including a missing file, becomes an IllegalStateException.
            // A file without the element returns "".
            throw new IllegalStateException("cannot read " + file, e);
        }
        return "";
    }
}
