package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.fragment_dapp_all} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class FragmentDappAllBinding implements ViewBinding {
  /**
   * The inflated top element. bind casts it to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The view with the {@code R.id.rvItems} identifier.
   */
  public final RecyclerView rvItems;

  /**
   * The view with the {@code R.id.toolbar} identifier.
   */
  public final Toolbar toolbar;

  private FragmentDappAllBinding(ConstraintLayout rootView, RecyclerView rvItems, Toolbar toolbar) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentDappAllBinding} layout with given inflater.
   */
  @NonNull
  public static FragmentDappAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentDappAllBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static FragmentDappAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and added manually when requested. A null root with attachToRoot=true
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.fragment_dapp_all, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link FragmentDappAllBinding}.
   */
  @NonNull
  public static FragmentDappAllBinding bind(@NonNull View view) {
    int id;
    // id tracks the current lookup so the failure path reports the first missing child, rvItems
    // before toolbar.
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(view, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found. The cast fails if the layout root is not a ConstraintLayout.
      return new FragmentDappAllBinding((ConstraintLayout) view, rvItems, toolbar);
    }
    // Reached only when rvItems or toolbar is missing from the inflated hierarchy.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
