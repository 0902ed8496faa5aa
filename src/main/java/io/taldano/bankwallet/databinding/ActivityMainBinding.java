package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.activity_main} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class ActivityMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * The view with the {@code R.id.coordinator} identifier.
   */
  public final CoordinatorLayout coordinator;

  /**
   * The view with the {@code R.id.pinLockComposeView} identifier.
   */
  public final ComposeView pinLockComposeView;

  private ActivityMainBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator,
      ComposeView pinLockComposeView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.pinLockComposeView = pinLockComposeView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ActivityMainBinding} layout with given inflater.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ActivityMainBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used only for layout params. With attachToRoot=true a null root makes addView throw
    // NullPointerException.
    View view = inflater.inflate(R.layout.activity_main, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link ActivityMainBinding}.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // The coordinator is the layout's top element. It is cast outside the missingId block, so a
    // wrong root type fails with ClassCastException before any lookup.
    CoordinatorLayout coordinator = (CoordinatorLayout) view;

    int id;
    missingId: {
      id = R.id.pinLockComposeView;
      ComposeView pinLockComposeView = ViewBindings.findChildViewById(view, id);
      if (pinLockComposeView == null) {
        break missingId;
      }

      // rootView and coordinator refer to the same CoordinatorLayout instance.
      return new ActivityMainBinding((CoordinatorLayout) view, coordinator, pinLockComposeView);
    }
    // Only pinLockComposeView can lead here, because it is the sole child lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
