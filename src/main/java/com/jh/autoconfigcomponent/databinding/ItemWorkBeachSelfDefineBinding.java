package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;

/**
 * Holds the views of item_work_beach_self_define so callers skip repeated lookups. Every field is
 * non-null once bind returns.
 */
public final class ItemWorkBeachSelfDefineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBenchSettingDelete;

  @NonNull
  public final TextView imgBenchSettingSectionName;

  private ItemWorkBeachSelfDefineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBenchSettingDelete, @NonNull TextView imgBenchSettingSectionName) {
    this.rootView = rootView;
    this.imgBenchSettingDelete = imgBenchSettingDelete;
    this.imgBenchSettingSectionName = imgBenchSettingSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBeachSelfDefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBeachSelfDefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_work_beach_self_define, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBeachSelfDefineBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing id breaks out of this block to the throw below, skipping the constructor.
    // missingId is assigned before every break.
    missingId: {
      id = R.id.img_bench_setting_delete;
      ImageView imgBenchSettingDelete = rootView.findViewById(id);
      if (imgBenchSettingDelete == null) {
        missingId = "imgBenchSettingDelete";
        break missingId;
      }

      id = R.id.img_bench_setting_section_name;
      TextView imgBenchSettingSectionName = rootView.findViewById(id);
      if (imgBenchSettingSectionName == null) {
        missingId = "imgBenchSettingSectionName";
        break missingId;
      }

      return new ItemWorkBeachSelfDefineBinding((ConstraintLayout) rootView, imgBenchSettingDelete,
          imgBenchSettingSectionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
