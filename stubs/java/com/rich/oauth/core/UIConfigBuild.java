// Stand-in for RichAuth one-click login (a sign-in service, not served): the sign-in page's look,
// kept as the app sets it (the page itself is never shown here).
package com.rich.oauth.core;

import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UIConfigBuild {

    final View authContentView;
    final Map<String, Object> settings;

    private UIConfigBuild(Builder builder) {
        authContentView = builder.authContentView;
        settings = new HashMap<>(builder.settings);
    }

    public static class Builder {
        private View authContentView;
        private final Map<String, Object> settings = new HashMap<>();

        /**
         * Each setter only records its arguments under its key, and a later call replaces the
         * earlier value; no value is checked or applied.
         */
        private Builder set(String key, Object... values) {
            settings.put(key, values.length == 1 ? values[0] : Arrays.asList(values));
            return this;
        }

        public Builder setAuthContentView(View view) {
            authContentView = view;
            return this;
        }

        public Builder setStatusBar(int color, boolean darkText) {
            return set("statusBar", color, darkText);
        }

        public Builder setNumberColor(int color) {
            return set("numberColor", color);
        }

        public Builder setNumberSize(int size, boolean bold) {
            return set("numberSize", size, bold);
        }

        public Builder setNumberOffsetX(int offset) {
            return set("numberOffsetX", offset);
        }

        public Builder setNumFieldOffsetY(int offset) {
            return set("numFieldOffsetY", offset);
        }

        public Builder setOuathStateTextColor(int color) {
            return set("ouathStateTextColor", color);
        }

        public Builder setLoginBtnBg(int resId) {
            return set("loginBtnBg", resId);
        }

        public Builder setLoginBtnText(String text) {
            return set("loginBtnText", text);
        }

        public Builder setLoginBtnHight(int height) {
            return set("loginBtnHight", height);
        }

        public Builder setLoginBtnWidth(int width) {
            return set("loginBtnWidth", width);
        }

        public Builder setLoginBtnTextColor(int color) {
            return set("loginBtnTextColor", color);
        }

        public Builder setLogBtnOffsetY(int offset) {
            return set("logBtnOffsetY", offset);
        }

        public Builder setLogBtnMarginLeft(int margin) {
            return set("logBtnMarginLeft", margin);
        }

        public Builder setProtocol(String name, String url) {
            return set("protocol", name, url);
        }

        public Builder setSecondProtocol(String name, String url) {
            return set("secondProtocol", name, url);
        }

        public Builder setPrivacyContentText(String text) {
            return set("privacyContentText", text);
        }

        public Builder setProtocolSelected(boolean selected) {
            return set("protocolSelected", selected);
        }

        public Builder setPrivacyColor(int protocolColor, int textColor) {
            return set("privacyColor", protocolColor, textColor);
        }

        public Builder setPrivacyOffsetY_B(int offset) {
            return set("privacyOffsetY_B", offset);
        }

        public Builder setPrivacyMarginLeft(int margin) {
            return set("privacyMarginLeft", margin);
        }

        public Builder setPrivacyMarginRight(int margin) {
            return set("privacyMarginRight", margin);
        }

        public Builder setPrivacyTextSize(int size) {
            return set("privacyTextSize", size);
        }

        public Builder setClauseBaseColor(int color) {
            return set("clauseBaseColor", color);
        }

        public Builder setClauseColor(int color) {
            return set("clauseColor", color);
        }

        public Builder setIsGravityCenter(boolean center) {
            return set("isGravityCenter", center);
        }

        public Builder setCheckBoxLocation(int location) {
            return set("checkBoxLocation", location);
        }

        public UIConfigBuild build() {
            return new UIConfigBuild(this);
        }
    }
}
