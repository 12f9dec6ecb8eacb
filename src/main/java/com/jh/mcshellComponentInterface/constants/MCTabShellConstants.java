/*
 * A single compile-time constant, copied into the code of each caller that uses it.
 */
package com.jh.mcshellComponentInterface.constants;

/**
 * Names of the tab-shell component.
 */
public class MCTabShellConstants {
    public static final String MCTABSHELL_COMPONENT_NAME = "MCTabShellComponent";
}
