/*
 * Binds the fragment_revoke layout, whose LinearLayout root holds a Toolbar and a nested
 * LinearLayout, to typed fields. inflate builds the tree and passes it to bind, which checks
 * dappToolbar and then webRootView and throws on the first one that is absent.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class FragmentRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar dappToolbar;

  @NonNull
  public final LinearLayout webRootView;

  private FragmentRevokeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar dappToolbar,
      @NonNull LinearLayout webRootView) {
    this.rootView = rootView;
    this.dappToolbar = dappToolbar;
    this.webRootView = webRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevokeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the failure path after the block knows which view was
    // missing.
    missingId: {
      id = R.id.dappToolbar;
      Toolbar dappToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dappToolbar == null) {
        break missingId;
      }

      id = R.id.webRootView;
      LinearLayout webRootView = ViewBindings.findChildViewById(rootView, id);
      if (webRootView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new FragmentRevokeBinding((LinearLayout) rootView, dappToolbar, webRootView);
    }
    // The thrown message holds the resource name in package:type/entry form rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
