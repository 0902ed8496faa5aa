/*
 * Gives typed access to the dapp item layout: an icon, two text views and a RecyclerView, all
 * under a ConstraintLayout root. inflate builds the tree from R.layout.view_dapp_item and passes
 * its root to bind, which resolves the four children in field order. The fields are fixed at
 * construction and share one tree with getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewDappItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtTitle;

  private ViewDappItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtAll, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.txtAll = txtAll;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDappItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDappItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned root is always the inflated layout, never
    // the parent. Any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_dapp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDappItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id. The first null result breaks out of the block, so
    // only the earliest missing child is reported.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here. Its adapter and layout manager are left for the
      // caller to set.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all four lookups succeeded. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewDappItemBinding((ConstraintLayout) rootView, iconView, recyclerView, txtAll,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
