/*
 * Wraps the views of the patrol_record_detail_item layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload loads the layout and hands the new tree to
 * bind. bind finds each child by id in field order and passes them all to the private constructor,
 * and it can also be called on a tree inflated elsewhere. The fields are final and set once, so a
 * binding keeps pointing at the same views. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.pelmedor.commonlib.livecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmedor.commonlib.livecom.R;

/**
 * Holds the views of patrol_record_detail_item.
 */
public final class PatrolRecordDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final TextView storeItemStatus;

  @NonNull
  public final LinearLayout tagMark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInspectTime;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvSubPerson;

  @NonNull
  public final TextView tvSubTime;

  private PatrolRecordDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetail,
      @NonNull TextView storeItemStatus,
      @NonNull LinearLayout tagMark,
      @NonNull TextView tvDate,
      @NonNull TextView tvInspectTime,
      @NonNull TextView tvStoreName,
      @NonNull TextView tvSubPerson,
      @NonNull TextView tvSubTime) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.storeItemStatus = storeItemStatus;
    this.tagMark = tagMark;
    this.tvDate = tvDate;
    this.tvInspectTime = tvInspectTime;
    this.tvStoreName = tvStoreName;
    this.tvSubPerson = tvSubPerson;
    this.tvSubTime = tvSubTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatrolRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatrolRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and attaching, when asked, is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.patrol_record_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatrolRecordDetailItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A failed lookup records the field name and breaks out of this labeled block. The throw after
    // it is reached only that way, since a full set of views returns from inside. For example, a
    // layout lacking tv_date finds the first three views and then throws with a message ending in
    // tvDate.
    missingId: {
      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        missingId = "ivDetail";
        break missingId;
      }

      id = R.id.store_item_status;
      TextView storeItemStatus = rootView.findViewById(id);
      if (storeItemStatus == null) {
        missingId = "storeItemStatus";
        break missingId;
      }

      id = R.id.tag_mark;
      LinearLayout tagMark = rootView.findViewById(id);
      if (tagMark == null) {
        missingId = "tagMark";
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        missingId = "tvDate";
        break missingId;
      }

      id = R.id.tv_inspect_time;
      TextView tvInspectTime = rootView.findViewById(id);
      if (tvInspectTime == null) {
        missingId = "tvInspectTime";
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        missingId = "tvStoreName";
        break missingId;
      }

      id = R.id.tv_sub_person;
      TextView tvSubPerson = rootView.findViewById(id);
      if (tvSubPerson == null) {
        missingId = "tvSubPerson";
        break missingId;
      }

      id = R.id.tv_sub_time;
      TextView tvSubTime = rootView.findViewById(id);
      if (tvSubTime == null) {
        missingId = "tvSubTime";
        break missingId;
      }

      // Even when every child id was found, the cast throws ClassCastException if the given root
      // is not a LinearLayout.
      return new PatrolRecordDetailItemBinding((LinearLayout) rootView, ivDetail, storeItemStatus, tagMark, tvDate, tvInspectTime, tvStoreName, tvSubPerson, tvSubTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
