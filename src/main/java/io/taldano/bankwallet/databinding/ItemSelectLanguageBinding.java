/*
 * Binds the item_select_language layout, a LinearLayout holding a TextView and an ImageView. Both
 * inflate overloads hand the built tree to bind, which requires iv_name and iv_select to exist
 * under the root and otherwise throws, naming the first one missing.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the view under R.id.iv_name must be a TextView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivName;

  @NonNull
  public final ImageView ivSelect;

  private ItemSelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView ivName,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so that after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_name;
      TextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSelectLanguageBinding((LinearLayout) rootView, ivName, ivSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
