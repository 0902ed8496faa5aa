package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.fragment_dapp} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class FragmentDappBinding implements ViewBinding {
  /**
   * The bound view itself, cast to ConstraintLayout in bind. The layout root must keep that type.
   */
  private final ConstraintLayout rootView;

  /**
   * The view with the {@code R.id.dappSearch} identifier.
   */
  public final LinearLayout dappSearch;

  /**
   * The view with the {@code R.id.rvItems} identifier.
   */
  public final RecyclerView rvItems;

  /**
   * The view with the {@code R.id.scan_wallet_connect} identifier.
   */
  public final AppCompatImageView scanWalletConnect;

  /**
   * The view with the {@code R.id.swipeRefresh} identifier.
   */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The view with the {@code R.id.tabsCompose} identifier.
   */
  public final ComposeView tabsCompose;

  /**
   * The view with the {@code R.id.toolbar} identifier.
   */
  public final Toolbar toolbar;

  /**
   * The parameter order follows the field order, with ids sorted by name. The call in bind must
   * pass arguments in the same order.
   */
  private FragmentDappBinding(ConstraintLayout rootView, LinearLayout dappSearch,
      RecyclerView rvItems, AppCompatImageView scanWalletConnect, SwipeRefreshLayout swipeRefresh,
      ComposeView tabsCompose, Toolbar toolbar) {
    this.rootView = rootView;
    this.dappSearch = dappSearch;
    this.rvItems = rvItems;
    this.scanWalletConnect = scanWalletConnect;
    this.swipeRefresh = swipeRefresh;
    this.tabsCompose = tabsCompose;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentDappBinding} layout with given inflater.
   */
  @NonNull
  public static FragmentDappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentDappBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static FragmentDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflated with attachToRoot=false and attached by hand below. That path needs a
    // non-null root.
    View view = inflater.inflate(R.layout.fragment_dapp, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link FragmentDappBinding}.
   */
  @NonNull
  public static FragmentDappBinding bind(@NonNull View view) {
    int id;
    // Six required children are checked in order. The first null breaks out with id naming that
    // view, so later ones are not checked.
    missingId: {
      id = R.id.dappSearch;
      LinearLayout dappSearch = ViewBindings.findChildViewById(view, id);
      if (dappSearch == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(view, id);
      if (rvItems == null) {
        break missingId;
      }

      // The resource id is scan_wallet_connect, while the field is scanWalletConnect. Renaming the
      // id in the layout changes the field name.
      id = R.id.scan_wallet_connect;
      AppCompatImageView scanWalletConnect = ViewBindings.findChildViewById(view, id);
      if (scanWalletConnect == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabsCompose;
      ComposeView tabsCompose = ViewBindings.findChildViewById(view, id);
      if (tabsCompose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Every argument is
      // non-null at this point.
      return new FragmentDappBinding((ConstraintLayout) view, dappSearch, rvItems, scanWalletConnect,
          swipeRefresh, tabsCompose, toolbar);
    }
    // getResourceName gives a readable name, such as the scan_wallet_connect entry, for the first
    // missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
