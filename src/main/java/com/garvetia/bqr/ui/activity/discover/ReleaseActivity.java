/*
 * Runs the screen for writing and publishing a note with its photos or video. The launching
 * intent's "index" extra sets the mode: "0" for album picks, "1" for the recorded video at
 * AppConfig.videoPath, "2" for a frame at AppConfig.framePath followed by picked photos. That mode
 * decides both the rows in the horizontal list and which files get uploaded. On submit,
 * checkAndSubmit validates the form and calls uploadPhotoAt(0), which asks the presenter for an
 * upload token. QiNiuToKenSuccess then transcodes or compresses the file and starts the upload.
 * The upload listener records the key and either uploads the next file or calls insertNote once
 * uploadedCount reaches totalUploads.
 */
package com.garvetia.bqr.ui.activity.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.PathUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.garvetia.bqr.R;
import com.garvetia.bqr.base.BaseActivity;
import com.garvetia.bqr.bean.AreaItem;
import com.garvetia.bqr.bean.NoteDetailsBean;
import com.garvetia.bqr.bean.NoteTipBean;
import com.garvetia.bqr.bean.PhotoItem;
import com.garvetia.bqr.bean.ReleaseBean;
import com.garvetia.bqr.bean.RleaseNoteBean;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.contract.ReleaseContract;
import com.garvetia.bqr.event.StartLocationEvent;
import com.garvetia.bqr.event.IndexHolder;
import com.garvetia.bqr.event.PostAttachments;
import com.garvetia.bqr.event.NotePublishedEvent;
import com.garvetia.bqr.log.AppLog;
import com.garvetia.bqr.popup.ApplyPopup;
import com.garvetia.bqr.popup.HelpPopup;
import com.garvetia.bqr.popup.NotePopup;
import com.garvetia.bqr.presenter.NoteReleasePresenter;
import com.garvetia.bqr.ui.activity.home.DiscoverActivity;
import com.garvetia.bqr.ui.activity.login.ProtocolActivity;
import com.garvetia.bqr.util.GlideImageLoader;
import com.garvetia.bqr.widget.LoadingDialog;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wgd.gdcp.gdcplibrary.GDCompressC;
import com.wgd.gdcp.gdcplibrary.GDCompressImageListener;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the ReleaseView callbacks, so NoteReleasePresenter can report area, upload-token,
 * tip, error and insert results back to this screen.
 */
