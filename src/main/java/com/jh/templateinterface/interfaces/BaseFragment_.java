package com.jh.templateinterface.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Base of the template fragments.
 */
public class BaseFragment_ extends Fragment {
}
