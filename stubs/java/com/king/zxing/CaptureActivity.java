// Stand-in for zxing-lite's CaptureActivity (com.king.zxing; the 1.x API the app uses is not
// served, and 2.x needs CameraX, which is not served either). A plain scanner screen that the app
// subclasses: onCreate shows getLayoutId() and calls initUI(), which finds the library's view ids
// (surfaceView, viewfinderView, ivTorch) in the app's layout. There is no camera here, so the
// screen "sees" what it is given instead: the text in the EXTRA_SCAN_TEXT extra, or the QR code in the
// image file named by EXTRA_SCAN_IMAGE (decoded with ZXing core, which is served). What it sees
// goes to onResultCallback; unless that returns true, the
// screen finishes with RESULT_OK and the text in the "SCAN_RESULT" extra, as zxing-lite 1.x does.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends AppCompatActivity {
    private static final String TAG = "CaptureActivity";
    private static final String KEY_RESULT = "SCAN_RESULT";

    /** Text this scanner sees as soon as it opens (stand-in for a code held up to the camera). */
    public static final String EXTRA_SCAN_TEXT = "com.king.zxing.extra.SCAN_TEXT";
    /** Path of an image whose QR code this scanner sees as soon as it opens. */
    public static final String EXTRA_SCAN_IMAGE = "com.king.zxing.extra.SCAN_IMAGE";


    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    private boolean torchOn;
    private boolean intentConsumed;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(defaultLayout());
        }
        initUI();
    }

    /** The layout to show; 0 builds a plain one in code. */
    public int getLayoutId() {
        return 0;
    }

    public void initUI() {
        surfaceView = find("surfaceView");
        viewfinderView = find("viewfinderView");
        ivTorch = find("ivTorch");
        if (ivTorch != null) {
            ivTorch.setOnClickListener(v -> {
                // No flash light here; the button keeps its on/off state only.
                torchOn = !torchOn;
                v.setSelected(torchOn);
            });
        }
    }

    /** Receives the scanned text; return true to handle it here instead of returning it. */
    public boolean onResultCallback(String result) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(this::lookForCode);
    }

    private void lookForCode() {
        if (done || isFinishing()) return;
        String text = null;
        if (!intentConsumed) {
            intentConsumed = true;
            Intent intent = getIntent();
            if (intent != null) {
                text = intent.getStringExtra(EXTRA_SCAN_TEXT);
                String image = intent.getStringExtra(EXTRA_SCAN_IMAGE);
                if (text == null && image != null) text = decodeImage(image);
            }
        }
        if (text != null) {
            deliver(text);
        }
    }

    private void deliver(String text) {
        Log.i(TAG, "scanned: " + text);
        if (onResultCallback(text)) return;
        done = true;
        Intent data = new Intent();
        data.putExtra(KEY_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    private static String decodeImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "cannot read image " + path);
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (NotFoundException e) {
            Log.w(TAG, "no code found in " + path);
            return null;
        }
    }

    // The library's ids live in the app's R after resource merging, so they are looked up by name.
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private View defaultLayout() {
        FrameLayout root = new FrameLayout(this);
        root.addView(new SurfaceView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new ViewfinderView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView torch = new ImageView(this);
        torch.setImageResource(android.R.drawable.ic_menu_view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        root.addView(torch, lp);
        return root;
    }
}
