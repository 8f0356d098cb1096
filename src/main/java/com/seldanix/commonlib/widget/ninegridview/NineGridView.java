/*
 * Lays out up to nine image views in a grid of square cells built from a list of items.
 * setImagesData replaces all children, asks the adapter for each ImageView and its image, and
 * routes taps to the adapter and the listener. onMeasure sizes the cells from the width, and
 * onLayout places them row by row using mColumns. The adapter must be set before the data, or no
 * images appear.
 */
package com.seldanix.commonlib.widget.ninegridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldanix.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine images: one image is shown at two thirds of the width, four in two columns,
 * any other count in three columns. Images are drawn through the NineGridImageViewAdapter; a tap
 * goes to the adapter and to the ItemImageClickListener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NineGridView extends ViewGroup {

    public interface ItemImageClickListener {
        void onItemImageClick(Context context, ImageView imageView, int index, List list);
    }

    private static final int MAX_COUNT = 9;
    private final int mGap;
    private NineGridImageViewAdapter mAdapter;
    private ItemImageClickListener mClickListener;
    // A private copy of at most nine items. The click callbacks read this field, not the list the
    // caller passed in.
    private List mData = new ArrayList();
    private int mColumns = 3;
    private int mCellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        mGap = a.getDimensionPixelSize(R.styleable.NineGridView_ngv_gap,
                (int) (4 * getResources().getDisplayMetrics().density));
        a.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener listener) {
        mClickListener = listener;
    }

    public void setImagesData(List list) {
        removeAllViews();
        mData = new ArrayList();
        if (list != null) {
            // Items past the ninth are dropped; a list of 12 keeps only the first 9.
            mData.addAll(list.subList(0, Math.min(MAX_COUNT, list.size())));
        }
        // Four items are laid out two per row as a 2x2 block; every other count uses three
        // columns.
        mColumns = mData.size() == 4 ? 2 : 3;
        // Without an adapter no views are made, so the grid measures to its padding only.
        if (mAdapter == null) {
            requestLayout();
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            final int index = i;
            final ImageView imageView = mAdapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> {
                // The adapter handles a tap before the listener does.
                mAdapter.onItemImageClick(getContext(), imageView, index, mData);
                if (mClickListener != null) {
                    mClickListener.onItemImageClick(getContext(), imageView, index, mData);
                }
            });
            imageView.setOnLongClickListener(v ->
                    mAdapter.onItemImageLongClick(getContext(), imageView, index, mData));
            addView(imageView);
            // The view is already a child of this grid when the adapter is asked to show its item.
            mAdapter.onDisplayImage(getContext(), imageView, mData.get(i));
        }
        requestLayout();
    }

    public void setArraysData(List list) {
        setImagesData(list);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no children the height is just the vertical padding.
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int rows;
        if (count == 1) {
            // A single image takes two thirds of the content width with no gap; 300px gives a
            // 200px cell.
            mCellSize = width * 2 / 3;
            rows = 1;
        } else {
            // Cells stay a third of the width even in the two-column, four-image case. With 300px
            // and a 12px gap each cell is 92px, and five images make 2 rows of 2*92+12 = 196px
            // plus padding.
            mCellSize = (width - mGap * 2) / 3;
            // Rows round up, so 7 images in 3 columns need 3 rows.
            rows = (count + mColumns - 1) / mColumns;
        }
        int spec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getPaddingTop() + getPaddingBottom() + rows * mCellSize + (rows - 1) * mGap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the same mColumns as onMeasure, so four images wrap after two.
            int row = i / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * (mCellSize + mGap);
            int top = getPaddingTop() + row * (mCellSize + mGap);
            child.layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
