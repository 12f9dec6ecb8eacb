package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;

/**
 * Holds the views of item_work_station_section_list. Both child fields are TextView, so the
 * compiler would not notice if constructor arguments were swapped.
 */
public final class ItemWorkStationSectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWorkStationSectionAction;

  @NonNull
  public final TextView workStationSectionName;

  private ItemWorkStationSectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWorkStationSectionAction, @NonNull TextView workStationSectionName) {
    this.rootView = rootView;
    this.tvWorkStationSectionAction = tvWorkStationSectionAction;
    this.workStationSectionName = workStationSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkStationSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkStationSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attachment follows attachToParent alone. It still
    // uses parent for layout params.
    View root = inflater.inflate(R.layout.item_work_station_section_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkStationSectionListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in order and stop at the first missing view. Only that field's name reaches the
    // exception message.
    missingId: {
      id = R.id.tv_work_station_section_action;
      TextView tvWorkStationSectionAction = rootView.findViewById(id);
      if (tvWorkStationSectionAction == null) {
        missingId = "tvWorkStationSectionAction";
        break missingId;
      }

      id = R.id.work_station_section_name;
      TextView workStationSectionName = rootView.findViewById(id);
      if (workStationSectionName == null) {
        missingId = "workStationSectionName";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWorkStationSectionListBinding((ConstraintLayout) rootView,
          tvWorkStationSectionAction, workStationSectionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
