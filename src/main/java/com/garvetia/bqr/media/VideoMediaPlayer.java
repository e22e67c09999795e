/*
 * Plays a JZVideo data source. The first available TextureView texture triggers prepare, which
 * builds a MediaPlayer on a fresh worker thread. Start, pause, seek and volume calls are queued to
 * that thread, while every player callback is re-posted to the Jzvd view on the main looper.
 * Release hands the old player and thread to one last queued task, so a new prepare can begin on a
 * new thread at once. SAVED_SURFACE, shared through the base class, decides whether a new texture
 * starts a prepare or is swapped back in.
 */
package com.garvetia.bqr.media;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JZVideo playback engine over the platform MediaPlayer. Player calls run on a private worker
 * thread ("VideoMediaPlayer"); player callbacks are handed back to the Jzvd view on the main
 * thread. The decoded picture goes to the view's TextureView, whose SurfaceTexture is kept in
 * SAVED_SURFACE so it survives re-attaching (for example on fullscreen changes).
 */
public class VideoMediaPlayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created by the queued prepare task on the worker thread. isPlaying, getCurrentPosition,
     * getDuration, setSpeed and setSurface read it directly on the calling thread. It is null
     * before the first prepare task runs and again right after release.
     */
    private MediaPlayer mediaPlayer;

    public VideoMediaPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Any earlier player is handed to its own teardown task before a new thread and player are
        // made.
        release();
        // Each prepare gets its own worker thread; the main-looper handler created next is the one
        // all listener callbacks post through.
        mMediaHandlerThread = new HandlerThread("VideoMediaPlayer");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(() -> {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Looping follows the data source's flag, so completion callbacks only arrive when
                // looping is off.
                mediaPlayer.setLooping(jzvd.jzDataSource.looping);
                mediaPlayer.setOnPreparedListener(VideoMediaPlayer.this);
                mediaPlayer.setOnCompletionListener(VideoMediaPlayer.this);
                mediaPlayer.setOnBufferingUpdateListener(VideoMediaPlayer.this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnSeekCompleteListener(VideoMediaPlayer.this);
                mediaPlayer.setOnErrorListener(VideoMediaPlayer.this);
                mediaPlayer.setOnInfoListener(VideoMediaPlayer.this);
                mediaPlayer.setOnVideoSizeChangedListener(VideoMediaPlayer.this);
                // The current URL is turned into a string before being parsed into a Uri;
                // headerMap is sent along with the request.
                Uri uri = Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString());
                mediaPlayer.setDataSource(jzvd.getContext(), uri, jzvd.jzDataSource.headerMap);
                // prepareAsync returns at once, and readiness arrives later through onPrepared.
                mediaPlayer.prepareAsync();
                // The surface is attached after the async prepare has been issued; with no saved
                // texture the player has no picture until setSurface is called.
                if (SAVED_SURFACE != null) {
                    mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                }
            } catch (Exception e) {
                // A bad source or player state is reported to the view like a playback error.
                e.printStackTrace();
                // The view receives MEDIA_ERROR_UNKNOWN with extra 0 for any exception thrown
                // while setting up.
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            }
        });
    }

    @Override
    public void start() {
        // Queued behind any prepare task already posted. If release has run in the meantime, the
        // field is null and the task does nothing.
        mMediaHandler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        mMediaHandler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Read directly rather than queued, so it reflects the player at the moment of the call;
        // with no player it reports false.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mMediaHandler.post(() -> {
            try {
                if (mediaPlayer != null) {
                    // The long position is cast to int because MediaPlayer.seekTo takes an int of
                    // milliseconds.
                    mediaPlayer.seekTo((int) time);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Frees the player and its thread. The release itself runs on the worker thread, after any
     * call still queued there.
     */
    @Override
    public void release() {
        if (mMediaHandler != null && mMediaHandlerThread != null && mediaPlayer != null) {
            // Local copies let the queued task free exactly this player and thread, even after the
            // fields point to those of a newer prepare.
            final HandlerThread thread = mMediaHandlerThread;
            final MediaPlayer player = mediaPlayer;
            // Clearing the shared texture makes the next available texture start a fresh prepare
            // instead of being swapped back.
            SAVED_SURFACE = null;
            // Detaching the surface, releasing, then quitting the looper last lets any task queued
            // earlier still run against a live player.
            mMediaHandler.post(() -> {
                player.setSurface(null);
                player.release();
                thread.quit();
            });
            // Nulled at once, so direct calls after this see no player even before the queued
            // release has run.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // 0 when no player exists; otherwise the player's position in milliseconds.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // 0 without a player; MediaPlayer itself returns -1 when no duration is known, for example
        // on live streams.
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Before the first prepare there is no worker handler, so the volume request is dropped
        // rather than saved for later.
        if (mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(() -> {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    /**
     * Playback speed needs API 23; older systems keep normal speed.
     */
    @Override
    public void setSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
            // The current params are read and only the speed is changed, so the other settings
            // stay as they are; unlike most controls, this runs on the calling thread.
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Applied directly, not queued; a surface given while no player exists is ignored.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Player callbacks arrive off the main thread and are re-posted, so Jzvd view methods
        // always run on the main looper.
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(() -> jzvd.onCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion afterwards.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        // Returning false tells MediaPlayer the info was not consumed here; the view still
        // receives it through the post.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    /**
     * The first available texture starts the player; later ones (after the view was re-attached)
     * get the saved texture put back, so the picture continues without a new prepare.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A null saved texture means no playback is set up: either this is the first attach, or
        // release has cleared it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // Putting the saved texture into the new TextureView keeps the existing player's
            // Surface valid, so playback continues without a new prepare.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false keeps the texture alive for re-use; release() drops it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
