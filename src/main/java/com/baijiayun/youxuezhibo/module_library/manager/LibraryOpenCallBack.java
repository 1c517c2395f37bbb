/*
 * Callbacks through which LibraryManager.openLibrary reports ready, download start, completion or
 * error.
 */
package com.baijiayun.youxuezhibo.module_library.manager;

public interface LibraryOpenCallBack {

    void onLibraryReady(String filePath);

    void onLibraryDownloadBegin();

    void onLibraryDownloadUpdate(int progress);

    void onDownloadComplete(String filepath);

    void onLibraryDownLoadError(Exception ex);
}
