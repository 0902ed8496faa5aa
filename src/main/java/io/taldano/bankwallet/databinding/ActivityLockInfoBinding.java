package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.activity_lock_info} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class ActivityLockInfoBinding implements ViewBinding {
  /**
   * Named root because the generated field rootView is taken by the R.id.root_view view, which is
   * the layout's top element.
   */
  private final FrameLayout root;

  /**
   * The view with the {@code R.id.root_view} identifier.
   */
  public final FrameLayout rootView;

  /**
   * The view with the {@code R.id.rvItems} identifier.
   */
  public final RecyclerView rvItems;

  /**
   * The view with the {@code R.id.toolbarCompose} identifier.
   */
  public final ComposeView toolbarCompose;

  /**
   * The view with the {@code R.id.totalAmountText} identifier.
   */
  public final TextView totalAmountText;

  /**
   * root and rootView are always the same object, since bind passes the bound view for both.
   */
  private ActivityLockInfoBinding(FrameLayout root, FrameLayout rootView, RecyclerView rvItems,
      ComposeView toolbarCompose, TextView totalAmountText) {
    this.root = root;
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.toolbarCompose = toolbarCompose;
    this.totalAmountText = totalAmountText;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates {@link ActivityLockInfoBinding} layout with given inflater.
   */
  @NonNull
  public static ActivityLockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityLockInfoBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static ActivityLockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached and added by hand. attachToRoot=true requires a non-null root.
    View view = inflater.inflate(R.layout.activity_lock_info, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link ActivityLockInfoBinding}.
   */
  @NonNull
  public static ActivityLockInfoBinding bind(@NonNull View view) {
    int id;
    // Lookups run in this order and the first null wins, so only one missing id is ever reported
    // per call.
    missingId: {
      // root_view is the top element, so it is cast directly instead of searched among children. A
      // non-FrameLayout root throws ClassCastException here, not the missing-view exception.
      FrameLayout rootView = (FrameLayout) view;
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(view, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.toolbarCompose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(view, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(view, id);
      if (totalAmountText == null) {
        break missingId;
      }

      return new ActivityLockInfoBinding((FrameLayout) view, rootView, rvItems, toolbarCompose,
          totalAmountText);
    }
    // id holds the first required child that findChildViewById could not find.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
