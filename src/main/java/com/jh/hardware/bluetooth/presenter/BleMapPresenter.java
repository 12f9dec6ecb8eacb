/*
 * Asks for a car's electronic fence, its fence coordinates, and a car by id.
 */
package com.jh.hardware.bluetooth.presenter;

import android.content.Context;

public interface BleMapPresenter {
    void getCarElectronicFence(Context context);

    void getCarFenceCoordinate(Context context);

    void getCar(String id);
}
