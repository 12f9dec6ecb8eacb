/*
 * Gives typed access to the six text views of the patrol_record_list_item layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and delegate to bind, the single place
 * where children are found by id. bind fails fast with a NullPointerException naming the first
 * absent view, so a returned binding never holds a null field. A binding is immutable and stays
 * valid for as long as its view tree is in use.
 */
package com.pelmedor.commonlib.livecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmedor.commonlib.livecom.R;

/**
 * Holds the views of patrol_record_list_item.
 */
public final class PatrolRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessStatusName;

  @NonNull
  public final TextView operateName;

  @NonNull
  public final TextView storeItemAddress;

  @NonNull
  public final TextView storeItemName;

  @NonNull
  public final TextView tvStoreItemCheck;

  @NonNull
  public final TextView tvStoreItemSelfCheck;

  private PatrolRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView businessStatusName,
      @NonNull TextView operateName,
      @NonNull TextView storeItemAddress,
      @NonNull TextView storeItemName,
      @NonNull TextView tvStoreItemCheck,
      @NonNull TextView tvStoreItemSelfCheck) {
    this.rootView = rootView;
    this.businessStatusName = businessStatusName;
    this.operateName = operateName;
    this.storeItemAddress = storeItemAddress;
    this.storeItemName = storeItemName;
    this.tvStoreItemCheck = tvStoreItemCheck;
    this.tvStoreItemSelfCheck = tvStoreItemSelfCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, so callers can use LinearLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static PatrolRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the caller must add the root
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatrolRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of that parent's
    // kind. The addView below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.patrol_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatrolRecordListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in the order the fields are declared, and the first null wins. If both
    // operate_name and tv_store_item_check are absent, the message names operateName. The labeled
    // block turns each miss into a jump straight to the throw.
    missingId: {
      id = R.id.business_status_name;
      TextView businessStatusName = rootView.findViewById(id);
      if (businessStatusName == null) {
        missingId = "businessStatusName";
        break missingId;
      }

      id = R.id.operate_name;
      TextView operateName = rootView.findViewById(id);
      if (operateName == null) {
        missingId = "operateName";
        break missingId;
      }

      id = R.id.store_item_address;
      TextView storeItemAddress = rootView.findViewById(id);
      if (storeItemAddress == null) {
        missingId = "storeItemAddress";
        break missingId;
      }

      id = R.id.store_item_name;
      TextView storeItemName = rootView.findViewById(id);
      if (storeItemName == null) {
        missingId = "storeItemName";
        break missingId;
      }

      id = R.id.tv_store_item_check;
      TextView tvStoreItemCheck = rootView.findViewById(id);
      if (tvStoreItemCheck == null) {
        missingId = "tvStoreItemCheck";
        break missingId;
      }

      id = R.id.tv_store_item_self_check;
      TextView tvStoreItemSelfCheck = rootView.findViewById(id);
      if (tvStoreItemSelfCheck == null) {
        missingId = "tvStoreItemSelfCheck";
        break missingId;
      }

      return new PatrolRecordListItemBinding((LinearLayout) rootView, businessStatusName, operateName, storeItemAddress, storeItemName, tvStoreItemCheck, tvStoreItemSelfCheck);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
