package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;

/**
 * Holds the four step images of mine_fresh_man_guid. Fields and constructor parameters are ordered
 * by name, so forth comes before second and third, not in step order.
 */
public final class MineFreshManGuidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView workBenchFirstStep;

  @NonNull
  public final ImageView workBenchForthStep;

  @NonNull
  public final ImageView workBenchSecondStep;

  @NonNull
  public final ImageView workBenchThirdStep;

  /**
   * All four arguments are ImageView, so passing them out of order still compiles and silently
   * binds the wrong step.
   */
  private MineFreshManGuidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView workBenchFirstStep, @NonNull ImageView workBenchForthStep,
      @NonNull ImageView workBenchSecondStep, @NonNull ImageView workBenchThirdStep) {
    this.rootView = rootView;
    this.workBenchFirstStep = workBenchFirstStep;
    this.workBenchForthStep = workBenchForthStep;
    this.workBenchSecondStep = workBenchSecondStep;
    this.workBenchThirdStep = workBenchThirdStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFreshManGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFreshManGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The caller decides attachment through attachToParent.
    View root = inflater.inflate(R.layout.mine_fresh_man_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFreshManGuidBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Views are checked in name order. If several are missing, only the first one (for example
    // first step before forth step) is reported.
    missingId: {
      id = R.id.work_bench_first_step;
      ImageView workBenchFirstStep = rootView.findViewById(id);
      if (workBenchFirstStep == null) {
        missingId = "workBenchFirstStep";
        break missingId;
      }

      id = R.id.work_bench_forth_step;
      ImageView workBenchForthStep = rootView.findViewById(id);
      if (workBenchForthStep == null) {
        missingId = "workBenchForthStep";
        break missingId;
      }

      id = R.id.work_bench_second_step;
      ImageView workBenchSecondStep = rootView.findViewById(id);
      if (workBenchSecondStep == null) {
        missingId = "workBenchSecondStep";
        break missingId;
      }

      id = R.id.work_bench_third_step;
      ImageView workBenchThirdStep = rootView.findViewById(id);
      if (workBenchThirdStep == null) {
        missingId = "workBenchThirdStep";
        break missingId;
      }

      // Argument order must match the constructor's name order, not the step order.
      return new MineFreshManGuidBinding((ConstraintLayout) rootView, workBenchFirstStep,
          workBenchForthStep, workBenchSecondStep, workBenchThirdStep);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
