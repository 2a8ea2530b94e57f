package com.belmeVex.com.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.belmeVex.com.R;

import java.util.Arrays;

/**
 * Text helpers: server business codes to user messages, account field clean-up, and byte dumps
 * for device replies.
 */
public class StringUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private StringUtil() {
    }

    /**
     * The message for a server business code, in the app's language. Codes are the strings the
     * server sends, leading zeros included:
     * <ul>
     * <li>"0004", "0005", "0403", "0405": the login is no longer valid (BaseConsumer also sends
     * these to tokenError).</li>
     * <li>"0400": the request was rejected; "0401": not authorised; "0404": not found.</li>
     * <li>"5211": the account is already registered.</li>
     * <li>"5215": the account exists, the password does not match.</li>
     * <li>"5212", "5214": no account with that name.</li>
     * <li>"5216" to "5218": another account-service refusal; "5301" to "5305": a device-service
     * refusal.</li>
     * </ul>
     * Any other code, "0000" (success) and null give "", which callers such as
     * UpdatePwdPresenter take as "no mapping" and then show the server's own message instead.
     */
    public static String getErrorInfo(Context context, String code) {
        if (context == null || code == null) {
            return "";
        }
        int resId;
        switch (code) {
            case "0004":
            case "0005":
            case "0403":
            case "0405":
                resId = R.string.error_code_login_expired;
                break;
            case "0400":
                resId = R.string.error_code_bad_request;
                break;
            case "0401":
                resId = R.string.error_code_unauthorized;
                break;
            case "0404":
                resId = R.string.error_code_not_found;
                break;
            case "5211":
                resId = R.string.account_already_registered;
                break;
            case "5215":
                resId = R.string.error_code_wrong_password;
                break;
            case "5212":
            case "5214":
                resId = R.string.account_not_found;
                break;
            case "5216":
            case "5217":
            case "5218":
                resId = R.string.error_code_account_request_failed;
                break;
            case "5301":
            case "5302":
            case "5303":
            case "5304":
            case "5305":
                resId = R.string.error_code_device_request_failed;
                break;
            default:
                return "";
        }
        return context.getString(resId);
    }

    /**
     * For an account field's TextWatcher.afterTextChanged. When the text holds any whitespace,
     * the field is set to the text without it, with the cursor at the end, and true is returned:
     * setText calls the watcher again with the cleaned text, so the caller returns at once and
     * lets that second pass do its work. Returns false, changing nothing, when there was no
     * whitespace.
     */
    public static boolean removeSpacesFromEditText(EditText editText, CharSequence s) {
        if (editText == null || s == null) {
            return false;
        }
        String text = s.toString();
        String cleaned = text.replaceAll("\\s", "");
        if (cleaned.equals(text)) {
            return false;
        }
        editText.setText(cleaned);
        editText.setSelection(cleaned.length());
        return true;
    }

    /**
     * Stops the field from taking whitespace and anything outside printable ASCII (emoji, CJK,
     * full-width punctuation), which accounts and passwords never contain. ASCII letters, digits
     * and punctuation still go through, so e-mail addresses, phone numbers and passwords with
     * symbols can be typed. A paste keeps its allowed characters and drops the rest. Filters
     * already on the field (such as a maximum length) stay.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    boolean allowed = c > 0x20 && c < 0x7F;
                    if (!allowed && kept == null) {
                        kept = new StringBuilder(end - start);
                        kept.append(source, start, i);
                    } else if (allowed && kept != null) {
                        kept.append(c);
                    }
                }
                // null keeps the input unchanged.
                return kept == null ? null : kept.toString();
            }
        };
        InputFilter[] existing = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(existing, existing.length + 1);
        filters[existing.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Upper-case hex of the bytes, two digits each, with the separator between bytes; the
     * separator '\0' means none, e.g. {0x0A, (byte) 0x88} gives "0A88", or "0A 88" with ' '.
     * Null gives null and an empty array gives "".
     */
    public static String toHexString(byte[] bytes, char separator) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != '\0') {
                builder.append(separator);
            }
            builder.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0F]);
            builder.append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return builder.toString();
    }
}
