/*
 * Holds a diner count as a string, set once at construction.
 */
package com.jh.waiterorder.bean;

public class EventBusPeopleNumBean {

    private String peopleNum;

    public EventBusPeopleNumBean(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }
}
