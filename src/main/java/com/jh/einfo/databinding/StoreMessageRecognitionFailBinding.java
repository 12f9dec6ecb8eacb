/*
 * View binding for store_message_recognition_fail. bind looks up tv_return_edit and tv_commit
 * under the given root and wraps them with the root. If either is missing, it fails naming that
 * view. The inflate overloads build the layout, attach it to a parent only on request, and then
 * bind it.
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
 * Holds the views of store_message_recognition_fail, whose root is a LinearLayout.
 */
public final class StoreMessageRecognitionFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReturnEdit;

  @NonNull
  public final TextView tvCommit;

  private StoreMessageRecognitionFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReturnEdit, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.tvReturnEdit = tvReturnEdit;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMessageRecognitionFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreMessageRecognitionFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the layout's root rather than the parent. Attaching
    // happens on the next line, and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_message_recognition_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMessageRecognitionFailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Views are checked in field order. When both are missing, the error names tvReturnEdit, the
    // first one checked.
    missingId: {
      id = R.id.tv_return_edit;
      TextView tvReturnEdit = rootView.findViewById(id);
      if (tvReturnEdit == null) {
        missingId = "tvReturnEdit";
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        missingId = "tvCommit";
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast.
      return new StoreMessageRecognitionFailBinding((LinearLayout) rootView, tvReturnEdit,
          tvCommit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
