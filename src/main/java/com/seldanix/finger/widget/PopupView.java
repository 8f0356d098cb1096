/*
 * Builds a full-screen transparent overlay that sits on top of a given root ViewGroup and holds a
 * horizontal strip of text items. The constructor lays out the strip once, from the builder's
 * items and screen coordinates, and Builder.create builds it and shows it at once. show removes
 * any other popup already on the same root before adding this one. dismiss removes the overlay,
 * and notifies the listener, only while it is still attached to that root.
 */
package com.seldanix.finger.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.finger.bean.PopupTipItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按弹出的横排菜单（复制、转发、删除...）。盖在页面根布局上，菜单底边对齐 (x, y) 且水平居中于 x
 * （屏幕坐标），上方放不下时放到 y 下方。点菜单项或点空白处都会关闭。
 */
public class PopupView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(String name, int position);

        void dismiss();
    }

    private final ViewGroup mRootView;
    private final OnItemClickListener mListener;

    private PopupView(Builder builder) {
        super(builder.context);
        mRootView = builder.rootView;
        mListener = builder.listener;
        // The overlay itself is clickable, so a tap outside the strip closes it instead of
        // reaching the views underneath.
        setClickable(true);
        setOnClickListener(v -> dismiss());

        Context context = builder.context;
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(dp(4));
        itemLayout.setBackground(background);
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            final String name = builder.items.get(i).getName();
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dp(14), dp(8), dp(14), dp(8));
            textView.setOnClickListener(v -> {
                // The popup is removed before the item callback, so the listener's dismiss runs
                // first and onItemClick comes after it.
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(name, position);
                }
            });
            itemLayout.addView(textView);
        }

        // 按屏幕坐标换算到根布局内的位置
        itemLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The strip was measured with UNSPECIFIED specs before being attached, so these are its
        // natural width and height.
        int width = itemLayout.getMeasuredWidth();
        int height = itemLayout.getMeasuredHeight();
        int[] rootLocation = new int[2];
        // Reads the root's screen position, and below its width, so the root must already be laid
        // out when a popup is built.
        mRootView.getLocationOnScreen(rootLocation);
        // Example: with x at 540, the root at screen left 0 and a strip 300 wide, left is 390, so
        // the strip spans 390 to 690, centred on x.
        int left = builder.x - rootLocation[0] - width / 2;
        // Clamped to keep the strip inside the root's width; a strip wider than the root ends up
        // at 0.
        left = Math.max(0, Math.min(left, mRootView.getWidth() - width));
        int top = builder.y - rootLocation[1] - height;
        // When there is no room above, top becomes y itself, so the strip's top edge sits at the
        // touch point.
        if (top < 0) {
            top = builder.y - rootLocation[1];
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        // Covers a y above the root, where top would still be negative.
        params.topMargin = Math.max(0, top);
        addView(itemLayout, params);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void show() {
        // 同一时间只显示一个
        for (int i = mRootView.getChildCount() - 1; i >= 0; i--) {
            View child = mRootView.getChildAt(i);
            if (child instanceof PopupView && child != this) {
                ((PopupView) child).dismiss();
            }
        }
        // Calling show a second time does not add the overlay twice.
        if (getParent() == null) {
            mRootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // The parent check makes repeated dismiss calls do nothing, so the listener hears dismiss
        // only once.
        if (getParent() == mRootView) {
            mRootView.removeView(this);
            if (mListener != null) {
                mListener.dismiss();
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup rootView;
        private final int x;
        private final int y;
        private final List<PopupTipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        /**
         * @param rootView 页面根布局，菜单加在它上面
         * @param x        菜单中心的屏幕横坐标
         * @param y        菜单底边的屏幕纵坐标
         */
        public Builder(Context context, ViewGroup rootView, int x, int y) {
            this.context = context;
            this.rootView = rootView;
            this.x = x;
            this.y = y;
        }

        public Builder addItem(PopupTipItem item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public PopupView create() {
            // The popup is shown as soon as it is built; the returned view is only needed to
            // dismiss it later.
            PopupView view = new PopupView(this);
            view.show();
            return view;
        }
    }
}
