// Stand-in for zxing-lite's CodeUtils (com.king.zxing; the 1.x API the app uses is not served).
// createQRCode hands the encoding on to ZXing core (com.google.zxing:core, served) and draws the
// resulting matrix into a Bitmap, with an optional logo in the middle (error correction H leaves
// room for it).
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class CodeUtils {
    private static final String TAG = "CodeUtils";

    private CodeUtils() {
    }

    /** A heightPix x heightPix QR code of content, or null when it can't be encoded. */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo) {
        if (content == null || content.isEmpty() || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Log.w(TAG, "cannot encode QR code", e);
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // The logo takes at most a fifth of the code's side, keeping its aspect ratio.
            float scale = Math.min(width / 5f / logo.getWidth(), height / 5f / logo.getHeight());
            int w = Math.max(1, Math.round(logo.getWidth() * scale));
            int h = Math.max(1, Math.round(logo.getHeight() * scale));
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        }
        return bitmap;
    }
}
