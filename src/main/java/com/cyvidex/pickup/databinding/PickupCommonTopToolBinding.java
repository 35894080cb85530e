/*
 * Binds four required child views, one EditText and three ImageViews, from a root the caller has
 * already inflated. There is no inflate method, so the caller supplies the view and keeps owning
 * it. bind either returns a binding with all four fields set or throws, naming the first ID it
 * could not find.
 */
package com.cyvidex.pickup.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupCommonTopToolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView voiceIcon;

  private PickupCommonTopToolBinding(@NonNull View rootView, @NonNull EditText searchInput,
      @NonNull ImageView clearIcon, @NonNull ImageView scanIcon, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.scanIcon = scanIcon;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupCommonTopToolBinding bind(@NonNull View rootView) {
    // Updated before each lookup, and lookups stop at the first miss, so IDs after a missing one
    // are never checked.
    int id;
    missingId: {
      id = R.id.j;
      EditText searchInput = (EditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView clearIcon = (ImageView) rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.G;
      ImageView scanIcon = (ImageView) rootView.findViewById(id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.H;
      ImageView voiceIcon = (ImageView) rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      return new PickupCommonTopToolBinding(rootView, searchInput, clearIcon, scanIcon, voiceIcon);
    }
    // Runs only after a break. For example, if the first two lookups succeed and the third returns
    // null, id holds the third ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
