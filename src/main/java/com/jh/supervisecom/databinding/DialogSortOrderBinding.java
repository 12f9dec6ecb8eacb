/*
 * Gives typed references to the three choice texts of dialog_sort_order: time, distance and
 * cancel. Both inflate overloads lead to bind, which runs one findViewById per view and returns a
 * binding only when all three are present.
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
 * Holds the views of dialog_sort_order, whose root is a LinearLayout.
 */
public final class DialogSortOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSortTime;

  @NonNull
  public final TextView tvSortDistance;

  @NonNull
  public final TextView tvSortCancel;

  private DialogSortOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSortTime,
      @NonNull TextView tvSortDistance, @NonNull TextView tvSortCancel) {
    this.rootView = rootView;
    this.tvSortTime = tvSortTime;
    this.tvSortDistance = tvSortDistance;
    this.tvSortCancel = tvSortCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the root element of dialog_sort_order are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens afterwards, and only when asked, so a null
    // parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.dialog_sort_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortOrderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set on each miss before breaking to the throw, and the first miss wins: a
    // layout lacking both tv_sort_time and tv_sort_cancel reports tvSortTime.
    missingId: {
      id = R.id.tv_sort_time;
      TextView tvSortTime = rootView.findViewById(id);
      if (tvSortTime == null) {
        missingId = "tvSortTime";
        break missingId;
      }

      id = R.id.tv_sort_distance;
      TextView tvSortDistance = rootView.findViewById(id);
      if (tvSortDistance == null) {
        missingId = "tvSortDistance";
        break missingId;
      }

      id = R.id.tv_sort_cancel;
      TextView tvSortCancel = rootView.findViewById(id);
      if (tvSortCancel == null) {
        missingId = "tvSortCancel";
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new DialogSortOrderBinding((LinearLayout) rootView, tvSortTime, tvSortDistance,
          tvSortCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
