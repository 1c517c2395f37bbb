/** Stand-in for ImageSelector's ISListConfig (com.yuyh.library.imgsel): how the image list looks and how many it picks. */
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean multiSelect = true;
    public int maxNum = 9;
    public String title = "图片";
    public int titleColor = Color.WHITE;
    public int titleBgColor = Color.BLACK;
    public int btnBgColor = Color.BLACK;
    public int btnTextColor = Color.WHITE;
    public int statusBarColor = Color.BLACK;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        /** Nothing is kept between openings here, so every opening starts with nothing picked. */
        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        /** This list has no camera row; photos are taken with the camera app first. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
