package com.belmeVex.com.mvp.view.activity.login.transformation;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Masks a password with large black circles (U+25CF) instead of the platform's small bullets.
 * Every character is masked at once, the last typed one too.
 */
public class BiggerDotPasswordTransformationMethod extends PasswordTransformationMethod {

    private static final char BIG_DOT = '\u25CF';

    private static BiggerDotPasswordTransformationMethod instance;

    public static BiggerDotPasswordTransformationMethod getInstance() {
        if (instance == null) {
            instance = new BiggerDotPasswordTransformationMethod();
        }
        return instance;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new DotCharSequence(source);
    }

    /**
     * Live view of the source text: same length, a dot at every position, so edits to the source
     * show up without a new transformation.
     */
    private static final class DotCharSequence implements CharSequence {
        private final CharSequence source;

        DotCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return BIG_DOT;
        }

        @NonNull
        @Override
        public CharSequence subSequence(int start, int end) {
            char[] dots = new char[end - start];
            java.util.Arrays.fill(dots, BIG_DOT);
            return new String(dots);
        }

        @NonNull
        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
