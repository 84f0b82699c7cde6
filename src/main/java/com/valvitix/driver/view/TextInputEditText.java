package com.valvitix.driver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material's TextInputEditText under the app's own view package, so layouts and bindings can name it here.
 */
public class TextInputEditText extends com.google.android.material.textfield.TextInputEditText {
    public TextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(Context context) {
        super(context);
    }
}
