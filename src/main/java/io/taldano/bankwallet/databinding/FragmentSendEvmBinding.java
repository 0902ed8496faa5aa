/*
 * Gives typed access to the views of the fragment_send_evm layout, whose root is a LinearLayout.
 * bind finds ten child views by ID, stores the root itself in the rootView field, and builds the
 * object only when every lookup succeeds; otherwise it throws, naming the first missing ID. Both
 * inflate overloads build the tree and route it through bind, so both entry points end in the same
 * checks.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;
import io.taldano.bankwallet.ui.extensions.AmountInputView;
import io.taldano.views.ViewState;

public final class FragmentSendEvmBinding implements ViewBinding {
  /**
   * Holds the layout root returned by getRoot; it refers to the same object as the public rootView
   * field, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AmountInputView amountInput;

  @NonNull
  public final ProgressBar availableBalanceSpinner;

  @NonNull
  public final TextView availableBalanceTitle;

  @NonNull
  public final TextView availableBalanceValue;

  /**
   * Typed as ViewState, so a view under R.id.background of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ViewState background;

  @NonNull
  public final ComposeView buttonProceedCompose;

  /**
   * Guidelines are looked up and kept like any other view, so removing endBorder or startBorder
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endBorder;

  /**
   * Set from the root view itself rather than from a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Guideline startBorder;

  @NonNull
  public final ComposeView toolbarCompose;

  @NonNull
  public final TextView txtHintError;

  private FragmentSendEvmBinding(@NonNull LinearLayout rootLayout,
      @NonNull AmountInputView amountInput, @NonNull ProgressBar availableBalanceSpinner,
      @NonNull TextView availableBalanceTitle, @NonNull TextView availableBalanceValue,
      @NonNull ViewState background, @NonNull ComposeView buttonProceedCompose,
      @NonNull Guideline endBorder, @NonNull LinearLayout rootView, @NonNull Guideline startBorder,
      @NonNull ComposeView toolbarCompose, @NonNull TextView txtHintError) {
    this.rootLayout = rootLayout;
    this.amountInput = amountInput;
    this.availableBalanceSpinner = availableBalanceSpinner;
    this.availableBalanceTitle = availableBalanceTitle;
    this.availableBalanceValue = availableBalanceValue;
    this.background = background;
    this.buttonProceedCompose = buttonProceedCompose;
    this.endBorder = endBorder;
    this.rootView = rootView;
    this.startBorder = startBorder;
    this.toolbarCompose = toolbarCompose;
    this.txtHintError = txtHintError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSendEvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_send_evm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEvmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break leaves the ID of the first view not
    // found, and the code below turns it into a message.
    missingId: {
      id = R.id.amountInput;
      AmountInputView amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.availableBalanceSpinner;
      ProgressBar availableBalanceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceSpinner == null) {
        break missingId;
      }

      id = R.id.availableBalanceTitle;
      TextView availableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitle == null) {
        break missingId;
      }

      id = R.id.availableBalanceValue;
      TextView availableBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceValue == null) {
        break missingId;
      }

      id = R.id.background;
      ViewState background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonProceedCompose;
      ComposeView buttonProceedCompose = ViewBindings.findChildViewById(rootView, id);
      if (buttonProceedCompose == null) {
        break missingId;
      }

      id = R.id.endBorder;
      Guideline endBorder = ViewBindings.findChildViewById(rootView, id);
      if (endBorder == null) {
        break missingId;
      }

      // The root is cast here, between the endBorder and startBorder lookups, so a root that is
      // not a LinearLayout throws ClassCastException before startBorder, toolbarCompose and
      // txtHintError are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.startBorder;
      Guideline startBorder = ViewBindings.findChildViewById(rootView, id);
      if (startBorder == null) {
        break missingId;
      }

      id = R.id.toolbarCompose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      id = R.id.txtHintError;
      TextView txtHintError = ViewBindings.findChildViewById(rootView, id);
      if (txtHintError == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, and rootView_ fills the rootView field, so both
      // fields hold the same LinearLayout.
      return new FragmentSendEvmBinding((LinearLayout) rootView, amountInput,
          availableBalanceSpinner, availableBalanceTitle, availableBalanceValue, background,
          buttonProceedCompose, endBorder, rootView_, startBorder, toolbarCompose, txtHintError);
    }
    // getResourceName gives the package:type/entry name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
