/*
 * Gives typed references to the title bar, tab layout and view pager of
 * activity_g_distrbution_list. Both inflate overloads end in bind, which searches the root once;
 * callers then read the public fields instead of calling findViewById again. A binding is built
 * only when all three views are found.
 */
package com.jh.supervisecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

import com.jh.supervisecom.R;
import com.jh.jhstyle.view.JHTitleBar;

/**
 * Holds the views of activity_g_distrbution_list, whose root is a LinearLayout.
 */
public final class ActivityGDistrbutionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JHTitleBar titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager v4MainViewpager;

  private ActivityGDistrbutionListBinding(@NonNull LinearLayout rootView,
      @NonNull JHTitleBar titleBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager v4MainViewpager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.v4MainViewpager = v4MainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGDistrbutionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params set on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGDistrbutionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies the root's layout params, and the
    // view is added afterwards when asked, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_g_distrbution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGDistrbutionListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records its field name and breaks out to the throw; the block itself only
    // ends by returning, so the throw runs only when a view is absent.
    missingId: {
      id = R.id.title_bar;
      JHTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.v4_main_viewpager;
      ViewPager v4MainViewpager = rootView.findViewById(id);
      if (v4MainViewpager == null) {
        missingId = "v4MainViewpager";
        break missingId;
      }

      return new ActivityGDistrbutionListBinding((LinearLayout) rootView, titleBar, tabLayout,
          v4MainViewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
