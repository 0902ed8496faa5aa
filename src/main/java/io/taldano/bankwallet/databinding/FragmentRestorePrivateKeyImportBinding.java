/*
 * Wraps the fragment_restore_private_key_import layout in an object with typed references to its
 * LinearLayout root and nine child views. inflate builds the view tree and passes it to bind,
 * which looks up each required id in turn. bind calls the private constructor only when all nine
 * are found, and otherwise throws, naming the missing id.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class FragmentRestorePrivateKeyImportBinding implements ViewBinding {
  /**
   * getRoot returns this as the LinearLayout that bind cast the given root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final ComposeView importButton;

  @NonNull
  public final TextView passphraseDescription;

  @NonNull
  public final RadioButton rbBtc;

  @NonNull
  public final RadioButton rbEth;

  @NonNull
  public final RadioGroup rgCoin;

  @NonNull
  public final ComposeView toolbarCompose;

  @NonNull
  public final EditText wordsInput;

  /**
   * Private, so only bind builds instances, and only after all nine lookups have returned views.
   */
  private FragmentRestorePrivateKeyImportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView errorHint, @NonNull ComposeView importButton,
      @NonNull TextView passphraseDescription, @NonNull RadioButton rbBtc,
      @NonNull RadioButton rbEth, @NonNull RadioGroup rgCoin, @NonNull ComposeView toolbarCompose,
      @NonNull EditText wordsInput) {
    this.rootView = rootView;
    this.description = description;
    this.errorHint = errorHint;
    this.importButton = importButton;
    this.passphraseDescription = passphraseDescription;
    this.rbBtc = rbBtc;
    this.rbEth = rbEth;
    this.rgCoin = rgCoin;
    this.toolbarCompose = toolbarCompose;
    this.wordsInput = wordsInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestorePrivateKeyImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePrivateKeyImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; a given parent only shapes the layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_restore_private_key_import, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestorePrivateKeyImportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorHint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.importButton;
      ComposeView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.passphraseDescription;
      TextView passphraseDescription = ViewBindings.findChildViewById(rootView, id);
      if (passphraseDescription == null) {
        break missingId;
      }

      id = R.id.rb_btc;
      RadioButton rbBtc = ViewBindings.findChildViewById(rootView, id);
      if (rbBtc == null) {
        break missingId;
      }

      id = R.id.rb_eth;
      RadioButton rbEth = ViewBindings.findChildViewById(rootView, id);
      if (rbEth == null) {
        break missingId;
      }

      id = R.id.rgCoin;
      RadioGroup rgCoin = ViewBindings.findChildViewById(rootView, id);
      if (rgCoin == null) {
        break missingId;
      }

      id = R.id.toolbarCompose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      id = R.id.wordsInput;
      EditText wordsInput = ViewBindings.findChildViewById(rootView, id);
      if (wordsInput == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new FragmentRestorePrivateKeyImportBinding((LinearLayout) rootView, description,
          errorHint, importButton, passphraseDescription, rbBtc, rbEth, rgCoin, toolbarCompose,
          wordsInput);
    }
    // Only the first missing view is reported; for a tree lacking rgCoin, the message ends in
    // id/rgCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
