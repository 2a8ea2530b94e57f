/*
 * Lists the jpg and mp4 files stored locally for one device, grouped by day, and lets the user
 * view them, copy them to DCIM, or delete them. initDatas reads the "mid" extra and then starts a
 * worker thread. That thread scans the device's picture cache folder, fills lists with per-day
 * GalleryBean groups, and posts back to the main looper to hand them to the adapter and swap the
 * loading, empty and list views. Selection state lives in GalleryAdapter: the select toggle
 * switches selection mode, and the save and delete handlers walk adapter.getLists() checking
 * isSelect on each entry.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.adapter.GalleryAdapter;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.GalleryModel;
import com.belmeVex.com.mvp.view.dialog.GalleryImageDeleteDialog;
import com.belmeVex.com.mvp.view.dialog.SeeFileDialog;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.belmeVex.com.utils.video.PanoramaPreferences;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GalleryActivity extends BaseActivity {

  private static final String TAG = "GalleryActivity";

  /**
   * Set from the intent in initBundle and used by the worker thread as the subfolder name, so it
   * must be read before the thread starts.
   */
  private String mid;//当前设备id

  @BindView(R.id.rv_gallery_datas)
  SwipeRecyclerView galleryDatasRecyclerView;
  @BindView(R.id.iv_gallery_select_toggle)
  ToggleButton gallerySelectToggle;
  @BindView(R.id.rv_gallery_operates_container)
  ConstraintLayout gallerySelectedOperatesContainer;
  @BindView(R.id.rv_gallery_operate_save_icon)
  ImageView operateSaveImageView;
  @BindView(R.id.rv_gallery_operate_delete_icon)
  ImageView operateDeleteImageView;
  @BindView(R.id.iv_gallery_allselect_toggle)
  ToggleButton galleryAllSelectToggle;
  @BindView(R.id.rv_gallery_datas_getting_container)
  ConstraintLayout galleryDatasGettingContainer;
  @BindView(R.id.rv_gallery_datas_getting_tip_icon)
  ImageView galleryDatasGettingIcon;
  @BindView(R.id.rv_gallery_nodatas_tip_container)
  ConstraintLayout galleryNoDatasTipContainer;//当前无视频图片时提示

  private GalleryAdapter adapter;
  /**
   * Filled on the worker thread by getFileDir and read on the main thread only inside the posted
   * callback that follows the scan.
   */
  private final List<GalleryModel.GalleryBean> lists = new ArrayList<>();
  /**
   * Created on the first non-panorama item click and reused afterwards, so its playback listener
   * is attached only once.
   */
  private SeeFileDialog dialog = null;
  private boolean isSelect = false;
  /**
   * Set in onDestroy so the posted scan result stops before touching the adapter or the list
   * views.
   */
  private boolean isDestroy = false;


  /**
   * A Thread object can be started only once, so initDatas must remain the single caller of start.
   */
  private final Thread thread = new Thread() {
    @Override
    public void run() {
      Log.i(TAG, "run: 获取文件路径");
      super.run();
      // mid is read when run executes, so initBundle has to run before thread.start or the path
      // ends in "null".
      getFileDir(TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid);
    }
  };

  @Override
  protected void initWindow() {
    BarUtils.setStatusBarLightMode(this, true);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Scales layout units so the screen width equals 360 design units, then applies or clears
    // fullscreen for the current orientation.
    AdaptScreenUtils.adaptWidth(getResources(), 360);
    updateFullscreenForOrientation(getResources().getConfiguration().orientation);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_gallery;
  }

  @Override
  protected BaseContract.BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void initViews() {
    final Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
    ((TextView) findViewById(R.id.gallery_main_title)).setTypeface(typeface);
    ((TextView) findViewById(R.id.rv_gallery_nodatas_tip)).setTypeface(typeface);
    ((TextView) findViewById(R.id.rv_gallery_datas_getting_tip)).setTypeface(typeface);
    gallerySelectToggle.setTypeface(typeface);
    galleryAllSelectToggle.setTypeface(typeface);

    adapter = new GalleryAdapter(this);
    adapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
      @Override
      public void itemSelect(int position, boolean isChecked) {
        Log.d(TAG, "@@, itemSelect, position = " + position + " and isChecked = " + isChecked);
        // The operations bar stays hidden while adapter.getLists() is empty, the same check the
        // save and delete handlers use to refuse with a toast. Both icons are reset to their
        // normal state.
        if (adapter.getLists().size() == 0) {
          gallerySelectedOperatesContainer.setVisibility(View.GONE);
        } else {
          gallerySelectedOperatesContainer.setVisibility(View.VISIBLE);
        }
        operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_normal);
        operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);
      }

      @Override
      public void allSelect() {
      }

      @Override
      public void cancelAllSelect() {
      }

      @Override
      public void click(String path) {
        // 全景 MP4 используем отдельный плеер
        if (path != null && path.endsWith(".mp4") && PanoramaPreferences.isEnabled()) {
          Intent intent = new Intent(GalleryActivity.this, FisheyeLocalPlaybackActivity.class);
          intent.putExtra("fisheye_video_path", path);
          startActivity(intent);
          return;
        }
        if (dialog == null) {
          dialog = new SeeFileDialog();
          dialog.setVideoPlaybackStateListener(new SeeFileDialog.OnVideoPlaybackStateListener() {
            @Override
            public void onVideoPlaybackStarted() {
              // 播放时跟随传感器自动旋转
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }

            @Override
            public void onVideoPlaybackStopped() {
              // Locks the screen back to portrait and clears fullscreen, because the value passed
              // is not Configuration.ORIENTATION_LANDSCAPE.
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
              updateFullscreenForOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
          });
        }
        // The path is set before each show, so one dialog instance serves every item tapped.
        dialog.setPath(path);
        dialog.show(getSupportFragmentManager(), "");
      }
    });
    galleryDatasRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    galleryDatasRecyclerView.setAdapter(adapter);
    ((TextView) findViewById(R.id.rv_gallery_operate_delete)).setTypeface(typeface);
    ((TextView) findViewById(R.id.rv_gallery_operate_save)).setTypeface(typeface);
    final RequestOptions options = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    //加载本地
    galleryDatasGettingIcon.setBackground(null);
    Glide.with(this).load(R.drawable.gif_vm_data_searching).apply(options).into(galleryDatasGettingIcon);
  }

  @Override
  protected void initDatas() {
    // Order matters: mid must be set before the scanning thread reads it.
    initBundle();
    thread.start();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Width adaptation is applied again because a new configuration brings fresh display metrics.
    // An attached viewer dialog is asked to re-lay itself out for the new size.
    AdaptScreenUtils.adaptWidth(getResources(), 360);
    updateFullscreenForOrientation(newConfig.orientation);
    if (dialog != null && dialog.isAdded()) {
      dialog.refreshLayout();
    }
  }

  private void updateFullscreenForOrientation(final int orientation) {
    // Any value other than ORIENTATION_LANDSCAPE clears the fullscreen flag.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  private void initBundle() {
    mid = getIntent().getStringExtra("mid");
    Log.i(TAG, "mid: " + mid);
  }

  /**
   * 加载本机存储的图片和视频
   *
   * @param path 当前所在路径
   */
  private void getFileDir(String path) {
    try {
      Log.i(TAG, "设置当前所在路径: " + path);

      // 遍历当前路径下的文件
      File[] files = new File(path).listFiles();
      Log.i(TAG, "getFileDir: files = " + Arrays.toString(files));

      if (files != null && files.length > 0) {
        // 1. 将File指针对象转为List
        final List<File> list = new ArrayList<>(Arrays.asList(files));
        // 2.sort方法按修改时间递减排序
        Collections.sort(list, (u1, u2) -> Long.compare(u2.lastModified(), u1.lastModified()));
        Log.i(TAG, "getFileDir: files sorted = " + list);

        GalleryModel.GalleryBean bean = null;
        List<GalleryModel.GalleryBean.DataBean> dataSources = null;

        // The cap counts every entry, not just media. With 150 files, only the 100 newest are
        // examined, even if some of those are not jpg or mp4.
        final int len = Math.min(files.length, 100);
        for (int i = 0; i < len; i++) {
          // 3.将最新的修改的文件都添加到集合中
          File file = list.get(i);
          String fileName = file.getName();
          // A name needs a dot, and its last three characters are taken as the extension. "a.jpg"
          // gives "jpg", while "b.JPG" or "c.jpeg" ("peg") are skipped, since the comparison is
          // case-sensitive.
          int startIndex = fileName.indexOf('.');
          if (startIndex != -1) {
            String end = fileName.substring(fileName.length() - 3);
            if (end.equals("mp4") || end.equals("jpg")) {
              // 先修改时间将日期转为 yyyy-MM-dd
              Date date = new Date(file.lastModified());
              SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
              String time = dataFormat.format(date);
              // Because files arrive newest first, consecutive files from the same day share a
              // bean. For dates 05-02, 05-02, 05-01, the first two fill one bean and the third
              // closes it and opens a new one. A closed bean is kept only if at least one entry
              // survived.
              if (bean == null) {
                bean = new GalleryModel.GalleryBean();
                bean.setTitle(time);
              } else {
                if (!bean.getTitle().equals(time)) {
                  bean.setData(dataSources);
                  if (!dataSources.isEmpty()) this.lists.add(bean);
                  bean = new GalleryModel.GalleryBean();
                  bean.setTitle(time);
                  dataSources = new ArrayList<>();
                }
              }
              if (dataSources == null) {
                dataSources = new ArrayList<>();
              }

              GalleryModel.GalleryBean.DataBean data = new GalleryModel.GalleryBean.DataBean();
              if (end.equals("mp4")) {
                Log.i(TAG, "getFileDir: video file name = " + end);
                // Preparing a MediaPlayer is how the duration is read. If preparation throws, the
                // file is deleted from disk and data keeps a null path, so it is not listed;
                // release runs in every case.
                MediaPlayer player = null;
                try {
                  player = new MediaPlayer();
                  player.setDataSource(file.getPath());
                  player.prepare();
                  data.setMp4Time(formatDuration(player.getDuration()));
                  data.setMp4(true);
                  data.setPath(file.getPath());
                  data.setFileName(file.getName());
                  data.setUpdateTime(file.lastModified());
                } catch (Exception e) {
                  boolean delete = file.delete();
                  System.out.println("删除" + (delete ? "成功" : "失败"));
                  e.printStackTrace();
                } finally {
                  if (player != null) {
                    player.release();
                  }
                }
              } else if (end.equals("jpg")) {
                data.setPath(file.getPath());
                data.setFileName(file.getName());
                data.setUpdateTime(file.lastModified());
              }
              // A null path marks an mp4 that failed to prepare, and that entry is dropped.
              if (data.getPath() != null) {
                dataSources.add(data);
                // Re-sorting after each add keeps entries newest first within the day; with the
                // already sorted input the order does not change.
                Collections.sort(dataSources, (u1, u2) -> Long.compare(u2.getUpdateTime(), u1.getUpdateTime()));
              }
            }
          }
        }
        // The loop only stores a bean when the day changes, so the last group is stored here.
        if (bean != null && dataSources != null && !dataSources.isEmpty()) {
          bean.setData(dataSources);
          lists.add(bean);
        }
        Log.i(TAG, "getFileDir: lists = " + lists);
      }
      // The worker pauses 265 ms before posting its result to the main thread.
      Thread.sleep(265);
      new Handler(getMainLooper()).post(() -> {
        // The loading views are dismissed before the isDestroy check, so they are hidden even
        // after destruction. Only the adapter and list views are skipped then.
        disMissDialog();
        galleryDatasGettingContainer.setVisibility(View.GONE);
        if (isDestroy) {
          return;
        }
        adapter.isSelect(false);
        if (lists.size() != 0) {
          adapter.setList(lists);
        }
        // When nothing was found, the empty tip shows and both the select toggle and the list are
        // hidden; otherwise the reverse.
        galleryNoDatasTipContainer.setVisibility((lists == null || lists.isEmpty()) ? View.VISIBLE : View.GONE);
        gallerySelectToggle.setVisibility((galleryNoDatasTipContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
        galleryDatasRecyclerView.setVisibility((galleryNoDatasTipContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
      });
    } catch (Exception e) {
      e.printStackTrace();
      // On any failure only the loading UI is cleared, and the empty tip and list keep their
      // earlier visibility.
      new Handler(getMainLooper()).post(this::disMissDialog);
      new Handler(getMainLooper()).post(() -> galleryDatasGettingContainer.setVisibility(View.GONE));
    }
  }

  @OnClick({
      R.id.gallery_back,
      R.id.gallery_main_title,
      R.id.rv_gallery_operate_delete_wrapper,
      R.id.rv_gallery_operate_save_wrapper,
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Tapping the title acts the same as the back button.
      case R.id.gallery_main_title:
      case R.id.gallery_back:
        finish();
        break;
      case R.id.rv_gallery_operate_save_wrapper:
        final List<GalleryModel.GalleryBean> lists = adapter.getLists();
        // An empty adapter selection only bounces the button and shows the no-selection toast.
        if (lists.size() == 0) {
          XBounceUtil.startXBounce(view);
          ToastUtils.showToast(R.string.no_select_phonto);
          return;
        }
        operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_selected);
        XBounceUtil.startXBounce(view);
        // A Handler made with no argument uses the main looper here; the 125 ms delay lets the
        // bounce and the selected icon show before copying. Unchecking the select toggle at the
        // end fires its checked-change handler, which leaves selection mode.
        new Handler().postDelayed(() -> {
          for (int i = 0; i < lists.size(); i++) {
            for (int j = 0; j < lists.get(i).getData().size(); j++) {
              if (lists.get(i).getData().get(j).isSelect()) {
                File file = new File(lists.get(i).getData().get(j).getPath());
                Log.i(TAG, "onViewClicked: save file path = " + file.getPath());
                if (file.exists()) {
                  updatePhotoAlbum(file);
                }
              }
            }
          }
          ToastUtils.showToast(R.string.ga_save);
          gallerySelectToggle.setChecked(false);
          operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_normal);
        }, 125);
        break;
      case R.id.rv_gallery_operate_delete_wrapper:
        final List<GalleryModel.GalleryBean> list = adapter.getLists();
        if (list.size() == 0) {
          XBounceUtil.startXBounce(view);
          ToastUtils.showToast(R.string.no_select_phonto);
          return;
        }
        operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_selected);
        XBounceUtil.startXBounce(view);
        GalleryImageDeleteDialog galleryImageDeleteDialog = new GalleryImageDeleteDialog();
        galleryImageDeleteDialog.setListener(new GalleryImageDeleteDialog.OnGalleryImageDeleteListener() {
          @Override
          public void onGalleryImageDeleted() {
            Log.i(TAG, "sure: delete" + new Gson().toJson(list));
            for (int i = 0; i < list.size(); i++) {
              // Walking each day's entries backwards lets remove(j) run without shifting entries
              // not yet visited. An entry is removed only when its file existed, whatever delete
              // returned.
              for (int j = list.get(i).getData().size() - 1; j >= 0; j--) {
                if (list.get(i).getData().get(j).isSelect()) {
                  File file = new File(list.get(i).getData().get(j).getPath());
                  Log.i(TAG, "onViewClicked: delete file path = " + file.getPath());
                  if (file.exists()) {
                    boolean isDeleted = file.delete();
                    list.get(i).getData().remove(j);
                    Log.i(TAG, "删除" + (isDeleted ? "成功" : "失败"));

                  }
                }
              }
            }
            Log.i(TAG, "sure: delete" + new Gson().toJson(list));
            adapter.setList(list);
            ToastUtils.showToast(R.string.ga_delete);
            gallerySelectToggle.setChecked(false);
            operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);
            // Once the adapter reports no data left, the empty tip replaces the list and the
            // select toggle.
            if (adapter.getListsDatas().isEmpty()) {
              galleryNoDatasTipContainer.setVisibility(View.VISIBLE);
              gallerySelectToggle.setVisibility((galleryNoDatasTipContainer.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
              galleryDatasRecyclerView.setVisibility(View.GONE);
            }
          }

          @Override
          public void onGalleryImageDeleteCancelled() {
            operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);
          }
        });
        galleryImageDeleteDialog.show(getSupportFragmentManager(), "GalleryImageDeleteDialog");
        break;
    }
  }


  @OnCheckedChanged(R.id.iv_gallery_select_toggle)
  protected void onGallerySelectToggleChecked(CompoundButton view, boolean isChecked) {

    isSelect = isChecked;
    // Both branches reset the icons. Turning selection off also hides the operations bar, and the
    // all-select toggle is shown only in selection mode.
    if (isChecked) {
      adapter.isSelect(isChecked);
      operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_normal);
      operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);
    } else {
      gallerySelectedOperatesContainer.setVisibility(View.GONE);
      adapter.isSelect(isSelect);
      operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_normal);
      operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);
    }
    galleryAllSelectToggle.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    // Resetting to unchecked fires onGalleryAllSelectToggleChecked with false when it was checked,
    // which calls cancelAll.
    galleryAllSelectToggle.setChecked(false);

  }


  @OnCheckedChanged(R.id.iv_gallery_allselect_toggle)
  protected void onGalleryAllSelectToggleChecked(CompoundButton view, boolean isChecked) {
    if (isChecked) {
      // The bar visibility is then set by the same getLists() check used after single-item
      // selection.
      adapter.choiceAll();
    } else {
      adapter.cancelAll();
    }

    if (adapter.getLists().size() == 0) {
      gallerySelectedOperatesContainer.setVisibility(View.GONE);
    } else {
      gallerySelectedOperatesContainer.setVisibility(View.VISIBLE);
    }
    operateSaveImageView.setBackgroundResource(R.drawable.gallery_download_icon_normal);
    operateDeleteImageView.setBackgroundResource(R.drawable.gallery_delete_icon_normal);

  }

  //更新相册，让媒体库扫描
  public void updatePhotoAlbum(File mp4SaveFile) {
    // The copy lands in the DCIM root under the same name; for example, .../abc.jpg becomes
    // <external storage>/DCIM/abc.jpg.
    final String fileName = mp4SaveFile.getPath().substring(mp4SaveFile.getPath().lastIndexOf("/") + 1);
    final String savePath = Environment.getExternalStorageDirectory() + "/DCIM/" + fileName;
    final File saveFileDcimDir = new File(savePath);
    final boolean saveFileCopied2DCIMResult = FileUtils.copy(mp4SaveFile, saveFileDcimDir, (srcFile, destFile) -> {
      Log.e(TAG, "srcFile" + '=' + srcFile.getPath() + "\n" + "destFile" + '=' + destFile.getPath());
      // 返回false表示不覆盖，true表示覆盖
      return false;
    });
    Log.d(TAG, "onViewClicked: saveFileCopied2DCIMResult = " + saveFileCopied2DCIMResult + " and filePath = " + savePath);
    // The scan is requested for savePath whether or not the copy succeeded. A null MIME array
    // leaves the type for the scanner to work out.
    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savePath}, null,
        (path, uri) -> {
          Log.v(TAG, "not set MIME, PATH=" + path + "  URI=" + uri);
        });
 /*
 第一个参数：Context
第二个参数：字符串数组，可以接收多条路径；
第三个参数：字符串数组，可以接收文件对应的mimeType；
第四个参数：系统媒体扫描完成的回调接口；
*/
  }


  public String getMimeType(File file) {
    // The type is looked up from the file name's extension through the JDK's FileNameMap; no file
    // content is read.
    return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
  }

  /**
   * Milliseconds are cut to whole seconds, and values below zero clamp to 0. For example, 3725000
   * gives 1:02:05 and 65000 gives 01:05; Locale.US keeps the digits ASCII.
   */
  private String formatDuration(int durationMs) {
    int total = Math.max(0, durationMs / 1000);
    int hours = total / 3600;
    int minutes = (total % 3600) / 60;
    int seconds = total % 60;
    if (hours > 0) {
      return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
    } else {
      return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The flag is set after super; the scanning thread keeps running, and only its posted UI
    // update is cut short.
    isDestroy = true;
  }
}
