// Stand-in for Pictor (com.zdww.pictor; an image picker that is not served). Pictor.from(...)
// .choose(...) starts a chained request (SelectionCreator) whose forResult opens the stand-in
// picker screen, PickerActivity, for a result; obtainPathResult reads the chosen files' paths back
// from the result Intent.
package com.zdww.pictor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Pictor {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Pictor(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Pictor from(Activity activity) {
        return new Pictor(activity, null);
    }

    public static Pictor from(Fragment fragment) {
        return new Pictor(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The paths of the chosen files, or null when the Intent holds no pick. */
    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(PickerActivity.EXTRA_RESULT_PATHS);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
