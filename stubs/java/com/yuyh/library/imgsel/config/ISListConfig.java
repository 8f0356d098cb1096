// Stand-in for the yuyh ImageSelector ISListConfig: how the image list screen looks and picks.
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public final boolean multiSelect;
    public final int maxNum;
    public final boolean needCamera;
    public final boolean needCrop;
    public final String title;
    public final int titleColor;
    public final int titleBgColor;
    public final int statusBarColor;
    public final int backResId;
    public final String btnText;
    public final int btnTextColor;
    public final String allImagesText;

    private ISListConfig(Builder b) {
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        needCamera = b.needCamera;
        needCrop = b.needCrop;
        title = b.title;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColorSet ? b.titleBgColor : b.statusBarColor;
        statusBarColor = b.statusBarColor;
        backResId = b.backResId;
        btnText = b.btnText;
        btnTextColor = b.btnTextColor;
        allImagesText = b.allImagesText;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int maxNum = 9;
        private boolean needCamera = true;
        private boolean needCrop;
        private String title = "";
        private int titleColor = Color.WHITE;
        private int titleBgColor;
        private boolean titleBgColorSet;
        private int statusBarColor = Color.parseColor("#393A3F");
        private int backResId;
        private String btnText = "";
        private int btnTextColor = Color.WHITE;
        private String allImagesText = "";

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /**
         * No crop size can be set here, so cropping always yields a centre square of at most 500
         * pixels, while the library's Builder takes aspect and output size through cropSize,
         * beside options such as btnBgColor and rememberSelected that this stub lacks.
         */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            this.titleBgColorSet = true;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            this.allImagesText = allImagesText;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
