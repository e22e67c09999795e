/*
 * Drives the note-publishing screens end to end under Robolectric against a running backend, with
 * each test registering a fresh user over HTTP. The nested Album provider stands in for
 * MediaStore, so the photo picker lists whatever rows a test puts in its static lists. Every
 * screen is opened through open(), which keeps its controller so close() can tear the screens down
 * in reverse order. The private helpers follow the app's own path: main screen, centre tab,
 * composer, picker, album, result back. The tests then assert what the UI shows and what the
 * backend stored. After each test, close() deletes that user's notes.
 */
package com.garvetia.bqr.ui.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.config.AppConfig;
import com.garvetia.bqr.start.AndroidHost;
import com.garvetia.bqr.ui.MainActivity;
import com.garvetia.bqr.ui.activity.home.DiscoverActivity;
import com.garvetia.bqr.widget.LoadingDialog;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Publishing a note (jobs R1-R8), from the centre tab of the main screen, against the local backend. */
public class ReleaseNoteTest extends AppTestBase {

    /** The device's album: the rows of MediaStore's images and videos. */
    public static class Album extends ContentProvider {
        /**
         * Each row must follow the column order of the cursor built in query(): id, path, mime
         * type, width, height, modification time, size, duration. The lists are static, so
         * device() clears them before every test.
         */
        static final List<Object[]> images = new ArrayList<>();
        static final List<Object[]> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same eight columns, whatever projection, selection or order is
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height", "date_modified", "_size", "duration"});
            // The URI alone picks the list: any URI containing "/video/" gets the video rows and
            // every other URI gets the image rows.
            for (Object[] row : uri.toString().contains("/video/") ? videos : images) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Controllers of every screen this test started, in start order, so close() can destroy them
     * last-first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;
    /**
     * The intent the composer used to start the picker; back() needs it to route the picker's
     * result to the matching request.
     */
    private Intent toDiscover;
    /** A fresh user, so that the notes written here touch no other test's counts. */
    private String user;

