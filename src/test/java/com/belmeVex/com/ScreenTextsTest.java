/*
 * Inflates a fixed list of page and dialog layouts under the app theme and checks that each
 * header's text is neither empty nor the literal "Title". It then checks that the sign-in account
 * and password fields and the share screen's remark field carry non-empty hints.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Headers that the code only styles say what their page or dialog is; fields say what goes in them. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTextsTest {

    @Test
    public void headersNameTheirPageAndFieldsWhatGoesInThem() {
        // Layouts are inflated under AppTheme so that the theme attributes their views reference
        // can resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int[] layouts = {R.layout.activity_add_share, R.layout.activity_device_reception,
                R.layout.activity_logoff_account, R.layout.activity_record,
                R.layout.activity_account_security_selector, R.layout.activity_update_nickname,
                R.layout.dialog_upate_name_flat, R.layout.dialog_gallery_image_delete_flat,
                R.layout.dialog_sign_out_flat, R.layout.dialog_sign_out};
        for (int layout : layouts) {
            View page = inflater.inflate(layout, null);
            // Layouts name their header either tv_title or tvTitle; a layout with neither leaves
            // header null, and the test then fails with a NullPointerException.
            TextView header = page.findViewById(R.id.tv_title) != null
                    ? page.findViewById(R.id.tv_title) : page.findViewById(R.id.tvTitle);
            // The layout's entry name is the assertion message, so a failure names the layout that
            // broke.
            String name = page.getResources().getResourceEntryName(layout);
            assertFalse(name, header.getText().toString().isEmpty());
            assertNotEquals(name, "Title", header.getText().toString());
        }
        View signIn = inflater.inflate(R.layout.activity_login_sign_in, null);
        for (int field : new int[] {R.id.login_et_account, R.id.login_et_pwd}) {
            // getHint returns null on a field with no hint, so a missing hint fails with a
            // NullPointerException rather than an assertion message.
            assertFalse(((TextView) signIn.findViewById(field)).getHint().toString().isEmpty());
        }
        TextView remark = inflater.inflate(R.layout.activity_add_share, null).findViewById(R.id.et_remark);
        assertFalse(remark.getHint().toString().isEmpty());
    }
}
