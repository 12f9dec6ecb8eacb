/*
 * The component name ImplerControl uses to find the web-view implementations.
 */
package com.jh.webviewinterface.jhwebviewconstants;

public class JHWebviewConstants {
    public static final String COMPONENTNAME = "jhwebview";
}
