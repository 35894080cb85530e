/*
 * Binds an existing view, of any View type, to an EditText and three ImageViews found inside it.
 * There is no inflate method and the root is not cast, so the caller must create the view first
 * and pass it to bind.
 */
package com.cyvidex.more.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

public final class MoreCommonTopToolBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  private MoreCommonTopToolBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreCommonTopToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The EditText is checked first, then the three images in order. A null result breaks out with
    // id still holding that lookup's id, which the lines below turn into the exception message.
    missingId: {
      id = R.id.i;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.G;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      // rootView is stored exactly as passed in, so getRoot returns the same object the caller
      // gave to bind.
      return new MoreCommonTopToolBinding(rootView, editText, firstImage, secondImage, thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
