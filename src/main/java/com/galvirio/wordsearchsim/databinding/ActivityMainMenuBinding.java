/*
 * Binds activity_main_menu and splits its fields into two groups. The required views are marked
 * @NonNull and checked in bind. Three optional views, appbar, difficulty and toolbar, are looked
 * up without a check and may be null. inflate creates the view tree and passes it to bind, which
 * walks the IDs in declaration order and throws on the first required view it cannot find. Code
 * using the optional fields must test them for null, while the required ones can be used directly.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galvirio.wordsearchsim.R;

public final class ActivityMainMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Null when the bound layout has no view with the appbar ID; bind accepts that case instead of
   * rejecting it.
   */
  @Nullable
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton clearAllBtn;

  @Nullable
  public final TextView difficulty;

  @NonNull
  public final ListView gameRoundList;

  @NonNull
  public final Spinner gameTemplateSpinner;

  @NonNull
  public final LinearLayout layoutSavedGame;

  @NonNull
  public final ImageView logoimage;

  /**
   * Typed only as View, as is newGameContentLayout below. Any view class is accepted under these
   * IDs, and callers that need a specific type must cast it themselves.
   */
  @NonNull
  public final View newGameBtn;

  @NonNull
  public final View newGameContentLayout;

  @NonNull
  public final LinearLayout newGameLoadingLayout;

  @NonNull
  public final ProgressBar newGameProgress;

  @NonNull
  public final FrameLayout playLayout;

  @NonNull
  public final ImageButton settingsButton;

  @Nullable
  public final Toolbar toolbar;

  private ActivityMainMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @Nullable AppBarLayout appbar,
      @NonNull ImageButton clearAllBtn, @Nullable TextView difficulty,
      @NonNull ListView gameRoundList, @NonNull Spinner gameTemplateSpinner,
      @NonNull LinearLayout layoutSavedGame, @NonNull ImageView logoimage, @NonNull View newGameBtn,
      @NonNull View newGameContentLayout, @NonNull LinearLayout newGameLoadingLayout,
      @NonNull ProgressBar newGameProgress, @NonNull FrameLayout playLayout,
      @NonNull ImageButton settingsButton, @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbar = appbar;
    this.clearAllBtn = clearAllBtn;
    this.difficulty = difficulty;
    this.gameRoundList = gameRoundList;
    this.gameTemplateSpinner = gameTemplateSpinner;
    this.layoutSavedGame = layoutSavedGame;
    this.logoimage = logoimage;
    this.newGameBtn = newGameBtn;
    this.newGameContentLayout = newGameContentLayout;
    this.newGameLoadingLayout = newGameLoadingLayout;
    this.newGameProgress = newGameProgress;
    this.playLayout = playLayout;
    this.settingsButton = settingsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with params built for parent. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups store their ID in id before searching, so a break from this block leaves id
    // naming the first required view that was not found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);

      id = R.id.clear_all_btn;
      ImageButton clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      TextView difficulty = ViewBindings.findChildViewById(rootView, R.id.difficulty);

      id = R.id.game_round_list;
      ListView gameRoundList = ViewBindings.findChildViewById(rootView, id);
      if (gameRoundList == null) {
        break missingId;
      }

      id = R.id.game_template_spinner;
      Spinner gameTemplateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gameTemplateSpinner == null) {
        break missingId;
      }

      id = R.id.layout_saved_game;
      LinearLayout layoutSavedGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedGame == null) {
        break missingId;
      }

      id = R.id.logoimage;
      ImageView logoimage = ViewBindings.findChildViewById(rootView, id);
      if (logoimage == null) {
        break missingId;
      }

      id = R.id.new_game_btn;
      // No narrower type is demanded here, so no ClassCastException can come from this lookup. The
      // typed lookups, by contrast, throw when a view of another class carries their ID.
      View newGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (newGameBtn == null) {
        break missingId;
      }

      id = R.id.new_game_content_layout;
      View newGameContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGameContentLayout == null) {
        break missingId;
      }

      id = R.id.new_game_loading_layout;
      LinearLayout newGameLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGameLoadingLayout == null) {
        break missingId;
      }

      id = R.id.new_game_progress;
      ProgressBar newGameProgress = ViewBindings.findChildViewById(rootView, id);
      if (newGameProgress == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      // The root is cast to RelativeLayout; a layout with another root class throws
      // ClassCastException here.
      return new ActivityMainMenuBinding((RelativeLayout) rootView, adViewContainer, appbar,
          clearAllBtn, difficulty, gameRoundList, gameTemplateSpinner, layoutSavedGame, logoimage,
          newGameBtn, newGameContentLayout, newGameLoadingLayout, newGameProgress, playLayout,
          settingsButton, toolbar);
    }
    // Resolves the ID of the failed required lookup to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
