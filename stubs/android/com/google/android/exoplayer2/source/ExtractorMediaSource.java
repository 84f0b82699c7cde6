// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, SimpleExoPlayerView, ExtractorMediaSource), which no served
// version still has. Not the vendor's code; written from the app's call sites: the player plays through the
// platform MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.Collections;
import java.util.Map;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final Map<String, String> headers;

    private ExtractorMediaSource(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Factory {
        private final DefaultHttpDataSourceFactory dataSourceFactory;

        public Factory(DefaultHttpDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, Collections.singletonMap("User-Agent", dataSourceFactory.getUserAgent()));
        }
    }
}
