/*
 * Fills GuideActivity's pager, skip text and container fields by id from a root view, and clears
 * them again on unbind. The activity relies on these fields being set before it configures the
 * pager.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeVex.com.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // With no root view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vp2Guide = Utils.findRequiredViewAsType(source, R.id.vp2_guide, "field 'vp2Guide'", ViewPager2.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tvJump, "field 'tvJump'", TextView.class);
    target.guideContainer = Utils.findRequiredViewAsType(source, R.id.guide_container, "field 'guideContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Unbind works only once; after the target is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2Guide = null;
    target.tvJump = null;
    target.guideContainer = null;
  }
}
