package com.jh.ordermeal.mvp.base;

/**
 * Marker for the models of the order screens.
 */
public interface IModel {
}
