// Stand-in for the flow layout library com.zhy.view.flowlayout (not served): lays children out in wrapping rows; while limited it shows at most
// LIMIT_LINES rows and reports whether more were needed.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private static final int LIMIT_LINES = 2;
    private boolean limit = true;
    private boolean overFlow;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOverFlow() {
        return overFlow;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 0, lineWidth = 0, lineHeight = 0, height = 0;
        overFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // This stub leaves child margins out of each child's size, both here and in onLayout,
            // unlike the library's FlowLayout, which adds each child's margins to its width and
            // height before wrapping rows.
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (lines == 0 || lineWidth + w > maxWidth) {
                if (!overFlow) {
                    height += lineHeight;
                }
                if (limit && lines == LIMIT_LINES) {
                    overFlow = true;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            child.setVisibility(overFlow ? GONE : VISIBLE);
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        if (!overFlow) {
            height += lineHeight;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
