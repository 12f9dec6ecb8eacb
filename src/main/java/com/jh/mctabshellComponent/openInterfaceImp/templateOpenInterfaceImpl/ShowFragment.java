/*
 * Maps a template id to the fragment that shows it, through one lazily created shared instance.
 * Only the plain string lookup gives a result: a new SheelFragment for "homepage" or for the tab
 * shell component name, and null for any other id. Both BaseFragment_ overloads return null
 * whatever they are passed.
 */
package com.jh.mctabshellComponent.openInterfaceImp.templateOpenInterfaceImpl;

import androidx.fragment.app.Fragment;

import com.jh.mcshellComponentInterface.constants.MCTabShellConstants;
import com.jh.mctabshellComponent.fragment.SheelFragment;
import com.jh.menu.SideiItemDto;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;

public class ShowFragment implements IShowFragment{
    private static ShowFragment showFragment;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ShowFragment getInstance() {
        if (null == showFragment) {
            showFragment = new ShowFragment();
        }
        return showFragment;
    }
    @Override
    public Fragment getFragment(String tempId) {
        Fragment fragment = null;
        // tempId must not be null, because equals is called on it. Each matching call builds a new
        // SheelFragment rather than reusing one.
        if (tempId.equals("homepage") || tempId.equals(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME)) {
            return new SheelFragment();
        }
        return fragment;
    }

    @Override
    public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ parentFragment) {
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String templateId, BaseFragment_ parentFragment) {
        return null;
    }
}
