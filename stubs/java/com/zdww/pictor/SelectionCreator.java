// Stand-in for Pictor's request builder (com.zdww.pictor; an image picker that is not served): the
// chain the app calls after Pictor.from(...).choose(...). Each call records a setting;
// forResult(requestCode) opens PickerActivity with them, for a result to the Activity or Fragment
// the request came from.
package com.zdww.pictor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.zdww.pictor.engine.ImageEngine;
import com.zdww.pictor.engine.impl.GlideEngine;
import com.zdww.pictor.internal.entity.CaptureStrategy;

import java.util.Set;

public final class SelectionCreator {
    private final Pictor pictor;
    private final Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;
    private boolean showSingleMediaType;
    private int gridExpectedSize;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;

    SelectionCreator(Pictor pictor, Set<MimeType> mimeTypes) {
        this.pictor = pictor;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        this.captureStrategy = strategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        this.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = pictor.getActivity();
        if (activity == null) return;
        if (capture && captureStrategy == null) {
            throw new IllegalStateException("Don't forget to set CaptureStrategy.");
        }
        String[] types = new String[mimeTypes == null ? 0 : mimeTypes.size()];
        int i = 0;
        if (mimeTypes != null) {
            for (MimeType t : mimeTypes) types[i++] = t.toString();
        }
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_MIME_TYPES, types);
        intent.putExtra(PickerActivity.EXTRA_COUNTABLE, countable);
        intent.putExtra(PickerActivity.EXTRA_MAX, maxSelectable);
        intent.putExtra(PickerActivity.EXTRA_SINGLE_TYPE, showSingleMediaType);
        intent.putExtra(PickerActivity.EXTRA_GRID_SIZE, gridExpectedSize);
        intent.putExtra(PickerActivity.EXTRA_ORIENTATION, orientation);
        intent.putExtra(PickerActivity.EXTRA_THUMB_SCALE, thumbnailScale);
        intent.putExtra(PickerActivity.EXTRA_CAPTURE, capture);
        if (captureStrategy != null) {
            intent.putExtra(PickerActivity.EXTRA_CAPTURE_PUBLIC, captureStrategy.isPublic);
            intent.putExtra(PickerActivity.EXTRA_CAPTURE_AUTHORITY, captureStrategy.authority);
        }
        // The engine is an object, not Intent data; the picker takes it from here.
        PickerActivity.engine = imageEngine != null ? imageEngine : new GlideEngine();
        Fragment fragment = pictor.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
