/*
 * A text view that picks its typeface from a fontName layout attribute when it is inflated. Names
 * outside the four known assets fall back to a default.
 */
package com.valvitix.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvitix.driver.R;

import java.util.Arrays;
import java.util.List;

public class Text extends AppCompatTextView {
    public Text(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    public Text(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    /**
     * With no attributes, the typeface is left unchanged.
     */
    public Text(Context context) {
        super(context);
        init(null, context);
    }

    /**
     * Reads the attribute, validates it against the allowed list, then loads "fonts/" plus the
     * name.
     */
    private void init(AttributeSet attrs, Context context) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Text);
            String font = a.getString(R.styleable.Text_fontName);
            List<String> availableFonts = Arrays.asList("m_bold.ttf", "m_regular.ttf", "t_regular.otf", "t_bold.otf");
            // For example, a null name fails the contains check and loads "fonts/t_regular.otf".
            if (!availableFonts.contains(font))
                font = "t_regular.otf";
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            this.setTypeface(myTypeface);
            // The styled array is recycled last, after its value has been used.
            a.recycle();
        }
    }
}
