/*
 * Gives typed access to the eight child views of the lock input layout: three TextInputLayouts,
 * two LinearLayouts, two text views and an arrow image. Callers obtain it through inflate, which
 * builds the tree from R.layout.view_hodler_input and passes its root to bind. bind resolves each
 * child by ID and builds the binding only if all eight are present. All fields are final and refer
 * to the tree that getRoot returns.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import io.taldano.bankwallet.R;

public final class ViewHodlerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields hold the TextInputLayout containers rather than the text fields inside them.
   * Typed text is read through the container's edit text.
   */
  @NonNull
  public final TextInputLayout intervalMonth;

  @NonNull
  public final LinearLayout lineLockLayout;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView lockTimeMenu;

  @NonNull
  public final ImageView lockTimeMenuArrow;

  @NonNull
  public final TextView lockTimeMenuTitle;

  @NonNull
  public final TextInputLayout lockedValue;

  @NonNull
  public final TextInputLayout startMonth;

  /**
   * Reached only through bind, after all eight lookups have returned views, so each field is
   * non-null.
   */
  private ViewHodlerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout intervalMonth, @NonNull LinearLayout lineLockLayout,
      @NonNull LinearLayout lockLayout, @NonNull TextView lockTimeMenu,
      @NonNull ImageView lockTimeMenuArrow, @NonNull TextView lockTimeMenuTitle,
      @NonNull TextInputLayout lockedValue, @NonNull TextInputLayout startMonth) {
    this.rootView = rootView;
    this.intervalMonth = intervalMonth;
    this.lineLockLayout = lineLockLayout;
    this.lockLayout = lockLayout;
    this.lockTimeMenu = lockTimeMenu;
    this.lockTimeMenuArrow = lockTimeMenuArrow;
    this.lockTimeMenuTitle = lockTimeMenuTitle;
    this.lockedValue = lockedValue;
    this.startMonth = startMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHodlerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHodlerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout root and bind receives that
    // root, never the parent.
    View root = inflater.inflate(R.layout.view_hodler_input, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHodlerInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eight lookups, so a break leaves it naming the first
    // missing child. For example, if lockTimeMenu is absent, the error names lockTimeMenu and the
    // last four lookups are skipped.
    missingId: {
      id = R.id.intervalMonth;
      TextInputLayout intervalMonth = ViewBindings.findChildViewById(rootView, id);
      if (intervalMonth == null) {
        break missingId;
      }

      id = R.id.lineLockLayout;
      LinearLayout lineLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLockLayout == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockTimeMenu;
      TextView lockTimeMenu = ViewBindings.findChildViewById(rootView, id);
      if (lockTimeMenu == null) {
        break missingId;
      }

      id = R.id.lockTimeMenuArrow;
      ImageView lockTimeMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (lockTimeMenuArrow == null) {
        break missingId;
      }

      id = R.id.lockTimeMenuTitle;
      TextView lockTimeMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTimeMenuTitle == null) {
        break missingId;
      }

      id = R.id.lockedValue;
      TextInputLayout lockedValue = ViewBindings.findChildViewById(rootView, id);
      if (lockedValue == null) {
        break missingId;
      }

      id = R.id.startMonth;
      TextInputLayout startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewHodlerInputBinding((ConstraintLayout) rootView, intervalMonth, lineLockLayout,
          lockLayout, lockTimeMenu, lockTimeMenuArrow, lockTimeMenuTitle, lockedValue, startMonth);
    }
    // Runs only after a break. It turns the numeric id into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
