/*
 * Makes the keyboard listener from com.jh.qgp.utils available under this package, without adding
 * anything to it.
 */
package com.jh.common.enterpriselogin.util;

public class SoftKeyBoardListener extends com.jh.qgp.utils.SoftKeyBoardListener {
}
