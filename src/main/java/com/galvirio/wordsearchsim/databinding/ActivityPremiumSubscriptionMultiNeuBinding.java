/*
 * Holds typed references to the premium subscription layout's views: the LinearLayout root, four
 * buttons and a toolbar. inflate builds the view tree and hands it to bind, which looks up each
 * child by id. bind throws if any child is absent, so a binding it returns has every field set.
 */
package com.galvirio.wordsearchsim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvirio.wordsearchsim.R;

/**
 * View binding for activity_premium_subscription_multi_neu; every field is required.
 */
public final class ActivityPremiumSubscriptionMultiNeuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton managesubsbutton;

  @NonNull
  public final MaterialButton premiumbuttonmonthly;

  @NonNull
  public final MaterialButton premiumbuttonthreemonths;

  @NonNull
  public final MaterialButton premiumbuttonyearly;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPremiumSubscriptionMultiNeuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton managesubsbutton,
      @NonNull MaterialButton premiumbuttonmonthly,
      @NonNull MaterialButton premiumbuttonthreemonths,
      @NonNull MaterialButton premiumbuttonyearly,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.managesubsbutton = managesubsbutton;
    this.premiumbuttonmonthly = premiumbuttonmonthly;
    this.premiumbuttonthreemonths = premiumbuttonthreemonths;
    this.premiumbuttonyearly = premiumbuttonyearly;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view separately. A given parent still
    // supplies layout params, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_subscription_multi_neu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumSubscriptionMultiNeuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks the result, so a break leaves id naming the first
    // missing view for the message below.
    missingId: {
      id = R.id.managesubsbutton;
      MaterialButton managesubsbutton = ViewBindings.findChildViewById(rootView, id);
      if (managesubsbutton == null) {
        break missingId;
      }

      id = R.id.premiumbuttonmonthly;
      MaterialButton premiumbuttonmonthly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonmonthly == null) {
        break missingId;
      }

      id = R.id.premiumbuttonthreemonths;
      MaterialButton premiumbuttonthreemonths = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonthreemonths == null) {
        break missingId;
      }

      id = R.id.premiumbuttonyearly;
      MaterialButton premiumbuttonyearly = ViewBindings.findChildViewById(rootView, id);
      if (premiumbuttonyearly == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPremiumSubscriptionMultiNeuBinding((LinearLayout) rootView,
          managesubsbutton, premiumbuttonmonthly, premiumbuttonthreemonths, premiumbuttonyearly,
          toolbar);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
