/*
 * Binds the activity_chooselanguage layout, rooted in a ScrollView, into eleven typed view
 * references. These are eight ImageViews (four named Choose and four named unChoose, with the same
 * four suffixes), one more ImageView and two TextViews. inflate creates the layout and passes its
 * root to bind. bind looks up each id in declaration order and either builds the binding or throws
 * on the first missing one. The binding sets no view state itself; showing, hiding or selecting
 * these views is up to whoever holds it.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

/**
 * 选择语言
 */
public final class ActivityChooselanguageBinding implements ViewBinding {
  /**
   * The ScrollView root; bind casts the view it is given to this type, so binding any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivChooseCcn;

  @NonNull
  public final ImageView ivChooseCen;

  @NonNull
  public final ImageView ivChooseEcn;

  @NonNull
  public final ImageView ivChooseEen;

  @NonNull
  public final ImageView ivUnChooseCcn;

  @NonNull
  public final ImageView ivUnChooseCen;

  @NonNull
  public final ImageView ivUnChooseEcn;

  @NonNull
  public final ImageView ivUnChooseEen;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvChooseLSure;

  @NonNull
  public final TextView tvChoosePlz;

  /**
   * Private, so each instance comes from bind with every reference already checked against null.
   */
  private ActivityChooselanguageBinding(@NonNull ScrollView rootView, @NonNull ImageView ivChooseCcn,
      @NonNull ImageView ivChooseCen, @NonNull ImageView ivChooseEcn, @NonNull ImageView ivChooseEen,
      @NonNull ImageView ivUnChooseCcn, @NonNull ImageView ivUnChooseCen,
      @NonNull ImageView ivUnChooseEcn, @NonNull ImageView ivUnChooseEen,
      @NonNull ImageView ivWarn, @NonNull TextView tvChooseLSure, @NonNull TextView tvChoosePlz) {
    this.rootView = rootView;
    this.ivChooseCcn = ivChooseCcn;
    this.ivChooseCen = ivChooseCen;
    this.ivChooseEcn = ivChooseEcn;
    this.ivChooseEen = ivChooseEen;
    this.ivUnChooseCcn = ivUnChooseCcn;
    this.ivUnChooseCen = ivUnChooseCen;
    this.ivUnChooseEcn = ivUnChooseEcn;
    this.ivUnChooseEen = ivUnChooseEen;
    this.ivWarn = ivWarn;
    this.tvChooseLSure = tvChooseLSure;
    this.tvChoosePlz = tvChoosePlz;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root passed to bind; the binding does not place it on screen itself.
    return rootView;
  }

  @NonNull
  public static ActivityChooselanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooselanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, if given, is used only to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_chooselanguage, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooselanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and left unchanged on a break, so it names the first view not
    // found. For example, if the eight Choose and unChoose ImageViews are found but R.id.ivWarn is
    // not, id equals R.id.ivWarn on exit, and the two TextViews are never looked up.
    missingId: {
      id = R.id.iv_Choose_ccn;
      ImageView ivChooseCcn = rootView.findViewById(id);
      if (ivChooseCcn == null) {
        break missingId;
      }

      id = R.id.iv_Choose_cen;
      ImageView ivChooseCen = rootView.findViewById(id);
      if (ivChooseCen == null) {
        break missingId;
      }

      id = R.id.iv_Choose_ecn;
      ImageView ivChooseEcn = rootView.findViewById(id);
      if (ivChooseEcn == null) {
        break missingId;
      }

      id = R.id.iv_Choose_een;
      ImageView ivChooseEen = rootView.findViewById(id);
      if (ivChooseEen == null) {
        break missingId;
      }

      id = R.id.iv_unChoose_ccn;
      ImageView ivUnChooseCcn = rootView.findViewById(id);
      if (ivUnChooseCcn == null) {
        break missingId;
      }

      id = R.id.iv_unChoose_cen;
      ImageView ivUnChooseCen = rootView.findViewById(id);
      if (ivUnChooseCen == null) {
        break missingId;
      }

      id = R.id.iv_unChoose_ecn;
      ImageView ivUnChooseEcn = rootView.findViewById(id);
      if (ivUnChooseEcn == null) {
        break missingId;
      }

      id = R.id.iv_unChoose_een;
      ImageView ivUnChooseEen = rootView.findViewById(id);
      if (ivUnChooseEen == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_chooseL_sure;
      TextView tvChooseLSure = rootView.findViewById(id);
      if (tvChooseLSure == null) {
        break missingId;
      }

      id = R.id.tv_choose_plz;
      TextView tvChoosePlz = rootView.findViewById(id);
      if (tvChoosePlz == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, which is why every
      // constructor argument can be marked non-null.
      return new ActivityChooselanguageBinding((ScrollView) rootView, ivChooseCcn, ivChooseCen,
          ivChooseEcn, ivChooseEen, ivUnChooseCcn, ivUnChooseCen, ivUnChooseEcn, ivUnChooseEen,
          ivWarn, tvChooseLSure, tvChoosePlz);
    }
    // Resolves the failed id to its resource name so the message is readable; this runs only after
    // a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so bind never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
