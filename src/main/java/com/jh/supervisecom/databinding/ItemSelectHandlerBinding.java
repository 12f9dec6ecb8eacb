/*
 * Gives typed references to the five views of an item_select_handler row: the rbCheck and
 * ivHandlerTel images and the name, org and report-content texts. inflate creates the row and
 * passes its root to bind, which searches each id once under that root and builds the binding only
 * when all five are present. Callers keep the binding instead of searching on each use.
 */
package com.jh.supervisecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jh.supervisecom.R;

/**
 * Holds the views of item_select_handler, whose root is a LinearLayout.
 */
public final class ItemSelectHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rbCheck;

  @NonNull
  public final ImageView ivHandlerTel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvHandlerOrg;

  @NonNull
  public final TextView tvReportContent;

  private ItemSelectHandlerBinding(@NonNull LinearLayout rootView, @NonNull ImageView rbCheck,
      @NonNull ImageView ivHandlerTel, @NonNull TextView tvName, @NonNull TextView tvHandlerOrg,
      @NonNull TextView tvReportContent) {
    this.rootView = rootView;
    this.rbCheck = rbCheck;
    this.ivHandlerTel = ivHandlerTel;
    this.tvName = tvName;
    this.tvHandlerOrg = tvHandlerOrg;
    this.tvReportContent = tvReportContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the row's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent sets the layout params, and the row is added by hand only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHandlerBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow field order and the first miss ends them: a row lacking tv_name and
    // tv_report_content reports tvName, and tv_handler_org is never searched.
    missingId: {
      id = R.id.rb_check;
      ImageView rbCheck = rootView.findViewById(id);
      if (rbCheck == null) {
        missingId = "rbCheck";
        break missingId;
      }

      id = R.id.iv_handler_tel;
      ImageView ivHandlerTel = rootView.findViewById(id);
      if (ivHandlerTel == null) {
        missingId = "ivHandlerTel";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_handler_org;
      TextView tvHandlerOrg = rootView.findViewById(id);
      if (tvHandlerOrg == null) {
        missingId = "tvHandlerOrg";
        break missingId;
      }

      id = R.id.tv_report_content;
      TextView tvReportContent = rootView.findViewById(id);
      if (tvReportContent == null) {
        missingId = "tvReportContent";
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws here.
      return new ItemSelectHandlerBinding((LinearLayout) rootView, rbCheck, ivHandlerTel, tvName,
          tvHandlerOrg, tvReportContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
