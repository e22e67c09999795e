/*
 * Lets the user edit an existing note's text, category, topic, place and media, then save it as a
 * draft or publish it. Media come from the note's remote files (remotePaths), album picks
 * (selectedPhotos), a recorded video at AppConfig.videoPath or a frame at AppConfig.framePath, and
 * sourceType records which case applies. The activity also keeps the list shown in the horizontal
 * RecyclerView (photoItems) in step with these sources. On submit, files are uploaded one at a
 * time: uploadPhoto asks the presenter for a Qiniu token, QiNiuToKenSuccess transcodes or
 * compresses the file and starts the upload, and the upload listener collects keys in keyBuffer
 * and calls uploadPhoto again until totalCount is reached. Then presenter.updateNote sends the
 * note, and insertNoteSuccess either shows the share popup or closes. Picked category, place and
 * topic arrive as EventBus events, and deleted tiles arrive as IndexHolder events.
 */
package com.garvetia.bqr.ui.activity.discover;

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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.CleanUtils;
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
import com.garvetia.bqr.event.PostAttachments;
import com.garvetia.bqr.event.IndexHolder;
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
 * Implements the ReleaseView callbacks that NoteReleasePresenter calls with note details, area
 * lookups, tips, upload tokens, errors and the save result.
 */
public class ReleaseCgActivity extends BaseActivity implements ReleaseContract.ReleaseView {
    /**
     * Created and registered in initViewAndData before any request. Every server call goes through
     * it, and each reply comes back through one of the ReleaseView methods below.
     */
    NoteReleasePresenter presenter;
    @BindView(R.id.release_rv)
    RecyclerView releaseRv;
    @BindView(R.id.back_bt)
    ImageView backBt;
    @BindView(R.id.issue_bt)
    ImageView issueBt;
    @BindView(R.id.topic_bt)
    LinearLayout topicBt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.dd_tv)
    TextView ddTv;
    @BindView(R.id.fl_tv)
    TextView flTv;
    @BindView(R.id.ht_tv)
    TextView htTv;
    @BindView(R.id.classify_bt)
    LinearLayout classifyBt;
    @BindView(R.id.place_bt)
    LinearLayout placeBt;
    /**
     * Created in initViewAndData or lazily in showLoadingDialogs. It is dismissed on transcode,
     * compress or upload failure, in NoteError and in insertNoteSuccess.
     */
    private LoadingDialog loadingDialog;
    ApplyPopup applyPopup;
    /**
     * Shows photoItems. Each list rebuild passes the whole list to adapter.set, and deletePhoto
     * removes the same index from both, so adapter positions match photoItems positions.
     */
    FastItemAdapter<PhotoItem> adapter = new FastItemAdapter<>();
    /**
     * Order matters: remote items come first, then the frame placeholder (source "2") or new
     * picks, then at most one add tile at the end. deletePhoto maps positions back to remotePaths
     * or selectedPhotos using this order.
     */
    List<PhotoItem> photoItems = new ArrayList<>();

    /**
     * Shown by the draft button. Its help button runs submitNote with releaseType "0", and
     * uploadPhoto dismisses it when the first upload starts.
     */
    HelpPopup helpPopup;
    //相册选择的图片
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    //获取多媒体上传的key集合
    StringBuffer keyBuffer = new StringBuffer();

    //七牛上传器
    PLShortVideoUploader videoUploader;
    /**
     * Built once in initUploader. The same uploader and listener serve every file of a submission,
     * so the listener tells files apart only by uploadCount.
     */
    PLUploadSetting uploadSetting;
    //当前上传个数
    int uploadCount = 0;
    //共需上传个数
    int totalCount = 0;
    //发布的分类id
    String categoryId = "";
    //是否是视频标识
    String mediaFlag = "0";
    //发布的地点
    String[] location = new String[]{"", ""};
    //话题id
    String talkId = "";
    //发布类型 0:草稿 1:发布
    String releaseType = "";
    //帖子发布成功的id
    String noteId = "";
    //帖子发布成功的类型
    String noteType = "";
    //发布的区域id
    String areaId = "";
    //发布区域的市级id
    String cityId = "";
    //宽度
    int imageWidth = 0;
    //高度
    int imageHeight = 0;
    //上传logo
    String logoUrl = "";

    //0:照片选择
    //1:视频选择
    //2:实况选择
    String sourceType = "0";
    //七牛上传前缀
    String prePath = "";
    //帖子详情
    NoteDetailsBean noteDetails;
    //提示内容控件
    TextView tipText;
    /**
     * Both buttons are looked up from helpPopup's content view in initViewAndData and wired there.
     */
    TextView helpButton;
    TextView dismissButton;
    //帖子详情中的文件路径
    String[] filePaths;
    //远程连接的图片
    List<String> remotePaths = new ArrayList<>();
    /**
     * Replaced with a new popup for each successful publish in showNotePopup.
     */
    NotePopup notePopup;

    //获取需要初始化加载的图片
    private void loadInitialPhotos() {
        // The intent's "index" extra picks the source: "0" album results, "1" the recorded video
        // at AppConfig.videoPath, "2" a frame slot plus an add tile, and anything else a single
        // add tile.
        if ("0".equals(getIntent().getStringExtra("index"))) {
            selectedPhotos = getIntent().getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            for (Photo item :
                    selectedPhotos) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(topicBt.getMeasuredWidth());
                photoItem.setUri(item.uri);
                photoItem.setAdd(false);
                photoItem.setTypes(item.type);
                photoItem.setWidth(item.width);
                photoItem.setHeight(item.height);
                photoItems.add(photoItem);
            }
            // An add tile is appended only when the first pick is not a video and fewer than 9
            // items exist. For example, 9 images get no add tile, and a video never gets one.
            if (!isVideoType(selectedPhotos.get(0).type) && photoItems.size() < 9) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setAddimg(R.mipmap.photoadd_icon);
                photoItem.setAdd(true);
                photoItem.setTypes("image");
                photoItems.add(photoItem);
            }
            adapter.set(photoItems);
        } else if ("1".equals(getIntent().getStringExtra("index"))) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(topicBt.getMeasuredWidth());
            // Points the tile at the same file that uploadPhoto sends for source "1".
            photoItem.setUri(UriUtils.file2Uri(FileUtils.getFileByPath(AppConfig.videoPath)));
            photoItem.setAdd(false);
            photoItem.setTypes("video");
            photoItems.add(photoItem);
            adapter.set(photoItems);
        } else if ("2".equals(getIntent().getStringExtra("index"))) {
            // The first item has no uri. It holds the place of the frame that uploadPhoto uploads
            // from AppConfig.framePath at count 0.
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(topicBt.getMeasuredWidth());
            photoItem.setAdd(false);
            photoItem.setTypes("image");
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoItems.add(photoItem);
            photoItems.add(addItem);
            adapter.set(photoItems);
        } else {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setAddimg(R.mipmap.photoadd_icon);
            photoItem.setWidth(topicBt.getMeasuredWidth());
            photoItem.setAdd(true);
            photoItem.setTypes("image");
            photoItems.add(photoItem);
            adapter.set(photoItems);
        }
    }

    /**
     * Appends the new picks after any remote items that onActivityResult has already put back into
     * photoItems. sourceType changes only when the result carries an "index" extra, so a plain
     * album result keeps the previous source.
     */
    private void handleIntentPhotos(Intent data) {
        if (data.getStringExtra("index") != null) {
            sourceType = data.getStringExtra("index");
        }
        // A missing index is laid out like album picks, even though sourceType keeps its earlier
        // value.
        if ("0".equals(data.getStringExtra("index")) || data.getStringExtra("index") == null) {
            // This is true only when the index was missing and the source was already "2". The
            // frame placeholder is added again so that position 0 still matches count 0 in
            // uploadPhoto and index 0 in deletePhoto.
            if ("2".equals(sourceType)) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(releaseRv.getMeasuredWidth());
                photoItem.setAdd(false);
                photoItem.setTypes("image");
                photoItems.add(photoItem);
            }
            for (Photo item :
                    selectedPhotos) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(releaseRv.getMeasuredWidth());
                photoItem.setUri(item.uri);
                photoItem.setPath(item.path);
                photoItem.setAdd(false);
                photoItem.setWidth(item.width);
                photoItem.setHeight(item.height);
                photoItem.setTypes(item.type);
                photoItems.add(photoItem);
            }
            // Reads the first pick, so this branch needs at least one album result.
            if (!isVideoType(selectedPhotos.get(0).type) && photoItems.size() < 9) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setAddimg(R.mipmap.photoadd_icon);
                photoItem.setAdd(true);
                photoItem.setTypes("image");
                photoItems.add(photoItem);
            }
            adapter.set(photoItems);
        } else if ("1".equals(data.getStringExtra("index"))) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(releaseRv.getMeasuredWidth());
            photoItem.setUri(UriUtils.file2Uri(FileUtils.getFileByPath(AppConfig.videoPath)));
            photoItem.setAdd(false);
            photoItem.setTypes("video");
            photoItems.add(photoItem);
            adapter.set(photoItems);
        } else if ("2".equals(data.getStringExtra("index"))) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setWidth(releaseRv.getMeasuredWidth());
            photoItem.setAdd(false);
            photoItem.setTypes("image");
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            photoItems.add(photoItem);
            photoItems.add(addItem);
            adapter.set(photoItems);

        }


    }

    /**
     * Checks the MIME type as a substring, so "video/mp4" gives true, while "image/gif" and any
     * other value give false. fileType must not be null.
     */
    private boolean isVideoType(String fileType) {
        if (fileType.indexOf("video") != -1) {
            return true;
        } else if (fileType.indexOf("image") != -1) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Starts the upload of item count by asking the presenter for a token with the file's
     * extension, path and size. The reply goes to QiNiuToKenSuccess, and the upload listener calls
     * this again with the next count. mediaFlag is set here for QiNiuToKenSuccess and the listener
     * to read.
     */
    private void uploadPhoto(int count) {
        if (helpPopup.isShowing()) {
            helpPopup.dismiss();
        }
        if ("0".equals(sourceType)) {
            //找到上传的图片
            if (selectedPhotos.size() > 0) {
                // In source "0", count indexes selectedPhotos directly. Remote keys are already in
                // keyBuffer and are not uploaded again.
                Photo item = selectedPhotos.get(count);
                int imageWidth = item.width;
                int imageHeight = item.height;
                // Wide images are scaled to 720 pixels wide with the same aspect ratio. For
                // example, 1080x1920 gives 1920 / (1080 / 720.0) = 1280, so 720x1280. Narrower
                // images keep their size.
                int cutWidth = 720;
                if (imageWidth >= 720) {
                    imageHeight = (int) (imageHeight / (imageWidth / (double) cutWidth));
                    imageWidth = cutWidth;
                }
                if (isVideoType(item.type)) {
                    PLMediaFile plMediaFile = new PLMediaFile(item.path);
                    // Video size is read from the file itself rather than from the album values.
                    presenter.getQiniuToken("mp4", item.path, plMediaFile.getVideoWidth() + "", plMediaFile.getVideoHeight() + "");
                    mediaFlag = "1";
                } else if (item.type.equals("image/gif")) {
                    mediaFlag = "0";
                    presenter.getQiniuToken("gif", item.path, imageWidth + "", imageHeight + "");

                } else if (item.type.equals("image/png")) {
                    mediaFlag = "0";
                    presenter.getQiniuToken("png", item.path, imageWidth + "", imageHeight + "");
                } else {
                    mediaFlag = "0";
                    presenter.getQiniuToken("jpg", item.path, imageWidth + "", imageHeight + "");
                }
            } else {
                // With no new picks there is nothing to upload. The note keeps its current logo
                // and size, and keyBuffer, which then holds only the remote keys, is sent at once.
                logoUrl = noteDetails.getLogo();
                imageWidth = noteDetails.getLogoWidth();
                imageHeight = noteDetails.getLogoHeight();
                presenter.updateNote(getIntent().getStringExtra("id"), titleEt.getText().toString().trim(), contentEt.getText().toString().trim(), cityId, areaId,
                        categoryId, mediaFlag, logoUrl, location[0], location[1],
                        keyBuffer.toString(), releaseType, talkId, imageWidth, imageHeight, ddTv.getText().toString());
            }

        } else if ("1".equals(sourceType)) {
            mediaFlag = "1";
            // The recorded video is always reported as 720x1280, the same values the listener
            // stores for source "1".
            presenter.getQiniuToken("mp4", AppConfig.videoPath, "720", "1280");
        } else if ("2".equals(sourceType)) {
            mediaFlag = "0";
            // One token per call: slot 0 is the frame, and slot count maps to
            // selectedPhotos.get(count - 1).
            if (count == 0) {
                presenter.getQiniuToken("jpg", AppConfig.framePath, "720", "1280");
            } else {
                // Slot 0 is the frame, so for example count 1 uploads selectedPhotos[0] and count
                // 3 uploads selectedPhotos[2].
                Photo item = selectedPhotos.get(count - 1);
                int imageWidth = item.width;
                int imageHeight = item.height;
                int cutWidth = 720;
                if (imageWidth >= 720) {
                    imageHeight = (int) (imageHeight / (imageWidth / (double) cutWidth));
                    imageWidth = cutWidth;
                }
                // Only the exact type "video/mp4" takes the mp4 branch here. Any type not matched
                // below falls through to "jpg".
                if (item.type.equals("video/mp4")) {
                    presenter.getQiniuToken("mp4", item.path, imageWidth + "", imageHeight + "");

                } else if (item.type.equals("image/gif")) {
                    presenter.getQiniuToken("gif", item.path, imageWidth + "", imageHeight + "");

                } else if (item.type.equals("image/png")) {
                    presenter.getQiniuToken("png", item.path, imageWidth + "", imageHeight + "");
                } else {
                    presenter.getQiniuToken("jpg", item.path, imageWidth + "", imageHeight + "");
                }
            }

        }


    }

    /**
     * Runs for both publish and draft. Checks run in a fixed order and the first failure shows a
     * toast and stops. Otherwise keyBuffer and the counters are reset and the upload chain starts
     * at 0.
     */
    private void submitNote() {
        // Passes when the list holds more than one item (media plus the add tile, or several
        // files) or a single video tile, since a video list has no add tile. A list holding only
        // the add tile shows the "add photo or video" toast.
        if (adapter.getAdapterItems().size() > 1 || adapter.getAdapterItems().get(0).getTypes().indexOf("video") != -1) {
            // The 5 second minimum is checked only for new media. It uses the first selected item
            // if it is a video, otherwise (source "1") the recorded file at AppConfig.videoPath.
            if (remotePaths.size() < 1) {
                if (selectedPhotos.size() > 0) {
                    Photo firstPhoto = selectedPhotos.get(0);
                    if (firstPhoto.duration < 5000 && firstPhoto.type.contains("video")) {
                        ToastUtils.showShort("视频时长不能小于5秒");
                        return;
                    }
                } else if ("1".equals(sourceType)) {
                    PLMediaFile plMediaFile = new PLMediaFile(AppConfig.videoPath);
                    if (plMediaFile.getDurationMs() < 5000) {
                        ToastUtils.showShort("视频时长不能小于5秒");
                        return;
                    }
                }
            }
            // The text, category and location checks come after the duration check, and none of
            // them uploads anything.
            if (titleEt.getText().toString().trim().equals("")) {
                ToastUtils.showShort("请输入标题");
            } else if (contentEt.getText().toString().trim().equals("")) {
                ToastUtils.showShort("请输入内容");
            } else if (categoryId.equals("")) {
                ToastUtils.showShort("请选择分类");
            } else if (location[0].equals("")) {
                ToastUtils.showShort("请选择地点");
            } else {
                // Cleared because keyBuffer and uploadCount keep their values from an earlier,
                // failed submission.
                keyBuffer.delete(0, keyBuffer.length());
                //发布帖子
                uploadCount = 0;

                // Number of uploads before updateNote. For example, source "2" with 3 album photos
                // gives 4: the frame plus 3.
                if ("0".equals(sourceType)) {
                    totalCount = selectedPhotos.size();
                } else if ("1".equals(sourceType)) {
                    totalCount = 1;
                } else {
                    totalCount = selectedPhotos.size() + 1;
                }
                // The loading dialog is shown as cancelable. It is dismissed on failure or when
                // the presenter replies.
                showLoadingDialogs("", true);
                // Remote keys are joined first, for example [a, b] becomes "a,b", so the listener
                // adds each new key with a leading comma.
                int kaiguan = 0;
                for (String key : remotePaths) {
                    if (kaiguan == 0) {
                        keyBuffer.append(key);
                    } else {
                        keyBuffer.append("," + key);
                    }
                    kaiguan++;
                }
                uploadPhoto(uploadCount);
            }
        } else {
            ToastUtils.showShort("请添加照片或视频");
        }

    }

    /**
     * Sets up the single uploader. Its listener drives the chain: each success appends a key and
     * either uploads the next item or, after the last one, sends the note.
     */
    private void initUploader() {
        uploadSetting = new PLUploadSetting();
        uploadSetting.setConnectTimeout(10)
                .setResponseTimeout(30)
                .setHttpsEnabled(true);
        videoUploader = new PLShortVideoUploader(getApplicationContext(), uploadSetting);
        videoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                AppLog.log("ReleaseActivity", "onUploadVideoSuccess:" + result.toString());
                try {
                    String key = result.getString("key");
                    // The first upload decides logoUrl and the cover size, unless remote keys
                    // already exist.
                    if (uploadCount == 0) {//首次上传
                        // With no remote keys keyBuffer is empty, so the first key goes in without
                        // a comma, and the logo is that key.
                        if (remotePaths.size() <= 0) {
                            keyBuffer.append(prePath + key);
                            if (mediaFlag.equals("0")) {
                                logoUrl = keyBuffer.toString();
                            } else {
                                // For a video the logo is the first key with the
                                // "?vframe/jpg/offset/1" suffix added.
                                logoUrl = keyBuffer.toString() + "?vframe/jpg/offset/1";
                            }
                            // The size branch depends on whether album photos are selected before
                            // it checks sourceType. So source "2" with album picks takes its size
                            // from the first album photo here.
                            if (selectedPhotos.size() >= 1) {
                                int imageWidth = selectedPhotos.get(0).width;
                                int imageHeight = selectedPhotos.get(0).height;
                                int cutWidth = 720;
                                if (imageWidth >= 720) {
                                    imageHeight = (int) (imageHeight / (imageWidth / (double) cutWidth));
                                    imageWidth = cutWidth;
                                }
                                ReleaseCgActivity.this.imageWidth = imageWidth;
                                ReleaseCgActivity.this.imageHeight = imageHeight;
                                // Used when the album reported a width of 0 or less: the real size
                                // is read from the file.
                                if (ReleaseCgActivity.this.imageWidth <= 0) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();

                                    // With inJustDecodeBounds only outWidth and outHeight are
                                    // filled in, and no bitmap memory is allocated.
                                    options.inJustDecodeBounds = true;

                                    BitmapFactory.decodeFile(selectedPhotos.get(0).path, options);

                                    if (!isVideoType(selectedPhotos.get(0).type)) {
                                        if (options.outWidth >= 720) {
                                            ReleaseCgActivity.this.imageWidth = cutWidth;
                                            //手动改成720
                                            ReleaseCgActivity.this.imageHeight = (int) (options.outHeight / (options.outWidth / (double) cutWidth));
                                        } else {
                                            ReleaseCgActivity.this.imageWidth = options.outWidth;
                                            ReleaseCgActivity.this.imageHeight = options.outHeight;

                                        }
                                    } else {
                                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                        mediaMetadataRetriever.setDataSource(selectedPhotos.get(0).path);
                                        // A rotation of "90" swaps width and height, so 1920x1080
                                        // stored with rotation 90 becomes 1080x1920. Any other
                                        // value keeps the stored order. Null metadata values would
                                        // throw here.
                                        String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                        String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                        String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                        try {
                                            // release() is declared to throw IOException, and that
                                            // exception is ignored.
                                            mediaMetadataRetriever.release();
                                        } catch (IOException ignored) {
                                        }
                                        if (rotation.equals("90")) {
                                            ReleaseCgActivity.this.imageWidth = Integer.parseInt(height);
                                            ReleaseCgActivity.this.imageHeight = Integer.parseInt(width);
                                        } else {
                                            ReleaseCgActivity.this.imageWidth = Integer.parseInt(width);
                                            ReleaseCgActivity.this.imageHeight = Integer.parseInt(height);
                                        }
                                    }
                                }
                            } else if ("1".equals(sourceType)) {
                                if (mediaFlag.equals("1")) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();

                                    options.inJustDecodeBounds = true;

                                    BitmapFactory.decodeFile(AppConfig.videoPath, options);

                                    // Source "1" always stores 720x1280, the size given when its
                                    // token was requested.
                                    imageWidth = 720;
                                    imageHeight = 1280;
                                }

                            } else if ("2".equals(sourceType)) {
                                if (mediaFlag.equals("0")) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();

                                    options.inJustDecodeBounds = true;
                                    // Reads the output last written to AppConfig.compressPath, which
                                    // QiNiuToKenSuccess uses for every processed image.
                                    BitmapFactory.decodeFile(AppConfig.compressPath, options);
                                    AppLog.log("BitmapFactory", options.outHeight + "," + options.outWidth);
                                    // A height above 0 means the bounds decode worked. For
                                    // example, a 1440x1920 output gives 1920 / 2.0 = 960, so
                                    // 720x960. If the decode fails, 720x1280 is used.
                                    if (options.outHeight > 0) {
                                        int cutWidth = 720;
                                        if (options.outWidth >= 720) {
                                            imageWidth = cutWidth;
                                            //手动改成720
                                            imageHeight = (int) (options.outHeight / (options.outWidth / (double) cutWidth));
                                        } else {
                                            imageHeight = options.outHeight;
                                            imageWidth = options.outWidth;
                                        }


                                    } else {
                                        imageWidth = 720;
                                        imageHeight = 1280;

                                    }

                                }

                            }
                        } else {
                            // When remote keys exist, the note keeps its stored logo and size, and
                            // the new key goes after the remote keys.
                            logoUrl = noteDetails.getLogo();
                            imageWidth = noteDetails.getLogoWidth();
                            imageHeight = noteDetails.getLogoHeight();
                            keyBuffer.append("," + prePath + key);
                        }
                    } else {
                        keyBuffer.append("," + prePath + key);
                    }
                    // Counted only after the key is stored. For example, with totalCount 3 the
                    // third success makes uploadCount 3 and sends the note; before that the next
                    // item is uploaded.
                    uploadCount++;
                    //需要上传的都上传
                    if (totalCount == uploadCount) {
                        presenter.updateNote(getIntent().getStringExtra("id"), titleEt.getText().toString().trim(), contentEt.getText().toString().trim(), cityId, areaId,
                                categoryId, mediaFlag, logoUrl, location[0], location[1],
                                keyBuffer.toString(), releaseType, talkId,
                                imageWidth, imageHeight, ddTv.getText().toString());
                    } else {
                        uploadPhoto(uploadCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUploadVideoFailed(int code, final String error) {
                AppLog.log("ReleaseActivity", "onUploadVideoFailed:" + error + "    " + code);
                // No retry happens. uploadCount and keyBuffer keep partial values until the next
                // submitNote resets them.
                loadingDialog.dismiss();
                ToastUtils.showShort("上传失败");
            }
        });
    }

    /**
     * Sets up the horizontal list. The click handler is registered inside a runnable posted to
     * topicBt, so it is attached on a later pass of the main thread loop.
     */
    private void initPhotoList() {
        releaseRv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        releaseRv.setLayoutManager(manager);
        topicBt.post(new Runnable() {
            @Override
            public void run() {

                adapter.withOnPreClickListener(new OnClickListener<PhotoItem>() {
                    @Override
                    public boolean onClick(@Nullable View v, IAdapter<PhotoItem> adapter, PhotoItem item, int position) {
                        // Only the add tile reacts. Returning true consumes the click for every
                        // tile.
                        if (item.isAdd()) {
                            AppLog.log("selectedPhotoList", selectedPhotos.size());
                            // Limit on new pictures: 8 in source "2", because the frame takes one
                            // slot of 9. Otherwise it is 9 minus the remote count, for example 3
                            // remote files leave 6.
                            int selectableCount = 9;
                            if ("2".equals(sourceType)) {
                                selectableCount = 8;
                            } else if (remotePaths.size() > 0) {
                                selectableCount = 9 - remotePaths.size();
                            }
                            // With media already shown, the album reopens with the current picks
                            // preselected, so its result is the whole new selection. Otherwise
                            // DiscoverActivity opens with default type "2". Both use request 101,
                            // which onActivityResult handles.
                            if (ReleaseCgActivity.this.adapter.getAdapterItems().size() > 1) {
                                EasyPhotos.createAlbum(ReleaseCgActivity.this, false, GlideImageLoader.getInstance())
                                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                        .setCount(9)
                                        .setPictureCount(selectableCount)
                                        .setVideoCount(1)
                                        .setGif(true)
                                        .setPuzzleMenu(false)
                                        .setCleanMenu(false)
                                        .setSelectedPhotos(selectedPhotos).start(101);
                            } else {
                                EasyPhotos.createAlbum(ReleaseCgActivity.this, false, GlideImageLoader.getInstance())
                                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                        .setCount(9)
                                        .setPictureCount(9)
                                        .setVideoCount(1).setVideo(true).setGif(true);
                                //0:照片选择
                                //1:视频选择
                                //2:实况选择
                                AppConfig.defaultType = "2";
                                Intent intent = new Intent(ReleaseCgActivity.this, DiscoverActivity.class);
                                startActivityForResult(intent, 101);

                            }
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Builds the publish popup from the logo, the note type and id, the content text and the
     * current user's head image, name and V flag. The caller must show it afterwards.
     */
    private void showNotePopup(String type, String id) {

        notePopup = new NotePopup(ReleaseCgActivity.this, logoUrl, type, id, contentEt.getText().toString().trim(), AppConfig.currentUser.getHeadImg(),
                AppConfig.currentUser.getName(), AppConfig.currentUser.getIsV());
        notePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Closing the popup posts NotePublishedEvent, then finishes after one second with the
                // loading view shown.
                showLoading();
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotePublishedEvent());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        finish();
                    }
                }, 1000);


            }
        });
    }

    /**
     * For type "2" the parent id becomes cityId and the item id becomes areaId. Any other type
     * uses the item id for both.
     */
    @Override
    public void AreaSuccess(AreaItem item) {
        if (item.getTypes().equals("2")) {
            cityId = item.getPid();
            areaId = item.getId();
        } else {
            cityId = item.getId();
            areaId = item.getId();
        }
    }

    /**
     * 清除本app数据
     */
    public void CleanCache() {
        // Runs every time this screen is set up, from the end of initViewAndData.
        CleanUtils.cleanExternalCache();
        CleanUtils.cleanInternalCache();
    }

    /**
     * Fills the form from the stored note. Its files become remotePaths, which submitNote puts
     * first in keyBuffer and which onActivityResult and deletePhoto keep ahead of new picks.
     */
    @Override
    public void NoteDetailsSuccess(NoteDetailsBean noteDetailsBean) {
        noteDetails = noteDetailsBean;
        titleEt.setText(noteDetailsBean.getTitle());
        contentEt.setText(noteDetailsBean.getContent());
        talkId = noteDetailsBean.getTalkId();
        categoryId = noteDetailsBean.getCategoryId();
        // With no stored area, the coordinates come from AppConfig.lastLocation, so a location is
        // set even before a place is chosen.
        if (noteDetailsBean.getAreaId().equals("")) {
            areaId = noteDetailsBean.getAreaId();
            cityId = noteDetailsBean.getCityId();
            location[0] = AppConfig.lastLocation.getLongitude() + "";
            location[1] = AppConfig.lastLocation.getLatitude() + "";
            ddTv.setText("添加地点");
        } else {
            // The note's own area and city are kept; only a newly chosen place (AreaSuccess)
            // replaces them.
            areaId = noteDetailsBean.getAreaId();
            cityId = noteDetailsBean.getCityId();
            ddTv.setText(noteDetailsBean.getPublishAddress());
            location[0] = noteDetailsBean.getLongitude() + "";
            location[1] = noteDetailsBean.getLatitude() + "";
        }
        if (noteDetailsBean.getTalkName().equals("")) {
            htTv.setText("参与话题");
        } else {
            htTv.setText(noteDetailsBean.getTalkName());
        }
        flTv.setText(noteDetailsBean.getCategoryName());
        // Sets ddTv again from the publish address, replacing the text set in the branch above.
        if ("".equals(noteDetailsBean.getPublishAddress())) {
            ddTv.setText("添加地点");
        } else {
            ddTv.setText(noteDetailsBean.getPublishAddress());
        }
        // The stored paths are comma separated, for example "a.jpg,b.jpg" gives two remote tiles.
        filePaths = noteDetailsBean.getFilePath().split(",");
        if (noteDetailsBean.getType().equals("0")) {
            for (String file :
                    filePaths) {
                remotePaths.add(file);
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(releaseRv.getMeasuredWidth());
                photoItem.setUrl(file);
                photoItem.setAdd(false);
                photoItem.setTypes("image");
                photoItems.add(photoItem);
            }
            // The add tile appears only below 9 files: 9 stored images give none.
            if (filePaths.length < 9) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setAddimg(R.mipmap.photoadd_icon);
                photoItem.setWidth(topicBt.getMeasuredWidth());
                photoItem.setAdd(true);
                photoItem.setTypes("image");
                photoItems.add(photoItem);
            }

        } else {
            // A remote video is sent again as type "1" when no new media are uploaded.
            mediaFlag = "1";
            for (String file :
                    filePaths) {
                remotePaths.add(file);
                PhotoItem photoItem = new PhotoItem();
                photoItem.setWidth(releaseRv.getMeasuredWidth());
                photoItem.setUrl(file);
                photoItem.setAdd(false);
                photoItem.setTypes("video");
                photoItems.add(photoItem);
            }
        }
        adapter.set(photoItems);


    }

    @Override
    public void NoteError(String msg, int type) {
        // Every error closes the loading dialog. Type 3 also closes the screen, and other types
        // leave the form open for another try.
        loadingDialog.dismiss();
        if (type == 3) {
            finish();
        }
    }

    @Override
    public void NoteTipSuccess(NoteTipBean noteTipBean) {
        // The tip text goes into the content view looked up in initViewAndData before the popup is
        // shown.
        tipText.setText(noteTipBean.getTip());
        applyPopup.showPopupWindow();
    }

    @Override
    public void QiNiuToKenSuccess(ReleaseBean releaseBean, String path, String type) {
        // mediaFlag, set by uploadPhoto, decides the path: videos are transcoded or uploaded as
        // they are, and everything else is compressed first.
        if (mediaFlag.equals("1")) {
            PLMediaFile plMediaFile = new PLMediaFile(path);
            // Videos at or above 4,000,000 bitrate are re-encoded into AppConfig.videoPath at
            // bitrate / 1.25. For example, 5,000,000 becomes 4,000,000.
            if (plMediaFile.getVideoBitrate() >= 4000000) {
                //如果这个视频的码率大于等于4000000，转码

                PLShortVideoTranscoder shortVideoTranscoder = new PLShortVideoTranscoder(getApplicationContext(), path, AppConfig.videoPath);
                // The same computed value, bitrate / 1.25, is also passed as the maximum frame
                // rate.
                int frameRate = (int) (plMediaFile.getVideoBitrate() / 1.25);
                shortVideoTranscoder.setMaxFrameRate(frameRate);
                shortVideoTranscoder.transcode(plMediaFile.getVideoWidth(), plMediaFile.getVideoHeight(), (int) (plMediaFile.getVideoBitrate() / 1.25), new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String path) {
                        // prePath is stored just before the upload starts, so the listener
                        // prefixes the returned key with this token's prefix.
                        prePath = releaseBean.getPrePath();
                        videoUploader.startUpload(path, releaseBean.getPath(), releaseBean.getToken());
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        loadingDialog.dismiss();
                        ToastUtils.showShort("上传失败");
                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }

                    @Override
                    public void onProgressUpdate(float percentage) {

                    }
                });
            } else {
                prePath = releaseBean.getPrePath();
                videoUploader.startUpload(path, releaseBean.getPath(), releaseBean.getToken());
            }

        } else {
            // Non-video files go through GDCompressC with AppConfig.compressPath as output;
            // the path handed to OnSuccess is what gets uploaded.
            GDConfig compressConfig = new GDConfig()
                    .setmPath(path)
                    .setSavePath(AppConfig.compressPath)
                    .setChangeWH(true)
                    .setWidth(720);

            // Each image is written to AppConfig.compressPath, so later images overwrite earlier
            // outputs. The listener reads that file for the source "2" cover size.
            new GDCompressC(
                    this, compressConfig, new GDCompressImageListener() {
                @Override
                public void OnSuccess(String compressedPath) {
                    // prePath is set here too, only once the compressed file exists.
                    prePath = releaseBean.getPrePath();
                    videoUploader.startUpload(compressedPath, releaseBean.getPath(), releaseBean.getToken());
                }

                @Override
                public void OnError(int code, String errorMsg) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("上传失败");
                }
            }
            );

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePhoto(IndexHolder event) {
        boolean isAdd = false;
        for (PhotoItem photoItem : adapter.getAdapterItems()) {
            if (photoItem.isAdd()) {
                isAdd = true;
            }
        }
        // With a tile about to be removed there is room again, so an add tile is appended at the
        // end if none exists. It goes at the end, so the index being removed still points at the
        // same tile.
        if (!isAdd) {
            PhotoItem addItem = new PhotoItem();
            addItem.setAddimg(R.mipmap.photoadd_icon);
            addItem.setAdd(true);
            addItem.setTypes("image");
            adapter.add(addItem);
        }
        adapter.remove(event.getIndex());
        photoItems.remove(event.getIndex());
        // In source "2", index 0 is the frame: deleting it switches to album mode "0". Other
        // indexes map to selectedPhotos[index - 1].
        if ("2".equals(sourceType)) {
            if (event.getIndex() == 0) {
                sourceType = "0";
            } else {
                selectedPhotos.remove(event.getIndex() - 1);
            }

        } else if ("0".equals(sourceType)) {
            // Remote tiles come first. For example, with 2 remote files, index 1 removes
            // remotePaths[1] and index 3 removes selectedPhotos[1].
            if (remotePaths.size() > event.getIndex()) {
                remotePaths.remove(event.getIndex());
            } else {
                selectedPhotos.remove(event.getIndex() - remotePaths.size());
            }

        }
    }

    @Subscribe
    public void getIds(PostAttachments event) {
        if (event.getClassify() != null) {
            categoryId = event.getClassify().getId();
            flTv.setText(event.getClassify().getName());
        } else if (event.getAddress() != null) {
            // location is replaced by the longitude field split on commas, and location[0] and
            // location[1] are then sent as the coordinates.
            location = event.getAddress().getLongitude().split(",");
            // The area lookup reply arrives in AreaSuccess, which sets cityId and areaId.
            presenter.getArea(event.getAddress().getId());
            ddTv.setText(event.getAddress().getName());
        } else if (event.getTopic() != null) {
            talkId = event.getTopic().getId();
            htTv.setText(event.getTopic().getTitle());
        }

    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The presenter must exist before getNoteDetails, and the uploader before any upload. The
        // help button runs submitNote for drafts.
        presenter = new NoteReleasePresenter();
        initPresenters(presenter);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.WHITE);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The reply arrives later in NoteDetailsSuccess, which fills the fields set up below.
        presenter.getNoteDetails(getIntent().getStringExtra("id"));
        initPhotoList();
        initUploader();
        applyPopup = new ApplyPopup(this);
        tipText = applyPopup.getContentView().findViewById(R.id.content_tv);
        helpPopup = new HelpPopup(this);
        helpButton = helpPopup.getContentView().findViewById(R.id.help_bt);
        dismissButton = helpPopup.getContentView().findViewById(R.id.dismiss_bt);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNote();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpPopup.dismiss();
            }
        });
        CleanCache();
    }


    @Override
    public void insertNoteSuccess(RleaseNoteBean rleaseNoteBean) {
        loadingDialog.dismiss();
        // Note type "0" maps to noteType "1", and anything else maps to "2".
        if (rleaseNoteBean.getType().equals("0")) {
            noteType = "1";
        } else {
            noteType = "2";
        }
        noteId = rleaseNoteBean.getNoteId();
        // Publishing shows the share popup, and showNotePopup must run first because it creates
        // notePopup. A draft just closes.
        if (releaseType.equals("1")) {
            showNotePopup(noteType, noteId);
            notePopup.showPopupWindow();

        } else {
            finish();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request 101 from both the album and DiscoverActivity.
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("onActivityResult");
        // -1表示成功，其中的data参数中保存了一些你可能需要的参数。
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
            // The new result replaces the whole selection, and photoItems is rebuilt with the
            // remote tiles first. handleIntentPhotos then adds the new picks after them.
            selectedPhotos.clear();
            photoItems.clear();
            if (resultPhotos != null) {
                selectedPhotos.addAll(resultPhotos);
            }
            //远程图片列表初始化

            if (remotePaths.size() > 0) {
                // Remote tiles are always typed "image" here.
                for (String key : remotePaths) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setWidth(releaseRv.getMeasuredWidth());
                    photoItem.setUrl(key);
                    photoItem.setAdd(false);
                    photoItem.setTypes("image");
                    photoItems.add(photoItem);
                }
            }
            handleIntentPhotos(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared AppConfig.poiId when this screen is destroyed.
        AppConfig.poiId = "";
    }

    /**
     * Draft and publish both end in submitNote and differ only in releaseType: "0" for a draft and
     * "1" for publish.
     */
    @OnClick({R.id.back_bt, R.id.topic_bt, R.id.classify_bt, R.id.draft_bt, R.id.place_bt, R.id.issue_bt, R.id.release_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                KeyboardUtils.hideSoftInput(backBt);
                finish();
                break;
            case R.id.topic_bt:
                ActivityUtils.startActivity(TopicActivity.class);
                break;
            case R.id.classify_bt:
                ActivityUtils.startActivity(ClassifyActivity.class);
                break;
            case R.id.place_bt:
                showLoading();
                // On both paths a StartLocationEvent is posted and the next screen opens after 1.5
                // seconds.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(permissions -> {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new StartLocationEvent());
                                new Handler().postDelayed(new ReleaseCgActivityRunnable(this), 1500);
                            })
                            .onDenied(permissions -> {
                                hideLoading();
                                if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                                    return;
                                }
                                ToastUtils.showShort("拒绝了权限");
                            })
                            .start();

                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StartLocationEvent());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            ActivityUtils.startActivity(AddressActivity.class);
                        }
                    }, 1500);

                }
                break;
            case R.id.draft_bt:
                releaseType = "0";

                // The draft path repeats submitNote's 5-second video check before showing
                // helpPopup, whose help button then submits.
                if (remotePaths.size() < 1) {
                    if (selectedPhotos.size() > 0) {
                        Photo firstPhoto = selectedPhotos.get(0);
                        if (firstPhoto.duration < 5000 && firstPhoto.type.contains("video")) {
                            ToastUtils.showShort("视频时长不能小于5秒");
                            return;
                        }
                    } else if ("1".equals(sourceType)) {
                        PLMediaFile plMediaFile = new PLMediaFile(AppConfig.videoPath);
                        if (plMediaFile.getDurationMs() < 5000) {
                            ToastUtils.showShort("视频时长不能小于5秒");
                            return;
                        }
                    }
                }
                helpPopup.showPopupWindow();
                break;
            case R.id.release_bt:
                // releaseType must be set before submitNote, because insertNoteSuccess reads it to
                // choose between the share popup and closing.
                releaseType = "1";
                submitNote();
                break;
            case R.id.issue_bt:
                Intent intent = new Intent(ReleaseCgActivity.this, ProtocolActivity.class);
                // Opens ProtocolActivity with type "2".
                intent.putExtra("type", "2");
                ActivityUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialogs(String msg, boolean cancel) {
        // Creates the dialog if needed, updates its message and cancel setting, and calls show
        // only if it is not already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancel);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