public class ReleaseActivity extends BaseActivity implements ReleaseContract.ReleaseView {

    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.topic_bt)
    LinearLayout topicBt;
    @BindView(R.id.classify_bt)
    LinearLayout classifyBt;
    @BindView(R.id.place_bt)
    LinearLayout placeBt;
    @BindView(R.id.issue_bt)
    ImageView issueBt;
    @BindView(R.id.release_rv)
    RecyclerView releaseRv;
    @BindView(R.id.fl_tv)
    TextView flTv;
    @BindView(R.id.ht_tv)
    TextView htTv;
    @BindView(R.id.dd_tv)
    TextView ddTv;
    private LoadingDialog loadingDialog;
    /**
     * Rows shown in release_rv, usually media rows followed by at most one "add" tile (isAdd true)
     * that opens the picker.
     */
    FastItemAdapter<PhotoItem> photoAdapter = new FastItemAdapter<>();
    /**
     * Backing list passed to photoAdapter.set; onActivityResult clears it and it is rebuilt from
     * the new picks.
     */
    List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * Picked media. In mode "2" it is offset by one from adapter positions, because adapter row 0
     * is the frame placeholder.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Comma-joined prePath+key of every finished upload, in upload order; checkAndSubmit empties
     * it before each submission.
     */
    StringBuffer uploadKeys = new StringBuffer();
    /**
     * Count of finished uploads, which is also the position of the next file to upload in the
     * current submission.
     */
    int uploadedCount = 0;
    int totalUploads = 0;
    String classifyId = "";
    /**
     * "0" for images, "1" for video. uploadPhotoAt sets it before each token request, and
     * QiNiuToKenSuccess, the cover URL and insertNote read it.
     */
    String mediaType = "0";
    /**
     * Two strings, longitude then latitude; initViewAndData seeds them from AppConfig.lastLocation
     * and getIds replaces them from a picked address.
     */
    String[] location = {"", ""};
    String topicId = "";
    String areaId = "";
    NoteReleasePresenter presenter;
    /**
     * "1" when release_bt started the submission, "0" for draft_bt; insertNoteSuccess uses it to
     * choose between the popup and finishing.
     */
    String releaseMode = "";
    String areaCode = "";
    /**
     * Cover URL taken from the first upload; for video, "?vframe/jpg/offset/1" is appended to the
     * key.
     */
    String fileUrl = "";
    /**
     * Mode string from the intent; initViewAndData overwrites the "0" default with the extra, so
     * it can be null when the extra is missing, and every check is written as "x".equals(index).
     */
    String index = "0";
    String noteType = "";
    String noteId = "";
    PLShortVideoUploader uploader;

    PLUploadSetting uploadSetting;

    /**
     * Dimensions reported to insertNote, derived from the first uploaded file in the success
     * listener.
     */
    int uploadWidth;
    int uploadHeight = 0;
    ApplyPopup applyPopup;
    TextView tipTv;
    HelpPopup helpPopup;
    TextView helpBt;
    NotePopup notePopup;
    TextView dismissBt;
    /**
     * Prefix from the token response, set right before each startUpload so the listener prefixes
     * that file's key with it.
     */
    String prePath = "";

    /**
     * Builds the first rows from the launching intent. It runs inside topicBt.post, so topicBt's
     * measured width is known and becomes each row's width. For example, three picked images give
     * four rows: three images and an add tile. A recorded video (mode "1") gives one row and no
     * tile. Any other or missing mode gives only the add tile.
     */
    private void loadInitialPhotos() {
        if ("0".equals(getIntent().getStringExtra("index"))) {
            // Replaces the field with the intent's list, so mode "0" needs at least one picked
            // item for the get(0) below.
            selectedPhotos = getIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            for (Photo item : selectedPhotos) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(topicBt.getMeasuredWidth());
                photoItem.setUri(item.uri);
                photoItem.setAdd(false);
                photoItem.setTypes(item.type);
                photoItems.add(photoItem);
            }
            // Only the first pick's type decides; with nine media rows the tile is left out,
            // capping the list at nine items.
            if (!isVideoType(selectedPhotos.get(0).type) && photoItems.size() < 9) {
                PhotoItem addItem = new PhotoItem();
                addItem.setAddimg(R.mipmap.photoadd_icon);
                addItem.setAdd(true);
                addItem.setTypes("image");
                photoItems.add(addItem);
            }
            photoAdapter.set(photoItems);
        } else if ("1".equals(getIntent().getStringExtra("index"))) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(topicBt.getMeasuredWidth());
            photoItem.setUri(UriUtils.file2Uri(FileUtils.getFileByPath(AppConfig.videoPath)));
            photoItem.setAdd(false);
            photoItem.setTypes("video");
            photoItems.add(photoItem);
            photoAdapter.set(photoItems);
        } else if ("2".equals(getIntent().getStringExtra("index"))) {
            // Placeholder for the captured frame; it has no URI, and uploadPhotoAt reads the frame
            // from AppConfig.framePath instead.
            PhotoItem firstItem = new PhotoItem();
            firstItem.setWidth(topicBt.getMeasuredWidth());
            firstItem.setAdd(false);
            firstItem.setTypes("image");
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoItems.add(firstItem);
            photoItems.add(addItem);
            photoAdapter.set(photoItems);
        }else {
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setWidth(topicBt.getMeasuredWidth());
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoItems.add(addItem);
            photoAdapter.set(photoItems);
        }

    }

    /**
     * Rebuilds rows after onActivityResult has cleared photoItems and refilled selectedPhotos. If
     * the result has no "index" extra, the current mode is kept. Rows take releaseRv's measured
     * width here.
     */
    private void loadPhotosFromResult(Intent data) {
        if (data.getStringExtra("index") != null) {
            index = data.getStringExtra("index");
        }
        if ("0".equals(data.getStringExtra("index")) || data.getStringExtra("index") == null) {
            // When the current mode is "2", the frame placeholder goes back in front, which keeps
            // selectedPhotos offset by one from adapter positions.
            if ("2".equals(index)) {
                PhotoItem firstItem = new PhotoItem();
                firstItem.setWidth(releaseRv.getMeasuredWidth());
                firstItem.setAdd(false);
                firstItem.setTypes("image");
                photoItems.add(firstItem);
            }
            for (Photo item : selectedPhotos) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(releaseRv.getMeasuredWidth());
                photoItem.setUri(item.uri);
                photoItem.setAdd(false);
                photoItem.setTypes(item.type);
                photoItems.add(photoItem);
            }
            // The frame row counts toward the nine, so in mode "2" eight picked photos give nine
            // rows and no add tile.
            if (!isVideoType(selectedPhotos.get(0).type) && photoItems.size() < 9) {
                PhotoItem addItem = new PhotoItem();
                addItem.setAddimg(R.mipmap.photoadd_icon);
                addItem.setAdd(true);
                addItem.setTypes("image");
                photoItems.add(addItem);
            }
            photoAdapter.set(photoItems);
        } else if ("1".equals(data.getStringExtra("index"))) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(releaseRv.getMeasuredWidth());
            photoItem.setUri(UriUtils.file2Uri(FileUtils.getFileByPath(AppConfig.videoPath)));
            photoItem.setAdd(false);
            photoItem.setTypes("video");
            photoItems.add(photoItem);
            photoAdapter.set(photoItems);
        } else if ("2".equals(data.getStringExtra("index"))) {
            PhotoItem firstItem = new PhotoItem();
            firstItem.setWidth(releaseRv.getMeasuredWidth());
            firstItem.setAdd(false);
            firstItem.setTypes("image");
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoItems.add(firstItem);
            photoItems.add(addItem);
            photoAdapter.set(photoItems);
        }
    }

    /**
     * Returns true only when the MIME-like type contains "video"; any other type, images included,
     * gives false. The type must be non-null.
     */
    private boolean isVideoType(String type) {
        if (type.indexOf("video") != -1) {
            return true;
        } else if (type.indexOf("image") != -1) {

        }
        return false;
    }

    /**
     * Starts the pipeline for upload number index; the parameter shadows the mode field, so
     * this.index is used for the mode. It sends no bytes itself: it asks the presenter for a token
     * with an extension, local path and size, and QiNiuToKenSuccess carries on. Images 720 wide or
     * wider are scaled to width 720, keeping the aspect ratio. For example, 1080x1920 gives
     * 1920/(1080/720.0)=1280, so 720x1280.
     */
    private void uploadPhotoAt(int index) {
        if (helpPopup.isShowing()) {
            helpPopup.dismiss();
        }
        if ("0".equals(this.index)) {
            Photo photo = selectedPhotos.get(index);
            int width = photo.width;
            int height = photo.height;
            if (width >= 720) {
                height = (int) (height / (width / 720.0));
                width = 720;
            }
            // Videos report PLMediaFile's own dimensions, unscaled.
            if (isVideoType(photo.type)) {
                PLMediaFile plMediaFile = new PLMediaFile(photo.path);
                presenter.getQiniuToken("mp4", photo.path, "" + plMediaFile.getVideoWidth(), "" + plMediaFile.getVideoHeight());
                mediaType = "1";
            } else {
                // Only exact "image/gif" and "image/png" keep their extension; every other image
                // type is requested as "jpg".
                if (photo.type.equals("image/gif")) {
                    mediaType = "0";
                    presenter.getQiniuToken("gif", photo.path, "" + width, "" + height);
                } else if (photo.type.equals("image/png")) {
                    mediaType = "0";
                    presenter.getQiniuToken("png", photo.path, "" + width, "" + height);
                } else {
                    mediaType = "0";
                    presenter.getQiniuToken("jpg", photo.path, "" + width, "" + height);
                }
            }
        } else if ("1".equals(this.index)) {
            mediaType = "1";
            // A recorded video is always requested as mp4 at a fixed 720x1280.
            presenter.getQiniuToken("mp4", AppConfig.videoPath, "720", "1280");
        } else if ("2".equals(this.index)) {
            mediaType = "0";

            // Upload 0 in mode "2" is the frame; upload n maps to selectedPhotos[n-1].
            if (index == 0) {
                presenter.getQiniuToken("jpg", AppConfig.framePath, "720", "1280");
            } else {
                Photo photo = selectedPhotos.get(index - 1);
                int width = photo.width;
                int height = photo.height;
                if (width >= 720) {
                    height = (int) (height / (width / 720.0));
                    width = 720;
                }
                if (photo.type.equals("image/gif")) {
                    presenter.getQiniuToken("gif", photo.path, "" + width, "" + height);
                } else if (photo.type.equals("image/png")) {
                    presenter.getQiniuToken("png", photo.path, "" + width, "" + height);
                } else {
                    presenter.getQiniuToken("jpg", photo.path, "" + width, "" + height);
                }
            }

        }
    }


    /**
     * Validates the form, then starts the sequential upload. Checks run in this order: media,
     * video length, title, content, classify, location. The first failure shows a toast and
     * returns. Topic is optional.
     */
    private void checkAndSubmit() {
        // 检查是否有有效内容
        if (photoAdapter.getAdapterItems().size() <= 1 && photoAdapter.getAdapterItems().get(0).getTypes()
                .indexOf("video") == -1) {
            ToastUtils.showShort("请添加照片或视频");
            return;
        } else {
            if (selectedPhotos.size() > 0) {
                // Videos shorter than 5000 ms are rejected. With nothing picked in mode "1", the
                // recorded file at AppConfig.videoPath is measured instead.
                if (selectedPhotos.get(0).duration < 5000 && selectedPhotos.get(0).type.contains("video")) {
                    ToastUtils.showShort("视频时长不能小于5秒");
                    return;
                }
            } else if ("1".equals(index)) {
                PLMediaFile plMediaFile = new PLMediaFile(AppConfig.videoPath);
                if (plMediaFile.getDurationMs() < 5000) {
                    ToastUtils.showShort("视频时长不能小于5秒");
                    return;
                }
            }
        }

        // Title and content are trimmed first, so whitespace-only input counts as missing.
        if (titleEt.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (contentEt.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请输入内容");
            return;
        }

        if (classifyId.equals("")) {
            ToastUtils.showShort("请选择分类");
            return;
        }

        if (location[0].equals("")) {
            ToastUtils.showShort("请选择地点");
            return;
        }

        // Resetting here lets a submission retried after a failure start again from file 0 with no
        // leftover keys.
        uploadKeys.delete(0, uploadKeys.length());
        uploadedCount = 0;

        // 计算需要上传的文件数量，全部上传完成后再提交笔记
        if ("0".equals(index)) {
            // The final branch covers mode "2" and any other mode: frame plus picks. For example,
            // three photos give four uploads.
            totalUploads = selectedPhotos.size();
        } else if ("1".equals(index)) {
            totalUploads = 1;
        } else {
            totalUploads = selectedPhotos.size() + 1;
        }


        // The back key may cancel this dialog; upload failure, NoteError and insertNoteSuccess
        // dismiss it.
        showLoadingDialogs("", true);

        uploadPhotoAt(uploadedCount);

    }

    /**
     * Creates the one uploader reused for every file, with a connect timeout of 10 and a response
     * timeout of 30, and HTTPS on. Its listener keeps the upload chain going.
     */
    private void initUploader() {
        // 设置七牛上传的自定义参数。
        uploadSetting = new PLUploadSetting()
                .setConnectTimeout(10)
                .setResponseTimeout(30)
                .setHttpsEnabled(true);

        uploader = new PLShortVideoUploader(getApplicationContext(), uploadSetting);
        // 设置七牛上传结果监听器。
        uploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject response) {
                AppLog.log("ReleaseActivity", "onUploadVideoSuccess:" + response.toString());
                // LogUtils writes to files in the external documents directory, as set up in
                // initViewAndData.
                LogUtils.file("onUploadVideoSuccess", response.toString());
                LogUtils.file("结束", "-----------------------------------------------------");

                try {
                    String key = response.getString("key");

                    // The first finished upload fixes the cover URL and the dimensions sent with
                    // the note.
                    if (uploadedCount == 0) {
                        // 第一个文件：记录封面地址并计算尺寸
                        uploadKeys.append(prePath + key);
                        if (mediaType.equals("0")) {
                            fileUrl = uploadKeys.toString();
                        } else {
                            fileUrl = uploadKeys.toString() + "?vframe/jpg/offset/1";
                        }

                        // When anything was picked, the first pick supplies the size, even in mode
                        // "2", where the frame was uploaded first. Widths 720 or more are scaled
                        // to 720, as in uploadPhotoAt.
                        if (selectedPhotos.size() >= 1) {
                            if (selectedPhotos.get(0).width >= 720) {
                                uploadWidth = 720;
                                uploadHeight = (int) (selectedPhotos.get(0).height / (selectedPhotos.get(0).width / 720.0));
                            } else {
                                uploadWidth = selectedPhotos.get(0).width;
                                uploadHeight = selectedPhotos.get(0).height;
                            }
                            // A non-positive width makes the code read the size from the file. For
                            // images, inJustDecodeBounds reads only the header into outWidth and
                            // outHeight. For videos, MediaMetadataRetriever is used, and width and
                            // height are swapped at rotation "90": a 1920x1080 clip tagged 90
                            // gives 1080x1920.
                            if (uploadWidth <= 0) {
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                op.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(selectedPhotos.get(0).path, op);
                                if (!isVideoType(selectedPhotos.get(0).type)) {
                                    if (op.outWidth >= 720) {
                                        uploadWidth = 720;
                                        uploadHeight = (int) (op.outHeight / (op.outWidth / 720.0));
                                    } else {
                                        uploadWidth = op.outWidth;
                                        uploadHeight = op.outHeight;
                                    }
                                } else {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(selectedPhotos.get(0).path);
                                    String videoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    try {
                                        retriever.release();
                                    } catch (IOException ignored) {
                                    }

                                    if (videoRotation.equals("90")) {
                                        uploadWidth = Integer.parseInt(height);
                                        uploadHeight = Integer.parseInt(width);
                                    } else {
                                        uploadWidth = Integer.parseInt(width);
                                        uploadHeight = Integer.parseInt(height);
                                    }
                                }
                            }
                        } else if ("1".equals(index)) {
                            if (mediaType.equals("1")) {
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                op.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(AppConfig.videoPath, op);
                                uploadWidth = 720;
                                uploadHeight = 1280;
                            }
                        } else if ("2".equals(index)) {
                            if (mediaType.equals("0")) {
                                BitmapFactory.Options op = new BitmapFactory.Options();
                                op.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(AppConfig.compressPath, op);
                                AppLog.log("BitmapFactory", op.outHeight + "," + op.outWidth);
                                if (op.outHeight > 0) {
                                    if (op.outWidth >= 720) {
                                        uploadWidth = 720;
                                        uploadHeight = (int) (op.outHeight / (op.outWidth / 720.0));
                                    } else {
                                        uploadWidth = op.outWidth;
                                        uploadHeight = op.outHeight;
                                    }
                                } else {
                                    uploadWidth = 720;
                                    uploadHeight = 1280;
                                }
                            }
                        } else {
                            uploadWidth = 720;
                            uploadHeight = 1280;
                        }

                    } else {
                        // Later keys are comma-prefixed. For example, keys a and b with prefix P
                        // give "Pa,Pb".
                        uploadKeys.append("," + prePath + key);
                    }
                    uploadedCount++;
                    // Once every file is done, the note is inserted with all uploaded keys and the
                    // place label's text; otherwise the next file starts, so only one upload runs
                    // at a time.
                    if (totalUploads == uploadedCount) {
                        presenter.insertNote(titleEt.getText().toString().trim(),
                                contentEt.getText().toString().trim(), areaId, areaCode,
                                classifyId, mediaType, fileUrl, location[0], location[1], uploadKeys.toString(),
                                releaseMode, topicId, uploadWidth, uploadHeight, ddTv.getText().toString().trim());
                    } else {
                        uploadPhotoAt(uploadedCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUploadVideoFailed(int errorCode, String errorMsg) {
                AppLog.log("ReleaseActivity", "onUploadVideoFailed:" + errorMsg + "    " + errorCode);
                loadingDialog.dismiss();
                ToastUtils.showShort("上传失败");
            }

        });
    }

    /**
     * Sets up the horizontal list. The row-filling and click wiring are posted to topicBt, so they
     * run after layout, once measured widths are available.
     */
    private void initPhotoList() {

        releaseRv.setAdapter(photoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        releaseRv.setLayoutManager(layoutManager);


        topicBt.post(new Runnable() {
            @Override
            public void run() {
                loadInitialPhotos();

                // Only the add tile reacts. Returning true from this pre-click listener consumes
                // the click for every row.
                photoAdapter.withOnPreClickListener(new OnClickListener<PhotoItem>() {
                    @Override
                    public boolean onClick(@Nullable View v, IAdapter<PhotoItem> adapter, PhotoItem item, int position) {
                        if (item.isAdd()) {
                            // Mode "2" allows eight pictures because the frame already fills one
                            // of the nine slots.
                            int maxSelectable = "2".equals(index) ? 8 : 9;

                            // With media already shown, the album opens with the current picks
                            // preselected, and its result comes back on request 101.
                            if (photoAdapter.getAdapterItems().size() > 1) {
                                AppLog.log("selectedPhotoList", selectedPhotos.size());
                                EasyPhotos.createAlbum(ReleaseActivity.this, false, GlideImageLoader.getInstance())
                                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                        .setCount(9)
                                        .setPictureCount(maxSelectable)
                                        .setVideoCount(1)
                                        .setGif(true)
                                        .setPuzzleMenu(false)
                                        .setCleanMenu(false)
                                        .setSelectedPhotos(selectedPhotos).start(101);
                            } else {
                                EasyPhotos.createAlbum(ReleaseActivity.this, false, GlideImageLoader.getInstance())
                                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                        .setCount(9)
                                        .setPictureCount(9)
                                        .setVideoCount(1)
                                        .setVideo(true)
                                        .setGif(true);
                                // With only the add tile present, AppConfig.defaultType is set to
                                // "1" and DiscoverActivity opens for the same request code 101.
                                AppConfig.defaultType = "1";
                                Intent vintent = new Intent(ReleaseActivity.this, DiscoverActivity.class);
                                startActivityForResult(vintent, 101);
                            }
                        }
                        return true;
                    }
                });

            }
        });
    }

    //显示加载中框
    public void showLoadingDialogs(String message, boolean canBack) {
        // Created lazily and reused; it is shown only when not already showing, so repeated calls
        // don't stack dialogs, and the message and cancelable flag update in place.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            //点击弹窗外区域，弹窗不会消失
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        //是否允许点击返回键
        loadingDialog.setCancelable(canBack);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    /**
     * On dismiss the popup posts a NotePublishedEvent, then finishes the screen after a one second
     * loading pause.
     */
    private void showNotePopup(String type, String noteId) {
        // Built from the cover URL, the note type and id, the trimmed content and the current
        // user's avatar, name and verified flag. It must be built before showPopupWindow, as
        // insertNoteSuccess does.
        notePopup = new NotePopup(this, fileUrl, type, noteId, contentEt.getText().toString().trim(),
                AppConfig.currentUser.getHeadImg(), AppConfig.currentUser.getName(), AppConfig.currentUser.getIsV());
        notePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showLoading();
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotePublishedEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 在延迟之后的操作
                        hideLoading();
                        finish();
                    }
                }, 1 * 1000); // 延迟 1 秒
            }
        });
    }

    @Override
    public void AreaSuccess(AreaItem areaItem) {
        if (areaItem.getTypes().equals("2")) {
            areaId = areaItem.getPid();
            areaCode = areaItem.getId();
        } else {
            areaId = areaItem.getId();
            areaCode = areaItem.getId();
        }
    }

    @Override
    public void QiNiuToKenSuccess(ReleaseBean releaseBean, String path, String name) {
        LogUtils.file("Path", "----------------------" + releaseBean.getPath() + "-----------------------");
        if (mediaType.equals("1")) {
            PLMediaFile plMediaFile = new PLMediaFile(path);
            // Videos at 4,000,000 bits per second or more are first transcoded to
            // AppConfig.transcodePath at that bitrate, and the transcoded file is uploaded. Lower
            // bitrates upload the original file.
            if (plMediaFile.getVideoBitrate() >= 4000000) {
                String dstPath = AppConfig.transcodePath;
                PLShortVideoTranscoder mShortVideoTranscoder = new PLShortVideoTranscoder(getApplicationContext(), path, dstPath);
                mShortVideoTranscoder.setMaxFrameRate(4000000);
                // The transcode keeps the source width and height.
                mShortVideoTranscoder.transcode(plMediaFile.getVideoWidth(), plMediaFile.getVideoHeight(), 4000000, new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String dstPath) {
                        prePath = releaseBean.getPrePath();
                        uploader.startUpload(dstPath, releaseBean.getPath(), releaseBean.getToken());
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        // A failed transcode ends the chain like a failed upload; cancel and
                        // progress callbacks do nothing.
                        loadingDialog.dismiss();
                        ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }

                    @Override
                    public void onProgressUpdate(float v) {

                    }
                });
            } else {
                prePath = releaseBean.getPrePath();
                uploader.startUpload(path, releaseBean.getPath(), releaseBean.getToken());
            }
        } else {
            // Images are not uploaded as picked. They go through GDCompressC with
            // AppConfig.compressPath as target, and the path passed to OnSuccess is the file that gets
            // uploaded.
            GDConfig compressConfig = new GDConfig()
                    .setmPath(path)
                    .setSavePath(AppConfig.compressPath)
                    .setChangeWH(true)
                    .setWidth(720);

            new GDCompressC(this, compressConfig, new GDCompressImageListener() {
                @Override
                public void OnError(int code, String errorMsg) {
                    // A failed compression also ends the chain with a failure toast.
                    loadingDialog.dismiss();
                    ToastUtils.showShort("上传失败");
                }

                @Override
                public void OnSuccess(String compressedPath) {

                    prePath = releaseBean.getPrePath();
                    uploader.startUpload(compressedPath, releaseBean.getPath(), releaseBean.getToken());
                }
            });
        }
    }

    @Override
    public void NoteError(String msg, int code) {
        loadingDialog.dismiss();
        if (code == 3) {
            finish();
        }
    }

    @Override
    public void NoteTipSuccess(NoteTipBean noteTipBean) {
        tipTv.setText(noteTipBean.getTip());
        applyPopup.showPopupWindow();
    }

    @Override
    public void NoteDetailsSuccess(NoteDetailsBean noteDetailsBean) {

    }

    @Override
    public void insertNoteSuccess(RleaseNoteBean rleaseNoteBean) {
        loadingDialog.dismiss();
        if (rleaseNoteBean.getType().equals("0")) {
            noteType = "1";
        } else {
            noteType = "2";
        }
        noteId = rleaseNoteBean.getNoteId();
        if (releaseMode.equals("1")) {
            showNotePopup(noteType, noteId);
            notePopup.showPopupWindow();
        } else {
            finish();
        }
    }


    /**
     * Empties both the external and the internal cache directories; initViewAndData calls it as
     * its last step.
     */
    public void CleanCache() {
        CleanUtils.cleanExternalCache();
        CleanUtils.cleanInternalCache();
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        presenter = new NoteReleasePresenter();
        initPresenters(presenter);

        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.WHITE);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);

        LogUtils.getConfig().setLog2FileSwitch(
                true).setDir(PathUtils.getExternalDocumentsPath());


        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            //点击弹窗外区域，弹窗不会消失
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The location defaults to the last known fix, so the "choose a place" check passes unless
        // lastLocation gave empty strings.
        location[0] = AppConfig.lastLocation.getLongitude() + "";
        location[1] = AppConfig.lastLocation.getLatitude() + "";

        if (getIntent() != null) {
            index = getIntent().getStringExtra("index");
        }
        initPhotoList();
        initUploader();

        applyPopup = new ApplyPopup(this);
        tipTv = applyPopup.getContentView().findViewById(R.id.content_tv);

        helpPopup = new HelpPopup(this);
        helpBt = helpPopup.getContentView().findViewById(R.id.help_bt);
        dismissBt = helpPopup.getContentView().findViewById(R.id.dismiss_bt);
        // Drafts are submitted from this button in the help popup, after draft_bt has set
        // releaseMode to "0"; checkAndSubmit repeats every check.
        helpBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSubmit();
            }
        });

        // areaId starts from the local city id when one is set, otherwise from AppConfig.cityId; a
        // picked address replaces it through AreaSuccess.
        if (!AppConfig.localCityId.equals("")) {
            areaId = AppConfig.localCityId;
        } else {
            areaId = AppConfig.cityId;
        }

        dismissBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpPopup.dismiss();
            }
        });
        CleanCache();
    }

    @OnClick({R.id.back_bt, R.id.topic_bt, R.id.classify_bt, R.id.place_bt, R.id.release_bt, R.id.draft_bt, R.id.issue_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                KeyboardUtils.hideSoftInput(backBt);
                finish();
                break;
            case R.id.topic_bt:
                com.blankj.utilcode.util.ActivityUtils.startActivity(TopicActivity.class);
                break;
            case R.id.classify_bt:
                com.blankj.utilcode.util.ActivityUtils.startActivity(ClassifyActivity.class);
                break;
            case R.id.place_bt:
                showLoading();
                // The address screen opens 1.5 s after a StartLocationEvent is posted, either
                // directly when fine location is already granted, or after the permission request
                // succeeds.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(ReleaseActivity.this).runtime()

                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

                            .onGranted((v -> {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new StartLocationEvent());
                                new Handler().postDelayed(new ReleaseActivityRunnable(this), 1500); // 延迟 1.5 秒
                            })).onDenied(v -> {
                                hideLoading();
                                if (AndPermission.hasAlwaysDeniedPermission(ReleaseActivity.this, v))
                                    return;

                                // 已拒绝权限
                                ToastUtils.showShort("拒绝了权限");

                            }).start();
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StartLocationEvent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 在延迟之后的操作
                            hideLoading();
                            com.blankj.utilcode.util.ActivityUtils.startActivity(AddressActivity.class);
                        }
                    }, 1500); // 延迟 1.5 秒

                }
                break;
            case R.id.release_bt:

                // Release skips the help popup and submits straight away.
                releaseMode = "1";
                checkAndSubmit();
                break;
            case R.id.draft_bt:
                releaseMode = "0";
                // Draft runs the same five-second video check before showing the help popup, so a
                // short video is rejected before the user confirms.
                if (selectedPhotos.size() > 0) {
                    if (selectedPhotos.get(0).duration < 5000 && selectedPhotos.get(0).type.contains("video")) {
                        ToastUtils.showShort("视频时长不能小于5秒");
                        return;
                    }
                } else if ("1".equals(index)) {
                    PLMediaFile plMediaFile = new PLMediaFile(AppConfig.videoPath);
                    if (plMediaFile.getDurationMs() < 5000) {
                        ToastUtils.showShort("视频时长不能小于5秒");
                        return;
                    }

                }
                helpPopup.showPopupWindow();
                break;
            case R.id.issue_bt:
                Intent protocolIntent = new Intent(ReleaseActivity.this, ProtocolActivity.class);
                // Opens the protocol screen with type "2".
                protocolIntent.putExtra("type", "2");
                com.blankj.utilcode.util.ActivityUtils.startActivity(protocolIntent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picked POI id when the screen goes away.
        AppConfig.poiId = "";
    }


    @Subscribe
    public void getIds(PostAttachments postAttachments) {

        if (postAttachments.getClassify() != null) {
            classifyId = postAttachments.getClassify().getId();
            flTv.setText(postAttachments.getClassify().getName());
        } else if (postAttachments.getAddress() != null) {
            // The address's longitude field holds "lng,lat", which is split into the pair. For
            // example, "120.1,30.2" gives ["120.1","30.2"]. The area lookup then reports through
            // AreaSuccess.
            location = postAttachments.getAddress().getLongitude().split(",");
            presenter.getArea(postAttachments.getAddress().getId());
            ddTv.setText(postAttachments.getAddress().getName());
        } else if (postAttachments.getTopic() != null) {
            topicId = postAttachments.getTopic().getId();
            htTv.setText(postAttachments.getTopic().getTitle());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePhoto(IndexHolder indexHolder) {
        boolean isAdd = false;
        for (PhotoItem item : photoAdapter.getAdapterItems()) {
            if (item.isAdd()) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoAdapter.add(addItem);
        }
        photoAdapter.remove(indexHolder.getIndex());
        if ("2".equals(index)) {
            // Deleting the frame row switches to mode "0". After that, adapter positions and
            // selectedPhotos line up directly, so later deletions use the same index.
            if (indexHolder.getIndex() == 0) {
                index = "0";
            } else {
                selectedPhotos.remove(indexHolder.getIndex() - 1);
            }
        } else if ("0".equals(index)) {
            // Mode "1" has no picks to remove, so only the row goes.
            selectedPhotos.remove(indexHolder.getIndex());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.log("onActivityResult");
        // Only a successful result for request 101 is handled; both lists are cleared and rebuilt,
        // and a null photo list leaves the picks empty.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
            selectedPhotos.clear();
            photoItems.clear();
            if (resultPhotos != null) {
                selectedPhotos.addAll(resultPhotos);
            }
            // 处理新的照片数据
            loadPhotosFromResult(data);
        }
    }
}
