// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, SimpleExoPlayerView, ExtractorMediaSource), which no served
// version still has. Not the vendor's code; written from the app's call sites: the player plays through the
// platform MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** The view a player is shown in; it only holds the player. */
public class SimpleExoPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
