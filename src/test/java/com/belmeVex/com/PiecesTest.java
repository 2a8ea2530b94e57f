/*
 * Hosts NoBindDialog and HintLayout in a bare FragmentActivity opened through SignedIn.launch and
 * drives them with taps. For the dialog, the texts passed to the builder must appear in its views
 * and the dialog must not be cancelable. Each button must reach the OnSureClickListener, and the
 * sure button must also remove the dialog. One recording listener is shared by both dialogs, so
 * its call log grows across them. For HintLayout the test follows show, setHint, a click and hide,
 * and checks the single child layer.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmeVex.com.mvp.view.dialog.NoBindDialog;
import com.belmeVex.com.utils.ui.HintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pieces no screen of the sources opens: NoBindDialog and HintLayout. */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    @Test
    public void noBindDialogShowsItsTextsAndReportsTheButtons() {
        FragmentActivity host = SignedIn.launch(FragmentActivity.class, null);
        List<String> calls = new ArrayList<>();
        NoBindDialog dialog = new NoBindDialog.Builder()
                .tipsContent(R.string.chooseplz).nextText(R.string.label_tv_login_login)
                .onSureClickListener(listener(calls)).build();
        dialog.show(host.getSupportFragmentManager(), "nobind");
        // Running the looper lets the pending fragment transaction finish, so getView returns the
        // inflated layout.
        SignedIn.idleFor(0);

        View root = dialog.getView();
        assertEquals(host.getString(R.string.chooseplz), ((TextView) root.findViewById(R.id.tv_default_content)).getText().toString());
        assertEquals(host.getString(R.string.label_tv_login_login), ((TextView) root.findViewById(R.id.tv_default_sure)).getText().toString());
        assertFalse(dialog.isCancelable());
        // The sure button reports missDialog rather than sure, and the dialog is removed from its
        // fragment manager.
        Touch.tap(root.findViewById(R.id.tv_default_sure));
        SignedIn.idleFor(0);
        assertEquals("[missDialog]", calls.toString());
        assertFalse(dialog.isAdded());

        // Only cancelText is set on this builder, and the cancel button is then visible.
        NoBindDialog withCancel = new NoBindDialog.Builder().cancelText(R.string.label_tv_login_black)
                .onSureClickListener(listener(calls)).build();
        withCancel.show(host.getSupportFragmentManager(), "nobind2");
        SignedIn.idleFor(0);
        View cancel = withCancel.getView().findViewById(R.id.tv_default_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        Touch.tap(cancel);
        SignedIn.idleFor(0);
        // The cancel tap reports cancel, appended to the same shared log.
        assertEquals("[missDialog, cancel]", calls.toString());
    }

    @Test
    public void hintLayoutShowsAndHidesItsHint() {
        FragmentActivity host = SignedIn.launch(FragmentActivity.class, null);
        HintLayout hint = new HintLayout(host);
        // setHint before show leaves the hint hidden.
        hint.setHint("ignored before show");
        assertFalse(hint.isShow());

        hint.show();
        assertTrue(hint.isShow());
        // After show, the hint is drawn on the first child, which carries a background.
        View layer = hint.getChildAt(0);
        assertNotNull("a hint has a background", layer.getBackground());
        hint.setHint("No device yet");
        assertEquals("No device yet", ((TextView) hint.findViewById(R.id.iv_hint_text)).getText().toString());
        List<String> taps = new ArrayList<>();
        // A listener set on the HintLayout itself fires when the inner layer is clicked.
        hint.setOnClickListener(v -> taps.add("hint"));
        layer.performClick();
        assertEquals("[hint]", taps.toString());

        // hide makes the layer invisible but keeps it as the only child.
        hint.hide();
        assertFalse(hint.isShow());
        assertEquals(View.INVISIBLE, layer.getVisibility());
        assertEquals(1, hint.getChildCount());
    }

    /**
     * Records each callback's name in calls in the order they arrive, so a whole sequence can be
     * compared as one string.
     */
    private static NoBindDialog.OnSureClickListener listener(List<String> calls) {
        return new NoBindDialog.OnSureClickListener() {
            @Override
            public void sure() {
                calls.add("sure");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }

            @Override
            public void missDialog() {
                calls.add("missDialog");
            }
        };
    }
}
