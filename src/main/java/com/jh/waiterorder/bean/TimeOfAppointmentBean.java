package com.jh.waiterorder.bean;

/**
 * Booking setting: a booked meal must be at least interval minutes ahead.
 */
public class TimeOfAppointmentBean {

    private int interval;

    public int getInterval() {
        return interval;
    }
}
