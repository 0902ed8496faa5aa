/*
 * Gives callers typed, final references to the seven child views of the amount-input layout, so
 * they skip repeated ID lookups. Callers get an instance only through inflate or bind. inflate
 * builds the tree from R.layout.view_amount_input and passes its root to bind, which finds each
 * child by ID and calls the private constructor. Every field points into the same tree that
 * getRoot returns.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;
import io.taldano.bankwallet.ui.extensions.AmountInputView;
import io.taldano.views.ViewState;

public final class ViewAmountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmountInputView amountInput;

  @NonNull
  public final TextView availableBalanceTitle;

  @NonNull
  public final TextView availableBalanceValue;

  @NonNull
  public final ViewState background;

  @NonNull
  public final TextView lockedTitle;

  @NonNull
  public final ProgressBar processSpinner;

  @NonNull
  public final TextView txtHintError;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private ViewAmountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountInputView amountInput, @NonNull TextView availableBalanceTitle,
      @NonNull TextView availableBalanceValue, @NonNull ViewState background,
      @NonNull TextView lockedTitle, @NonNull ProgressBar processSpinner,
      @NonNull TextView txtHintError) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.availableBalanceTitle = availableBalanceTitle;
    this.availableBalanceValue = availableBalanceValue;
    this.background = background;
    this.lockedTitle = lockedTitle;
    this.processSpinner = processSpinner;
    this.txtHintError = txtHintError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAmountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAmountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout parameters.
    // Attaching happens separately below, so bind always receives the inflated layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.view_amount_input, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAmountInputBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Lookups run in field order and stop at the first null. For example, if both lockedTitle and
    // txtHintError are absent, only lockedTitle appears in the exception message.
    missingId: {
      id = R.id.amountInput;
      AmountInputView amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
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

      id = R.id.lockedTitle;
      TextView lockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockedTitle == null) {
        break missingId;
      }

      id = R.id.processSpinner;
      ProgressBar processSpinner = ViewBindings.findChildViewById(rootView, id);
      if (processSpinner == null) {
        break missingId;
      }

      id = R.id.txtHintError;
      TextView txtHintError = ViewBindings.findChildViewById(rootView, id);
      if (txtHintError == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all seven lookups have passed.
      return new ViewAmountInputBinding((ConstraintLayout) rootView, amountInput,
          availableBalanceTitle, availableBalanceValue, background, lockedTitle, processSpinner,
          txtHintError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
