/*
 * Shows a text-to-speech dialog with two pages, an editor and a settings page, which showSettings
 * and showEditor swap while settingsVisible tracks which one is up. Every text edit is saved as a
 * draft through Actions and re-checked by refresh, which also enables the controls from the
 * controller's state. Send passes the text together with the last saved settings to Actions.
 * Window sizing runs in two steps: updatePreferredHeight picks a cap for the current page, then
 * fitAvailableHeight shrinks the window to fit above the keyboard. An insets listener and a global
 * layout listener, both set up in show, rerun that fit, and dismiss removes the layout listener.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.tts.LingxiTtsController;
import com.belmeVex.com.utils.tts.LingxiTtsProtocol;
import com.belmeVex.com.utils.tts.LingxiTtsProtocol.Validation;
import com.belmeVex.com.utils.tts.LingxiTtsSettings;

public final class LingxiTtsDialog extends Dialog {
    private final LingxiTtsController controller;
    private final String draft;
    private final Actions actions;
    private EditText input;
    private Spinner voice;
    private SeekBar speed;
    private SeekBar pitch;
    private SeekBar volume;
    /**
     * Last saved settings, used by Send and to fill the settings page. Only Save replaces it;
     * Reset or moving the sliders does not.
     */
    private LingxiTtsSettings settings;
    private boolean settingsVisible;
    /**
     * Height cap in pixels for the current page, set by updatePreferredHeight; fitAvailableHeight
     * never goes above it.
     */
    private int preferredHeight;
    /**
     * Bottom keyboard inset in pixels. The insets listener writes it only on API 30 and later, so
     * on older systems it stays 0 and the visible frame alone limits the height.
     */
    private int keyboardInset;
    /**
     * Kept in a field so dismiss can remove the very instance that show registered; each global
     * layout pass reruns the fit.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayout = () -> fitAvailableHeight();

    public interface Actions {
        void send(String text, LingxiTtsSettings settings);
        void saveDraft(String text);
        void saveSettings(LingxiTtsSettings settings);
    }

    public LingxiTtsDialog(Context c, LingxiTtsController controller, String draft,
                           LingxiTtsSettings settings, Actions actions) {
        super(c, R.style.DialogFragment); this.controller = controller; this.draft = draft; this.actions = actions; this.settings = settings;
    }

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state); setContentView(R.layout.dialog_lingxi_tts);
        // Puts the caret after the restored draft.
        input = findViewById(R.id.et_tts_text); input.setText(draft); input.setSelection(input.length());
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Every keystroke saves the whole text as a draft and reruns validation, so the
            // counter and the Send button follow the text.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { actions.saveDraft(s.toString()); refresh(); }
            @Override public void afterTextChanged(Editable s) {}
        });
        findViewById(R.id.btn_tts_close).setOnClickListener(v -> dismiss());
        TooltipCompat.setTooltipText(findViewById(R.id.btn_tts_settings), getContext().getString(R.string.tts_settings_open));
        findViewById(R.id.btn_tts_settings).setOnClickListener(v -> showSettings());

        voice = findViewById(R.id.sp_tts_voice);
        ArrayAdapter<CharSequence> names = ArrayAdapter.createFromResource(getContext(),
                R.array.tts_voice_names, android.R.layout.simple_spinner_item);
        names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        voice.setAdapter(names);

        // Sliders run from 0 to the given maximum: 0 to 15 for speed and pitch, 0 to 9 for volume.
        speed = bindSlider(R.id.tts_speed_setting, R.string.tts_settings_speed, 15);
        pitch = bindSlider(R.id.tts_pitch_setting, R.string.tts_settings_pitch, 15);
        volume = bindSlider(R.id.tts_volume_setting, R.string.tts_settings_volume, 9);

        findViewById(R.id.btn_tts_settings_back).setOnClickListener(v -> showEditor());
        // Reset only moves the controls to the defaults; nothing is stored until Save.
        findViewById(R.id.btn_tts_settings_reset).setOnClickListener(v -> fillSettings(LingxiTtsSettings.DEFAULT));
        findViewById(R.id.btn_tts_settings_save).setOnClickListener(v -> {
            // Reads the voice from the spinner position and the three levels straight from slider
            // progress.
            LingxiTtsSettings selected = new LingxiTtsSettings(
                    LingxiTtsSettings.voiceAt(voice.getSelectedItemPosition()), speed.getProgress(),
                    pitch.getProgress(), volume.getProgress());
            actions.saveSettings(selected);
            // Updated right after the save call, so later sends use the new values.
            settings = selected;
            showEditor();
            ToastUtils.showToast(R.string.tts_settings_saved);
        });
        // Hides the keyboard first, then sends the current text with the saved settings, not with
        // unsaved slider positions.
        findViewById(R.id.btn_tts_send).setOnClickListener(v -> {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
            actions.send(input.getText().toString(), settings);
        });
        findViewById(R.id.btn_tts_stop).setOnClickListener(v -> controller.stop());
        // Sets the counter, the buttons and the status once the views exist.
        refresh();
    }

    /**
     * Wires one slider row: label text, accessibility description, maximum, and a listener that
     * copies progress into the value label. Returns the bar so callers can read and set it.
     */
    private SeekBar bindSlider(int rowId, int labelId, int maximum) {
        View row = findViewById(rowId);
        TextView label = row.findViewById(R.id.tts_slider_label);
        TextView value = row.findViewById(R.id.tts_slider_value);
        label.setText(labelId);
        SeekBar bar = row.findViewById(R.id.tts_slider);
        bar.setContentDescription(getContext().getString(labelId));
        bar.setMax(maximum);
        // Shows the starting progress, because the listener fires only on later changes.
        value.setText(String.valueOf(bar.getProgress()));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                value.setText(String.valueOf(progress));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        return bar;
    }

    private void fillSettings(LingxiTtsSettings value) {
        voice.setSelection(LingxiTtsSettings.voiceIndex(value.voice));
        speed.setProgress(value.speed);
        pitch.setProgress(value.pitch);
        volume.setProgress(value.volume);
    }

    private void showSettings() {
        // The settings page cannot open while the controller is busy; refresh also disables its
        // button then.
        if (controller.isBusy()) {
            return;
        }
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // Reloads the saved settings, so edits left unsaved on an earlier visit are dropped.
        fillSettings(settings);
        settingsVisible = true;
        findViewById(R.id.tts_editor_page).setVisibility(View.GONE);
        findViewById(R.id.tts_settings_page).setVisibility(View.VISIBLE);
        findViewById(R.id.tts_settings_page).requestFocus();
        ((ScrollView) findViewById(R.id.tts_settings_scroll)).scrollTo(0, 0);
        // The settings page gets a taller cap, so the cap is recomputed before the fit.
        updatePreferredHeight();
        fitAvailableHeight();
    }

    private void showEditor() {
        settingsVisible = false;
        findViewById(R.id.tts_settings_page).setVisibility(View.GONE);
        findViewById(R.id.tts_editor_page).setVisibility(View.VISIBLE);
        updatePreferredHeight();
        fitAvailableHeight();
        // Reapplies the counter, button and status states for the editor page.
        refresh();
    }

    /**
     * The cap is the smaller of 82% of screen height and 480dp on the settings page or 380dp on
     * the editor. Example: density 2 and 1600px tall gives 82% = 1312 and 380dp = 760, so the
     * editor cap is 760.
     */
    private void updatePreferredHeight() {
        float density = getContext().getResources().getDisplayMetrics().density;
        int limit = Math.min((int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.82f),
                (int) ((settingsVisible ? 480 : 380) * density));
        preferredHeight = limit;
    }

    @Override
    public void onBackPressed() {
        // Back on the settings page returns to the editor instead of closing the dialog.
        if (settingsVisible) {
            showEditor();
        } else {
            super.onBackPressed();
        }
    }

    @Override public void show() {
        super.show(); Window w = getWindow(); if (null != w) {
            float density = getContext().getResources().getDisplayMetrics().density;
            int sw = getContext().getResources().getDisplayMetrics().widthPixels;
            updatePreferredHeight();
            // Width is the smaller of 78% of screen width and 480dp; for example, 1080px wide at
            // density 3 gives min(842, 1440) = 842.
            w.setLayout(Math.min((int) (sw * .78f), (int) (density * 480)), preferredHeight);
            // Resize mode lets the window shrink for the keyboard, which stays hidden when the
            // dialog opens.
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams a = w.getAttributes(); a.dimAmount = .4f; w.setAttributes(a);
            // Records the keyboard height and refits on each insets change, then lets the view
            // apply the insets as usual.
            w.getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    keyboardInset = insets.getInsets(WindowInsets.Type.ime()).bottom;
                }
                fitAvailableHeight();
                return v.onApplyWindowInsets(insets);
            });
            w.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayout);
        }
    }

    // Shrinks the dialog so it stays above the keyboard, never below 120dp.
    private void fitAvailableHeight() {
        Window window = getWindow();
        // Insets and layout callbacks can arrive before show or after dismiss; resizing is skipped
        // then.
        if (window == null || !isShowing()) {
            return;
        }
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        float density = getContext().getResources().getDisplayMetrics().density;
        int screenBottom = getContext().getResources().getDisplayMetrics().heightPixels - keyboardInset;
        int available = Math.min(visible.height(), screenBottom);
        // Example at density 2 with a cap of 760: a visible frame of 900 gives 900 − 48 = 852, so
        // the cap of 760 holds. A frame of 500 gives 452, and a frame of 300 gives 252, which is
        // raised to the 240 floor (120dp).
        int height = Math.min(preferredHeight, Math.max((int) (120 * density), available - (int) (24 * density)));
        // Sets the layout only when the height changes. setLayout starts another layout pass that
        // calls this method again, so the check keeps those passes from setting the same height
        // over and over.
        if (window.getAttributes().height != height) {
            window.setLayout(window.getAttributes().width, height);
        }
    }

    @Override
    public void dismiss() {
        Window w = getWindow();
        if (null != w) {
            // Removed before super.dismiss so the listener does not outlive the dialog.
            w.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayout);
        }
        super.dismiss();
    }

    public void refresh() {
        // Does nothing until onCreate has bound the views, because this public method can be
        // called at any time.
        if (null == input) return; String text = input.getText().toString(); Validation validation = LingxiTtsProtocol.validate(text);
        TextView count = findViewById(R.id.tv_tts_count); count.setText(getContext().getString(R.string.tts_count, LingxiTtsProtocol.characterCount(text), LingxiTtsProtocol.byteCount(text)));
        // Red when the text is too long or has a character that fails validation, gray otherwise.
        count.setTextColor(validation == Validation.TOO_LONG || validation == Validation.INVALID_CHARACTER ? 0xFFD32F2F : Color.GRAY);
        input.setEnabled(!controller.isBusy());
        View settings = findViewById(R.id.btn_tts_settings); settings.setEnabled(!controller.isBusy()); settings.setAlpha(settings.isEnabled() ? 1f : .4f);
        // Send needs an idle controller and text that passes validation.
        View send = findViewById(R.id.btn_tts_send); send.setEnabled(!controller.isBusy() && validation == Validation.OK); send.setAlpha(send.isEnabled() ? 1f : .4f);
        View stop = findViewById(R.id.btn_tts_stop); stop.setVisibility(controller.isBusy() ? View.VISIBLE : View.GONE);
        // Stop shows only while the controller is busy, and it is disabled once stopping has
        // begun.
        stop.setEnabled(controller.state() != LingxiTtsController.State.STOPPING);
        stop.setAlpha(stop.isEnabled() ? 1f : .4f);
        // The progress indicator hides in the TIMEOUT state even while the controller counts as
        // busy.
        findViewById(R.id.pb_tts).setVisibility(controller.isBusy() && controller.state() != LingxiTtsController.State.TIMEOUT ? View.VISIBLE : View.GONE);
        TextView state = findViewById(R.id.tv_tts_state);
        // Validation messages take priority only while idle; during a request the controller
        // status is shown.
        if (!controller.isBusy() && validation == Validation.TOO_LONG) {
            state.setText(R.string.tts_limit);
        } else if (!controller.isBusy() && validation == Validation.INVALID_CHARACTER) {
            state.setText(R.string.tts_invalid_text);
        } else {
            state.setText(statusText(getContext(), controller));
        }
    }

    /**
     * Maps the controller state to a status string, and any state not listed falls back to the
     * length-limit message. Static, so it needs only a context and a controller.
     */
    public static String statusText(Context c, LingxiTtsController ctl) {
        switch (ctl.state()) {
            case REQUESTING: return c.getString(R.string.tts_requesting);
            case ACCEPTED: return c.getString(R.string.tts_accepted);
            case PLAYING: return c.getString(R.string.tts_playing);
            case STOPPING: return c.getString(R.string.tts_stopping);
            case DONE: return c.getString(R.string.tts_done);
            case CANCELLED: return c.getString(R.string.tts_cancelled);
            case TIMEOUT: return c.getString(R.string.tts_timeout);
            case DISCONNECTED: return c.getString(R.string.tts_disconnected);
            case ERROR: return errorText(c, ctl);
            default: return c.getString(R.string.tts_limit);
        }
    }

    // Maps the controller's error code to a message, adding the platform code when present.
    private static String errorText(Context c, LingxiTtsController ctl) {
        // Known negative codes pick a message, and -9 reuses the cancelled text. Any other code is
        // shown by number through the generic message and returns early, so it never gets the
        // platform detail.
        int r;
        switch (ctl.code()) {
            case -1: r = R.string.tts_error_invalid; break;
            case -2: r = R.string.tts_error_busy; break;
            case -3: r = R.string.tts_error_config; break;
            case -4: r = R.string.tts_error_clock; break;
            case -5: r = R.string.tts_error_network; break;
            case -100: r = R.string.tts_error_send; break;
            case -6: r = R.string.tts_error_platform; break;
            case -7: r = R.string.tts_error_audio; break;
            case -8: r = R.string.tts_error_io; break;
            case -10: r = R.string.tts_error_not_found; break;
            case -9: r = R.string.tts_cancelled; break;
            default: return c.getString(R.string.tts_error_generic, ctl.code());
        }
        String message = c.getString(r);
        if (!ctl.platformCode().isEmpty()) {
            message = c.getString(R.string.tts_error_platform_detail, message, ctl.platformCode());
        }
        return message;
    }
}
