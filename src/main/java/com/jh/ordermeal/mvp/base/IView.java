/*
 * Two hooks a view implements so a presenter can show and hide its loading state.
 */
package com.jh.ordermeal.mvp.base;

public interface IView {

    void showLoading();

    void hideLoading();
}
