/*
 * Model side of the com.jh.basic presenter pattern, with the single method cancelRequest.
 */
package com.jh.basic;

public interface IModel {
    /** Cancels the model's requests in flight (the presenter's view is going away). */
    void cancelRequest();
}
