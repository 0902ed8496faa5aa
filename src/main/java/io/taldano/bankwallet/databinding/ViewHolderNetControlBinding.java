/*
 * Binds the network-control row layout to typed fields. inflate builds the view tree from
 * R.layout.view_holder_net_control and hands its root to bind. bind looks up fourteen child views
 * by id and passes them, with the root, to the private constructor. Every field is final and set
 * once, so a binding holds the views found at bind time and never changes. If a required id is
 * absent, bind stops at the first one and throws a NullPointerException naming it, so a partly
 * filled binding is never returned.
 */
package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import io.taldano.bankwallet.R;

/**
 * Callers read the public fields directly instead of repeating findViewById. The tor and vpn
 * groups each have their own switch, spinner and texts, and both are bound from the same layout
 * root.
 */
public final class ViewHolderNetControlBinding implements ViewBinding {
  /**
   * getRoot returns this. When built through bind it is the same object as wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionSettingsTitle;

  @NonNull
  public final ProgressBar connectionSpinner;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView torConnectionDescription;

  @NonNull
  public final SwitchMaterial torConnectionSwitch;

  @NonNull
  public final FrameLayout torControlView;

  @NonNull
  public final ProgressBar vpnConnectionSpinner;

  @NonNull
  public final SwitchMaterial vpnConnectionSwitch;

  @NonNull
  public final ImageView vpnControlIcon;

  @NonNull
  public final FrameLayout vpnControlView;

  @NonNull
  public final TextView vpnSubtitleText;

  @NonNull
  public final TextView vpnTitleText;

  /**
   * Unlike the other fields, this is not found among the children: bind casts the root itself, so
   * wrapper and rootView always refer to one view.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * constructed binding is null.
   */
  private ViewHolderNetControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionSettingsTitle, @NonNull ProgressBar connectionSpinner,
      @NonNull ImageView controlIcon, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView torConnectionDescription, @NonNull SwitchMaterial torConnectionSwitch,
      @NonNull FrameLayout torControlView, @NonNull ProgressBar vpnConnectionSpinner,
      @NonNull SwitchMaterial vpnConnectionSwitch, @NonNull ImageView vpnControlIcon,
      @NonNull FrameLayout vpnControlView, @NonNull TextView vpnSubtitleText,
      @NonNull TextView vpnTitleText, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.connectionSettingsTitle = connectionSettingsTitle;
    this.connectionSpinner = connectionSpinner;
    this.controlIcon = controlIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.torConnectionDescription = torConnectionDescription;
    this.torConnectionSwitch = torConnectionSwitch;
    this.torControlView = torControlView;
    this.vpnConnectionSpinner = vpnConnectionSpinner;
    this.vpnConnectionSwitch = vpnConnectionSwitch;
    this.vpnControlIcon = vpnControlIcon;
    this.vpnControlView = vpnControlView;
    this.vpnSubtitleText = vpnSubtitleText;
    this.vpnTitleText = vpnTitleText;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ViewHolderNetControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it receives the root through
   * addView.
   */
  @NonNull
  public static ViewHolderNetControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent.
    // Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.view_holder_net_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. A null result breaks out of the missingId block with id still
   * holding the failing id. For example, if connectionSpinner is absent, the method stops there,
   * titleText is never tried, and the message names connectionSpinner.
   */
  @NonNull
  public static ViewHolderNetControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connectionSettingsTitle;
      TextView connectionSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectionSettingsTitle == null) {
        break missingId;
      }

      id = R.id.connectionSpinner;
      ProgressBar connectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (connectionSpinner == null) {
        break missingId;
      }

      id = R.id.controlIcon;
      ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
      if (controlIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.torConnectionDescription;
      TextView torConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (torConnectionDescription == null) {
        break missingId;
      }

      id = R.id.torConnectionSwitch;
      SwitchMaterial torConnectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (torConnectionSwitch == null) {
        break missingId;
      }

      id = R.id.torControlView;
      FrameLayout torControlView = ViewBindings.findChildViewById(rootView, id);
      if (torControlView == null) {
        break missingId;
      }

      id = R.id.vpnConnectionSpinner;
      ProgressBar vpnConnectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vpnConnectionSpinner == null) {
        break missingId;
      }

      id = R.id.vpnConnectionSwitch;
      SwitchMaterial vpnConnectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vpnConnectionSwitch == null) {
        break missingId;
      }

      id = R.id.vpnControlIcon;
      ImageView vpnControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (vpnControlIcon == null) {
        break missingId;
      }

      id = R.id.vpnControlView;
      FrameLayout vpnControlView = ViewBindings.findChildViewById(rootView, id);
      if (vpnControlView == null) {
        break missingId;
      }

      id = R.id.vpnSubtitleText;
      TextView vpnSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (vpnSubtitleText == null) {
        break missingId;
      }

      id = R.id.vpnTitleText;
      TextView vpnTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vpnTitleText == null) {
        break missingId;
      }

      // wrapper is the root rather than a child, so it is cast instead of searched for. This cast,
      // like the one below, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new ViewHolderNetControlBinding((ConstraintLayout) rootView, connectionSettingsTitle,
          connectionSpinner, controlIcon, subtitleText, titleText, torConnectionDescription,
          torConnectionSwitch, torControlView, vpnConnectionSpinner, vpnConnectionSwitch,
          vpnControlIcon, vpnControlView, vpnSubtitleText, vpnTitleText, wrapper);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
