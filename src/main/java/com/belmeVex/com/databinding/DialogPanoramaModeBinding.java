/*
 * Wraps the dialog_panorama_mode layout as final, typed view references. The root is a ScrollView
 * holding a radio group with two radio buttons, three text inputs, a linear layout of fields, a
 * spinner and a preview text view. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up every required child by id and only then calls the private constructor, so a
 * binding object never holds a null view. getRoot returns the ScrollView for the caller to place
 * or show.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class DialogPanoramaModeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton modeNormal;

  @NonNull
  public final RadioButton modePanorama;

  @NonNull
  public final EditText panoramaCenterX;

  @NonNull
  public final EditText panoramaCenterY;

  @NonNull
  public final LinearLayout panoramaFields;

  @NonNull
  public final RadioGroup panoramaModes;

  @NonNull
  public final EditText panoramaRadius;

  @NonNull
  public final Spinner panoramaReference;

  @NonNull
  public final TextView panoramaReferencePreview;

  /**
   * Stores the references without checking them, because bind is the only caller and has already
   * rejected nulls.
   */
  private DialogPanoramaModeBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton modeNormal, @NonNull RadioButton modePanorama,
      @NonNull EditText panoramaCenterX, @NonNull EditText panoramaCenterY,
      @NonNull LinearLayout panoramaFields, @NonNull RadioGroup panoramaModes,
      @NonNull EditText panoramaRadius, @NonNull Spinner panoramaReference,
      @NonNull TextView panoramaReferencePreview) {
    this.rootView = rootView;
    this.modeNormal = modeNormal;
    this.modePanorama = modePanorama;
    this.panoramaCenterX = panoramaCenterX;
    this.panoramaCenterY = panoramaCenterY;
    this.panoramaFields = panoramaFields;
    this.panoramaModes = panoramaModes;
    this.panoramaRadius = panoramaRadius;
    this.panoramaReference = panoramaReference;
    this.panoramaReferencePreview = panoramaReferencePreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPanoramaModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPanoramaModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root's layout params from the parent,
    // while any attaching is done separately by addView. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_panorama_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPanoramaModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, which the exception then reports.
    int id;
    // Lookups run in a fixed order and break out on the first null, so later ids are not checked.
    // For example, if panorama_center_x and panorama_radius were both absent, the message would
    // name only panorama_center_x.
    missingId: {
      id = R.id.mode_normal;
      RadioButton modeNormal = rootView.findViewById(id);
      if (modeNormal == null) {
        break missingId;
      }

      id = R.id.mode_panorama;
      RadioButton modePanorama = rootView.findViewById(id);
      if (modePanorama == null) {
        break missingId;
      }

      id = R.id.panorama_center_x;
      EditText panoramaCenterX = rootView.findViewById(id);
      if (panoramaCenterX == null) {
        break missingId;
      }

      id = R.id.panorama_center_y;
      EditText panoramaCenterY = rootView.findViewById(id);
      if (panoramaCenterY == null) {
        break missingId;
      }

      id = R.id.panorama_fields;
      LinearLayout panoramaFields = rootView.findViewById(id);
      if (panoramaFields == null) {
        break missingId;
      }

      id = R.id.panorama_modes;
      RadioGroup panoramaModes = rootView.findViewById(id);
      if (panoramaModes == null) {
        break missingId;
      }

      id = R.id.panorama_radius;
      EditText panoramaRadius = rootView.findViewById(id);
      if (panoramaRadius == null) {
        break missingId;
      }

      id = R.id.panorama_reference;
      Spinner panoramaReference = rootView.findViewById(id);
      if (panoramaReference == null) {
        break missingId;
      }

      id = R.id.panorama_reference_preview;
      TextView panoramaReferencePreview = rootView.findViewById(id);
      if (panoramaReferencePreview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new DialogPanoramaModeBinding((ScrollView) rootView, modeNormal, modePanorama,
          panoramaCenterX, panoramaCenterY, panoramaFields, panoramaModes, panoramaRadius,
          panoramaReference, panoramaReferencePreview);
    }
    // getResourceName yields the full package:type/entry name, which makes the failing view easy
    // to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
