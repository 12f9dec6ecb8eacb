/*
 * Gives typed references to the title bar, total-gift text and rlReward list of
 * activity_report_gift. The inflate overloads inflate the layout and pass its root to bind, which
 * finds each view once and returns the binding only if all three exist.
 */
package com.jh.supervisecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jh.supervisecom.R;
import com.jh.jhstyle.view.JHTitleBar;

/**
 * Holds the views of activity_report_gift, whose root is a LinearLayout.
 */
public final class ActivityReportGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JHTitleBar titleBar;

  @NonNull
  public final TextView tvTotalGift;

  @NonNull
  public final RecyclerView rlReward;

  private ActivityReportGiftBinding(@NonNull LinearLayout rootView, @NonNull JHTitleBar titleBar,
      @NonNull TextView tvTotalGift, @NonNull RecyclerView rlReward) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTotalGift = tvTotalGift;
    this.rlReward = rlReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // parent null and attachToParent false: the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params;
    // attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportGiftBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss: if tv_total_gift is absent, the
    // message ends in tvTotalGift and rl_reward is never searched.
    missingId: {
      id = R.id.title_bar;
      JHTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_total_gift;
      TextView tvTotalGift = rootView.findViewById(id);
      if (tvTotalGift == null) {
        missingId = "tvTotalGift";
        break missingId;
      }

      id = R.id.rl_reward;
      RecyclerView rlReward = rootView.findViewById(id);
      if (rlReward == null) {
        missingId = "rlReward";
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast with ClassCastException.
      return new ActivityReportGiftBinding((LinearLayout) rootView, titleBar, tvTotalGift,
          rlReward);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
