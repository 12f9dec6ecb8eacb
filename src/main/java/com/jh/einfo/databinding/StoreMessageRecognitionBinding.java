/*
 * View binding for store_message_recognition. It checks the layout holds tv_commit_timer and wraps
 * it together with the root, so callers reach views through fields instead of lookups. inflate
 * builds the layout and passes the result to bind.
 */
package com.jh.einfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jh.einfo.R;

/**
 * Holds the views of store_message_recognition, whose root is a LinearLayout.
 */
public final class StoreMessageRecognitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommitTimer;

  private StoreMessageRecognitionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommitTimer) {
    this.rootView = rootView;
    this.tvCommitTimer = tvCommitTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMessageRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMessageRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root and not the parent. When
    // asked, the root is added to the parent on the next line.
    View root = inflater.inflate(R.layout.store_message_recognition, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMessageRecognitionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labelled block lets a missing view break out to the throw below, carrying its field
    // name.
    missingId: {
      id = R.id.tv_commit_timer;
      TextView tvCommitTimer = rootView.findViewById(id);
      if (tvCommitTimer == null) {
        missingId = "tvCommitTimer";
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast.
      return new StoreMessageRecognitionBinding((LinearLayout) rootView, tvCommitTimer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
