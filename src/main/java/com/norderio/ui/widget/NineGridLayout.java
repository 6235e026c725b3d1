package com.norderio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square images: one column for a single image, two for four images, three
 * otherwise. Subclasses load the images and handle taps.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private int mSpacing;
    private ArrayList<String> mUrlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        super(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the only image of a one-image grid; returns false to have it shown like a grid cell.
     */
    protected abstract boolean displayOneImage(ImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(ImageView imageView, String url);

    protected abstract void onClickImage(View view, int i, String url, ArrayList<String> urlList);

    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    public void setUrlList(List<String> urlList) {
        mUrlList = new ArrayList<>(urlList.subList(0, Math.min(urlList.size(), MAX_COUNT)));
        removeAllViews();
        for (int i = 0; i < mUrlList.size(); i++) {
            final int index = i;
            final String url = mUrlList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickImage(v, index, url, mUrlList);
                }
            });
            addView(imageView);
            if (mUrlList.size() != 1 || !displayOneImage(imageView, url, getWidth())) {
                displayImage(imageView, url);
            }
        }
    }

    private int getColumns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int columns = getColumns();
            int rows = (count + columns - 1) / columns;
            int cell = getCellSize(width);
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height = rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Cells are a third of the width (less spacing), so two columns of four images line up with
     * the others; a single image takes two thirds.
     */
    private int getCellSize(int width) {
        int third = (width - 2 * mSpacing) / 3;
        return getChildCount() == 1 ? third * 2 + mSpacing : third;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumns();
        int cell = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % columns) * (cell + mSpacing);
            int top = (i / columns) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
