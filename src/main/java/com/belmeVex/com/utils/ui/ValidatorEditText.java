package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

/**
 * EditText that checks its whole text against a regular expression on every change and reports
 * the result with the text. Without a pattern every text counts as valid.
 */
public class ValidatorEditText extends AppCompatEditText {

    /**
     * Called after each text change, on the main thread.
     */
    public interface OnTextChangedListener {
        /**
         * @param isAvailable whether the whole text matches the pattern
         * @param input       the current text, never null
         */
        void onTextChanged(boolean isAvailable, String input);
    }

    private Pattern pattern;
    private OnTextChangedListener onTextChangedListener;

    public ValidatorEditText(Context context) {
        super(context);
        init();
    }

    public ValidatorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ValidatorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) {
                    String input = s == null ? "" : s.toString();
                    onTextChangedListener.onTextChanged(isValid(input), input);
                }
            }
        });
    }

    /**
     * The whole text must match (Matcher.matches), not just a part of it. Null removes the check.
     */
    public void setRegexp(String regexp) {
        pattern = regexp == null ? null : Pattern.compile(regexp);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListener = listener;
    }

    private boolean isValid(String input) {
        return pattern == null || pattern.matcher(input).matches();
    }
}
