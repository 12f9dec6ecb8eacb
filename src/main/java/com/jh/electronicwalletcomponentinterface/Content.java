/*
 * Holds the component and interface names of the wallet-opening component.
 */
package com.jh.electronicwalletcomponentinterface;

public class Content {
    public static final String COMPONENT_NAME = "electronicwallet";
    public static final String INTERFACE_NAME = "IOpenMyWalletActivity";
}
