/*
 * An edit field that sets its typeface from a fontName layout attribute when it is inflated with
 * attributes. Code-built instances keep the default font.
 */
package com.valvitix.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valvitix.driver.R;

import java.util.Arrays;
import java.util.List;

public class EditText extends AppCompatEditText {
    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    /**
     * Passes null attributes, so init does nothing here.
     */
    public EditText(Context context) {
        super(context);
        init(null, context);
    }

    /**
     * Looks up fontName, checks it against four asset file names, and loads the chosen file from
     * "fonts/".
     */
    private void init(AttributeSet attrs, Context context) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Text);
            String font = a.getString(R.styleable.Text_fontName);
            List<String> availableFonts = Arrays.asList("m_bold.ttf", "m_regular.ttf", "t_regular.otf", "t_bold.otf");
            // An absent or unlisted name, such as null or a misspelling, becomes "t_regular.otf"
            // rather than a path that may not exist.
            if (!availableFonts.contains(font))
                font = "t_regular.otf";
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            this.setTypeface(myTypeface);
            // Releases the attribute array only after the font name has been read from it.
            a.recycle();
        }
    }
}
