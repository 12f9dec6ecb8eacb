/*
 * Models of the com.jh.base family; they expose cancelRequest to stop pending requests.
 */
package com.jh.base;

public interface IModel {

    void cancelRequest();
}
