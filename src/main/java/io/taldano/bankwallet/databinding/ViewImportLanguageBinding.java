/*
 * Binds the import-language layout, whose views are inflated straight into a caller-supplied
 * parent. inflate adds them to parent and then binds parent itself, so getRoot returns that parent
 * and no separate layout root exists. bind resolves description and then rv_language, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewImportLanguageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView rvLanguage;

  private ViewImportLanguageBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.description = description;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImportLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind must search parent
    // for them.
    inflater.inflate(R.layout.view_import_language, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImportLanguageBinding bind(@NonNull View rootView) {
    // If description is missing, the block is left before rv_language is looked up, and id still
    // holds description's id for the message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      return new ViewImportLanguageBinding(rootView, description, rvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
