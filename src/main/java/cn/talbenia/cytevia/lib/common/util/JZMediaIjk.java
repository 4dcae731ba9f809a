/*
 * Drives ijkplayer for a Jiaozi video view, with one handler thread per prepared video. prepare
 * starts the thread and posts the player's creation to it; start, pause, seekTo and setVolume post
 * their work after that, so they reach the player in call order. ijkMediaPlayer and
 * mMediaHandlerThread are shared with that thread and are swapped under the instance lock. Player
 * events are reposted to a main-thread handler. The first available texture starts preparation and
 * is kept in SAVED_SURFACE for later views.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Player engine of the Jiaozi video views on ijkplayer. The player runs on its own handler thread;
 * its events are handed to the video view on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Set only on the media thread once a player is built, and cleared by release; it is null
     * before then and after.
     */
    private IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Ends any previous player and its thread first, so only the newest prepare keeps a
        // player.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(() -> {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            synchronized (this) {
                // A later release or prepare has cleared or replaced the thread this task runs on,
                // so the new player is dropped instead of being published.
                if (mMediaHandlerThread != Thread.currentThread()) {
                    ijkMediaPlayer.release();
                    return;
                }
                this.ijkMediaPlayer = ijkMediaPlayer;
            }
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnBufferingUpdateListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            ijkMediaPlayer.setOnErrorListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(this);
            try {
                ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                ijkMediaPlayer.setDataSource(jzvd.jzDataSource.getCurrentUrl().toString());
                if (SAVED_SURFACE != null) {
                    ijkMediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                }
                ijkMediaPlayer.prepareAsync();
            } catch (Exception e) {
                // An exception from setup or prepareAsync reaches the view as error 1000, 1000, on
                // the main thread.
                handler.post(() -> jzvd.onError(1000, 1000));
            }
        });
    }

    @Override
    public void start() {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                // Null when creation was dropped or release already ran. Because the creation task
                // is queued first, a start right after prepare still finds the player.
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.start();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.pause();
                }
            });
        }
    }

    @Override
    public boolean isPlaying() {
        // Read on the caller's thread; returns false while no player exists.
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.seekTo(time);
                }
            });
        }
    }

    /**
     * The old player and its thread are released on that thread, after what it still has queued.
     */
    @Override
    public void release() {
        // Does nothing before the first prepare, when no thread exists yet.
        if (mMediaHandler != null && mMediaHandlerThread != null) {
            IjkMediaPlayer player;
            HandlerThread thread = mMediaHandlerThread;
            // These fields are cleared under the same lock as the creation task. A still-pending
            // creation therefore drops its player, and commands posted later find none.
            synchronized (this) {
                player = ijkMediaPlayer;
                ijkMediaPlayer = null;
                mMediaHandlerThread = null;
            }
            mMediaHandler.post(() -> {
                if (player != null) {
                    player.setSurface(null);
                    player.release();
                }
                // Quitting ends this thread's looper, so its handler takes no new work afterwards.
                thread.quit();
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaHandler != null) {
            mMediaHandler.post(() -> {
                if (ijkMediaPlayer != null) {
                    ijkMediaPlayer.setVolume(leftVolume, rightVolume);
                }
            });
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Unlike start or pause, this runs directly on the caller's thread.
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept and starts preparation. A later view gets the kept texture
        // back, so the picture goes on without a new prepare.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the texture, so the kept SAVED_SURFACE
        // stays usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Reposted to the main handler so the video view is called only on the main thread.
        handler.post(() -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(() -> jzvd.onAutoCompletion());
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(() -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so the player reports no completion after it.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        handler.post(() -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }
}
