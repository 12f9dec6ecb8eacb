/*
 * Gives the view side of the camera flow: take a photo or stop the task.
 */
package com.jh.hardware.bluetooth.view;

public interface ICameraView {
    void takePhoto();

    void stopTask();
}
