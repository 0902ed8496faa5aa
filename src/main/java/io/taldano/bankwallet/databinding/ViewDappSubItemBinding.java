/*
 * Binds the dapp sub-item layout: an app icon, a nested LinearLayout and two text views under a
 * LinearLayout root. inflate builds the tree from R.layout.view_dapp_sub_item and hands the root
 * to bind. bind looks up the four children by ID and throws a NullPointerException naming the
 * first one missing.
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

public final class ViewDappSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIconView;

  /**
   * A child container found by ID, separate from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout appNameView;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtDescription;

  private ViewDappSubItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIconView,
      @NonNull LinearLayout appNameView, @NonNull TextView txtAppName,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.appIconView = appIconView;
    this.appNameView = appNameView;
    this.txtAppName = txtAppName;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDappSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDappSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout parameters. Attaching it happens in the next step,
    // and only when requested.
    View root = inflater.inflate(R.layout.view_dapp_sub_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDappSubItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, if appNameView is absent, the search stops there
    // and txtAppName and txtDescription are never looked up.
    missingId: {
      id = R.id.appIconView;
      ImageView appIconView = ViewBindings.findChildViewById(rootView, id);
      if (appIconView == null) {
        break missingId;
      }

      id = R.id.appNameView;
      LinearLayout appNameView = ViewBindings.findChildViewById(rootView, id);
      if (appNameView == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ViewDappSubItemBinding((LinearLayout) rootView, appIconView, appNameView,
          txtAppName, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
