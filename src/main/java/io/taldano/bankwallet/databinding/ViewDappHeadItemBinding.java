/*
 * Gives typed access to the icon and two text views of the dapp header layout. inflate builds the
 * tree from R.layout.view_dapp_head_item and passes its root to bind. bind resolves all three
 * children and fails with a NullPointerException naming the first one it cannot find.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewDappHeadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtTitle;

  private ViewDappHeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView txtAll, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.txtAll = txtAll;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDappHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDappHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dapp_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDappHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the sought ID in id before searching, so breaking out of this block leaves
    // id naming the missing child. Later lookups are skipped.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewDappHeadItemBinding((ConstraintLayout) rootView, iconView, txtAll, txtTitle);
    }
    // getResourceName converts the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
