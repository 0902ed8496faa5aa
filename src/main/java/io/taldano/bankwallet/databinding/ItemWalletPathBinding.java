/*
 * Wraps the root of the item_wallet_path layout, a LinearLayout with no child views referenced by
 * ID, so the binding exposes only getRoot.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.taldano.bankwallet.R;

public final class ItemWalletPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemWalletPathBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletPathBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; without it a null root would
    // pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWalletPathBinding((LinearLayout) rootView);
  }
}
