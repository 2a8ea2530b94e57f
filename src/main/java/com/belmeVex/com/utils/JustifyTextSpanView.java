package com.belmeVex.com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text justified: every line but the last of each paragraph is stretched
 * to the full width. Lines with spaces get the extra room at the spaces, lines without (Chinese
 * text) between all characters. Character spans (colour, size, bold ...) are kept. Line breaking
 * is the TextView's own, so only the drawing differs.
 */
public class JustifyTextSpanView extends AppCompatTextView {

    private final TextPaint charPaint = new TextPaint();

    public JustifyTextSpanView(Context context) {
        super(context);
    }

    public JustifyTextSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout's text is what is shown (after any transformation such as all caps).
        CharSequence text = layout == null ? null : layout.getText();
        if (layout == null || text == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        int save = canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getTotalPaddingTop());
        int lineCount = layout.getLineCount();
        for (int line = 0; line < lineCount; line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            boolean paragraphEnd = line == lineCount - 1 || text.charAt(end - 1) == '\n';
            // Trailing line breaks and spaces take no room on screen.
            while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            if (end <= start) {
                continue;
            }
            float baseline = layout.getLineBaseline(line);
            if (paragraphEnd) {
                drawRun(canvas, text, start, end, layout.getLineLeft(line), baseline, 0f, false);
            } else {
                boolean atSpaces = false;
                int gaps = 0;
                for (int i = start; i < end; i++) {
                    if (text.charAt(i) == ' ') {
                        atSpaces = true;
                        gaps++;
                    }
                }
                if (!atSpaces) {
                    gaps = text.subSequence(start, end).toString().codePointCount(0, end - start) - 1;
                }
                float used = drawRun(null, text, start, end, 0f, baseline, 0f, atSpaces);
                float extra = gaps > 0 ? Math.max(0f, available - used) / gaps : 0f;
                drawRun(canvas, text, start, end, 0f, baseline, extra, atSpaces);
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * Draws text[start, end) one character at a time from x, each with the paint its spans give
     * it, adding extra after every space (atSpaces) or after every character but the last.
     * With a null canvas it only measures. Returns the width taken without the extra.
     */
    private float drawRun(Canvas canvas, CharSequence text, int start, int end, float x, float baseline,
                          float extra, boolean atSpaces) {
        float width = 0f;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(text, i);
            int next = i + Character.charCount(codePoint);
            TextPaint paint = paintAt(text, i, next);
            float charWidth = paint.measureText(text, i, next);
            if (canvas != null) {
                canvas.drawText(text, i, next, x, baseline + paint.baselineShift, paint);
            }
            width += charWidth;
            x += charWidth;
            if (next < end && (!atSpaces || codePoint == ' ')) {
                x += extra;
            }
            i = next;
        }
        return width;
    }

    private TextPaint paintAt(CharSequence text, int start, int end) {
        charPaint.set(getPaint());
        charPaint.baselineShift = 0;
        if (text instanceof Spanned) {
            CharacterStyle[] styles = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            for (CharacterStyle style : styles) {
                style.updateDrawState(charPaint);
            }
        }
        return charPaint;
    }
}
