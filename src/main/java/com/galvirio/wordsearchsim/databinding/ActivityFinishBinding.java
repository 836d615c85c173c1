/*
 * Wraps an inflated activity_finish layout so callers reach its stat TextView and main-menu Button
 * through fields instead of repeated lookups. inflate creates the tree and passes it to bind. bind
 * resolves both IDs in order and throws on the first one it cannot find.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvirio.wordsearchsim.R;

public final class ActivityFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameStatText;

  @NonNull
  public final Button mainMenuBtn;

  private ActivityFinishBinding(@NonNull RelativeLayout rootView, @NonNull TextView gameStatText,
      @NonNull Button mainMenuBtn) {
    this.rootView = rootView;
    this.gameStatText = gameStatText;
    this.mainMenuBtn = mainMenuBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached but with layout params taken from parent. When attachToParent
    // is true, parent cannot be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the search so the error path can report it. If game_stat_text is
      // absent, the break happens here and main_menu_btn is never searched.
      id = R.id.game_stat_text;
      TextView gameStatText = ViewBindings.findChildViewById(rootView, id);
      if (gameStatText == null) {
        break missingId;
      }

      id = R.id.main_menu_btn;
      Button mainMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityFinishBinding((RelativeLayout) rootView, gameStatText, mainMenuBtn);
    }
    // Turns the numeric ID left behind by the failed lookup into its resource name, so the
    // exception message names the missing entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