    @Before
    public void device() throws Exception {
        // A comma-separated location read through this system property; close() clears it again.
        System.setProperty("bqr.location", "22.5176,113.3926,中山市,广东省,442000");
        // The 137 prefix plus 8 random zero-padded digits gives an 11-digit number, so repeated
        // runs rarely collide on an existing account.
        String phone = String.format("137%08d", new Random().nextInt(100_000_000));
        api("consumer/appUser/getSms?type=1&phone=" + phone);
        // The code comes from the backend's test hook rather than from an SMS; the register
        // answer's data field is the new user id.
        user = api("consumer/appUser/register?password=abc12345&phone=" + phone + "&code=" + backend.smsCode(phone)).getString("data");
        // Saved before any screen opens, so the main screen loads this user and not one left by an
        // earlier test.
        UserManager.saveUserId(user);
        // These statics outlive a test; resetting them lets openMain wait for the main screen to
        // set them again.
        AppConfig.lastLocation = null;
        AppConfig.currentUser = null;
        AppConfig.poiId = "";
        // FileProvider keeps its roots across tests; each test's app has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // FileProvider keeps its cache in a private static field, so reflection is the only way to
        // reach it.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Album.images.clear();
        Album.videos.clear();
        // Registered under MediaStore's authority, so the album's MediaStore queries land on
        // Album.query.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        for (int i = 1; i <= 2; i++) {
            File jpg = new File(dir, "photo" + i + ".jpg");
            // Real 1080x1440 JPEGs, because the app decodes and compresses the picked files.
            ImageIO.write(new BufferedImage(1080, 1440, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
            // Modification times 101 and 102 make photo2 row 0 and photo1 row 1 in the album's
            // newest-first order.
            Album.images.add(new Object[]{i, jpg.getPath(), "image/jpeg", 1080, 1440, 100 + i, jpg.length(), 0});
        }
    }

    /** Closes the screens and takes the notes written here out of the feeds other tests read. */
    @After
    public void close() throws Exception {
        System.clearProperty("bqr.location");
        // Reverse order pauses, stops and destroys child screens before the screens that started
        // them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        AppConfig.lastLocation = null;
        AppConfig.currentUser = null;
        // One page of 50 is read; a test that wrote more notes would leave the rest behind.
        JSONArray notes = api("consumer/note/getMyNote?pageNo=1&pageSize=50&userId=" + user).getJSONArray("data");
        for (int i = 0; i < notes.length(); i++) {
            api("consumer/note/delete?userId=" + user + "&id=" + notes.getJSONObject(i).getString("id"));
        }
    }

    // ------------------------------------------------------------------ the way there

    /** Starts a screen with the intent the app built, and keeps it to close it after the test. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume before it is stored for
        // cleanup.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        // Runs the main-thread work posted during startup, so the returned screen has already laid
        // out its views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next started screen of the class (others, such as permission requests, are skipped). */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent;
        // Pops started intents until one matches, which drains and drops every other intent queued
        // before it.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents, such as permission requests, have no component and are skipped.
            if (intent.getComponent() != null && isActivity(intent, cls)) {
                return open(cls, intent);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The main screen once it has located the device and loaded the user; its permission request refused. */
    private void openMain() {
        main = open(MainActivity.class, null);
        // Both statics are set only after the main screen has a location and has loaded the user,
        // so they mark a finished start.
        waitUntil(() -> AppConfig.lastLocation != null && AppConfig.currentUser != null);
        // Refuses the main screen's permission request; the loop ends once at least one request
        // has been answered.
        waitUntil(() -> AndroidHost.answerPermissions(false) > 0);
    }

    /** The composer, as the centre tab of the main screen opens it. */
    private ReleaseActivity openComposer() {
        openMain();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(2).performClick();
        return next(ReleaseActivity.class);
    }

    /** The add tile of an empty composer (or draft editor) opens the picker screen (album tab first). */
    private DiscoverActivity openDiscover(Activity release) {
        // With no media yet, position 0 holds only the add tile.
        tap(release.findViewById(R.id.release_rv), 0);
        // The composer starts the picker for a result; its intent is saved in toDiscover for
        // back().
        toDiscover = shadowOf(release).getNextStartedActivityForResult().intent;
        return open(DiscoverActivity.class, toDiscover);
    }

    /** The picker screen's result, handed back to the composer. */
    private void back(DiscoverActivity discover, Activity release) {
        // The picker finishes itself after setting its result, so the result is read only after
        // that point.
        waitUntil(discover::isFinishing);
        shadowOf(release).receiveResult(toDiscover, shadowOf(discover).getResultCode(), shadowOf(discover).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** R1: the album tab opens the album; the ticked photos come back to the composer. */
    private void pickPhotos(ReleaseActivity release, int... rows) {
        DiscoverActivity discover = openDiscover(release);
        // Opening the picker starts the album on its own, so the album's intent is the picker's
        // next started-for-result intent.
        pick(discover, shadowOf(discover).getNextStartedActivityForResult().intent, rows);
        back(discover, release);
    }

    /** Ticks the album's rows (newest first) in the album the caller opened, and hands its result back. */
    private void pick(Activity caller, Intent toAlbum, int... rows) {
        EasyPhotosActivity album = open(EasyPhotosActivity.class, toAlbum);
        // The predicate accepts anything, so this returns the first GridView found depth-first,
        // taken to be the album grid.
        GridView grid = find(album.getWindow().getDecorView(), GridView.class, v -> true);
        // Rows are loaded from Album asynchronously, so ticking waits until the adapter has some.
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        for (int row : rows) {
            // The row number serves as both the position and the id of the click.
            grid.performItemClick(null, row, row);
        }
        // The done button's label begins with 完成 and may carry a count after it, so the match is
        // by prefix.
        find(album.getWindow().getDecorView(), TextView.class, v -> v.getText().toString().startsWith("完成")).performClick();
        // The album's result goes to the caller under the album's own intent, the same request the
        // caller made.
        shadowOf(caller).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** R2: tab 1 (拍视频) records two sections of 3 s joined by 完成; tab 2 (拍照) takes a photo. */
    private void useCamera(Activity release, int tab) {
        DiscoverActivity discover = openDiscover(release);
        ((ViewGroup) ((ViewGroup) discover.findViewById(R.id.tl_1)).getChildAt(0)).getChildAt(tab).performClick();
        View record = discover.findViewById(R.id.ps_bt);
        // Only the video tab records. Each pass starts, lets 3 s of looper time pass, then stops,
        // giving two sections.
        for (int section = 0; tab == 1 && section < 2; section++) {
            record.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            record.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        (tab == 1 ? discover.findViewById(R.id.tv_done) : record).performClick();
        back(discover, release);
    }

    /** R3: the category screen lists the backend's categories; a tap fills the composer's. */
    private void chooseCategory(ReleaseActivity release) {
        release.classifyBt.performClick();
        ClassifyActivity classify = next(ClassifyActivity.class);
        // Row 1 of the backend's category list is 装修设计; r6 expects that choice to be stored as
        // categoryId 2.
        assertEquals("装修设计", text(classify.addressRv, 1, R.id.fl_tv));
        tap(classify.addressRv, 1);
        // The tap returns the choice and closes the category screen at once.
        assertTrue(classify.isFinishing());
    }

    /** R5: once location is allowed the place screen lists POIs near the fix; a search finds others. */
    private void choosePlace(ReleaseActivity release) {
        release.placeBt.performClick();
        // 地点 asks for location first; granting it lets the place screen be started.
        waitUntil(() -> AndroidHost.answerPermissions(true) > 0);
        // Gives the location fix and the screen's start 1.5 s of looper time before the queue is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AddressActivity address = next(AddressActivity.class);
        // The first POI listed near the fix.
        assertEquals("兴中广场", text(address.addressRv, 0, R.id.num_tv));
        address.etContent.setText("福田");
        address.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results replace the list asynchronously, so the test waits for 福田景苑 in row 0.
        waitUntil(() -> "福田景苑".equals(text(address.addressRv, 0, R.id.num_tv)));
        tap(address.addressRv, 0);
        assertTrue(address.isFinishing());
        // The area code is set only after a later area lookup, so a tap alone does not prove the
        // place is complete.
        waitUntil(() -> !release.areaCode.isEmpty());
    }

    /** Two album photos, title, content and category: all a note needs but its place. */
    private void compose(ReleaseActivity release, String title) {
        // Rows 0 and 1 are the two JPEGs from device(), unless a test has added newer rows.
        pickPhotos(release, 0, 1);
        release.titleEt.setText(title);
        release.contentEt.setText("南北通透，采光很好");
        chooseCategory(release);
    }

    /** Taps 发布 and waits for the share sheet; the note as the backend has it then. */
    private JSONObject publish(Activity screen) throws Exception {
        // Both composer and draft editor use the same release_bt id for 发布.
        screen.findViewById(R.id.release_bt).performClick();
        String id;
        if (screen instanceof ReleaseActivity) {
            ReleaseActivity release = (ReleaseActivity) screen;
            // The share sheet appears only after the uploads and the insert succeed, so it marks
            // the end of publishing.
            waitUntil(() -> release.notePopup != null && release.notePopup.isShowing());
            // A new note's id comes from the composer, whose insert stores it in noteId.
            id = release.noteId;
        } else {
            ReleaseCgActivity edit = (ReleaseCgActivity) screen;
            waitUntil(() -> edit.notePopup != null && edit.notePopup.isShowing());
            // The draft editor updates the note whose id it was opened with.
            id = edit.getIntent().getStringExtra("id");
        }
        // The note is read back from the server, not from the screen, so the assertions check what
        // was stored.
        return api("consumer/note/get?userId=" + user + "&id=" + id).getJSONObject("data");
    }

    /** A draft of the user's, opened in the editor with the extras MyFragment's draft tap gives. */
    private ReleaseCgActivity openDraft(String type, String file) throws Exception {
        return openDraft(type, file, "cityId=1&areaId=12");
    }

    /** The same, with the draft's city and area given as "cityId=..&areaId=..". */
    private ReleaseCgActivity openDraft(String type, String file, String place) throws Exception {
        // Reuses the main screen when the test already opened one, so a second draft editor shares
        // it.
        if (main == null) {
            openMain();
        }
        // saveStatus=0 inserts the note as a draft; filePath is the backend's base URL plus a path
        // under it.
        String id = api("consumer/note/insert?userId=" + user + "&title=%E8%8D%89%E7%A8%BF&content=%E6%9C%AA%E5%AE%8C&categoryId=3"
                + "&type=" + type + "&saveStatus=0&publishAddress=%E5%85%B4%E4%B8%AD%E5%B9%BF%E5%9C%BA&" + place
                + "&longitude=113.3902&latitude=22.5203&filePath=" + backend.baseUrl() + file)
                .getJSONObject("data").getString("noteId");
        // The editor gets only the id and index; it loads the rest of the draft itself.
        ReleaseCgActivity edit = open(ReleaseCgActivity.class, new Intent(main, ReleaseCgActivity.class)
                .putExtra("id", id).putExtra("index", "-1"));
        // noteDetails is filled once the draft has loaded, so fields can be read only after that.
        waitUntil(() -> edit.noteDetails != null);
        return edit;
    }

    private static void tap(RecyclerView list, int position) {
        // RecyclerView lays out children asynchronously; without the wait, getChildAt would return
        // null.
        waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    private static String text(RecyclerView list, int position, int id) {
        waitUntil(() -> list.getChildCount() > position);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The loading dialog the last tap showed. */
    private static Dialog loading() {
        // Only the newest dialog is checked, so this must run right after the tap that should show
        // the loading.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        return loading;
    }

    /** Waits until the loading dialog the last tap showed is gone. */
    private static void loadingEnds() {
        // The dialog is captured before waiting, because a later dialog would replace
        // ShadowDialog's latest.
        Dialog loading = loading();
        waitUntil(() -> !loading.isShowing());
    }

    private static String toast() {
        // A toast posted from a callback is shown only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text is read from the first TextView in its view, not from a message field.
        return find(ShadowToast.getLatestToast().getView(), TextView.class, v -> true).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test((T) root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T hit = find(((ViewGroup) root).getChildAt(i), type, test);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** A call to the backend as the app makes it (query parameters); its whole answer. */
    private JSONObject api(String call) throws Exception {
        // The app's calls carry their parameters in the query string, so the POST body stays
        // empty.
        Request request = new Request.Builder().url(AndroidHost.backend().baseUrl() + call)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response after its body has been read in full.
            return new JSONObject(response.body().string());
        }
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void r1PicksPhotosFromTheAlbum() {
        ReleaseActivity release = openComposer();
        // An empty composer holds just the add tile.
        assertEquals(1, release.photoAdapter.getAdapterItemCount());
        pickPhotos(release, 0, 1);
        // Two picked photos plus the add tile, which moves to the end at index 2.
        assertEquals(3, release.photoAdapter.getAdapterItemCount());
        assertTrue(release.photoAdapter.getAdapterItem(2).isAdd());
    }

    /** R1: after a cancelled album the tab's button opens the album again. */
    @Test
    public void r1AlbumButtonReopensACancelledAlbum() {
        DiscoverActivity discover = openDiscover(openComposer());
        // The picker's first started-for-result intent is the album it opened by itself.
        Intent toAlbum = shadowOf(discover).getNextStartedActivityForResult().intent;
        // A cancel comes back with no data, as when the user leaves the album.
        shadowOf(discover).receiveResult(toAlbum, Activity.RESULT_CANCELED, null);
        discover.findViewById(R.id.album_bt).performClick();
        assertTrue(isActivity(shadowOf(discover).getNextStartedActivityForResult().intent, EasyPhotosActivity.class));
    }

    /** R2: the recorded file reports the two 3 s sections and the 720P_3 encode size, so 存草稿 asks to save. */
    @Test
    public void r2RecordsASectionedVideo() {
        ReleaseActivity release = openComposer();
        useCamera(release, 1);
        assertEquals(1, release.photoAdapter.getAdapterItemCount());
        assertEquals("video", release.photoAdapter.getAdapterItem(0).getTypes());
        // The recording is saved at AppConfig.videoPath and read back with the video SDK's media
        // file.
        PLMediaFile recorded = new PLMediaFile(AppConfig.videoPath);
        // Two sections of 3 s on the test clock, which a sleeping background thread may move on a little.
        assertTrue(recorded.getDurationMs() >= 6000 && recorded.getDurationMs() < 6500);
        // The size the recorder encodes at.
        assertEquals("720x1280", recorded.getVideoWidth() + "x" + recorded.getVideoHeight());
        // A recorded video is enough for 存草稿 to offer saving without title or category.
        release.findViewById(R.id.draft_bt).performClick();
        assertTrue(release.helpPopup.isShowing());
    }

    @Test
    public void r3ChoosesACategory() {
        ReleaseActivity release = openComposer();
        chooseCategory(release);
        assertEquals("装修设计", release.flTv.getText().toString());
    }

    @Test
    public void r4ChoosesATopicBySearch() {
        ReleaseActivity release = openComposer();
        release.topicBt.performClick();
        TopicActivity topic = next(TopicActivity.class);
        waitUntil(() -> topic.adapter.getAdapterItemCount() == 4);
        topic.etContent.setText("学区");
        topic.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> topic.adapter.getAdapterItemCount() == 1);
        assertEquals(" # 学区房", text(topic.addressRv, 0, R.id.title_tv));
        tap(topic.addressRv, 0);
        assertTrue(topic.isFinishing());
        assertEquals("学区房", release.htTv.getText().toString());
    }

    @Test
    public void r5ChoosesAPlaceWithItsArea() throws Exception {
        ReleaseActivity release = openComposer();
        choosePlace(release);
        assertEquals("福田景苑", release.ddTv.getText().toString());
        // 440304 is the area id whose details the composer must have stored.
        JSONObject futian = api("consumer/houses/getAreaInfoByGd?id=440304").getJSONObject("data");
        // areaId holds the record's parent id and areaCode the record's own id.
        assertEquals(futian.getString("pid"), release.areaId);
        assertEquals(futian.getString("id"), release.areaCode);
    }

    /** R6 (and the mended call at ReleaseActivity:542): uploads, insert, share sheet, home feed reloaded. */
    @Test
    public void r6PublishesAPhotoNote() throws Exception {
        ReleaseActivity release = openComposer();
        compose(release, "福田两房实拍");
        choosePlace(release);
        JSONObject note = publish(release);
        assertEquals("福田两房实拍", note.getString("title"));
        // The category chosen at row 1 of the list.
        assertEquals("2", note.getString("categoryId"));
        assertEquals(release.areaCode, note.getString("areaId"));
        assertEquals("福田景苑", note.getString("publishAddress"));
        // Uploaded files are stored as one comma-separated string, one URL per photo.
        String[] files = note.getString("filePath").split(",");
        assertEquals(2, files.length);
        // The note's cover is its first uploaded file.
        assertEquals(files[0], note.getString("logo"));
        // 960 agrees with 3:4 photos at a width of 720, as 1440 * 720 / 1080 = 960, the same width
        // the 720x1280 recording keeps.
        assertEquals(960, note.getInt("logoHeight"));
        // The second URL must also serve a file, showing both uploads reached storage.
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(files[1]).build()).execute()) {
            assertEquals(200, file.code());
        }

        RecyclerView feed = main.findViewById(R.id.bj_rv);
        ((FastItemAdapter<?>) feed.getAdapter()).clear();
        // Closing the share sheet is what reloads the home feed and closes the composer.
        release.notePopup.getContentView().findViewById(R.id.dismiss_bt).performClick();
        waitUntil(() -> feed.getAdapter().getItemCount() > 0);
        // Lets the composer's delayed finish run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(release.isFinishing());
    }

    /** R6 for an album video at 5 Mbps: it is transcoded to 4 Mbps first, and that copy is uploaded. */
    @Test
    public void r6TranscodesAFastAlbumVideo() throws Exception {
        // Type 1 is a video note and type 0 a photo note, as the photo tests assert.
        assertEquals("1", publishAlbumClip("clip.mp4", "video/mp4", "5000000").getString("type"));
        // The transcoded copy is written to AppConfig.transcodePath.
        assertTrue(new File(AppConfig.transcodePath).isFile());
    }

    /** Publishes an 8 s album clip of that name and type (at that bitrate, if one is given); the server's note. */
    private JSONObject publishAlbumClip(String name, String type, String bitrate) throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), name);
        // The 1 KiB of zeroes is not a real video; duration and bitrate come only from the shadow
        // retriever's metadata.
        java.nio.file.Files.write(clip.toPath(), new byte[1024]);
        // 8000 ms is over the 5 s minimum that submitChecksShowTheirMessages shows.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        if (bitrate != null) {
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, bitrate);
        }
        // Modification time 300 is newer than the photos' 101 and 102, so the clip is row 0.
        Album.videos.add(new Object[]{9, clip.getPath(), type, 720, 1280, 300, 1024, 8000});
        ReleaseActivity release = openComposer();
        // Ticks row 0, which is the clip.
        pickPhotos(release, 0);
        release.titleEt.setText("小区视频");
        release.contentEt.setText("小区环境");
        chooseCategory(release);
        return publish(release);
    }

    /** R6 for a recorded video: recorded at 1 Mbps it is uploaded as recorded; its cover is a frame of it. */
    @Test
    public void r6PublishesARecordedVideo() throws Exception {
        ReleaseActivity release = openComposer();
        useCamera(release, 1);
        release.titleEt.setText("小区视频");
        release.contentEt.setText("小区环境");
        chooseCategory(release);
        JSONObject note = publish(release);
        // Unlike the 5 Mbps album clip, the recording is uploaded without a transcoded copy.
        assertFalse(new File(AppConfig.transcodePath).exists());
        assertEquals("1", note.getString("type"));
        // The cover is a frame URL built on the video's own address, not a separate upload.
        assertEquals(note.getString("filePath") + "?vframe/jpg/offset/1", note.getString("logo"));
        assertEquals(1280, note.getInt("logoHeight"));
    }

    /** A photo taken on the 拍照 tab, with no album photo beside it, is no video: no video length applies. */
    @Test
    public void aCameraPhotoPublishesWithoutAVideoCheck() throws Exception {
        ReleaseActivity release = openComposer();
        useCamera(release, 2);
        // The taken photo plus the add tile.
        assertEquals(2, release.photoAdapter.getAdapterItemCount());
        release.titleEt.setText("样板间实拍");
        release.contentEt.setText("客厅");
        chooseCategory(release);
        JSONObject note = publish(release);
        assertEquals("0", note.getString("type"));
        // Only the camera photo is uploaded.
        assertEquals(1, note.getString("filePath").split(",").length);
    }

    @Test
    public void r7SavesADraft() throws Exception {
        ReleaseActivity release = openComposer();
        compose(release, "草稿：福田看房笔记");
        release.findViewById(R.id.draft_bt).performClick();
        assertTrue(release.helpPopup.isShowing());
        // The help sheet's button reads 保存草稿 in this case.
        assertEquals("保存草稿", release.helpBt.getText().toString());
        release.helpBt.performClick();
        waitUntil(release::isFinishing);
        // saveStatus=0 lists drafts only, and the fresh user has just this one.
        JSONObject drafts = api("consumer/note/getMyNote?userId=" + user + "&saveStatus=0&pageNo=1&pageSize=20");
        assertEquals("草稿：福田看房笔记", drafts.getJSONArray("data").getJSONObject(0).getString("title"));
    }

    @Test
    public void r8EditsAndPublishesADraft() throws Exception {
        ReleaseCgActivity edit = openDraft("0", "files/seed/note-20009a_720x720.png");
        // The draft's single file plus the add tile.
        assertEquals(2, edit.adapter.getAdapterItemCount());
        assertEquals("草稿", edit.titleEt.getText().toString());
        assertEquals("楼盘探访", edit.flTv.getText().toString());
        assertEquals("兴中广场", edit.ddTv.getText().toString());
        edit.titleEt.setText("兴中广场看房记");
        JSONObject note = publish(edit);
        assertEquals("兴中广场看房记", note.getString("title"));
        // Publishing turns the draft's saveStatus from 0 into 1.
        assertEquals("1", note.getString("saveStatus"));
        // Area 12 comes from the default place that openDraft inserts.
        assertEquals("12", note.getString("areaId"));
    }

    /** An edited video draft with no new media is still a video note once published. */
    @Test
    public void anEditedVideoDraftStaysAVideo() throws Exception {
        ReleaseCgActivity edit = openDraft("1", "files/note/video.mp4");
        // The draft's mp4 path alone makes the first item a video.
        assertEquals("video", edit.adapter.getAdapterItem(0).getTypes());
        assertEquals("1", publish(edit).getString("type"));
    }

    /** An edited draft of another city than the device's keeps its own city with its area. */
    @Test
    public void anEditedDraftKeepsItsCity() throws Exception {
        ReleaseCgActivity edit = openDraft("0", "files/seed/note-20009a_720x720.png", "cityId=2&areaId=21");
        JSONObject note = publish(edit);
        // City 2 and area 21 are the draft's own, not those of the device location.
        assertEquals("2", note.getString("cityId"));
        assertEquals("21", note.getString("areaId"));
    }

    /** A draft turned into a camera photo plus an album photo uploads each of the two once. */
    @Test
    public void anEditedDraftWithACameraPhotoUploadsEachFileOnce() throws Exception {
        ReleaseCgActivity edit = openDraft("0", "files/seed/note-20009a_720x720.png");
        // The loaded file plus the add tile.
        waitUntil(() -> edit.releaseRv.getChildCount() == 2);
        // Item 0 is the draft's own file; deleting it leaves only the add tile.
        edit.releaseRv.getChildAt(0).findViewById(R.id.delete_bt).performClick();
        // Gives the deletion one second of looper time, so the list is settled before the camera
        // adds to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        useCamera(edit, 2);
        // After the camera photo, position 1 is the add tile, which opens the album straight away.
        tap(edit.releaseRv, 1);
        pick(edit, shadowOf(edit).getNextStartedActivityForResult().intent, 0);
        // Camera photo, album photo and the add tile.
        assertEquals(3, edit.adapter.getAdapterItemCount());
        JSONObject note = publish(edit);
        // Lets late upload callbacks arrive, so an extra upload would still be counted.
        AndroidHost.settle(500);
        // Two files, each uploaded once.
        assertEquals(2, edit.uploadCount);
        assertEquals(2, note.getString("filePath").split(",").length);
    }

    /** An album video that is no mp4, such as a QuickTime clip, is posted as a video. */
    @Test
    public void aQuickTimeAlbumVideoIsPostedAsAVideo() throws Exception {
        // No bitrate metadata is given, so only the clip's type and path decide how it is posted.
        assertEquals("1", publishAlbumClip("clip.mov", "video/quicktime", null).getString("type"));
    }

    /**
     * A photo that cannot be compressed (the album gives no file for it), then a fast video that
     * cannot be transcoded (its file is gone): each ends the loading, the first with 上传失败.
     */
    @Test
    public void aFailedPreparationEndsTheLoadingWithAMessage() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        // A photo row with no file path; time 300 makes it row 1 in the album, under the video at
        // 400.
        Album.images.add(new Object[]{3, null, "image/jpeg", 1080, 1440, 300, 2048, 0});
        // The path is never written, so the file is missing when the app works on it.
        String gone = new File(dir, "gone.mp4").getPath();
        // 5000000 is the bitrate r6 shows being transcoded, so this clip also takes the transcode
        // path.
        ShadowMediaMetadataRetriever.addMetadata(gone, MediaMetadataRetriever.METADATA_KEY_BITRATE, "5000000");
        Album.videos.add(new Object[]{9, gone, "video/mp4", 720, 1280, 400, 1024, 8000});
        ReleaseActivity release = openComposer();
        // Row 1 is the photo with no file.
        pickPhotos(release, 1);
        release.titleEt.setText("小区实拍");
        release.contentEt.setText("小区环境");
        chooseCategory(release);
        release.findViewById(R.id.release_bt).performClick();
        loadingEnds();
        // A failed compression ends the loading with 上传失败.
        assertEquals("上传失败", toast());

        // Position 1 is the add tile behind the failed photo.
        tap(release.releaseRv, 1);
        pick(release, shadowOf(release).getNextStartedActivityForResult().intent, 1, 0);
        // The video must now be first, so the second submit takes the transcode path.
        assertEquals("video/mp4", release.photoAdapter.getAdapterItem(0).getTypes());
        release.findViewById(R.id.release_bt).performClick();
        // A failed transcode also ends the loading; no message is checked for it.
        loadingEnds();
    }

    /** Without a network the upload fails: the loading ends, with 上传失败, in the composer and in the draft editor. */
    @Test
    public void aFailedUploadEndsTheLoadingWithAMessage() throws Exception {
        ReleaseActivity release = openComposer();
        compose(release, "福田两房实拍");
        // Port 1 on the loopback address has no listener, so uploads fail at once.
        String noNetwork = "http://127.0.0.1:1/upload";
        // The upload address is read from this property, so setting it sends uploads there.
        System.setProperty("bqr.upload.url", noNetwork);
        release.findViewById(R.id.release_bt).performClick();
        loadingEnds();
        assertEquals("上传失败", toast());

        ReleaseCgActivity edit = openDraft("0", "files/seed/note-20009a_720x720.png");
        tap(edit.releaseRv, 1);
        pick(edit, shadowOf(edit).getNextStartedActivityForResult().intent, 0);
        System.setProperty("bqr.upload.url", noNetwork);
        edit.findViewById(R.id.release_bt).performClick();
        loadingEnds();
    }

    /** Refusing location after 地点 ends the loading shown for it, in the composer and in the draft editor. */
    @Test
    public void aRefusedPlacePermissionEndsTheLoading() throws Exception {
        ReleaseActivity release = openComposer();
        release.placeBt.performClick();
        // Taken right after the tap, so this is the loading shown for 地点.
        Dialog loading = loading();
        // Refusing is what must end that loading.
        waitUntil(() -> AndroidHost.answerPermissions(false) > 0);
        waitUntil(() -> !loading.isShowing());

        ReleaseCgActivity edit = openDraft("0", "files/seed/note-20009a_720x720.png");
        edit.placeBt.performClick();
        Dialog again = loading();
        waitUntil(() -> AndroidHost.answerPermissions(false) > 0);
        waitUntil(() -> !again.isShowing());
    }

    /** A place search that AMap fails (an error code, no result) ends its loading and keeps the list shown. */
    @Test
    public void aFailedPlaceSearchEndsTheLoading() throws Exception {
        ReleaseActivity release = openComposer();
        release.placeBt.performClick();
        waitUntil(() -> AndroidHost.answerPermissions(true) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AddressActivity address = next(AddressActivity.class);
        assertEquals("兴中广场", text(address.addressRv, 0, R.id.num_tv));
        // AMap's answer to the next search is a failure.
        Field listener = PoiSearch.class.getDeclaredField("listener");
        listener.setAccessible(true);
        PoiSearch.OnPoiSearchListener app = (PoiSearch.OnPoiSearchListener) listener.get(address.poiSearch);
        // The wrapper lets the search run, then answers the app with a failure in place of any
        // result.
        address.poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A null result with an error code, as AMap gives on a failed search.
                app.onPoiSearched(null, PoiSearch.CODE_UNKNOWN_ERROR);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        address.etContent.setText("福田");
        address.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loadingEnds();
        // The failed search leaves the earlier list in place.
        assertEquals("兴中广场", text(address.addressRv, 0, R.id.num_tv));
    }

    /** The checks before a submit, each with the code's own message (the place defaults to the fix). */
    @Test
    public void submitChecksShowTheirMessages() {
        // A 3000 ms video at the recorder's path, dated 300, so it is row 0 and the photos move to
        // rows 1 and 2.
        Album.videos.add(new Object[]{9, AppConfig.videoPath, "video/mp4", 720, 1280, 300, 1024, 3000});
        ReleaseActivity release = openComposer();
        View submit = release.findViewById(R.id.release_bt);
        submit.performClick();
        // The checks run one at a time: media first, then title, content and category, each
        // missing in turn below.
        assertEquals("请添加照片或视频", toast());
        // Rows 1 and 2 are the two photos, skipping the video at row 0.
        pickPhotos(release, 1, 2);
        submit.performClick();
        assertEquals("请输入标题", toast());
        release.titleEt.setText("标题");
        submit.performClick();
        assertEquals("请输入内容", toast());
        release.contentEt.setText("内容");
        submit.performClick();
        assertEquals("请选择分类", toast());

        // Position 2 is the add tile behind the two photos.
        tap(release.releaseRv, 2);
        pick(release, shadowOf(release).getNextStartedActivityForResult().intent, 1, 2, 0);
        assertEquals("video/mp4", release.photoAdapter.getAdapterItem(0).getTypes());
        submit.performClick();
        // 3000 ms is under the 5 s minimum.
        assertEquals("视频时长不能小于5秒", toast());
        release.findViewById(R.id.draft_bt).performClick();
        // 存草稿 runs the same length check.
        assertEquals("视频时长不能小于5秒", toast());
        // A failed check stops the draft sheet from opening.
        assertFalse(release.helpPopup.isShowing());
    }

    /** The backend refuses a sensitive word with code 3, which closes the editor. */
    @Test
    public void aSensitiveWordClosesTheEditor() {
        ReleaseActivity release = openComposer();
        // A title holding a word the backend refuses.
        compose(release, "加微信号详聊");
        release.findViewById(R.id.release_bt).performClick();
        waitUntil(release::isFinishing);
        // The share sheet is never built, since the refusal closes the editor first.
        assertNull(release.notePopup);
    }
}
