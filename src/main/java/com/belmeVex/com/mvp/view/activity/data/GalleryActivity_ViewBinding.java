/*
 * Binds GalleryActivity's view fields and listeners from a view hierarchy, and releases them again
 * in unbind. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches listeners that forward checked changes and clicks to the activity's handler
 * methods. The views that get listeners are also kept in this object's own fields so unbind can
 * detach those listeners later. unbind may run only once per instance; a second call throws
 * IllegalStateException.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmeVex.com.R;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private GalleryActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views; the two toggles are cast to
   * CompoundButton again there.
   */
  private View selectToggleView;
  private View allSelectToggleView;
  private View backView;
  private View mainTitleView;
  private View operateDeleteWrapperView;
  private View operateSaveWrapperView;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Binds against the window's decor view, so each id is searched for in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and handler. It is used only in the error raised when the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_gallery_select_toggle, "field 'gallerySelectToggle' and method 'onGallerySelectToggleChecked'");
    target.gallerySelectToggle = Utils.castView(view, R.id.iv_gallery_select_toggle, "field 'gallerySelectToggle'", ToggleButton.class);
    selectToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGallerySelectToggleChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gallery_allselect_toggle, "field 'galleryAllSelectToggle' and method 'onGalleryAllSelectToggleChecked'");
    target.galleryAllSelectToggle = Utils.castView(view, R.id.iv_gallery_allselect_toggle, "field 'galleryAllSelectToggle'", ToggleButton.class);
    allSelectToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGalleryAllSelectToggleChecked(p0, p1);
      }
    });
    // The views below are only assigned to the activity and get no listeners, so unbind just nulls
    // their fields.
    target.galleryDatasRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gallery_datas, "field 'galleryDatasRecyclerView'", SwipeRecyclerView.class);
    target.gallerySelectedOperatesContainer = Utils.findRequiredViewAsType(source, R.id.rv_gallery_operates_container, "field 'gallerySelectedOperatesContainer'", ConstraintLayout.class);
    target.galleryNoDatasTipContainer = Utils.findRequiredViewAsType(source, R.id.rv_gallery_nodatas_tip_container, "field 'galleryNoDatasTipContainer'", ConstraintLayout.class);
    target.galleryDatasGettingContainer = Utils.findRequiredViewAsType(source, R.id.rv_gallery_datas_getting_container, "field 'galleryDatasGettingContainer'", ConstraintLayout.class);
    target.galleryDatasGettingIcon = Utils.findRequiredViewAsType(source, R.id.rv_gallery_datas_getting_tip_icon, "field 'galleryDatasGettingIcon'", ImageView.class);
    target.operateDeleteImageView = Utils.findRequiredViewAsType(source, R.id.rv_gallery_operate_delete_icon, "field 'operateDeleteImageView'", ImageView.class);
    target.operateSaveImageView = Utils.findRequiredViewAsType(source, R.id.rv_gallery_operate_save_icon, "field 'operateSaveImageView'", ImageView.class);
    // The next four views get no activity field. All of them share the one onViewClicked handler,
    // which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.gallery_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_main_title, "method 'onViewClicked'");
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_gallery_operate_delete_wrapper, "method 'onViewClicked'");
    operateDeleteWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_gallery_operate_save_wrapper, "method 'onViewClicked'");
    operateSaveWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target and clears it before anything else, so a second call sees null and throws
    // instead of nulling everything twice.
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, then removes each listener before dropping the view, so
    // the views no longer hold the anonymous listeners and, through them, the activity.
    target.gallerySelectToggle = null;
    target.galleryAllSelectToggle = null;
    target.galleryDatasRecyclerView = null;
    target.gallerySelectedOperatesContainer = null;
    target.galleryNoDatasTipContainer = null;
    target.galleryDatasGettingContainer = null;
    target.galleryDatasGettingIcon = null;
    target.operateDeleteImageView = null;
    target.operateSaveImageView = null;

    ((CompoundButton) selectToggleView).setOnCheckedChangeListener(null);
    selectToggleView = null;
    ((CompoundButton) allSelectToggleView).setOnCheckedChangeListener(null);
    allSelectToggleView = null;
    backView.setOnClickListener(null);
    backView = null;
    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
    operateDeleteWrapperView.setOnClickListener(null);
    operateDeleteWrapperView = null;
    operateSaveWrapperView.setOnClickListener(null);
    operateSaveWrapperView = null;
  }
}
