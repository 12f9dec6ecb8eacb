/*
 * Gives typed access to the views of the patrol record detail layout. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up each required view by id in a fixed
 * order, then either returns a binding holding all of them or throws. The constructor is private,
 * so bind is the only way a binding is made and every public field is set.
 */
package com.pelmedor.commonlib.livecom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.livecom.R;

/**
 * Holds the views of activity_patrol_record_detail.
 */
public final class ActivityPatrolRecordDetailBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it, so a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JHTitleBar jhTitleBar;

  @NonNull
  public final PbStateView pbState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TwinklingRefreshLayout tlRefresh;

  @NonNull
  public final TextView tvSelectDays;

  private ActivityPatrolRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JHTitleBar jhTitleBar,
      @NonNull PbStateView pbState,
      @NonNull RecyclerView recyclerView,
      @NonNull TwinklingRefreshLayout tlRefresh,
      @NonNull TextView tvSelectDays) {
    this.rootView = rootView;
    this.jhTitleBar = jhTitleBar;
    this.pbState = pbState;
    this.recyclerView = recyclerView;
    this.tlRefresh = tlRefresh;
    this.tvSelectDays = tvSelectDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatrolRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatrolRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, because attaching here would return the parent instead of
    // the layout root, and bind needs the root. attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_patrol_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatrolRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup sets missingId and breaks out of this labeled block to the throw below.
    // Reaching the return means every view was found.
    missingId: {
      id = R.id.jh_title_bar;
      // findViewById searches the whole subtree, so views nested inside other layouts are still
      // found.
      JHTitleBar jhTitleBar = rootView.findViewById(id);
      if (jhTitleBar == null) {
        missingId = "jhTitleBar";
        break missingId;
      }

      id = R.id.pb_state;
      PbStateView pbState = rootView.findViewById(id);
      if (pbState == null) {
        missingId = "pbState";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.tl_refresh;
      TwinklingRefreshLayout tlRefresh = rootView.findViewById(id);
      if (tlRefresh == null) {
        missingId = "tlRefresh";
        break missingId;
      }

      id = R.id.tv_select_days;
      TextView tvSelectDays = rootView.findViewById(id);
      if (tvSelectDays == null) {
        missingId = "tvSelectDays";
        break missingId;
      }

      return new ActivityPatrolRecordDetailBinding((LinearLayout) rootView, jhTitleBar, pbState, recyclerView, tlRefresh, tvSelectDays);
    }
    // Only the first missing view is named, since the checks stop at it. Example: without pb_state
    // the message reads "Missing required view with ID: pbState".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
