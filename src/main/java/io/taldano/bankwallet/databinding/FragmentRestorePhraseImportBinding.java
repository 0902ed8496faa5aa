/*
 * Binds the fragment_restore_phrase_import layout to typed references for its FrameLayout root and
 * fourteen child views. The inflate overloads only create the view tree and pass it on; bind does
 * the lookups, one required id after another, and builds the binding through the private
 * constructor once all are found. If any view is absent, bind throws with the resource name of the
 * first missing id, and no partial binding is ever returned. The fields are final and non-null for
 * the life of the binding.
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
import io.taldano.bankwallet.modules.restoreaccount.restoreotherwallet.ImportLanguageView;
import io.taldano.bankwallet.ui.extensions.InputView;
import io.taldano.views.SettingsViewSwitch;

public final class FragmentRestorePhraseImportBinding implements ViewBinding {
  /**
   * getRoot returns this with the FrameLayout type that bind cast the given root to.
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
   * Private, so bind is the only way in, and it passes each argument only after checking it is not
   * null.
   */
  private FragmentRestorePhraseImportBinding(@NonNull FrameLayout rootView,
      @NonNull InputView customPath, @NonNull TextView description, @NonNull ComposeView importButton,
      @NonNull InputView inputWalleName, @NonNull AppCompatSpinner inputWalletPath,
      @NonNull ImportLanguageView language, @NonNull InputView passphrase,
      @NonNull TextView passphraseDescription, @NonNull SettingsViewSwitch passphraseToggle,
      @NonNull LinearLayout pathSelect, @NonNull ComposeView toolbarCompose,
      @NonNull TextView walletName, @NonNull TextView walletPath, @NonNull EditText wordsInput) {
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
  public static FragmentRestorePhraseImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the inflated tree unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestorePhraseImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here: when a parent is given, LayoutInflater uses it only to
    // create matching layout params, and the attach step is done separately below.
    View root = inflater.inflate(R.layout.fragment_restore_phrase_import, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestorePhraseImportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; because id is assigned before
    // each lookup, it names the failing view when control reaches the throw.
    missingId: {
      // customPath is checked first, so a tree lacking it fails before any other lookup runs.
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
      // The lookup result is cast to ImportLanguageView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than reaching the missing-view path.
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

      // Reached only after all fourteen lookups succeed; the root must be a FrameLayout or this
      // cast throws ClassCastException.
      return new FragmentRestorePhraseImportBinding((FrameLayout) rootView, customPath, description,
          importButton, inputWalleName, inputWalletPath, language, passphrase, passphraseDescription,
          passphraseToggle, pathSelect, toolbarCompose, walletName, walletPath, wordsInput);
    }
    // getResourceName yields the full package:type/entry name; for example, a tree lacking only
    // importButton gives a message ending in id/importButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
