/*
 * Immutable row model for TakeOutFoodDetailsItemAdapter: title, display text and the copy flag are
 * set once in the constructor and only read afterwards.
 */
package com.jh.ordermeal.responses;

/**
 * One "title: content" row of the order info; isCopy rows offer a copy button.
 */
public class TakeOutFoodDetailsItemBean {
    private final String title;
    private final String showContent;
    /**
     * Decides both whether tv_copy is visible and whether its taps are reported.
     */
    private final boolean isCopy;

    public TakeOutFoodDetailsItemBean(String title, String showContent, boolean isCopy) {
        this.title = title;
        this.showContent = showContent;
        this.isCopy = isCopy;
    }

    public String getTitle() {
        return title;
    }

    public String getShowContent() {
        return showContent;
    }

    public boolean isCopy() {
        return isCopy;
    }
}
