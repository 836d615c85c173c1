/*
 * Binds one game round list row by inflating game_round_item, or by wrapping a row that is already
 * inflated, and storing a delete icon and two text views in public fields, with the RelativeLayout
 * root returned by getRoot. bind looks up delete_list_item, text_duration and text_name in that
 * order. It throws a NullPointerException naming the first one missing, so any binding it returns
 * has all three views.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvirio.wordsearchsim.R;

public final class GameRoundItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteListItem;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textName;

  /**
   * Private so that only bind, after checking each view, can create an instance.
   */
  private GameRoundItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteListItem, @NonNull TextView textDuration,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.deleteListItem = deleteListItem;
    this.textDuration = textDuration;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from returning parent instead of the row, while parent still
    // supplies layout params; if attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.game_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRoundItemBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.delete_list_item;
      ImageView deleteListItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteListItem == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new GameRoundItemBinding((RelativeLayout) rootView, deleteListItem, textDuration,
          textName);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
