/*
 * Binds the amount-input layout into a caller-supplied parent and exposes its nine child views as
 * typed fields. inflate attaches the layout's content to parent and then binds parent, so getRoot
 * returns that parent rather than a new view. bind resolves the ids in a fixed order and builds
 * the binding only when all nine are found. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewInputAmountBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was given to bind. It is not one of the
   * looked-up children.
   */
  @NonNull
  private final View rootView;

  /**
   * amountDivider, frameView and secondaryArea are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View amountDivider;

  /**
   * This binding only locates this Compose host. Nothing here sets its content.
   */
  @NonNull
  public final ComposeView amountInputButtonsCompose;

  @NonNull
  public final EditText editTxtAmount;

  @NonNull
  public final TextView estimatedLabel;

  @NonNull
  public final View frameView;

  @NonNull
  public final View secondaryArea;

  @NonNull
  public final TextView topAmountPrefix;

  @NonNull
  public final TextView txtHintInfo;

  @NonNull
  public final TextView txtWarningInfo;

  private ViewInputAmountBinding(@NonNull View rootView, @NonNull View amountDivider,
      @NonNull ComposeView amountInputButtonsCompose, @NonNull EditText editTxtAmount,
      @NonNull TextView estimatedLabel, @NonNull View frameView, @NonNull View secondaryArea,
      @NonNull TextView topAmountPrefix, @NonNull TextView txtHintInfo,
      @NonNull TextView txtWarningInfo) {
    this.rootView = rootView;
    this.amountDivider = amountDivider;
    this.amountInputButtonsCompose = amountInputButtonsCompose;
    this.editTxtAmount = editTxtAmount;
    this.estimatedLabel = estimatedLabel;
    this.frameView = frameView;
    this.secondaryArea = secondaryArea;
    this.topAmountPrefix = topAmountPrefix;
    this.txtHintInfo = txtHintInfo;
    this.txtWarningInfo = txtWarningInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of parent, which is why parent, not a returned root, is
    // passed to bind.
    inflater.inflate(R.layout.view_input_amount, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountDivider;
      View amountDivider = ViewBindings.findChildViewById(rootView, id);
      if (amountDivider == null) {
        break missingId;
      }

      id = R.id.amountInputButtonsCompose;
      ComposeView amountInputButtonsCompose = ViewBindings.findChildViewById(rootView, id);
      if (amountInputButtonsCompose == null) {
        break missingId;
      }

      id = R.id.editTxtAmount;
      EditText editTxtAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTxtAmount == null) {
        break missingId;
      }

      id = R.id.estimatedLabel;
      TextView estimatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedLabel == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.secondaryArea;
      View secondaryArea = ViewBindings.findChildViewById(rootView, id);
      if (secondaryArea == null) {
        break missingId;
      }

      id = R.id.topAmountPrefix;
      TextView topAmountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (topAmountPrefix == null) {
        break missingId;
      }

      id = R.id.txtHintInfo;
      TextView txtHintInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtHintInfo == null) {
        break missingId;
      }

      id = R.id.txtWarningInfo;
      TextView txtWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtWarningInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every field passed in is non-null.
      return new ViewInputAmountBinding(rootView, amountDivider, amountInputButtonsCompose,
          editTxtAmount, estimatedLabel, frameView, secondaryArea, topAmountPrefix, txtHintInfo,
          txtWarningInfo);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. It
    // throws instead if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
