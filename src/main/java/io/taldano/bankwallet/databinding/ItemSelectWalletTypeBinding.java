/*
 * Binds the item_select_wallet_type layout, a FrameLayout holding a TextView and an ImageView.
 * bind finds iv_name and then iv_wallet beneath the root. It builds the object only when both are
 * present; otherwise it throws with the first missing ID.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ItemSelectWalletTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed TextView; bind fails with ClassCastException if the view under R.id.iv_name is of
   * another class.
   */
  @NonNull
  public final TextView ivName;

  @NonNull
  public final ImageView ivWallet;

  private ItemSelectWalletTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView ivName,
      @NonNull ImageView ivWallet) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.ivWallet = ivWallet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectWalletTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_wallet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectWalletTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null lookup, leaving its ID in id for the message below.
    missingId: {
      id = R.id.iv_name;
      TextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemSelectWalletTypeBinding((FrameLayout) rootView, ivName, ivWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
