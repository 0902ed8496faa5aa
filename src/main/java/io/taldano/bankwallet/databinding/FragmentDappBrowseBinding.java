package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.fragment_dapp_browse} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class FragmentDappBrowseBinding implements ViewBinding {
  /**
   * The inflated top element. bind casts it to LinearLayout, so the layout root must stay a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The view with the {@code R.id.back} identifier.
   */
  public final ImageView back;

  /**
   * The view with the {@code R.id.dappToolbar} identifier.
   */
  public final Toolbar dappToolbar;

  /**
   * The view with the {@code R.id.inputWebUrl} identifier.
   */
  public final EditText inputWebUrl;

  /**
   * The view with the {@code R.id.ivDelete} identifier.
   */
  public final ImageView ivDelete;

  /**
   * The view with the {@code R.id.layoutHistory} identifier.
   */
  public final LinearLayout layoutHistory;

  /**
   * The view with the {@code R.id.layoutInput} identifier.
   */
  public final LinearLayout layoutInput;

  /**
   * The view with the {@code R.id.progressBar} identifier.
   */
  public final ProgressBar progressBar;

  /**
   * The view with the {@code R.id.refreshView} identifier.
   */
  public final ImageView refreshView;

  /**
   * The view with the {@code R.id.rvHistory} identifier.
   */
  public final RecyclerView rvHistory;

  /**
   * The view with the {@code R.id.webRootView} identifier.
   */
  public final LinearLayout webRootView;

  /**
   * Ten children plus the root are passed positionally. Three ImageViews and three LinearLayouts
   * share types, so swapping arguments of the same type would compile but bind the wrong views.
   */
  private FragmentDappBrowseBinding(LinearLayout rootView, ImageView back, Toolbar dappToolbar,
      EditText inputWebUrl, ImageView ivDelete, LinearLayout layoutHistory,
      LinearLayout layoutInput, ProgressBar progressBar, ImageView refreshView,
      RecyclerView rvHistory, LinearLayout webRootView) {
    this.rootView = rootView;
    this.back = back;
    this.dappToolbar = dappToolbar;
    this.inputWebUrl = inputWebUrl;
    this.ivDelete = ivDelete;
    this.layoutHistory = layoutHistory;
    this.layoutInput = layoutInput;
    this.progressBar = progressBar;
    this.refreshView = refreshView;
    this.rvHistory = rvHistory;
    this.webRootView = webRootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentDappBrowseBinding} layout with given inflater.
   */
  @NonNull
  public static FragmentDappBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentDappBrowseBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static FragmentDappBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout params during inflation. attachToRoot=true adds the view
    // afterwards and requires a non-null root.
    View view = inflater.inflate(R.layout.fragment_dapp_browse, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link FragmentDappBrowseBinding}.
   */
  @NonNull
  public static FragmentDappBrowseBinding bind(@NonNull View view) {
    int id;
    // Children are looked up in id name order. The first one not found ends the block, with id
    // left on that view, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(view, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dappToolbar;
      Toolbar dappToolbar = ViewBindings.findChildViewById(view, id);
      if (dappToolbar == null) {
        break missingId;
      }

      id = R.id.inputWebUrl;
      EditText inputWebUrl = ViewBindings.findChildViewById(view, id);
      if (inputWebUrl == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(view, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(view, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      LinearLayout layoutInput = ViewBindings.findChildViewById(view, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageView refreshView = ViewBindings.findChildViewById(view, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(view, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.webRootView;
      LinearLayout webRootView = ViewBindings.findChildViewById(view, id);
      if (webRootView == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast fails with ClassCastException if the top element is not a
      // LinearLayout.
      return new FragmentDappBrowseBinding((LinearLayout) view, back, dappToolbar, inputWebUrl,
          ivDelete, layoutHistory, layoutInput, progressBar, refreshView, rvHistory, webRootView);
    }
    // id is the first required view not found, and its resource name goes into the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
