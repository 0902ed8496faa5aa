/*
 * Binds the send-fee panel layout to typed fields. inflate builds the tree from
 * R.layout.view_send_fee and passes its root to bind. bind looks up nineteen child views by id and
 * hands them, with the root cast to ConstraintLayout, to the private constructor. The lookups run
 * in a fixed order and stop at the first id that is absent, which bind reports in a
 * NullPointerException, so a binding is either complete or not built at all. Every field is final
 * and set once, so the binding refers to the views found at bind time.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;
import io.taldano.seekbar.FeeSeekBar;

/**
 * The fee texts, error texts, speed menu pieces and seek bar are all children of one
 * ConstraintLayout root and are exposed as final public fields.
 */
public final class ViewSendFeeBinding implements ViewBinding {
  /**
   * getRoot returns this. Unlike the child fields, it is not looked up but cast from the view
   * given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * border1, feeInfoImageClickArea, speedLayoutFrame and txSpeedMenuClickArea are typed as plain
   * View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View border1;

  /**
   * This field is typed as FeeSeekBar from io.taldano.seekbar, and bind assigns the lookup result
   * to that type directly.
   */
  @NonNull
  public final FeeSeekBar customFeeSeekBar;

  @NonNull
  public final TextView feeError;

  @NonNull
  public final ImageView feeInfoButton;

  @NonNull
  public final View feeInfoImageClickArea;

  @NonNull
  public final TextView lineLockTips;

  @NonNull
  public final TextView lowFeeWarning;

  @NonNull
  public final View speedLayoutFrame;

  /**
   * This is a ConstraintLayout Group. It is found by id like the other fields, and as a Group it
   * can change the visibility of the views it references together.
   */
  @NonNull
  public final Group speedViews;

  @NonNull
  public final TextView txError;

  @NonNull
  public final TextView txFeeLoading;

  @NonNull
  public final TextView txFeePrimary;

  @NonNull
  public final TextView txFeeSecondary;

  @NonNull
  public final TextView txFeeTitle;

  @NonNull
  public final TextView txSpeedMenu;

  @NonNull
  public final ImageView txSpeedMenuArrow;

  @NonNull
  public final View txSpeedMenuClickArea;

  @NonNull
  public final TextView txSpeedMenuTitle;

  @NonNull
  public final TextView wsafeWarning;

