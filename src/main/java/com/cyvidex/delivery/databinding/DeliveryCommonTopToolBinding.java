/*
 * Binds the search input and the three icons of an already inflated tool bar. bind looks up each
 * child by id in order and throws with the resource name of the first one missing. Otherwise the
 * four views and the root, which is kept uncast, go to the private constructor.
 */
package com.cyvidex.delivery.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

public final class DeliveryCommonTopToolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * The parameter order, input first and then the left, right and clear icons, differs from the
   * field order. The three ImageView parameters can be swapped without a compile error.
   */
  private DeliveryCommonTopToolBinding(@NonNull View rootView, @NonNull EditText searchInput,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCommonTopToolBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing child breaks out with id at that child. For instance, with search_input found and
    // left_icon absent, the message names R.id.left_icon.
    missingId: {
      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      return new DeliveryCommonTopToolBinding(rootView, searchInput, leftIcon, rightIcon, clearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
