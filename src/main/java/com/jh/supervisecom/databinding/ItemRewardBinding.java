/*
 * Gives typed references to the number, remark and state texts of an item_reward row. inflate
 * creates the row, optionally adds it to parent, and hands the root to bind, which checks all
 * three ids and throws on the first absent one.
 */
package com.jh.supervisecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jh.supervisecom.R;

/**
 * Holds the views of item_reward, whose root is a LinearLayout.
 */
public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvRewardRemark;

  @NonNull
  public final TextView tvRewardState;

  private ItemRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRewardNum,
      @NonNull TextView tvRewardRemark, @NonNull TextView tvRewardState) {
    this.rootView = rootView;
    this.tvRewardNum = tvRewardNum;
    this.tvRewardRemark = tvRewardRemark;
    this.tvRewardState = tvRewardState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A view made with no parent drops the root element's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params; with attachToParent true it must be
    // non-null, because the row is added to it directly.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labelled block: a miss sets missingId and breaks to the throw; when all three are found the
    // block returns, so the throw is skipped.
    missingId: {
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

      // bind on a root that is not a LinearLayout throws ClassCastException here.
      return new ItemRewardBinding((LinearLayout) rootView, tvRewardNum, tvRewardRemark,
          tvRewardState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
