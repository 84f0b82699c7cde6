/*
 * A button that applies a font from the app's assets, chosen from a layout attribute, when it is
 * inflated from XML. All constructors funnel into init.
 */
package com.valvitix.driver.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valvitix.driver.R;

import java.util.Arrays;
import java.util.List;

public class Btn extends AppCompatButton {
    public Btn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    public Btn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    /**
     * With no attribute set, init skips everything and the button keeps its default typeface.
     */
    public Btn(Context context) {
        super(context);
        init(null, context);
    }

    /**
     * Reads the fontName attribute, keeps it only if it is one of four known asset names, then
     * loads it from the fonts folder.
     */
    private void init(AttributeSet attrs, Context context) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Text);
            String font = a.getString(R.styleable.Text_fontName);
            List<String> availableFonts = Arrays.asList("m_bold.ttf", "m_regular.ttf", "t_regular.otf", "t_bold.otf");
            // A missing attribute gives null, and any name not in the list also fails the check.
            // Both fall back, for example to "fonts/t_regular.otf".
            if (!availableFonts.contains(font))
                font = "t_regular.otf";
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            this.setTypeface(myTypeface);
            // The styled-attribute array must be recycled after use, so it is returned only once
            // the name has been read.
            a.recycle();
        }
    }
}
