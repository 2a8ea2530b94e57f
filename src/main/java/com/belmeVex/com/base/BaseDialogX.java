package com.belmeVex.com.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs. The dialog takes the theme from {@link #setStyle()} and has no title;
 * {@link #config(Dialog)} adjusts the new dialog (for instance makes it not cancelable), the
 * content view is {@link #getLayoutId()} with its {@code @BindView} members bound before
 * {@link #initView(View)}, and {@link #initOnStart()} runs on every start, once the window exists,
 * to set gravity, size and dim.
 */
public abstract class BaseDialogX extends DialogFragment {

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        config(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initOnStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * @return the theme of the dialog window (the dialogs use R.style.DialogFragment)
     */
    @StyleRes
    protected abstract int setStyle();

    /**
     * Called with the bound content view, to look up views and set listeners.
     */
    protected abstract void initView(View view);

    /**
     * Called from onStart, when {@code getDialog().getWindow()} is available.
     */
    protected abstract void initOnStart();

    /**
     * Called with the dialog just created, before it is shown.
     */
    protected abstract void config(@NonNull Dialog dialog);
}
