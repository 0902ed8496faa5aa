/*
 * Gives typed access to the root and thirteen child views of the fragment_restore_mnemonic_hd
 * layout. Inflation and lookup are split: either inflate overload creates the view tree, then bind
 * searches it for each required id in a fixed order. Only when every child is found does bind
 * build the binding through the private constructor; otherwise it throws, naming the missing id.
 * The root is a FrameLayout, and getRoot hands it back with that type so callers can place it
 * without a cast.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;
import io.taldano.bankwallet.ui.extensions.InputView;
import io.taldano.views.SettingsViewSwitch;

public final class FragmentRestoreMnemonicHdBinding implements ViewBinding {
  /**
   * Returned by getRoot as the FrameLayout that bind cast the given root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final InputView inputWalleName;

  @NonNull
  public final AppCompatSpinner inputWalletPath;

  @NonNull
  public final LinearLayout llNotImplemented;

  @NonNull
  public final InputView passphrase;

  @NonNull
  public final TextView passphraseDescription;

  @NonNull
  public final SettingsViewSwitch passphraseToggle;

  @NonNull
  public final TextView pathDescription;

  @NonNull
  public final LinearLayout pathSelect;

  @NonNull
  public final ComposeView toolbarCompose;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final TextView walletPath;

  @NonNull
  public final EditText wordsInput;

  /**
   * Takes the root and the thirteen children in the same order bind finds them; being private, it
   * is reached only through bind.
   */
  private FragmentRestoreMnemonicHdBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull InputView inputWalleName,
      @NonNull AppCompatSpinner inputWalletPath, @NonNull LinearLayout llNotImplemented,
      @NonNull InputView passphrase, @NonNull TextView passphraseDescription,
      @NonNull SettingsViewSwitch passphraseToggle, @NonNull TextView pathDescription,
      @NonNull LinearLayout pathSelect, @NonNull ComposeView toolbarCompose,
      @NonNull TextView walletName, @NonNull TextView walletPath, @NonNull EditText wordsInput) {
    this.rootView = rootView;
    this.description = description;
    this.inputWalleName = inputWalleName;
    this.inputWalletPath = inputWalletPath;
    this.llNotImplemented = llNotImplemented;
    this.passphrase = passphrase;
    this.passphraseDescription = passphraseDescription;
    this.passphraseToggle = passphraseToggle;
    this.pathDescription = pathDescription;
    this.pathSelect = pathSelect;
    this.toolbarCompose = toolbarCompose;
    this.walletName = walletName;
    this.walletPath = walletPath;
    this.wordsInput = wordsInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreMnemonicHdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreMnemonicHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call: a given parent only supplies the layout params, and
    // attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_restore_mnemonic_hd, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreMnemonicHdBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the throw below; setting id before each
    // lookup keeps the failing id available there.
    missingId: {
      // Lookups run in this fixed order, from description to wordsInput; the first one returning
      // null ends the search, so later ids are never checked.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inputWalleName;
      // findChildViewById is generic, so the type check happens at this assignment: a view of
      // another class under this id throws ClassCastException rather than breaking out.
      InputView inputWalleName = ViewBindings.findChildViewById(rootView, id);
      if (inputWalleName == null) {
        break missingId;
      }

      id = R.id.inputWalletPath;
      AppCompatSpinner inputWalletPath = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletPath == null) {
        break missingId;
      }

      id = R.id.ll_not_implemented;
      LinearLayout llNotImplemented = ViewBindings.findChildViewById(rootView, id);
      if (llNotImplemented == null) {
        break missingId;
      }

      id = R.id.passphrase;
      InputView passphrase = ViewBindings.findChildViewById(rootView, id);
      if (passphrase == null) {
        break missingId;
      }

      id = R.id.passphraseDescription;
      TextView passphraseDescription = ViewBindings.findChildViewById(rootView, id);
      if (passphraseDescription == null) {
        break missingId;
      }

      id = R.id.passphraseToggle;
      SettingsViewSwitch passphraseToggle = ViewBindings.findChildViewById(rootView, id);
      if (passphraseToggle == null) {
        break missingId;
      }

      id = R.id.pathDescription;
      TextView pathDescription = ViewBindings.findChildViewById(rootView, id);
      if (pathDescription == null) {
        break missingId;
      }

      id = R.id.pathSelect;
      LinearLayout pathSelect = ViewBindings.findChildViewById(rootView, id);
      if (pathSelect == null) {
        break missingId;
      }

      id = R.id.toolbarCompose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }

      id = R.id.walletName;
      TextView walletName = ViewBindings.findChildViewById(rootView, id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.walletPath;
      TextView walletPath = ViewBindings.findChildViewById(rootView, id);
      if (walletPath == null) {
        break missingId;
      }

      id = R.id.wordsInput;
      EditText wordsInput = ViewBindings.findChildViewById(rootView, id);
      if (wordsInput == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentRestoreMnemonicHdBinding((FrameLayout) rootView, description,
          inputWalleName, inputWalletPath, llNotImplemented, passphrase, passphraseDescription,
          passphraseToggle, pathDescription, pathSelect, toolbarCompose, walletName, walletPath,
          wordsInput);
    }
    // The resource name has the package:type/entry form, so a tree without walletPath but with
    // everything before it gives a message ending in id/walletPath.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
