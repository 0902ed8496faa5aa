/*
 * Binds the fragment_select_wallet_type layout: a LinearLayout root with a RecyclerView and a
 * Toolbar. bind finds rv_wallet and then toolbar beneath the root and builds the object only if
 * both exist; otherwise it throws, naming the first one missing.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class FragmentSelectWalletTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List view found under R.id.rv_wallet; this class only holds it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectWalletTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWallet, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvWallet = rvWallet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWalletTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_wallet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWalletTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if rv_wallet is missing, toolbar is never checked and the
    // error names rv_wallet.
    missingId: {
      id = R.id.rv_wallet;
      RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, id);
      if (rvWallet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new FragmentSelectWalletTypeBinding((LinearLayout) rootView, rvWallet, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
