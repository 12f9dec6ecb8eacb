/*
 * View side of the com.jh.base presenter: shows messages and a progress indicator.
 */
package com.jh.base;

public interface IView {

    void showToast(String msg);

    void showProgress();

    void hideProgress();
}
