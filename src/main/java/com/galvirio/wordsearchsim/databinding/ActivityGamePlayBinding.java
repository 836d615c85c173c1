/*
 * Binds the activity_game_play layout and exposes ten named children as final fields, including
 * the custom LetterBoard and FlowLayout, a ProgressBar and several TextViews. Callers either use
 * inflate, which creates the tree and then calls bind, or call bind on a tree inflated elsewhere.
 * bind looks up every child in a fixed order, and all ten are required, so a layout missing any
 * one of them produces an exception instead of a binding.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvirio.wordsearchsim.R;
import com.galvirio.wordsearchsim.presentation.custom.LetterBoard;
import com.galvirio.wordsearchsim.presentation.custom.layout.FlowLayout;

public final class ActivityGamePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answeredTextCount;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LetterBoard letterBoard;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final LinearLayout textSelLayout;

  @NonNull
  public final TextView textSelection;

  @NonNull
  public final TextView wordsCount;

  /**
   * The constructor is private, so instances come only from bind, and there every argument has
   * already passed its null check.
   */
  private ActivityGamePlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answeredTextCount, @NonNull LinearLayout contentLayout,
      @NonNull TextView finishedText, @NonNull FlowLayout flowLayout,
      @NonNull LetterBoard letterBoard, @NonNull ProgressBar loading,
      @NonNull TextView textDuration, @NonNull LinearLayout textSelLayout,
      @NonNull TextView textSelection, @NonNull TextView wordsCount) {
    this.rootView = rootView;
    this.answeredTextCount = answeredTextCount;
    this.contentLayout = contentLayout;
    this.finishedText = finishedText;
    this.flowLayout = flowLayout;
    this.letterBoard = letterBoard;
    this.loading = loading;
    this.textDuration = textDuration;
    this.textSelLayout = textSelLayout;
    this.textSelection = textSelection;
    this.wordsCount = wordsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params that match parent.
    // The manual addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first; a null result breaks to the error path with id still
    // naming that view. For example, if letter_board is absent, the first four lookups succeed,
    // the fifth breaks, and the message names letter_board.
    missingId: {
      id = R.id.answered_text_count;
      TextView answeredTextCount = ViewBindings.findChildViewById(rootView, id);
      if (answeredTextCount == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      // The lookup result is assigned to the declared type. A view that carries this ID but is
      // another class therefore fails with ClassCastException, not with the missing-view message.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.letter_board;
      LetterBoard letterBoard = ViewBindings.findChildViewById(rootView, id);
      if (letterBoard == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_sel_layout;
      LinearLayout textSelLayout = ViewBindings.findChildViewById(rootView, id);
      if (textSelLayout == null) {
        break missingId;
      }

      id = R.id.text_selection;
      TextView textSelection = ViewBindings.findChildViewById(rootView, id);
      if (textSelection == null) {
        break missingId;
      }

      id = R.id.words_count;
      TextView wordsCount = ViewBindings.findChildViewById(rootView, id);
      if (wordsCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class throws
      // ClassCastException here.
      return new ActivityGamePlayBinding((LinearLayout) rootView, answeredTextCount, contentLayout,
          finishedText, flowLayout, letterBoard, loading, textDuration, textSelLayout, textSelection,
          wordsCount);
    }
    // Reports the resource name of the first missing view. Only one missing view is ever named,
    // even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
