/*
 * A Fragment subclass that adds nothing, so subclasses get plain Fragment behaviour.
 */
package com.jh.common.collect;

import androidx.fragment.app.Fragment;

public class BaseCollectFragment extends Fragment {
}
