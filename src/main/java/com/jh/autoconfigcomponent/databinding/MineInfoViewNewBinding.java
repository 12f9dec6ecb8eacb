package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.viewcontainer.view.WordWrapView;

/**
 * Holds the 26 child views of mine_info_view_new plus its ConstraintLayout root. Every field is
 * non-null after bind. A layout change that removes or renames any of these ids makes bind throw.
 */
public final class MineInfoViewNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final LinearLayout defaultStoreContainer;

  @NonNull
  public final ImageView identityChangeView;

  @NonNull
  public final LinearLayout identityContainer;

  @NonNull
  public final TextView identityView;

  @NonNull
  public final ImageView imgSettingWorkBeach;

  @NonNull
  public final LinearLayout integralContainer;

  @NonNull
  public final TextView integralView;

  @NonNull
  public final ImageView ivIdentityStatus;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final LinearLayout llStatusGroud;

  @NonNull
  public final LinearLayout llStatusIdentity;

  @NonNull
  public final FrameLayout storeContainer;

  @NonNull
  public final TextView storeIndexView;

  @NonNull
  public final TextView storeIntegralView;

  @NonNull
  public final TabLayout tabHomeWorkBeachList;

  @NonNull
  public final WordWrapView tagView;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIdentityStatus;

  @NonNull
  public final TextView tvStatusIdentity;

  @NonNull
  public final ImageView userIconView;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final TextView userNameView2;

  /**
   * Typed as plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View vDivide;

  /**
   * Also plain View. The field name is the generic word for the id R.id.view.
   */
  @NonNull
  public final View view;

  /**
   * Many parameters share a type (eleven TextView, four ImageView, five LinearLayout). Reordering
   * them still compiles, so this order must stay in step with the call in bind.
   */
  private MineInfoViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull ConstraintLayout cslTop,
      @NonNull LinearLayout defaultStoreContainer, @NonNull ImageView identityChangeView,
      @NonNull LinearLayout identityContainer, @NonNull TextView identityView,
      @NonNull ImageView imgSettingWorkBeach, @NonNull LinearLayout integralContainer,
      @NonNull TextView integralView, @NonNull ImageView ivIdentityStatus,
      @NonNull TextView levelView, @NonNull LinearLayout llStatusGroud,
      @NonNull LinearLayout llStatusIdentity, @NonNull FrameLayout storeContainer,
      @NonNull TextView storeIndexView, @NonNull TextView storeIntegralView,
      @NonNull TabLayout tabHomeWorkBeachList, @NonNull WordWrapView tagView,
      @NonNull TextView tvIdentity, @NonNull TextView tvIdentityStatus,
      @NonNull TextView tvStatusIdentity, @NonNull ImageView userIconView,
      @NonNull TextView userNameView, @NonNull TextView userNameView2, @NonNull View vDivide,
      @NonNull View view) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.cslTop = cslTop;
    this.defaultStoreContainer = defaultStoreContainer;
    this.identityChangeView = identityChangeView;
    this.identityContainer = identityContainer;
    this.identityView = identityView;
    this.imgSettingWorkBeach = imgSettingWorkBeach;
    this.integralContainer = integralContainer;
    this.integralView = integralView;
    this.ivIdentityStatus = ivIdentityStatus;
    this.levelView = levelView;
    this.llStatusGroud = llStatusGroud;
    this.llStatusIdentity = llStatusIdentity;
    this.storeContainer = storeContainer;
    this.storeIndexView = storeIndexView;
    this.storeIntegralView = storeIntegralView;
    this.tabHomeWorkBeachList = tabHomeWorkBeachList;
    this.tagView = tagView;
    this.tvIdentity = tvIdentity;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvStatusIdentity = tvStatusIdentity;
    this.userIconView = userIconView;
    this.userNameView = userNameView;
    this.userNameView2 = userNameView2;
    this.vDivide = vDivide;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true,
    // parent.addView below attaches it, and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.mine_info_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoViewNewBinding bind(@NonNull View rootView) {
    // id holds the resource currently being looked up. missingId receives the field name used in
    // the exception message.
    int id;
    String missingId;
    // Each lookup either succeeds or breaks to the single throw after the block. Views later in
    // the list are not checked once one is missing.
    missingId: {
      id = R.id.constraintlayout;
      // findViewById searches the root and its descendants. A view of a different class under this
      // id causes ClassCastException on assignment, not the NullPointerException below.
      ConstraintLayout constraintlayout = rootView.findViewById(id);
      if (constraintlayout == null) {
        missingId = "constraintlayout";
        break missingId;
      }

      id = R.id.csl_top;
      ConstraintLayout cslTop = rootView.findViewById(id);
      if (cslTop == null) {
        missingId = "cslTop";
        break missingId;
      }

      id = R.id.default_store_container;
      LinearLayout defaultStoreContainer = rootView.findViewById(id);
      if (defaultStoreContainer == null) {
        missingId = "defaultStoreContainer";
        break missingId;
      }

      id = R.id.identity_change_view;
      ImageView identityChangeView = rootView.findViewById(id);
      if (identityChangeView == null) {
        missingId = "identityChangeView";
        break missingId;
      }

      id = R.id.identity_container;
      LinearLayout identityContainer = rootView.findViewById(id);
      if (identityContainer == null) {
        missingId = "identityContainer";
        break missingId;
      }

      id = R.id.identity_view;
      TextView identityView = rootView.findViewById(id);
      if (identityView == null) {
        missingId = "identityView";
        break missingId;
      }

      id = R.id.img_setting_work_beach;
      ImageView imgSettingWorkBeach = rootView.findViewById(id);
      if (imgSettingWorkBeach == null) {
        missingId = "imgSettingWorkBeach";
        break missingId;
      }

      id = R.id.integral_container;
      LinearLayout integralContainer = rootView.findViewById(id);
      if (integralContainer == null) {
        missingId = "integralContainer";
        break missingId;
      }

      id = R.id.integral_view;
      TextView integralView = rootView.findViewById(id);
      if (integralView == null) {
        missingId = "integralView";
        break missingId;
      }

      id = R.id.iv_identity_status;
      ImageView ivIdentityStatus = rootView.findViewById(id);
      if (ivIdentityStatus == null) {
        missingId = "ivIdentityStatus";
        break missingId;
      }

      id = R.id.level_view;
      TextView levelView = rootView.findViewById(id);
      if (levelView == null) {
        missingId = "levelView";
        break missingId;
      }

      id = R.id.ll_status_groud;
      LinearLayout llStatusGroud = rootView.findViewById(id);
      if (llStatusGroud == null) {
        missingId = "llStatusGroud";
        break missingId;
      }

      id = R.id.ll_status_identity;
      LinearLayout llStatusIdentity = rootView.findViewById(id);
      if (llStatusIdentity == null) {
        missingId = "llStatusIdentity";
        break missingId;
      }

      id = R.id.store_container;
      FrameLayout storeContainer = rootView.findViewById(id);
      if (storeContainer == null) {
        missingId = "storeContainer";
        break missingId;
      }

      id = R.id.store_index_view;
      TextView storeIndexView = rootView.findViewById(id);
      if (storeIndexView == null) {
        missingId = "storeIndexView";
        break missingId;
      }

      id = R.id.store_integral_view;
      TextView storeIntegralView = rootView.findViewById(id);
      if (storeIntegralView == null) {
        missingId = "storeIntegralView";
        break missingId;
      }

      id = R.id.tab_home_work_beach_list;
      // Expects the material TabLayout. Any other class under tab_home_work_beach_list fails with
      // ClassCastException here.
      TabLayout tabHomeWorkBeachList = rootView.findViewById(id);
      if (tabHomeWorkBeachList == null) {
        missingId = "tabHomeWorkBeachList";
        break missingId;
      }

      id = R.id.tag_view;
      // Requires the project's WordWrapView under tag_view.
      WordWrapView tagView = rootView.findViewById(id);
      if (tagView == null) {
        missingId = "tagView";
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        missingId = "tvIdentity";
        break missingId;
      }

      id = R.id.tv_identity_status;
      TextView tvIdentityStatus = rootView.findViewById(id);
      if (tvIdentityStatus == null) {
        missingId = "tvIdentityStatus";
        break missingId;
      }

      id = R.id.tv_status_identity;
      TextView tvStatusIdentity = rootView.findViewById(id);
      if (tvStatusIdentity == null) {
        missingId = "tvStatusIdentity";
        break missingId;
      }

      id = R.id.user_icon_view;
      ImageView userIconView = rootView.findViewById(id);
      if (userIconView == null) {
        missingId = "userIconView";
        break missingId;
      }

      id = R.id.user_name_view;
      TextView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        missingId = "userNameView";
        break missingId;
      }

      // The resource id ends in _2 while the field is userNameView2. Both must be renamed
      // together.
      id = R.id.user_name_view_2;
      TextView userNameView2 = rootView.findViewById(id);
      if (userNameView2 == null) {
        missingId = "userNameView2";
        break missingId;
      }

      id = R.id.v_divide;
      View vDivide = rootView.findViewById(id);
      if (vDivide == null) {
        missingId = "vDivide";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Arguments follow the
      // constructor's order exactly.
      return new MineInfoViewNewBinding((ConstraintLayout) rootView, constraintlayout, cslTop,
          defaultStoreContainer, identityChangeView, identityContainer, identityView,
          imgSettingWorkBeach, integralContainer, integralView, ivIdentityStatus, levelView,
          llStatusGroud, llStatusIdentity, storeContainer, storeIndexView, storeIntegralView,
          tabHomeWorkBeachList, tagView, tvIdentity, tvIdentityStatus, tvStatusIdentity,
          userIconView, userNameView, userNameView2, vDivide, view);
    }
    // Reached only through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
