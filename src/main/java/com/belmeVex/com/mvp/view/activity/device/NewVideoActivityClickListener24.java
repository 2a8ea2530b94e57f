package com.belmeVex.com.mvp.view.activity.device;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Forwards a click to NewVideoActivity.onViewClickedSecond together with the views captured when
 * the listener was built. The fields are final, so every click acts on the same view instances it
 * was given, not ones looked up again later.
 */
public final class NewVideoActivityClickListener24 implements View.OnClickListener {
    public final NewVideoActivity newVideoActivity;
    public final TextView textView;
    public final ImageButton imageButton;
    public final ConstraintLayout constraintLayout;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout6;
    public final ConstraintLayout constraintLayout7;
    public final ConstraintLayout constraintLayout8;
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout11;
    public final ConstraintLayout constraintLayout12;
    public final ConstraintLayout constraintLayout13;
    public final ImageButton imageButton2;

    public NewVideoActivityClickListener24(NewVideoActivity newVideoActivity, TextView textView, ImageButton imageButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, ImageButton imageButton2) {
        this.newVideoActivity = newVideoActivity;
        this.textView = textView;
        this.imageButton = imageButton;
        this.constraintLayout = constraintLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.constraintLayout13 = constraintLayout13;
        this.imageButton2 = imageButton2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The argument order must match the parameter order of onViewClickedSecond exactly. The
        // thirteen layouts share one type, so swapping two of them still compiles but hands the
        // handler the wrong views. The clicked view is always passed last.
        this.newVideoActivity.onViewClickedSecond(this.textView, this.imageButton, this.constraintLayout, this.constraintLayout2, this.constraintLayout3, this.constraintLayout4, this.constraintLayout5, this.constraintLayout6, this.constraintLayout7, this.constraintLayout8, this.constraintLayout9, this.constraintLayout10, this.constraintLayout11, this.constraintLayout12, this.constraintLayout13, this.imageButton2, view);
    }
}
