/**
 * Stand-in for the vendor's player SDK set-up: the download SDK stand-in asks the backend replacement (the base URL
 * BaseApplication holds) and keeps files unencrypted, so these settings are taken and not needed.
 */
package com.baijiayun;

import android.content.Context;

public class BJYPlayerSDK {

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setDevelopMode(boolean developMode) {
            return this;
        }

        public Builder setCustomDomain(String customDomain) {
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public void build() {
        }
    }
}
