/*
 * Package-private type that holds a single float progress value.
 */
package com.baijiayun.basic.libwapper.downloader;

class Progress {

    private float progress;
    public Progress(int progress) {

    }
}
