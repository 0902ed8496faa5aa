/*
 * Turns the fragment_dapp_search layout into one object holding typed references to its root and
 * seven child views. Either inflate overload inflates the layout and hands the new tree to bind,
 * which looks up each required child by id and calls the private constructor only when every
 * lookup has found a view. A tree lacking any of those views yields no binding, only an exception
 * naming the first id not found. All fields are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class FragmentDappSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dappSearch;

  @NonNull
  public final ComposeView noResultView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final AppCompatImageView scanWalletConnect;

  @NonNull
  public final AppCompatEditText search;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDappSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dappSearch, @NonNull ComposeView noResultView,
      @NonNull RecyclerView rvItems, @NonNull RecyclerView rvSearchHistory,
      @NonNull AppCompatImageView scanWalletConnect, @NonNull AppCompatEditText search,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dappSearch = dappSearch;
    this.noResultView = noResultView;
    this.rvItems = rvItems;
    this.rvSearchHistory = rvSearchHistory;
    this.scanWalletConnect = scanWalletConnect;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDappSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDappSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater but attachment is always false here: LayoutInflater then
    // uses the parent only to build fitting layout params, and any attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_dapp_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDappSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path; id is set
    // before each lookup, so after a break it still holds the id of the view that was not found.
    missingId: {
      id = R.id.dappSearch;
      LinearLayout dappSearch = ViewBindings.findChildViewById(rootView, id);
      if (dappSearch == null) {
        break missingId;
      }

      id = R.id.no_result_view;
      ComposeView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.scan_wallet_connect;
      AppCompatImageView scanWalletConnect = ViewBindings.findChildViewById(rootView, id);
      if (scanWalletConnect == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast needs the root to be a ConstraintLayout,
      // otherwise a ClassCastException is thrown.
      return new FragmentDappSearchBinding((ConstraintLayout) rootView, dappSearch, noResultView,
          rvItems, rvSearchHistory, scanWalletConnect, search, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
