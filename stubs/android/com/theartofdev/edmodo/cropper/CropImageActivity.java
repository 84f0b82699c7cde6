// Stand-in for the image cropper library's crop screen (see CropImage): it returns the picked image as the
// cropped one, or the error code when no image was given.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, source));
        else setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, "No image"));
        finish();
    }
}
