/*
 * Gives typed access to the views of the quantization level layout, built the same way. inflate
 * creates the tree unattached and adds it to the parent only on request. bind fills every field or
 * fails on the first view it cannot find. Lookups run in the order tb_quantization_level,
 * rcy_risk_level, cl_level_no_data.
 */
package com.pelmedor.commonlib.livecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.commonlib.livecom.R;

/**
 * Holds the views of activity_quantization_level.
 */
public final class ActivityQuantizationLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbQuantizationLevel;

  @NonNull
  public final RecyclerView rcyRiskLevel;

  @NonNull
  public final ConstraintLayout clLevelNoData;

  /**
   * Private, so bind is the only path to a binding and no field is ever null.
   */
  private ActivityQuantizationLevelBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar tbQuantizationLevel,
      @NonNull RecyclerView rcyRiskLevel,
      @NonNull ConstraintLayout clLevelNoData) {
    this.rootView = rootView;
    this.tbQuantizationLevel = tbQuantizationLevel;
    this.rcyRiskLevel = rcyRiskLevel;
    this.clLevelNoData = clLevelNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuantizationLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuantizationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; adding
    // it to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_quantization_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuantizationLevelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A break jumps from any failed lookup to the throw, carrying the field's name in missingId.
    missingId: {
      id = R.id.tb_quantization_level;
      TitleBar tbQuantizationLevel = rootView.findViewById(id);
      if (tbQuantizationLevel == null) {
        missingId = "tbQuantizationLevel";
        break missingId;
      }

      id = R.id.rcy_risk_level;
      RecyclerView rcyRiskLevel = rootView.findViewById(id);
      if (rcyRiskLevel == null) {
        missingId = "rcyRiskLevel";
        break missingId;
      }

      id = R.id.cl_level_no_data;
      ConstraintLayout clLevelNoData = rootView.findViewById(id);
      if (clLevelNoData == null) {
        missingId = "clLevelNoData";
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ActivityQuantizationLevelBinding((LinearLayout) rootView, tbQuantizationLevel, rcyRiskLevel, clLevelNoData);
    }
    // Example: if rcy_risk_level is absent, cl_level_no_data is never looked up and the message
    // names rcyRiskLevel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
