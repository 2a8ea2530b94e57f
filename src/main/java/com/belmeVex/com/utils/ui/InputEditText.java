package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for free text (feedback, passwords) that refuses emoji and other pictographs, which the
 * server side does not store. Filters set in the layout, such as maxLength, still apply.
 */
public class InputEditText extends AppCompatEditText {

    public InputEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] current = getFilters();
        InputFilter[] filters = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, filters, 0, current.length);
        filters[current.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * Drops emoji from whatever is typed or pasted and keeps the rest; returns null (accept as is)
     * when nothing had to be removed.
     */
    private static final class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(codePoint);
                }
                i += length;
            }
            return kept;
        }

        private static boolean isEmoji(int codePoint) {
            return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // pictographs, emoticons, flags
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars used as emoji
                    || codePoint == 0xFE0F                          // emoji presentation selector
                    || codePoint == 0x200D;                         // zero-width joiner
        }
    }
}
