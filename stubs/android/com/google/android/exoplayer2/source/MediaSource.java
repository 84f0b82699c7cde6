// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, SimpleExoPlayerView, ExtractorMediaSource), which no served
// version still has. Not the vendor's code; written from the app's call sites: the player plays through the
// platform MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import java.util.Map;

public interface MediaSource {
    Uri getUri();

    /** The HTTP headers the media is requested with. */
    Map<String, String> getHeaders();
}
