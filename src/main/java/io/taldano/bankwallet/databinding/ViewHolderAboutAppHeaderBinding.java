/*
 * Binds the about-app header layout: an icon, the app name, a version text and a latestNews field.
 * inflate builds the tree from R.layout.view_holder_about_app_header and passes its root to bind.
 * bind looks up three children by ID, while latestNews takes the root itself, so the binding
 * exposes the root through two fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

public final class ViewHolderAboutAppHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ConstraintLayout latestNews;

  @NonNull
  public final TextView versionNameText;

  private ViewHolderAboutAppHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName,
      @NonNull ConstraintLayout latestNews, @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.latestNews = latestNews;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAboutAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAboutAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_about_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAboutAppHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only three IDs are searched here. latestNews needs no lookup, so it can never be the view
    // named in the exception.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // latestNews is the root layout itself
      ConstraintLayout latestNews = (ConstraintLayout) rootView;

      // id is set again before this lookup so that a missing versionNameText is reported under its
      // own ID.
      id = R.id.versionNameText;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // latestNews and rootView are the same object here, so changes through latestNews affect the
      // view that getRoot returns.
      return new ViewHolderAboutAppHeaderBinding((ConstraintLayout) rootView, appIcon, appName,
          latestNews, versionNameText);
    }
    // Reached only by a break from the block above. getResourceName turns the recorded id into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
