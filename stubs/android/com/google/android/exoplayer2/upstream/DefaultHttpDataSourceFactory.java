// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, SimpleExoPlayerView, ExtractorMediaSource), which no served
// version still has. Not the vendor's code; written from the app's call sites: the player plays through the
// platform MediaPlayer.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
