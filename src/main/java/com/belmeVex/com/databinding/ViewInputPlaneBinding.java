/*
 * Wraps one inflated view_input_plane tree and holds direct references to its delete container,
 * delete icon and the ten text views tvPlane0 to tvPlane9, so callers read fields instead of
 * repeating lookups. Either inflate overload creates the tree and hands it to bind. bind can also
 * take a tree inflated elsewhere; it resolves every child by ID and only then calls the private
 * constructor. The instance keeps no state beyond these final references, and all of them point
 * into the single tree returned by getRoot.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ViewInputPlaneBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvPlane0;

  @NonNull
  public final TextView tvPlane1;

  @NonNull
  public final TextView tvPlane2;

  @NonNull
  public final TextView tvPlane3;

  @NonNull
  public final TextView tvPlane4;

  @NonNull
  public final TextView tvPlane5;

  @NonNull
  public final TextView tvPlane6;

  @NonNull
  public final TextView tvPlane7;

  @NonNull
  public final TextView tvPlane8;

  @NonNull
  public final TextView tvPlane9;

  /**
   * Private so that only bind can create instances, and only after every reference has been
   * checked for null.
   */
  private ViewInputPlaneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull ImageView ivDelete, @NonNull TextView tvPlane0, @NonNull TextView tvPlane1,
      @NonNull TextView tvPlane2, @NonNull TextView tvPlane3, @NonNull TextView tvPlane4,
      @NonNull TextView tvPlane5, @NonNull TextView tvPlane6, @NonNull TextView tvPlane7,
      @NonNull TextView tvPlane8, @NonNull TextView tvPlane9) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.ivDelete = ivDelete;
    this.tvPlane0 = tvPlane0;
    this.tvPlane1 = tvPlane1;
    this.tvPlane2 = tvPlane2;
    this.tvPlane3 = tvPlane3;
    this.tvPlane4 = tvPlane4;
    this.tvPlane5 = tvPlane5;
    this.tvPlane6 = tvPlane6;
    this.tvPlane7 = tvPlane7;
    this.tvPlane8 = tvPlane8;
    this.tvPlane9 = tvPlane9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout
    // attributes are dropped and it stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and attaching is done below
    // by addView; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_input_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPlaneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. Lookups run in field order and stop at the first miss: if tvPlane3 is absent,
    // flDelete through tvPlane2 are found and discarded, and the message names tvPlane3.
    missingId: {
      id = R.id.flDelete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvPlane0;
      TextView tvPlane0 = rootView.findViewById(id);
      if (tvPlane0 == null) {
        break missingId;
      }

      id = R.id.tvPlane1;
      TextView tvPlane1 = rootView.findViewById(id);
      if (tvPlane1 == null) {
        break missingId;
      }

      id = R.id.tvPlane2;
      TextView tvPlane2 = rootView.findViewById(id);
      if (tvPlane2 == null) {
        break missingId;
      }

      id = R.id.tvPlane3;
      TextView tvPlane3 = rootView.findViewById(id);
      if (tvPlane3 == null) {
        break missingId;
      }

      id = R.id.tvPlane4;
      TextView tvPlane4 = rootView.findViewById(id);
      if (tvPlane4 == null) {
        break missingId;
      }

      id = R.id.tvPlane5;
      TextView tvPlane5 = rootView.findViewById(id);
      if (tvPlane5 == null) {
        break missingId;
      }

      id = R.id.tvPlane6;
      TextView tvPlane6 = rootView.findViewById(id);
      if (tvPlane6 == null) {
        break missingId;
      }

      id = R.id.tvPlane7;
      TextView tvPlane7 = rootView.findViewById(id);
      if (tvPlane7 == null) {
        break missingId;
      }

      id = R.id.tvPlane8;
      TextView tvPlane8 = rootView.findViewById(id);
      if (tvPlane8 == null) {
        break missingId;
      }

      id = R.id.tvPlane9;
      TextView tvPlane9 = rootView.findViewById(id);
      if (tvPlane9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewInputPlaneBinding((ConstraintLayout) rootView, flDelete, ivDelete, tvPlane0,
          tvPlane1, tvPlane2, tvPlane3, tvPlane4, tvPlane5, tvPlane6, tvPlane7, tvPlane8, tvPlane9);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
