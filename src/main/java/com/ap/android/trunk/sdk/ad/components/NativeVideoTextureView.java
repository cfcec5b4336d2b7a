package com.ap.android.trunk.sdk.ad.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.nativ.fit.AdSlotConfig;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

/**
 * Plays an ad's video on a texture view, telling the ad when playback starts and ends. In native
 * mode (inside a feed) the video plays muted and loops; a skip button, when enabled, ends it
 * early.
 */
public class NativeVideoTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "NativeVideoTextureView";

    private final AdInfo ad;
    private final TextureView textureView;
    private final TextView skipView;
    private MediaPlayer player;
    private Surface surface;
    private boolean nativeMode;
    private boolean prepared;
    private boolean playWhenPrepared;

    /** The slot config is the one the ad was loaded for; the view fills whatever size it is given. */
    public NativeVideoTextureView(Context context, AdInfo ad, AdSlotConfig slotConfig) {
        super(context);
        this.ad = ad;
        setBackgroundColor(Color.BLACK);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        skipView = new TextView(context);
        skipView.setText("跳过");
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x80000000);
        int padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
        skipView.setPadding(padding * 2, padding, padding * 2, padding);
        skipView.setVisibility(View.GONE);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setNative(boolean nativeMode) {
        this.nativeMode = nativeMode;
    }

    public void setSkipStatus(boolean enabled) {
        skipView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Prepares the video at uri; it starts as soon as it is ready when autoPlay is set. */
    public void load(Uri uri, boolean autoPlay) {
        release();
        playWhenPrepared = autoPlay;
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
        } catch (Exception e) {
            LogUtils.w(TAG, "video not readable: " + uri, e);
            release();
            return;
        }
        player.setLooping(nativeMode);
        if (nativeMode) {
            player.setVolume(0f, 0f);
        }
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    play();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ad.onVideoEnd();
            }
        });
        player.prepareAsync();
    }

    public void play() {
        if (player == null) {
            return;
        }
        if (!prepared) {
            playWhenPrepared = true;
            return;
        }
        if (!player.isPlaying()) {
            player.start();
            ad.onVideoStart();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    private void finish() {
        if (player != null && prepared) {
            player.pause();
        }
        skipView.setVisibility(View.GONE);
        ad.onVideoEnd();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
