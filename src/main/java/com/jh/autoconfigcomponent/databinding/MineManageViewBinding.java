package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jh.autoconfigcomponent.R;

/**
 * Holds the views of mine_manage_view, whose root is a LinearLayout. mineTypeDefault is a nested
 * binding for an included layout, not a plain view.
 */
public final class MineManageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout cslManageMenu;

  @NonNull
  public final ImageView imgNiceRectManager;

  @NonNull
  public final LinearLayout inditorContainer;

  /**
   * Exposes the included layout's own binding, so its children are reached through this field.
   */
  @NonNull
  public final MineTypeDefaultBinding mineTypeDefault;

  @NonNull
  public final RelativeLayout rlClickAddFunction;

  @NonNull
  public final TextView tvNiceRectManager;

  @NonNull
  public final TextView tvNiceRectName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ViewPager viewPager;

  private MineManageViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout cslManageMenu,
      @NonNull ImageView imgNiceRectManager, @NonNull LinearLayout inditorContainer,
      @NonNull MineTypeDefaultBinding mineTypeDefault, @NonNull RelativeLayout rlClickAddFunction,
      @NonNull TextView tvNiceRectManager, @NonNull TextView tvNiceRectName,
      @NonNull TextView tvNick, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.cslManageMenu = cslManageMenu;
    this.imgNiceRectManager = imgNiceRectManager;
    this.inditorContainer = inditorContainer;
    this.mineTypeDefault = mineTypeDefault;
    this.rlClickAddFunction = rlClickAddFunction;
    this.tvNiceRectManager = tvNiceRectManager;
    this.tvNiceRectName = tvNiceRectName;
    this.tvNick = tvNick;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineManageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment goes through parent.addView only when attachToParent is true. Parent must then be
   * non-null.
   */
  @NonNull
  public static MineManageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_manage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineManageViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Stops at the first missing id and reports that field's name. The nested binding below adds
    // its own lookups in between.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        missingId = "contentContainer";
        break missingId;
      }

      id = R.id.csl_manage_menu;
      ConstraintLayout cslManageMenu = rootView.findViewById(id);
      if (cslManageMenu == null) {
        missingId = "cslManageMenu";
        break missingId;
      }

      id = R.id.img_nice_rect_manager;
      ImageView imgNiceRectManager = rootView.findViewById(id);
      if (imgNiceRectManager == null) {
        missingId = "imgNiceRectManager";
        break missingId;
      }

      id = R.id.inditor_container;
      LinearLayout inditorContainer = rootView.findViewById(id);
      if (inditorContainer == null) {
        missingId = "inditorContainer";
        break missingId;
      }

      id = R.id.mine_type_default;
      // Only the include's root is found here. Its children are checked by the nested bind call.
      View mineTypeDefault = rootView.findViewById(id);
      if (mineTypeDefault == null) {
        missingId = "mineTypeDefault";
        break missingId;
      }
      // Any exception from the nested bind, such as a missing child inside the included layout,
      // propagates from here. That happens before rl_click_add_function and later ids are checked.
      // The nested binding is built before those lookups and is dropped if one of them fails.
      MineTypeDefaultBinding binding_mineTypeDefault = MineTypeDefaultBinding.bind(mineTypeDefault);

      id = R.id.rl_click_add_function;
      RelativeLayout rlClickAddFunction = rootView.findViewById(id);
      if (rlClickAddFunction == null) {
        missingId = "rlClickAddFunction";
        break missingId;
      }

      id = R.id.tv_nice_rect_manager;
      TextView tvNiceRectManager = rootView.findViewById(id);
      if (tvNiceRectManager == null) {
        missingId = "tvNiceRectManager";
        break missingId;
      }

      id = R.id.tv_nice_rect_name;
      TextView tvNiceRectName = rootView.findViewById(id);
      if (tvNiceRectName == null) {
        missingId = "tvNiceRectName";
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        missingId = "tvNick";
        break missingId;
      }

      // This id is camelCase (viewPager) unlike the other snake_case ids. The resource name must
      // match exactly.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MineManageViewBinding((LinearLayout) rootView, contentContainer, cslManageMenu,
          imgNiceRectManager, inditorContainer, binding_mineTypeDefault, rlClickAddFunction,
          tvNiceRectManager, tvNiceRectName, tvNick, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
