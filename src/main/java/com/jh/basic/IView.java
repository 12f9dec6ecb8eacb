/*
 * View side of the com.jh.basic pattern; it only has to show a message.
 */
package com.jh.basic;

public interface IView {
    void showToast(String info);
}
