/*
 * Holds typed references to the views of the fragment_restore_select_wallet layout, so callers
 * reach them without repeated lookups. Callers get an instance from either inflate overload, which
 * builds the view tree and hands its root to bind, or they call bind directly on a tree that
 * already exists. bind looks up all thirteen child views in a fixed order and builds the object
 * only when every one is found; otherwise it throws, naming the first missing ID. The root must be
 * a FrameLayout, and every field is final, so an instance never changes after construction.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;
import io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet.ImportLanguageView;
import io.taldano.bankwallet.ui.extensions.InputView;
import io.taldano.views.SettingsViewSwitch;

public final class FragmentRestoreSelectWalletBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputView customPath;

  @NonNull
  public final TextView description;

  @NonNull
  public final ComposeView importButton;

  @NonNull
  public final InputView inputWalleName;

  @NonNull
  public final AppCompatSpinner inputWalletPath;

  @NonNull
  public final ImportLanguageView language;

  @NonNull
  public final InputView passphrase;

  @NonNull
  public final TextView passphraseDescription;

  @NonNull
  public final SettingsViewSwitch passphraseToggle;

  @NonNull
  public final ComposeView toolbarCompose;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final TextView walletPath;

  @NonNull
  public final EditText wordsInput;

  /**
   * Private so that instances come only from bind, which guarantees that every argument is a view
   * it actually found.
   */
  private FragmentRestoreSelectWalletBinding(@NonNull FrameLayout rootView,
      @NonNull InputView customPath, @NonNull TextView description, @NonNull ComposeView importButton,
      @NonNull InputView inputWalleName, @NonNull AppCompatSpinner inputWalletPath,
      @NonNull ImportLanguageView language, @NonNull InputView passphrase,
      @NonNull TextView passphraseDescription, @NonNull SettingsViewSwitch passphraseToggle,
      @NonNull ComposeView toolbarCompose, @NonNull TextView walletName,
      @NonNull TextView walletPath, @NonNull EditText wordsInput) {
    this.rootView = rootView;
    this.customPath = customPath;
    this.description = description;
    this.importButton = importButton;
    this.inputWalleName = inputWalleName;
    this.inputWalletPath = inputWalletPath;
    this.language = language;
    this.passphrase = passphrase;
    this.passphraseDescription = passphraseDescription;
    this.passphraseToggle = passphraseToggle;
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
  public static FragmentRestoreSelectWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestoreSelectWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout parameters suited to
    // parent without attaching; the attach is done below, so it happens at most once. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_restore_select_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreSelectWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so breaking out of this labeled block
    // leaves id holding the first view that was not found. Views are checked in the order listed:
    // if both description and walletName are absent, the error names description.
    missingId: {
      id = R.id.customPath;
      InputView customPath = ViewBindings.findChildViewById(rootView, id);
      if (customPath == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.importButton;
      ComposeView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.inputWalleName;
      InputView inputWalleName = ViewBindings.findChildViewById(rootView, id);
      if (inputWalleName == null) {
        break missingId;
      }

      id = R.id.inputWalletPath;
      AppCompatSpinner inputWalletPath = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletPath == null) {
        break missingId;
      }

      id = R.id.language;
      ImportLanguageView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentRestoreSelectWalletBinding((FrameLayout) rootView, customPath, description,
          importButton, inputWalleName, inputWalletPath, language, passphrase,
          passphraseDescription, passphraseToggle, toolbarCompose, walletName, walletPath,
          wordsInput);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
