/*
 * Stand-in for the XLHRatingBar library (com.example.xlhratingbar_lib), which no registry serves:
 * a row of five stars. A touch on a star of an enabled bar selects it and the stars before it and
 * calls onChange(count); setCountSelected shows a count without calling the listener. The bar takes
 * android:enabled from its layout, which a LinearLayout does not apply by itself.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setEnabled(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "enabled", true));
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(28);
            star.setGravity(Gravity.CENTER);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEnabled()) {
                        setCountSelected(count);
                        if (listener != null) {
                            listener.onChange(count);
                        }
                    }
                }
            });
            addView(star);
        }
        setCountSelected(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setCountSelected(int countSelected) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < countSelected ? Color.rgb(0xFC, 0x78, 0x30) : Color.LTGRAY);
        }
    }
}