  /**
   * Only bind calls this, after all nineteen lookups have succeeded, so no field is ever null.
   */
  private ViewSendFeeBinding(@NonNull ConstraintLayout rootView, @NonNull View border1,
      @NonNull FeeSeekBar customFeeSeekBar, @NonNull TextView feeError,
      @NonNull ImageView feeInfoButton, @NonNull View feeInfoImageClickArea,
      @NonNull TextView lineLockTips, @NonNull TextView lowFeeWarning, @NonNull View speedLayoutFrame,
      @NonNull Group speedViews, @NonNull TextView txError, @NonNull TextView txFeeLoading,
      @NonNull TextView txFeePrimary, @NonNull TextView txFeeSecondary,
      @NonNull TextView txFeeTitle, @NonNull TextView txSpeedMenu,
      @NonNull ImageView txSpeedMenuArrow, @NonNull View txSpeedMenuClickArea,
      @NonNull TextView txSpeedMenuTitle, @NonNull TextView wsafeWarning) {
    this.rootView = rootView;
    this.border1 = border1;
    this.customFeeSeekBar = customFeeSeekBar;
    this.feeError = feeError;
    this.feeInfoButton = feeInfoButton;
    this.feeInfoImageClickArea = feeInfoImageClickArea;
    this.lineLockTips = lineLockTips;
    this.lowFeeWarning = lowFeeWarning;
    this.speedLayoutFrame = speedLayoutFrame;
    this.speedViews = speedViews;
    this.txError = txError;
    this.txFeeLoading = txFeeLoading;
    this.txFeePrimary = txFeePrimary;
    this.txFeeSecondary = txFeeSecondary;
    this.txFeeTitle = txFeeTitle;
    this.txSpeedMenu = txSpeedMenu;
    this.txSpeedMenuArrow = txSpeedMenuArrow;
    this.txSpeedMenuClickArea = txSpeedMenuClickArea;
    this.txSpeedMenuTitle = txSpeedMenuTitle;
    this.wsafeWarning = wsafeWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static ViewSendFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ViewSendFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back. Passing parent still lets the
    // inflater create layout params for that root.
    View root = inflater.inflate(R.layout.view_send_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.border1;
      View border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.customFeeSeekBar;
      FeeSeekBar customFeeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (customFeeSeekBar == null) {
        break missingId;
      }

      id = R.id.feeError;
      TextView feeError = ViewBindings.findChildViewById(rootView, id);
      if (feeError == null) {
        break missingId;
      }

      id = R.id.feeInfoButton;
      ImageView feeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (feeInfoButton == null) {
        break missingId;
      }

      id = R.id.feeInfoImageClickArea;
      View feeInfoImageClickArea = ViewBindings.findChildViewById(rootView, id);
      if (feeInfoImageClickArea == null) {
        break missingId;
      }

      id = R.id.lineLockTips;
      TextView lineLockTips = ViewBindings.findChildViewById(rootView, id);
      if (lineLockTips == null) {
        break missingId;
      }

      id = R.id.lowFeeWarning;
      TextView lowFeeWarning = ViewBindings.findChildViewById(rootView, id);
      if (lowFeeWarning == null) {
        break missingId;
      }

      id = R.id.speedLayoutFrame;
      View speedLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (speedLayoutFrame == null) {
        break missingId;
      }

      // The Group is found by id like any other child view.
      id = R.id.speedViews;
      Group speedViews = ViewBindings.findChildViewById(rootView, id);
      if (speedViews == null) {
        break missingId;
      }

      id = R.id.txError;
      TextView txError = ViewBindings.findChildViewById(rootView, id);
      if (txError == null) {
        break missingId;
      }

      id = R.id.txFeeLoading;
      TextView txFeeLoading = ViewBindings.findChildViewById(rootView, id);
      if (txFeeLoading == null) {
        break missingId;
      }

      id = R.id.txFeePrimary;
      TextView txFeePrimary = ViewBindings.findChildViewById(rootView, id);
      if (txFeePrimary == null) {
        break missingId;
      }

      id = R.id.txFeeSecondary;
      TextView txFeeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txFeeSecondary == null) {
        break missingId;
      }

      id = R.id.txFeeTitle;
      TextView txFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txFeeTitle == null) {
        break missingId;
      }

      id = R.id.txSpeedMenu;
      TextView txSpeedMenu = ViewBindings.findChildViewById(rootView, id);
      if (txSpeedMenu == null) {
        break missingId;
      }

      id = R.id.txSpeedMenuArrow;
      ImageView txSpeedMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (txSpeedMenuArrow == null) {
        break missingId;
      }

      id = R.id.txSpeedMenuClickArea;
      View txSpeedMenuClickArea = ViewBindings.findChildViewById(rootView, id);
      if (txSpeedMenuClickArea == null) {
        break missingId;
      }

      id = R.id.txSpeedMenuTitle;
      TextView txSpeedMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (txSpeedMenuTitle == null) {
        break missingId;
      }

      id = R.id.wsafeWarning;
      TextView wsafeWarning = ViewBindings.findChildViewById(rootView, id);
      if (wsafeWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      // The child lookups above have already run by then.
      return new ViewSendFeeBinding((ConstraintLayout) rootView, border1, customFeeSeekBar,
          feeError, feeInfoButton, feeInfoImageClickArea, lineLockTips, lowFeeWarning,
          speedLayoutFrame, speedViews, txError, txFeeLoading, txFeePrimary, txFeeSecondary,
          txFeeTitle, txSpeedMenu, txSpeedMenuArrow, txSpeedMenuClickArea, txSpeedMenuTitle,
          wsafeWarning);
    }
    // Reached only through a break. getResourceName turns the id into its resource name for the
    // message, and throws instead if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
