// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, SimpleExoPlayerView, ExtractorMediaSource), which no served
// version still has. Not the vendor's code; written from the app's call sites: the player plays through the
// platform MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;

/** One media item (window 0) played by a MediaPlayer; errors are logged, as ExoPlayer reports them to listeners. */
public class SimpleExoPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;
    private long pendingPosition;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        release();
        if (resetPosition) pendingPosition = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.seekTo((int) pendingPosition);
            if (playWhenReady) mp.start();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w("SimpleExoPlayer", "playback error " + what + "/" + extra + " for " + source.getUri());
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, source.getUri(), source.getHeaders());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("SimpleExoPlayer", "cannot play " + source.getUri(), e);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) return;
        if (playWhenReady) mediaPlayer.start();
        else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void seekTo(int windowIndex, long positionMs) {
        pendingPosition = positionMs;
        if (prepared) mediaPlayer.seekTo((int) positionMs);
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPosition;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void release() {
        if (mediaPlayer == null) return;
        pendingPosition = getCurrentPosition();
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}
