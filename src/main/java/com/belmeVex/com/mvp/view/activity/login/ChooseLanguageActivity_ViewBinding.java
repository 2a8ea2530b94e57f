/*
 * Wires ChooseLanguageActivity to its layout. Each of the nine views is looked up, cast and stored
 * in the activity's field, and it gets a click listener that forwards to onViewClicked. The
 * constructor must run before the activity touches those fields, and unbind undoes both steps
 * exactly once. Each view is also kept here so unbind can detach its listener after the activity's
 * fields are cleared.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private ChooseLanguageActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View unCcnView;

  private View unCenView;

  private View unEcnView;

  private View unEenView;

  private View chEcnView;

  private View chEenView;

  private View chCenView;

  private View chCcnView;

  private View sureView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the description when the id is absent
    // from the layout, and castView throws if the view is not an ImageView. A layout mismatch
    // therefore fails here instead of later as a null field. This view's click selects Chinese in
    // the pair shown for languages other than "en".
    view = Utils.findRequiredView(source, R.id.iv_unChoose_ccn, "field 'ivUnCcn' and method 'onViewClicked'");
    target.ivUnCcn = Utils.castView(view, R.id.iv_unChoose_ccn, "field 'ivUnCcn'", ImageView.class);
    unCcnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicking after the previous one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its click selects Chinese in the pair shown for "en" (type 1).
    view = Utils.findRequiredView(source, R.id.iv_unChoose_cen, "field 'ivUnCen' and method 'onViewClicked'");
    target.ivUnCen = Utils.castView(view, R.id.iv_unChoose_cen, "field 'ivUnCen'", ImageView.class);
    unCenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its click selects English in the pair shown for languages other than "en" (type 2).
    view = Utils.findRequiredView(source, R.id.iv_unChoose_ecn, "field 'ivUnEcn' and method 'onViewClicked'");
    target.ivUnEcn = Utils.castView(view, R.id.iv_unChoose_ecn, "field 'ivUnEcn'", ImageView.class);
    unEcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its click selects English in the pair shown for "en" (type 2).
    view = Utils.findRequiredView(source, R.id.iv_unChoose_een, "field 'ivUnEen' and method 'onViewClicked'");
    target.ivUnEen = Utils.castView(view, R.id.iv_unChoose_een, "field 'ivUnEen'", ImageView.class);
    unEenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four selected icons bound from here on route to the branches that clear the choice back
    // to type 0.
    view = Utils.findRequiredView(source, R.id.iv_Choose_ecn, "field 'ivChEcn' and method 'onViewClicked'");
    target.ivChEcn = Utils.castView(view, R.id.iv_Choose_ecn, "field 'ivChEcn'", ImageView.class);
    chEcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Choose_een, "field 'ivChEen' and method 'onViewClicked'");
    target.ivChEen = Utils.castView(view, R.id.iv_Choose_een, "field 'ivChEen'", ImageView.class);
    chEenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Choose_cen, "field 'ivChcen' and method 'onViewClicked'");
    target.ivChcen = Utils.castView(view, R.id.iv_Choose_cen, "field 'ivChcen'", ImageView.class);
    chCenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Choose_ccn, "field 'ivChccn' and method 'onViewClicked'");
    target.ivChccn = Utils.castView(view, R.id.iv_Choose_ccn, "field 'ivChccn'", ImageView.class);
    chCcnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view is bound as a TextView; its click runs the type check and the navigation in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_chooseL_sure, "field 'tvChooseLSure' and method 'onViewClicked'");
    target.tvChooseLSure = Utils.castView(view, R.id.tv_chooseL_sure, "field 'tvChooseLSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the activity's fields can still be cleared after
    // this.target is nulled.
    ChooseLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUnCcn = null;
    target.ivUnCen = null;
    target.ivUnEcn = null;
    target.ivUnEen = null;
    target.ivChEcn = null;
    target.ivChEen = null;
    target.ivChcen = null;
    target.ivChccn = null;
    target.tvChooseLSure = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    unCcnView.setOnClickListener(null);
    unCcnView = null;
    unCenView.setOnClickListener(null);
    unCenView = null;
    unEcnView.setOnClickListener(null);
    unEcnView = null;
    unEenView.setOnClickListener(null);
    unEenView = null;
    chEcnView.setOnClickListener(null);
    chEcnView = null;
    chEenView.setOnClickListener(null);
    chEenView = null;
    chCenView.setOnClickListener(null);
    chCenView = null;
    chCcnView.setOnClickListener(null);
    chCcnView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
