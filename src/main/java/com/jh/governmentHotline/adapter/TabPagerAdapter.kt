package com.jh.governmentHotline.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page a fragment; the page titles are read from the given list each time, so rewriting its
 * entries and notifying changes the tabs' text.
 */
class TabPagerAdapter(
    fm: FragmentManager,
    private val titles: ArrayList<String>,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
