/*
 * Builds and shows an AlertDialog for switching between normal and panorama display modes and for
 * entering fisheye calibration values: centre X, centre Y, radius and a reference size chosen from
 * a spinner. The fields start from the values saved in PanoramaPreferences. A preview line is
 * recomputed through FisheyeCalibration.parse after every edit or spinner change. The OK handler
 * is attached only after the dialog is shown, so it can validate input, mark the bad field and
 * keep the dialog open. Only a successful PanoramaPreferences.save closes it.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.PanoramaPreferences;

/**
 * Offers only the static show entry point; the private constructor keeps the class from being
 * instantiated.
 */
public final class PanoramaModeDialog {

    private PanoramaModeDialog() {
    }

    public static void show(final Activity activity) {
        final View content = activity.getLayoutInflater().inflate(R.layout.dialog_panorama_mode, null);
        final RadioGroup group = content.findViewById(R.id.panorama_modes);
        final View fields = content.findViewById(R.id.panorama_fields);
        final EditText centerX = content.findViewById(R.id.panorama_center_x);
        final EditText centerY = content.findViewById(R.id.panorama_center_y);
        final EditText radius = content.findViewById(R.id.panorama_radius);
        final Spinner reference = content.findViewById(R.id.panorama_reference);
        final TextView referencePreview = content.findViewById(R.id.panorama_reference_preview);
        final FisheyeCalibration saved = PanoramaPreferences.calibration();
        if (saved != null) {
            centerX.setText(String.valueOf(saved.centerX));
            centerY.setText(String.valueOf(saved.centerY));
            radius.setText(String.valueOf(saved.radius));
            // Spinner position 0 stands for an automatic reference, and each later position is
            // referenceIndex plus one, so a saved index 2 selects position 3. The code below
            // reverses this with position minus one, which gives -1 for automatic.
            reference.setSelection(saved.automaticReference ? 0
                    : FisheyeCalibration.referenceIndex(saved.referenceWidth, saved.referenceHeight) + 1);
        }
        // Parse errors are never shown as field errors here; incomplete input only switches the
        // preview to the pending text, so typing never marks a field.
        final Runnable updateReference = () -> {
            try {
                final FisheyeCalibration preview = FisheyeCalibration.parse(centerX.getText().toString(),
                        centerY.getText().toString(), radius.getText().toString(), reference.getSelectedItemPosition() - 1);
                referencePreview.setText(activity.getString(R.string.panorama_reference_result,
                        preview.referenceWidth, preview.referenceHeight));
                referencePreview.setTextColor(0xFF666666);
            } catch (final IllegalArgumentException ignored) {
                referencePreview.setText(R.string.panorama_reference_pending);
                referencePreview.setTextColor(0xFF666666);
            }
        };
        final TextWatcher referenceUpdater = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence value, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence value, final int start, final int before, final int count) {
                updateReference.run();
            }

            @Override
            public void afterTextChanged(final Editable value) {
            }
        };
        // One watcher is shared by all three fields, since a change in any of them changes the
        // computed reference.
        centerX.addTextChangedListener(referenceUpdater);
        centerY.addTextChangedListener(referenceUpdater);
        radius.addTextChangedListener(referenceUpdater);
        reference.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View value, final int position, final long id) {
                updateReference.run();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // Runs once so the preview reflects the prefilled values before any edit.
        updateReference.run();
        // The listener is attached before the check call below, so the first check already shows
        // or hides the calibration fields.
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                fields.setVisibility(checkedId == R.id.mode_panorama ? View.VISIBLE : View.GONE));
        group.check(PanoramaPreferences.isEnabled() ? R.id.mode_panorama : R.id.mode_normal);

        // Both buttons get null listeners here. The real OK handler replaces the button's click
        // listener once the dialog is shown, which stops the dialog from closing on its own when
        // OK is tapped.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.panorama_mode_title)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(shown -> {
            // Resizes the window when the keyboard opens so the input fields stay reachable.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // getButton only returns the button once the dialog is shown, which is why the handler
            // is attached inside the show listener.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                final boolean enabled = group.getCheckedRadioButtonId() == R.id.mode_panorama;
                FisheyeCalibration calibration = null;
                if (enabled) {
                    // Fields are checked in the order centre X, centre Y, radius. The first bad
                    // one gets the error and focus, and the handler returns with the dialog still
                    // open.
                    final EditText[] editors = new EditText[] {centerX, centerY, radius};
                    for (int index = 0; index < editors.length; index += 1) {
                        try {
                            final String value = editors[index].getText().toString().trim();
                            // The pattern accepts 1 to 10 digits, so signs, decimals and blanks
                            // are rejected. A 10-digit value above Integer.MAX_VALUE, such as
                            // 9999999999, passes the pattern, but parseInt then throws
                            // NumberFormatException, a subclass of IllegalArgumentException, which
                            // lands in the same catch.
                            if (!value.matches("[0-9]{1,10}")) {
                                throw new IllegalArgumentException();
                            }
                            final int parsed = Integer.parseInt(value);
                            // Index 2 is the radius, which must be above zero; the centre
                            // coordinates may be zero, matching the two error messages.
                            if (index == 2 && parsed == 0) {
                                throw new IllegalArgumentException();
                            }
                        } catch (final IllegalArgumentException error) {
                            editors[index].setError(activity.getString(index == 2
                                    ? R.string.panorama_positive_integer
                                    : R.string.panorama_nonnegative_integer));
                            editors[index].requestFocus();
                            return;
                        }
                    }
                    // Every field has passed its own check by this point, so a failure here comes
                    // from parse itself and is shown in red on the preview line rather than on a
                    // field.
                    try {
                        calibration = FisheyeCalibration.parse(centerX.getText().toString(), centerY.getText().toString(),
                                radius.getText().toString(), reference.getSelectedItemPosition() - 1);
                    } catch (final IllegalArgumentException error) {
                        referencePreview.setText(R.string.panorama_reference_invalid);
                        referencePreview.setTextColor(0xFFD32F2F);
                        return;
                    }
                }
                // In normal mode, calibration is still null when saved, which the log line below
                // records as "retained". A failed save shows a toast and leaves the dialog open.
                if (!PanoramaPreferences.save(enabled, calibration)) {
                    ToastUtils.showToast(R.string.panorama_save_failed);
                    return;
                }
                Log.i("IOTCameraStream", "PANORAMA_CONFIG_SAVED enabled=" + enabled + " calibration="
                        + (calibration == null ? "retained" : calibration.toJson()));
                ToastUtils.showToast(R.string.panorama_mode_saved);
                dialog.dismiss();
            });
        });
        dialog.show();
    }
}
