package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.activity_dapp_browse} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class ActivityDappBrowseBinding implements ViewBinding {
  /**
   * This is the inflated view itself. bind casts it to LinearLayout, so the layout's top element
   * must stay a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The view with the {@code R.id.dappToolbar} identifier.
   */
  public final Toolbar dappToolbar;

  /**
   * The view with the {@code R.id.progressBar} identifier.
   */
  public final ProgressBar progressBar;

  /**
   * The view with the {@code R.id.webRootView} identifier.
   */
  public final LinearLayout webRootView;

  private ActivityDappBrowseBinding(LinearLayout rootView, Toolbar dappToolbar,
      ProgressBar progressBar, LinearLayout webRootView) {
    this.rootView = rootView;
    this.dappToolbar = dappToolbar;
    this.progressBar = progressBar;
    this.webRootView = webRootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityDappBrowseBinding} layout with given inflater.
   */
  @NonNull
  public static ActivityDappBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityDappBrowseBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static ActivityDappBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This always inflates unattached, so root only supplies layout params. Attaching is done by
    // hand below, which means attachToRoot=true with a null root throws NullPointerException.
    View view = inflater.inflate(R.layout.activity_dapp_browse, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link ActivityDappBrowseBinding}.
   */
  @NonNull
  public static ActivityDappBrowseBinding bind(@NonNull View view) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id pointing
    // at the first required view that was not found.
    missingId: {
      id = R.id.dappToolbar;
      Toolbar dappToolbar = ViewBindings.findChildViewById(view, id);
      if (dappToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webRootView;
      LinearLayout webRootView = ViewBindings.findChildViewById(view, id);
      if (webRootView == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new ActivityDappBrowseBinding((LinearLayout) view, dappToolbar, progressBar,
          webRootView);
    }
    // Reached only after a failed lookup. The message names that view's resource rather than a
    // bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
