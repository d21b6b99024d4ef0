/*
 * Lays children out in rows that wrap at the available width. onMeasure walks the children in
 * order and measures each one. It writes each child's position into the left and top fields of its
 * FlowLayoutParams, then grows the current row or starts a new one. onLayout only reads those
 * stored positions, so it relies on a measure pass over the same children having run first. Child
 * params that are not FlowLayoutParams are replaced through the generateLayoutParams overrides.
 */
package com.elnevex.droid.commander.global.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Elements in this layout flow from "left to right" and "top to bottom".
 * When there is no more space in a row, then start a new row below.
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    /**
     * Only width and height are carried over; spacing and newLine get their field defaults.
     */
    @Override
    protected FlowLayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new FlowLayoutParams(lp.width, lp.height);
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public static class FlowLayoutParams extends ViewGroup.LayoutParams {

        // horizontal space after the element
        public int  spacing = 1;
        // force the next element on a new line
        public boolean newLine = false;
        // position computed in onMeasure
        int top, left;

        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Right padding is taken off the limit here; left padding enters through the starting left
        // value.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasureSpec);

        // With an UNSPECIFIED width no row ever wraps, not even after a newLine child, so every
        // child goes in one row.
        boolean growHeight = (mode != MeasureSpec.UNSPECIFIED);

        int top = getPaddingTop();
        int left = getPaddingLeft();
        int rowHeight = 0;
        int rowWidth = 0;

        boolean newLine = false;

        int spacing = 0;

        for (int i = 0, len = getChildCount(); i < len; i++) {
            View v = getChildAt(i);
            measureChild(v, widthMeasureSpec, heightMeasureSpec);

            FlowLayoutParams lp = (FlowLayoutParams) v.getLayoutParams();
            // Each child's own spacing follows it, and a negative value counts as 0.
            spacing = lp.spacing;
            if (spacing < 0) {
                spacing = 0;
            }

            // start a new row when requested or when the child does not fit
            if (growHeight && (newLine || v.getMeasuredWidth() + left > width)) {
                // The +1 leaves a one-pixel gap between rows.
                top += rowHeight+1;
                // Subtracting spacing drops the gap after the row's last child. Take no padding,
                // width 80, spacing 1 and children 40 and 50 wide: the first sits at left 0 and
                // left becomes 41. Since 41+50 > 80 the second wraps, and rowWidth becomes 40.
                rowWidth = Math.max(rowWidth, left - spacing);
                left = getPaddingLeft();
                rowHeight = 0;
            }

            lp.left = left;
            lp.top = top;

            left += v.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, v.getMeasuredHeight());
            newLine = lp.newLine; //remember to add to next child
        }

        // Closes the last row, whose height and width were not yet counted.
        top += rowHeight;
        rowWidth = Math.max(rowWidth, left - spacing);

        // resolveSize keeps the wanted size within the limits of each measure spec.
        width = rowWidth + getPaddingRight();
        rowHeight = top + getPaddingBottom();
        setMeasuredDimension(
                ViewGroup.resolveSize(width, widthMeasureSpec),
                ViewGroup.resolveSize(rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View v = getChildAt(i);
            FlowLayoutParams lp = (FlowLayoutParams) v.getLayoutParams();
            v.layout(lp.left, lp.top,
                    lp.left + v.getMeasuredWidth(),
                    lp.top + v.getMeasuredHeight());
        }
    }
}
