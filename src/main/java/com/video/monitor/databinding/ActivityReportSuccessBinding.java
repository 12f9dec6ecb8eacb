/*
 * Binds the activity_report_success layout, whose views include a custom title bar and a reward
 * container with texts inside it. inflate builds the tree and delegates to bind, which searches it
 * by id in declaration order. bind either builds the binding from all seven views or throws a
 * NullPointerException naming the first id it could not find. Nothing here sets text or
 * visibility; callers fill the views after binding.
 */
package com.video.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.video.monitor.R;
import com.jh.jhstyle.view.JHTitleBar;

/**
 * Holds the views of activity_report_success, whose root is a LinearLayout.
 */
public final class ActivityReportSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JHTitleBar titleBar;

  @NonNull
  public final TextView tvReportFinish;

  @NonNull
  public final TextView tvTextTips;

  @NonNull
  public final LinearLayout llRewardContainer;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvRewardRemark;

  @NonNull
  public final TextView tvRewardState;

  private ActivityReportSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull JHTitleBar titleBar, @NonNull TextView tvReportFinish, @NonNull TextView tvTextTips,
      @NonNull LinearLayout llRewardContainer, @NonNull TextView tvRewardNum,
      @NonNull TextView tvRewardRemark, @NonNull TextView tvRewardState) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvReportFinish = tvReportFinish;
    this.tvTextTips = tvTextTips;
    this.llRewardContainer = llRewardContainer;
    this.tvRewardNum = tvRewardNum;
    this.tvRewardRemark = tvRewardRemark;
    this.tvRewardState = tvRewardState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the root given to bind, typed as LinearLayout rather than View. After the
    // one-argument inflate, this is the view to place into a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting layout params for the root. attachToRoot
    // false leaves attaching to the attachToParent flag checked below.
    View root = inflater.inflate(R.layout.activity_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSuccessBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // findViewById searches the root and all its descendants, so views inside llRewardContainer
    // are found from the root just like their siblings. On the first miss, missingId holds the
    // field name and the break skips the return, landing on the throw.
    missingId: {
      id = R.id.title_bar;
      JHTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_report_finish;
      TextView tvReportFinish = rootView.findViewById(id);
      if (tvReportFinish == null) {
        missingId = "tvReportFinish";
        break missingId;
      }

      id = R.id.tv_text_tips;
      TextView tvTextTips = rootView.findViewById(id);
      if (tvTextTips == null) {
        missingId = "tvTextTips";
        break missingId;
      }

      id = R.id.ll_reward_container;
      LinearLayout llRewardContainer = rootView.findViewById(id);
      if (llRewardContainer == null) {
        missingId = "llRewardContainer";
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = rootView.findViewById(id);
      if (tvRewardNum == null) {
        missingId = "tvRewardNum";
        break missingId;
      }

      id = R.id.tv_reward_remark;
      TextView tvRewardRemark = rootView.findViewById(id);
      if (tvRewardRemark == null) {
        missingId = "tvRewardRemark";
        break missingId;
      }

      id = R.id.tv_reward_state;
      TextView tvRewardState = rootView.findViewById(id);
      if (tvRewardState == null) {
        missingId = "tvRewardState";
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast still fails with
      // ClassCastException if bind was given a root of another type.
      return new ActivityReportSuccessBinding((LinearLayout) rootView, titleBar, tvReportFinish,
          tvTextTips, llRewardContainer, tvRewardNum, tvRewardRemark, tvRewardState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
