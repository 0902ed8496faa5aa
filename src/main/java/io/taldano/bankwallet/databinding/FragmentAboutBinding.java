package io.taldano.bankwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.taldano.bankwallet.R;

/**
 * A view binding class for the {@code R.layout.fragment_about} layout.
 * <p>
 *   Generated via View Binding
 * </p>
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The bound view itself, later cast to FrameLayout. Changing the layout's top element type
   * breaks bind with a ClassCastException.
   */
  private final FrameLayout rootView;

  /**
   * The view with the {@code R.id.aboutRecyclerview} identifier.
   */
  public final RecyclerView aboutRecyclerview;

  /**
   * The view with the {@code R.id.toolbar} identifier.
   */
  public final Toolbar toolbar;

  private FragmentAboutBinding(FrameLayout rootView, RecyclerView aboutRecyclerview,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutRecyclerview = aboutRecyclerview;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentAboutBinding} layout with given inflater.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentAboutBinding} layout with given inflater and root ViewGroup.
   * Optionally sets given {@code root} as parent of inflated layout, and also optionally
   * {@code attachToRoot}, that indicates whether the inflated layout should be attached to the
   * given parent. This method is useful when VB should participate in recycling of views.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated without attaching, then attached explicitly. attachToRoot=true with a null root
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.fragment_about, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} with {@link FragmentAboutBinding}.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    int id;
    // id is set before each lookup so the exception below can name the first view that is absent.
    missingId: {
      id = R.id.aboutRecyclerview;
      RecyclerView aboutRecyclerview = ViewBindings.findChildViewById(view, id);
      if (aboutRecyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the top element to be a FrameLayout. Both children must already be
      // non-null here.
      return new FragmentAboutBinding((FrameLayout) view, aboutRecyclerview, toolbar);
    }
    // Names the missing view via its resource name, for example the aboutRecyclerview or toolbar
    // entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
