/*
 * Robolectric tests drive the account tab inside MainActivity against a shared test server, with
 * native graphics so bitmaps are really encoded to JPEG. storeSignedIn writes what a signed-in
 * user has: the first-run flag, the token cookie and a Gson-serialized LoginBean.
 * AccountSecurityTest reuses it, and storedUser reads that record back. Each test opens
 * MainActivity through accountTab, which taps the account tab and returns the visible
 * AccountFragment, and closeMain destroys the activity after every test because that fragment is
 * one shared instance. Avatar tests run the real PickerActivity, hand its result back to
 * MainActivity, and then check the local user record and what the server store received.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.account.AboutActivity;
import com.belmeVex.com.mvp.view.activity.account.AccountSecuritySelectorActivity;
import com.belmeVex.com.mvp.view.activity.account.UpdateNicknameActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.fragment.main.AccountFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zdww.pictor.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.StandInServer;
import standin.server.Store;

/** The account tab (AccountFragment in MainActivity): profile and avatar, nickname, sign-out, FAQ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTabTest {

    private StandInServer server;
    private Store.Account account;
    /**
     * Kept so closeMain can destroy the activity; it stays null when a test never calls
     * accountTab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() {
        // Resets the shared tab pages before this test builds any MainActivity.
        TestServer.freshTabPages();
        server = TestServer.get();
        account = TestServer.account("tab" + System.nanoTime() + "@example.com", "abc123");
        account.nickname = "Rex owner";
        storeSignedIn(server, account);
        // The device model is stored under the account's mid; the sign-out-and-in test overwrites
        // it with another model to get the legacy device home.
        SPUtils.getInstance().put(account.mid, "J10-C");
    }

    /**
     * What a signed-in user has: privacy consent given (GuideActivity) and what LoginSignInPresenter
     * keeps, the token cookie and the user record.
     */
    static void storeSignedIn(StandInServer server, Store.Account account) {
        SPUtils.getInstance().put("isFirst", false);
        // The token is stored in cookie form, prefixed by Authorization=, and issued by the
        // server's own store so the server recognizes it.
        MMKVHelper.getInstance().getDefault().encode("token", "Authorization=" + server.store.issueToken(account));
        LoginBean user = new LoginBean();
        user.setCode("0000");
        // Only mid, account number and nickname are filled in; the other user fields stay at their
        // defaults.
        user.data = new LoginBean.DataDTO();
        user.data.mid = account.mid;
        user.data.accountnumber = account.accountnumber;
        user.data.nickname = account.nickname;
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(user));
    }

    static LoginBean storedUser() {
        // Gson returns null for null input, so this is null once the user record is removed, which
        // sign-out and log-off tests assert.
        return new Gson().fromJson(MMKVHelper.getInstance().getDefault().decodeString("user"), LoginBean.class);
    }

    /** MainActivity with the account tab shown; AccountFragment is one shared instance, so it is destroyed after. */
    private AccountFragment accountTab() {
        // setup() creates, starts and resumes the activity; the controller is kept in main so
        // closeMain can tear it down.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Touch.tap(main.get().findViewById(R.id.flAccount));
        // Picks the AccountFragment that is not hidden, which the tab tap should have shown; if
        // none is found, the tap failed and the test stops with an AssertionError.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment && !f.isHidden()) {
                return (AccountFragment) f;
            }
        }
        throw new AssertionError("account tab not shown");
    }

    @After
    public void closeMain() {
        // Runs pending main-looper work first, then pauses, stops and destroys the activity so the
        // shared AccountFragment leaves it before the next test builds another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * A tap, then 50 ms of the main looper: ButterKnife re-enables clicks and result launchers
     * dispatch there.
     */
    static void click(View view) {
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void pickedPhotoBecomesTheAvatarOnTheServer() throws Exception {
        // Both permissions are granted up front, so the avatar tap opens the picker at once; the
        // refused-permission test takes the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountFragment tab = accountTab();
        View root = tab.requireView();
        assertEquals("Rex owner", ((TextView) root.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals(account.accountnumber, ((TextView) root.findViewById(R.id.tv_account_email)).getText().toString());

        // A photo in the folder the picker lists.
        File pictures = main.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "dog.jpg");
        // A 32 by 32 solid red bitmap saved as JPEG at quality 100 gives the picker one image it
        // can decode.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        Touch.tap(root.findViewById(R.id.iv_account_avatar));
        // The avatar tap starts the picker for a result; the request is kept so the result can be
        // delivered back against the same intent.
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), request.intent.getComponent().getClassName());

        // The picker is built from the very intent MainActivity sent, so it gets the options that
        // were set there.
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(null, 1, 1); // tile 0 is the camera
        // Apply confirms the chosen tile and finishes the picker with its result intent.
        clickApply(grid);
        assertTrue(picker.isFinishing());

        // Separately built activities do not pass results to each other, so the picker's result
        // intent is handed to MainActivity by hand.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // When the upload succeeds, the local user record holds the picked file's path, while the
        // server account holds a URL.
        TestServer.await(() -> photo.getPath().equals(storedUser().data.headportrait));

        assertTrue(account.headportrait.startsWith("http://127.0.0.1:" + server.port() + "/upload/headportrait/" + account.mid + "/"));
        // The uploaded name comes from the mid, not from the picked file name dog.jpg.
        assertEquals("Vam_android_" + account.mid + ".jpg", server.store.avatars.get(account.mid).name);
        byte[] uploaded = server.store.avatars.get(account.mid).bytes;
        assertEquals(0xFF, uploaded[0] & 0xFF); // recompressed as JPEG
        assertEquals(0xD8, uploaded[1] & 0xFF);
        // Once an avatar is set, the default pick overlay is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.iv_account_avatar_default_pick).getVisibility());
    }

    @Test
    public void unreadablePhotoEndsTheWaitWithAMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountFragment tab = accountTab();
        File pictures = main.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cut.jpg"))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 0, 0}); // a photo cut off after its start
        }

        Touch.tap(tab.requireView().findViewById(R.id.iv_account_avatar));
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(null, 1, 1);
        clickApply(grid);
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // A photo that cannot be read ends with the server_internal_error text as a toast.
        String failed = main.get().getString(R.string.server_internal_error);
        TestServer.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The waiting dialog must be closed, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No upload reached the server.
        assertNull(server.store.avatars.get(account.mid));
    }

    /**
     * Depth-first search of the view tree; returns the first GridView in child order, or null when
     * the tree holds none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView found = findGrid(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickApply(GridView grid) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ((View) grid.getParent()).findViewsWithText(found, "Apply", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void refusedPermissionShowsAToastAndOpensNoPicker() {
        AccountFragment tab = accountTab();
        // No permissions were granted in this test, so tapping the overlay asks for them instead
        // of opening the picker.
        Touch.tap(tab.requireView().findViewById(R.id.iv_account_avatar_default_pick));
        MainActivity activity = main.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The answer grants the first permission and denies the second; this one denial already
        // gives the No permission toast.
        activity.onRequestPermissionsResult(code, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idleFor(100);

        assertEquals("No permission", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; the permission request itself shows up as an
        // ACTION_REQUEST_PERMISSIONS intent, so any other start, such as the picker, fails here.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
        assertNull(server.store.avatars.get(account.mid));
    }

    @Test
    public void tappingTheNameRenamesTheAccount() {
        AccountFragment tab = accountTab();
        TextView name = tab.requireView().findViewById(R.id.tv_account_name);
        Touch.tap(name);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UpdateNicknameActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<UpdateNicknameActivity> screen = Robolectric.buildActivity(UpdateNicknameActivity.class, started).setup();
        TextView field = screen.get().findViewById(R.id.et_update_nick_name);
        assertEquals("Rex owner", field.getText().toString());
        // Trailing spaces are typed here, but both the server and the stored user must end up with
        // the trimmed Bella.
        field.setText("Bella  ");
        Touch.tap(screen.get().findViewById(R.id.btn_finish));
        TestServer.await(() -> screen.get().isFinishing());

        assertEquals("Bella", account.nickname);
        assertEquals("Bella", storedUser().data.nickname);
        // On resume, the tab is expected to show the new nickname in the same name view.
        main.pause().resume(); // back on the tab
        assertEquals("Bella", name.getText().toString());
    }

    @Test
    public void nicknameMustStartWithALetterAndHold2To14Characters() {
        storeSignedIn(server, account);
        UpdateNicknameActivity screen = Robolectric.buildActivity(UpdateNicknameActivity.class).setup().get();
        TextView field = screen.findViewById(R.id.et_update_nick_name);
        View finish = screen.findViewById(R.id.btn_finish);
        View error = screen.findViewById(R.id.update_nick_error);

        // Each pair is an input and whether it is valid: one letter is too short, a leading digit
        // or underscore is refused, 2 to 14 characters starting with a letter pass, Chinese
        // characters count as letters, and 15 characters fail.
        String[][] cases = {{"B", "false"}, {"9lives", "false"}, {"_rex", "false"}, {"Bo", "true"},
                {"旺财", "true"}, {"Abcdefghijklmn", "true"}, {"Abcdefghijklmno", "false"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            boolean ok = Boolean.parseBoolean(c[1]);
            // The input is the assertion message, so a failing case names itself; the error view's
            // visibility is always the opposite of the button's state.
            assertEquals(c[0], ok, finish.isEnabled());
            assertEquals(c[0], ok ? View.GONE : View.VISIBLE, error.getVisibility());
        }
        // Empty input disables finish but shows no error.
        field.setText("");
        assertFalse(finish.isEnabled());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void signOutClearsTheUserAndOpensSignIn() {
        // Stores a check flag first, so the test can see that signing out removes it.
        SPUtils.getInstance().put("check", true);
        AccountFragment tab = accountTab();
        Touch.tap(tab.requireView().findViewById(R.id.fl_account_sign_out));
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SignOutDialog");
        assertNotNull(dialog);

        // Cancel keeps the user signed in.
        Touch.tap(dialog.requireView().findViewById(R.id.tvCancel));
        idleFor(200);
        assertNotNull(storedUser());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // The account_log_out view opens the same SignOutDialog, looked up again by its tag.
        Touch.tap(tab.requireView().findViewById(R.id.account_log_out));
        dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SignOutDialog");
        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        idleFor(200);

        assertNull(MMKVHelper.getInstance().getDefault().decodeString("user"));
        assertFalse(SPUtils.getInstance().contains("check"));
        assertEquals(LoginSignInActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // MainActivity finishes as sign-in starts.
        assertTrue(main.get().isFinishing());
    }

    /**
     * Signing out and in again: the next home gets pages of its own, shown in it with the new
     * user, not the pages of the home that closed at sign-out.
     */
    @Test
    public void theHomeAfterSigningOutAndInAgainHasPagesOfItsOwn() {
        // With this model the device tab is the legacy home (DeviceFragment), the third shared page.
        SPUtils.getInstance().put(account.mid, "vamAi-01");
        AccountFragment tab = accountTab();
        // The data and device pages are kept so they can be compared by identity with the pages of
        // the next home.
        Fragment data = shownTab(R.id.flData);
        Fragment device = shownTab(R.id.flDevice);
        SignedIn.awaitLegacyHome(main.get(), false);
        shownTab(R.id.flAccount);
        Touch.tap(tab.requireView().findViewById(R.id.account_log_out));
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("SignOutDialog");
        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        idleFor(200);
        assertTrue(main.get().isFinishing());
        // The closed home is destroyed before the next one is built, the same as after a real
        // sign-out.
        main.pause().stop().destroy();

        // Someone signs in again; the new home shows their pages.

        Store.Account next = TestServer.account("tab" + System.nanoTime() + "@example.com", "abc123");
        next.nickname = "Max owner";
        storeSignedIn(server, next);
        SPUtils.getInstance().put(next.mid, "vamAi-01");
        AccountFragment nextTab = accountTab();
        // assertNotSame compares identity, so a fragment reused from the closed home fails here,
        // and again for the data and device pages.
        assertNotSame(tab, nextTab);
        assertSame(main.get(), nextTab.getActivity());
        assertEquals("Max owner", ((TextView) nextTab.requireView().findViewById(R.id.tv_account_name)).getText().toString());
        assertNotSame(data, shownTab(R.id.flData));
        Fragment nextDevice = shownTab(R.id.flDevice);
        assertNotSame(device, nextDevice);
        // The new device page must belong to the new MainActivity, not to the destroyed one.
        assertSame(main.get(), nextDevice.getActivity());
        SignedIn.awaitLegacyHome(main.get(), false);
    }

    /** Taps the tab {@code tabId} of the open main screen and returns the page it shows. */
    private Fragment shownTab(int tabId) {
        Touch.tap(main.get().findViewById(tabId));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Pages live in the R.id.content container; the one shown is the page that is added
            // and not hidden.
            if (f.getId() == R.id.content && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void faqOpensTheWebsiteInTheBrowser() {
        AccountFragment tab = accountTab();
        Touch.tap(tab.requireView().findViewById(R.id.fl_account_fq));
        // Idles 125 ms so click handling run later on the main looper gets to start the browser
        // intent.
        idleFor(125);
        Intent browser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.appmaker.example", browser.getDataString());
    }

    @Test
    public void aboutAndSecurityRowsOpenTheirPages() {
        AccountFragment tab = accountTab();
        Touch.tap(tab.requireView().findViewById(R.id.fl_account_about));
        // The same 125 ms of idling lets each row's start be posted before it is read.
        idleFor(125);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        Touch.tap(tab.requireView().findViewById(R.id.fl_account_security));
        idleFor(125);
        assertEquals(AccountSecuritySelectorActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
