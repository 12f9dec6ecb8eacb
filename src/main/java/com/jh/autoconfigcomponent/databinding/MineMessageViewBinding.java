package com.jh.autoconfigcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.weight.MarqueeTextView;

/**
 * Holds the views of mine_message_view, whose root is a LinearLayout.
 */
public final class MineMessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultMessageContaier;

  @NonNull
  public final LinearLayout messageContaier;

  @NonNull
  public final MarqueeTextView messageView;

  /**
   * Plain View, so any widget type under msg_hint is accepted.
   */
  @NonNull
  public final View msgHint;

  @NonNull
  public final TextView remindView;

  private MineMessageViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultMessageContaier, @NonNull LinearLayout messageContaier,
      @NonNull MarqueeTextView messageView, @NonNull View msgHint, @NonNull TextView remindView) {
    this.rootView = rootView;
    this.defaultMessageContaier = defaultMessageContaier;
    this.messageContaier = messageContaier;
    this.messageView = messageView;
    this.msgHint = msgHint;
    this.remindView = remindView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. attachToParent decides, and it needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.mine_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMessageViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first missing id breaks to the throw with that field's name. Any remaining ids are not
    // looked up.
    missingId: {
      id = R.id.default_message_contaier;
      LinearLayout defaultMessageContaier = rootView.findViewById(id);
      if (defaultMessageContaier == null) {
        missingId = "defaultMessageContaier";
        break missingId;
      }

      id = R.id.message_contaier;
      LinearLayout messageContaier = rootView.findViewById(id);
      if (messageContaier == null) {
        missingId = "messageContaier";
        break missingId;
      }

      id = R.id.message_view;
      // Requires the project's MarqueeTextView under message_view. A plain TextView there fails
      // with ClassCastException.
      MarqueeTextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        missingId = "messageView";
        break missingId;
      }

      id = R.id.msg_hint;
      View msgHint = rootView.findViewById(id);
      if (msgHint == null) {
        missingId = "msgHint";
        break missingId;
      }

      id = R.id.remind_view;
      TextView remindView = rootView.findViewById(id);
      if (remindView == null) {
        missingId = "remindView";
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new MineMessageViewBinding((LinearLayout) rootView, defaultMessageContaier,
          messageContaier, messageView, msgHint, remindView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
