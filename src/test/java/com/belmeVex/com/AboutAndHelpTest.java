/*
 * Tests the about, feedback, manual and contact screens with Robolectric against the test server.
 * Each test builds one activity, taps its views with Touch.tap, and checks either the intent it
 * starts, the toast and clipboard it leaves, or the records the server now holds through
 * AccountApi and MiscApi. The @Before method signs in a new account, so submissions made in one
 * test carry that test's member id.
 */
package com.belmeVex.com;

import static com.belmeVex.com.AccountTabTest.click;
import static com.belmeVex.com.AccountTabTest.storeSignedIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.account.AboutActivity;
import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;
import com.belmeVex.com.mvp.view.activity.account.ConnectActivity;
import com.belmeVex.com.mvp.view.activity.account.FQActivity;
import com.belmeVex.com.mvp.view.activity.account.FeedbackActivity;
import com.belmeVex.com.mvp.view.activity.guide.PrivacyPolicyActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.server.AccountApi;
import standin.server.AccountRecords;
import standin.server.MiscApi;
import standin.server.StandInServer;
import standin.server.Store;

/** About (version and legal links), feedback, the manual PDF and the contact page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpTest {

    private StandInServer server;
    private Store.Account account;

    @Before
    public void signIn() {
        server = TestServer.get();
        // System.nanoTime makes the e-mail unique, so each test signs in with a separate account.
        account = TestServer.account("help" + System.nanoTime() + "@example.com", "abc123");
        storeSignedIn(server, account);
    }

    /**
     * Taps the row, then advances the main looper by 125 ms of simulated time so that posted click
     * work runs. getNextStartedActivity removes the intent it returns from the queue, and returns
     * null if the tap started nothing.
     */
    private static Intent tapped(Activity screen, int row) {
        Touch.tap(screen.findViewById(row));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensAgreementPrivacyAndFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is the build's version name with a leading "v".
        assertEquals("v" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        // Each call takes only the intent of its own tap, so the three checks do not see one
        // another's intents.
        assertEquals(AgreementActivity.class.getName(), tapped(about, R.id.fl_about_protocol).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), tapped(about, R.id.fl_about_privacy).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tapped(about, R.id.fl_about_fb).getComponent().getClassName());
    }

    /**
     * setText runs the fields' text watchers right away, so the submit button's enabled state is
     * already updated when this returns.
     */
    private static void typeFeedback(FeedbackActivity screen, String contact, String content) {
        ((TextView) screen.findViewById(R.id.fb_contact_edittext)).setText(contact);
        ((TextView) screen.findViewById(R.id.fb_edit_content_edittext)).setText(content);
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        typeFeedback(feedback, "owner@example.com", "The camera stops at night");
        Touch.tap(feedback.findViewById(R.id.fb_tv_feedback_submit));
        // Submission is asynchronous; the activity finishing marks that the server call has
        // completed.
        TestServer.await(feedback::isFinishing);

        List<AccountRecords.Feedback> stored = AccountApi.feedback(server);
        // The last stored entry is taken as this submission; the list can also hold entries from
        // earlier calls.
        AccountRecords.Feedback entry = stored.get(stored.size() - 1);
        assertEquals(account.mid, entry.mid);
        assertEquals("The camera stops at night", entry.content);
        assertEquals("owner@example.com", entry.contact);
        // A contact containing an e-mail address is stored with type "email"; the phone case
        // further down stores "phone".
        assertEquals("email", entry.type);
    }

    @Test
    public void feedbackNeedsTextAndAPhoneOrEmailToReplyTo() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView submit = feedback.findViewById(R.id.fb_tv_feedback_submit);
        // The count is taken first, so that a refused submit can be shown to store nothing and the
        // accepted one can be read at this index.
        int before = AccountApi.feedback(server).size();

        // Three cases for the first input set: empty text with a valid phone, text with an invalid
        // contact, and both valid. Only the last one enables submit.
        typeFeedback(feedback, "13800138000", "");
        assertFalse(submit.isEnabled());
        typeFeedback(feedback, "not a contact", "Hello");
        assertFalse(submit.isEnabled());
        typeFeedback(feedback, "13800138000", "Hello");
        assertTrue(submit.isEnabled());
        // Spaces are taken out of the contact, and the text keeps them.
        typeFeedback(feedback, "138 0013 8000", "Hello there");
        assertEquals("13800138000", ((TextView) feedback.findViewById(R.id.fb_contact_edittext)).getText().toString());
        assertEquals("Hello there", ((TextView) feedback.findViewById(R.id.fb_edit_content_edittext)).getText().toString());
        assertTrue(submit.isEnabled());

        // The other input set refuses a contact that is neither a phone number nor an e-mail.
        ((TextView) feedback.findViewById(R.id.fbContent)).setText("Hello");
        ((TextView) feedback.findViewById(R.id.fbContact)).setText("nobody");
        Touch.tap(feedback.findViewById(R.id.tv_feedback_submit));
        // The second input set does not disable its button; it shows this toast and sends nothing.
        assertEquals(feedback.getString(R.string.toast_feedbackWays), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AccountApi.feedback(server).size());

        ((TextView) feedback.findViewById(R.id.fbContact)).setText("13800138000");
        Touch.tap(feedback.findViewById(R.id.tv_feedback_submit));
        TestServer.await(feedback::isFinishing);
        assertEquals("phone", AccountApi.feedback(server).get(before).type);
    }

    @Test
    public void manualIsDownloadedOnceAndShown() throws Exception {
        // Storage permissions are granted before the activity starts, so the manual's download and
        // display path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FQActivity manual = Robolectric.buildActivity(FQActivity.class).setup().get();
        PDFView pdf = manual.findViewById(R.id.pdfView_fq);
        // The page count is read through reflection; a count above zero means the PDF has been
        // loaded into the view.
        Method pages = PDFView.class.getDeclaredMethod("getPageCount");
        pages.setAccessible(true);
        TestServer.await(() -> {
            try {
                return (int) pages.invoke(pdf) > 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });

        File saved = new File(manual.getFilesDir(), "test.pdf");
        // The file saved under filesDir must match, byte for byte, what the server serves for
        // "M50X".
        assertArrayEquals(MiscApi.manualPdf("M50X"), Files.readAllBytes(saved.toPath()));
        assertEquals(1, (int) pages.invoke(pdf));
    }

    @Test
    public void contactPageDialsOpensTheSiteAndCopiesAddresses() {
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // Expected values are read from the screen, so the test follows whatever text the layout
        // shows.
        String phone = ((TextView) connect.findViewById(R.id.tv_contact_phone_value)).getText().toString();
        String site = ((TextView) connect.findViewById(R.id.tv_website_value)).getText().toString();
        String email = ((TextView) connect.findViewById(R.id.tv_email_value)).getText().toString();
        String wechat = ((TextView) connect.findViewById(R.id.tv_wechat_value)).getText().toString();

        Intent dial = tapped(connect, R.id.tv_contact_phone_value);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        Intent browser = tapped(connect, R.id.tv_website_value);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://" + site, browser.getDataString());

        ClipboardManager clipboard = (ClipboardManager) connect.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy tap replaces the primary clip and shows its own toast, so the e-mail and
        // WeChat checks run one after the other.
        Touch.tap(connect.findViewById(R.id.tv_email_copy));
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(connect.getString(R.string.connect_email_copied), ShadowToast.getTextOfLatestToast());
        Touch.tap(connect.findViewById(R.id.tv_wechat_copy));
        assertEquals(wechat, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(connect.getString(R.string.connect_weChat_copied), ShadowToast.getTextOfLatestToast());
    }
}
