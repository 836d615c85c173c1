/*
 * Binds the activity_aboutnew layout to typed fields. inflate creates the view tree and hands it
 * to bind. bind looks up each required child by ID and throws on the first one it cannot find, so
 * a returned object always holds the root LinearLayout, the WebView and the logo ImageView.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvirio.wordsearchsim.R;

public final class ActivityAboutnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView content;

  @NonNull
  public final ImageView ivSobreLogo;

  /**
   * Holds the same object as rootView, because bind casts the root view once for each of the two
   * fields.
   */
  @NonNull
  public final LinearLayout linearlayout;

  private ActivityAboutnewBinding(@NonNull LinearLayout rootView, @NonNull WebView content,
      @NonNull ImageView ivSobreLogo, @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.content = content;
    this.ivSobreLogo = ivSobreLogo;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params that suit
    // parent's type. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aboutnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutnewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out on the first null therefore
    // leaves id naming exactly the missing view.
    missingId: {
      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_sobre_logo;
      ImageView ivSobreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSobreLogo == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      LinearLayout linearlayout = (LinearLayout) rootView;

      return new ActivityAboutnewBinding((LinearLayout) rootView, content, ivSobreLogo,
          linearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
