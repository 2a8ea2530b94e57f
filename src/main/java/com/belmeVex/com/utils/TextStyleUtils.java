package com.belmeVex.com.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the fonts shipped in assets/ (pingfang_medium.ttf, pmzdbtt2.ttf,
 * huakang_boldface_W7.ttf). Each font file is read once and the Typeface is shared by every
 * screen afterwards, since loading the same asset for every TextView costs memory and time.
 */
public class TextStyleUtils {

    private static final String TAG = TextStyleUtils.class.getName();

    private static final Map<String, Typeface> TYPEFACE_CACHE = new HashMap<>();

    private TextStyleUtils() {
    }

    /**
     * The typeface of the font asset with this file name, e.g. "pingfang_medium.ttf". An empty or
     * null name, a null context, or an asset that is missing or cannot be read gives
     * Typeface.DEFAULT, so setTypeface on the result never fails.
     */
    public static Typeface createTypeface(Context context, String fontAssetName) {
        if (context == null || TextUtils.isEmpty(fontAssetName)) {
            return Typeface.DEFAULT;
        }
        synchronized (TYPEFACE_CACHE) {
            Typeface cached = TYPEFACE_CACHE.get(fontAssetName);
            if (cached != null) {
                return cached;
            }
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontAssetName);
            } catch (RuntimeException e) {
                // createFromAsset throws RuntimeException("Font asset not found ...") for a
                // missing file. The failure is not cached, so a later call tries again.
                Log.e(TAG, "createTypeface, cannot load font asset " + fontAssetName + ": " + e.getMessage());
                return Typeface.DEFAULT;
            }
            TYPEFACE_CACHE.put(fontAssetName, typeface);
            return typeface;
        }
    }
}
