/*
 * Adds nothing to JHBaseFragmentActivity; subclasses get its loading dialog.
 */
package com.jh.fragment;

public class JHBaseSkinFragmentActivity extends JHBaseFragmentActivity {
}
