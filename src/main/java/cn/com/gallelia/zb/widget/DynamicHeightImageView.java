/*
 * Sizes an image by ratio: setHeightRatio stores the ratio and asks for a new layout, and
 * onMeasure then derives the height from the width spec alone.
 */
package cn.com.gallelia.zb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose height follows its width: height = width × ratio (a ratio of 0 leaves it as measured). */
public class DynamicHeightImageView extends ImageView {
    private double heightRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // An unchanged ratio skips a needless layout pass.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, width 400 with ratio 0.75 gives height 300, and the cast drops any
            // fraction.
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
