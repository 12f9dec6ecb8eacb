/*
 * Adds only the XML constructor to WordWrapView, so tag rows can be declared in layouts; the
 * wrapping itself comes from the parent class.
 */
package com.jh.orgManage.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.autoconfigcomponent.viewcontainer.view.WordWrapView;

/**
 * Holds tag views, wrapped into rows like {@link WordWrapView}.
 */
public class TagLayout extends WordWrapView {

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
