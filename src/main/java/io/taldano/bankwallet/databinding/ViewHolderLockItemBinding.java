/*
 * Binds the lock item layout, giving typed access to its address, amount and month texts and a
 * lock image under a LinearLayout root. inflate builds the tree from
 * R.layout.view_holder_lock_item and passes the root to bind. bind resolves the four children in
 * field order and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewHolderLockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView isLocked;

  @NonNull
  public final TextView lockAmountText;

  @NonNull
  public final TextView monthText;

  private ViewHolderLockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull ImageView isLocked, @NonNull TextView lockAmountText, @NonNull TextView monthText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.isLocked = isLocked;
    this.lockAmountText = lockAmountText;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflated layout root is what bind receives. The
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_holder_lock_item, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLockItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out at once, so the
    // exception names the first missing child and the rest are skipped.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.isLocked;
      ImageView isLocked = ViewBindings.findChildViewById(rootView, id);
      if (isLocked == null) {
        break missingId;
      }

      id = R.id.lockAmountText;
      TextView lockAmountText = ViewBindings.findChildViewById(rootView, id);
      if (lockAmountText == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ViewHolderLockItemBinding((LinearLayout) rootView, addressText, isLocked,
          lockAmountText, monthText);
    }
    // Turns the numeric id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
