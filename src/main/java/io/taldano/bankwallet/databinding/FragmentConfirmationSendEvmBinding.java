package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.fragment_confirmation_send_evm} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class FragmentConfirmationSendEvmBinding implements ViewBinding {
  /**
   * The bound view, cast to ConstraintLayout in bind. The layout's top element must keep that
   * type.
   */
  private final ConstraintLayout rootView;

  /**
   * The view with the {@code R.id.buttonSendCompose} identifier.
   */
  public final ComposeView buttonSendCompose;

  /**
   * The view with the {@code R.id.sendEvmTransactionView} identifier.
   */
  public final ComposeView sendEvmTransactionView;

  /**
   * The view with the {@code R.id.toolbar} identifier.
   */
  public final Toolbar toolbar;

  /**
   * Both ComposeView fields have the same type, so their argument order matters and must match the
   * lookups in bind.
   */
  private FragmentConfirmationSendEvmBinding(ConstraintLayout rootView,
      ComposeView buttonSendCompose, ComposeView sendEvmTransactionView, Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSendCompose = buttonSendCompose;
    this.sendEvmTransactionView = sendEvmTransactionView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentConfirmationSendEvmBinding} layout with given inflater.
   */
  @NonNull
  public static FragmentConfirmationSendEvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentConfirmationSendEvmBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static FragmentConfirmationSendEvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params. Attaching happens below, so attachToRoot=true needs a
    // non-null root.
    View view = inflater.inflate(R.layout.fragment_confirmation_send_evm, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link FragmentConfirmationSendEvmBinding}.
   */
  @NonNull
  public static FragmentConfirmationSendEvmBinding bind(@NonNull View view) {
    int id;
    // Lookups stop at the first null. id then identifies which of the three required views is
    // absent.
    missingId: {
      id = R.id.buttonSendCompose;
      ComposeView buttonSendCompose = ViewBindings.findChildViewById(view, id);
      if (buttonSendCompose == null) {
        break missingId;
      }

      id = R.id.sendEvmTransactionView;
      ComposeView sendEvmTransactionView = ViewBindings.findChildViewById(view, id);
      if (sendEvmTransactionView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // ClassCastException if the inflated top element is not a ConstraintLayout.
      return new FragmentConfirmationSendEvmBinding((ConstraintLayout) view, buttonSendCompose,
          sendEvmTransactionView, toolbar);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
