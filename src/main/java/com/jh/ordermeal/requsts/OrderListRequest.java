/*
 * Read-only page query: state, search text, page and limit are kept as given, with no range
 * checks, and the type is fixed.
 */
package com.jh.ordermeal.requsts;

/**
 * One page of the order list. The list holds the catering orders, type 3, the same type the
 * details request names.
 */
public class OrderListRequest {
    private final int state;
    private final String searchText;
    private final int page;
    private final int limit;
    /**
     * A final field with a constant initializer, so it is the same in every instance and the
     * constructor cannot change it.
     */
    private final int type = 3;

    public OrderListRequest(int state, String searchText, int page, int limit) {
        this.state = state;
        this.searchText = searchText;
        this.page = page;
        this.limit = limit;
    }

    public int getState() {
        return state;
    }

    public String getSearchText() {
        return searchText;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public int getType() {
        return type;
    }
}
