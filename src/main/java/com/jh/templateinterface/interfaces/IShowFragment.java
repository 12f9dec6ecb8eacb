/*
 * Three ways to get a template's fragment: by template id alone, or by menu item or template id
 * together with a parent fragment.
 */
package com.jh.templateinterface.interfaces;

import androidx.fragment.app.Fragment;

import com.jh.menu.SideiItemDto;

/**
 * Gives the fragment of a template, for the template host that loads a component.
 */
public interface IShowFragment {
    Fragment getFragment(String tempId);

    BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ parentFragment);

    BaseFragment_ getFragment(String templateId, BaseFragment_ parentFragment);
}
