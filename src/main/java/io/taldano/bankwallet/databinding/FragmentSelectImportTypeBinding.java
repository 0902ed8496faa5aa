/*
 * Exposes the three LinearLayout rows and the Toolbar of the fragment_select_import_type layout as
 * final fields. Instances come from inflate, which builds the tree, or from bind on an existing
 * tree. bind looks up ll_file, ll_phrase, ll_private_key and toolbar in that order and fails on
 * the first one that is missing.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class FragmentSelectImportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-case forms of the layout IDs used in bind; llFile comes from
   * R.id.ll_file.
   */
  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llPhrase;

  @NonNull
  public final LinearLayout llPrivateKey;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectImportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llPhrase,
      @NonNull LinearLayout llPrivateKey, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llFile = llFile;
    this.llPhrase = llPhrase;
    this.llPrivateKey = llPrivateKey;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectImportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectImportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_import_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectImportTypeBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID whose lookup returned null, and the code after the block
    // reports it.
    missingId: {
      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_phrase;
      LinearLayout llPhrase = ViewBindings.findChildViewById(rootView, id);
      if (llPhrase == null) {
        break missingId;
      }

      id = R.id.ll_private_key;
      LinearLayout llPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateKey == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSelectImportTypeBinding((LinearLayout) rootView, llFile, llPhrase,
          llPrivateKey, toolbar);
    }
    // Reached only through a break; the message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
