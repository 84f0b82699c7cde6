// Stand-in for the image cropper library (com.theartofdev.edmodo:android-image-cropper), which the registry does not
// serve. Not the library's code; written from InspectionAct's calls. There is no crop UI: CropImageActivity hands the
// picked image back as the cropped one.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result CropImageActivity returned in data, or null when data holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_RESULT) && !data.hasExtra(EXTRA_ERROR)) return null;
        String error = data.getStringExtra(EXTRA_ERROR);
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT), error == null ? null : new Exception(error));
    }

    public static final class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtra(EXTRA_SOURCE, source),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
