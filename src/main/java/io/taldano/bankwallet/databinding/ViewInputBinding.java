/*
 * Binds the text-input layout into a caller-supplied parent and exposes five child views as typed
 * fields. inflate adds the layout's views to parent and binds parent, so getRoot returns that
 * parent. bind looks the ids up in order and either builds the binding with all five, or throws a
 * NullPointerException naming the first id it could not find.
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
import io.taldano.views.ViewState;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView buttonDeleteCompose;

  @NonNull
  public final TextView error;

  @NonNull
  public final EditText input;

  /**
   * This field is typed as ViewState from io.taldano.views. bind assigns the lookup result to that
   * type directly.
   */
  @NonNull
  public final ViewState inputBackground;

  @NonNull
  public final TextView txtPrefix;

  private ViewInputBinding(@NonNull View rootView, @NonNull ComposeView buttonDeleteCompose,
      @NonNull TextView error, @NonNull EditText input, @NonNull ViewState inputBackground,
      @NonNull TextView txtPrefix) {
    this.rootView = rootView;
    this.buttonDeleteCompose = buttonDeleteCompose;
    this.error = error;
    this.input = input;
    this.inputBackground = inputBackground;
    this.txtPrefix = txtPrefix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the returned binding wraps parent and its new
    // children.
    inflater.inflate(R.layout.view_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonDeleteCompose;
      ComposeView buttonDeleteCompose = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteCompose == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputBackground;
      ViewState inputBackground = ViewBindings.findChildViewById(rootView, id);
      if (inputBackground == null) {
        break missingId;
      }

      id = R.id.txtPrefix;
      TextView txtPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefix == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new ViewInputBinding(rootView, buttonDeleteCompose, error, input, inputBackground,
          txtPrefix);
    }
    // id still holds the failing id here, and getResourceName turns it into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
