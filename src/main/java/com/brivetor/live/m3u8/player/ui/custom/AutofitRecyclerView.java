/*
 * Reads the android columnWidth attribute from XML as a pixel size, or -1 when it is absent, and
 * attaches a grid layout manager created with one span. onMeasure measures normally, derives a
 * span count from the measured width and the column width, and then sets the span count to 1, so
 * the grid shows a single column.
 */
package com.brivetor.live.m3u8.player.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {
    public int columnWidth = -1;
    public GridLayoutManager layoutManager;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize columnWidth value from attrs XML
        if (attrs != null) {
            // The array holds one attribute, so index 0 in getDimensionPixelSize below refers to
            // columnWidth.
            int[] attrsArray = new int[] {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            // The value has been read by this point, so the TypedArray can be returned to the
            // framework.
            array.recycle();
        }

        // Initialize GridLayoutManager and attach it to RecyclerView
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
        
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // super.onMeasure must run first so that getMeasuredWidth returns this pass's width.
        super.onMeasure(widthSpec, heightSpec);

        // Calculate spanCount based on columnWidth and measured width
        if (columnWidth > 0) {
            // For example, a width of 1080 with columnWidth 300 gives 3, while a width of 200
            // gives 0, which Math.max raises to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
        }

        // Single column layout
        layoutManager.setSpanCount(1);
    }

    public void setColumnWidth(int newColumnWidth) {
        columnWidth = newColumnWidth;
    }
}
