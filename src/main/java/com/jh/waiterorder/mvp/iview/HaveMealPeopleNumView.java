/*
 * View contract with one callback that hands over a HaveMealPeopleNumAdapter to display.
 */
package com.jh.waiterorder.mvp.iview;

import com.jh.base.IView;
import com.jh.waiterorder.ui.adapter.HaveMealPeopleNumAdapter;

public interface HaveMealPeopleNumView extends IView {

    void getPeopleNumList(HaveMealPeopleNumAdapter mAdapter);
}
