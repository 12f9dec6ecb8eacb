/*
 * Starts and stops an activity-bound camera task and takes photos; implementers can also observe
 * lifecycles.
 */
package com.jh.hardware.bluetooth.presenter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

public interface IBleCameraPresenter extends LifecycleObserver {
    void startTask(FragmentActivity activity);

    void stopTask(FragmentActivity activity);

    void takePhoto();
}
