/*
 * Binds the activity_code_connect layout, rooted in a ConstraintLayout, into typed references to
 * two EditTexts and five TextViews. inflate creates the layout and hands its root to bind. bind
 * looks up all seven ids in order and returns a binding only when every one is found; otherwise it
 * throws with the resource name of the first missing id. The binding holds no input or text state
 * of its own; any text entered lives in the EditText views it references.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;

public final class ActivityCodeConnectBinding implements ViewBinding {
  /**
   * Root of the layout as given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCodeWifiName;

  @NonNull
  public final EditText etCodeWifiPassword;

  @NonNull
  public final TextView tvCodeContent;

  @NonNull
  public final TextView tvCodeNext;

  @NonNull
  public final TextView tvCodePassword;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvCodeWifiname;

  /**
   * Private, so the only path to an instance is bind, after it has checked all seven lookups for
   * null.
   */
  private ActivityCodeConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeWifiName, @NonNull EditText etCodeWifiPassword,
      @NonNull TextView tvCodeContent, @NonNull TextView tvCodeNext,
      @NonNull TextView tvCodePassword, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvCodeWifiname) {
    this.rootView = rootView;
    this.etCodeWifiName = etCodeWifiName;
    this.etCodeWifiPassword = etCodeWifiPassword;
    this.tvCodeContent = tvCodeContent;
    this.tvCodeNext = tvCodeNext;
    this.tvCodePassword = tvCodePassword;
    this.tvCodeTitle = tvCodeTitle;
    this.tvCodeWifiname = tvCodeWifiname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches; parent only shapes the root's layout
    // params, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_code_connect, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each findViewById, so a break leaves it on the missing view. For example,
    // if et_code_wifi_name is found but et_code_wifi_password is not, the exception names
    // et_code_wifi_password and the five TextView lookups are skipped.
    missingId: {
      id = R.id.et_code_wifi_name;
      EditText etCodeWifiName = rootView.findViewById(id);
      if (etCodeWifiName == null) {
        break missingId;
      }

      id = R.id.et_code_wifi_password;
      EditText etCodeWifiPassword = rootView.findViewById(id);
      if (etCodeWifiPassword == null) {
        break missingId;
      }

      id = R.id.tv_code_content;
      TextView tvCodeContent = rootView.findViewById(id);
      if (tvCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_code_next;
      TextView tvCodeNext = rootView.findViewById(id);
      if (tvCodeNext == null) {
        break missingId;
      }

      id = R.id.tv_code_password;
      TextView tvCodePassword = rootView.findViewById(id);
      if (tvCodePassword == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_code_wifiname;
      TextView tvCodeWifiname = rootView.findViewById(id);
      if (tvCodeWifiname == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityCodeConnectBinding((ConstraintLayout) rootView, etCodeWifiName,
          etCodeWifiPassword, tvCodeContent, tvCodeNext, tvCodePassword, tvCodeTitle,
          tvCodeWifiname);
    }
    // Maps the missing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
