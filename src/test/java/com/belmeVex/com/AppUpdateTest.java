/*
 * Walks the app-update flow from download to install under Robolectric. A 200,000-byte APK is put
 * on the test server, and the update dialog is shown in the device tab fragment's child manager.
 * Tapping its download control must bring up a progress dialog that reaches "100%" and write a
 * byte-identical file into the app's external Downloads folder. With install requests allowed,
 * tapping the progress text must start an ACTION_VIEW intent for that file.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.dialog.ProgressDialog;
import com.belmeVex.com.mvp.view.dialog.UpAppDialog;
import com.belmeVex.com.mvp.view.fragment.main.DeviceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.server.AppApi;

/** UpAppDialog's download through HttpService.down, DeviceFragment's progress, installApk. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void downloadShowsProgressThenHandsTheFileToTheInstaller() throws Exception {
        TestServer.freshTabPages();
        FeedStatisticsTest.signIn("update@example.com", "vamAi-01");
        // A 200,000-byte array with every byte set to 7 gives a known content, so the saved file
        // can be checked byte for byte at the end.
        byte[] apk = new byte[200_000];
        Arrays.fill(apk, (byte) 7);
        String url = AppApi.addApk(TestServer.get(), "app-2.0.apk", apk);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceFragment home = (DeviceFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_device");
        // The dialogs go on the tab fragment's child manager because progressText later searches
        // that same manager for the progress dialog.
        FragmentManager dialogs = home.getChildFragmentManager();
        UpAppDialog.newInstance(url).show(dialogs, "up");
        // Runs the show transaction at once, so the dialog's view exists before its download
        // control is tapped.
        dialogs.executePendingTransactions();
        Touch.tap(dialogs.findFragmentByTag("up").requireView().findViewById(R.id.tv_dialog_down));

        // The null check comes first because the progress dialog may not be added yet when the
        // wait starts.
        TestServer.await(() -> progressText(dialogs) != null && "100%".equals(progressText(dialogs).getText().toString()));
        // The expected path reuses the name given to addApk, so the download must keep that file
        // name.
        File saved = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "app-2.0.apk");
        // Waited on apart from the "100%" text, because the text alone does not show the file has
        // been written.
        TestServer.await(saved::isFile);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));

        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        Touch.tap(progressText(dialogs));
        // Takes the next started intent off the shadow's queue; it is null if nothing was started.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the end of the URI is checked, so any URI whose path ends with the APK's name
        // passes.
        assertTrue(install.getData().toString().endsWith("app-2.0.apk"));
    }

    /**
     * Returns the progress TextView of the first ProgressDialog whose view exists, or null while
     * there is none. The waits above treat null as "not shown yet".
     */
    private static TextView progressText(FragmentManager dialogs) {
        for (Fragment f : dialogs.getFragments()) {
            if (f instanceof ProgressDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.tv_dialog_progress);
            }
        }
        return null;
    }
}
