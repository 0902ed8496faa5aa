/*
 * Holds typed references to the six child views of a settings row with a switch, so callers reach
 * them without repeated lookups. inflate adds the layout's views into the given parent and then
 * binds from that parent, so the parent itself becomes the root. bind looks up each child by ID in
 * a fixed order and fails fast, naming the first one not found.
 */
package io.taldano.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.views.R;

public final class ViewSettingsItemSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView attentionIcon;

  @NonNull
  public final View frame;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView settingsSubtitle;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final SwitchCompat switchSettings;

  private ViewSettingsItemSwitchBinding(@NonNull View rootView,
      @NonNull ImageView attentionIcon, @NonNull View frame, @NonNull ImageView settingsIcon,
      @NonNull TextView settingsSubtitle, @NonNull TextView settingsTitle,
      @NonNull SwitchCompat switchSettings) {
    this.rootView = rootView;
    this.attentionIcon = attentionIcon;
    this.frame = frame;
    this.settingsIcon = settingsIcon;
    this.settingsSubtitle = settingsSubtitle;
    this.settingsTitle = settingsTitle;
    this.switchSettings = switchSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the non-null contract at runtime, since the annotation alone
    // does not stop a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the new views to it, which is why the
    // parent, not an inflated view, is passed to bind.
    inflater.inflate(R.layout.view_settings_item_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingsItemSwitchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so the constructor is
    // reached only when all six views are found.
    missingId: {
      id = R.id.attentionIcon;
      ImageView attentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settingsSubtitle;
      TextView settingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitle == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.switchSettings;
      SwitchCompat switchSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchSettings == null) {
        break missingId;
      }

      return new ViewSettingsItemSwitchBinding(rootView, attentionIcon, frame, settingsIcon,
          settingsSubtitle, settingsTitle, switchSettings);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
