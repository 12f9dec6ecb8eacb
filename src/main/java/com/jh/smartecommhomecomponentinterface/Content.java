/*
 * String constants: the component's name and the name of its interface.
 */
package com.jh.smartecommhomecomponentinterface;

public class Content {
    public static final String COMPONENT_NAME = "smartecommhome";
    public static final String INTERFACE_NAME = "IOpenSmartECommHome";
}
