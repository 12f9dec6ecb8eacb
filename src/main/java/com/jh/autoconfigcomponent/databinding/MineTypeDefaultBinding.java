/*
 * A view binding over mine_type_default. inflate builds the layout and attaches it when asked, and
 * bind wraps an existing view whose root must be a LinearLayout. Both inflate forms end in bind.
 */
package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;

/**
 * Holds the root of mine_type_default, which mine_manage_view includes. The layout has no views
 * of its own to bind.
 */
public final class MineTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MineTypeDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; when attachToParent is true it is added here,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.mine_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineTypeDefaultBinding bind(@NonNull View rootView) {
    // Checks for null at run time because the NonNull annotation does not stop Java callers from
    // passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new MineTypeDefaultBinding((LinearLayout) rootView);
  }
}
