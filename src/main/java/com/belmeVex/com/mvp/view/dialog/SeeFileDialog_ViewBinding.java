/*
 * Finds the five views SeeFileDialog uses by id in an inflated layout: the photo view, the video
 * view, the play and pause buttons and the close button. It assigns them to the dialog's fields
 * and fails with a message naming the field if one is missing or has another type. unbind nulls
 * all five fields and forgets the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.CenterVideoView;

public class SeeFileDialog_ViewBinding implements Unbinder {
  private SeeFileDialog target;

  public SeeFileDialog_ViewBinding(SeeFileDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_dialog, "field 'imageView'", PhotoView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", CenterVideoView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'playImageView'", ImageView.class);
    target.pauseImageView = Utils.findRequiredViewAsType(source, R.id.iv_video_pause, "field 'pauseImageView'", ImageView.class);
    target.ivD = Utils.findRequiredViewAsType(source, R.id.iv_dis, "field 'ivD'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeeFileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.videoView = null;
    target.playImageView = null;
    target.pauseImageView = null;
    target.ivD = null;
  }
}
