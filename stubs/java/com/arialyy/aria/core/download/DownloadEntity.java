/** Stand-in for Aria's DownloadEntity (com.arialyy.aria, old API): URL, target file and progress of a download. */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class DownloadEntity extends AbsNormalEntity {
    String url;
    String downloadPath;
    volatile long fileSize = -1;
    volatile long currentProgress;

    public String getKey() {
        return url;
    }
}
