/*
 * Holds a file path and an id, and registerCallback bundles them with a callback into a
 * CallBackWrapper registered with a CallBackHolder for the given fragment. setCallBackHolder must
 * be called before registerCallback, because the holder field starts out null. registerCallback
 * returns this, so calls can be chained.
 */
package com.baijiayun.youxuezhibo.module_library.manager;

import com.baijiayun.youxuezhibo.module_library.fragment.LibraryInfoFragment;

public class LibraryOpenConfig {

    private final String filePath;
    private final int uniontId;
    private LibraryManager.CallBackHolder mCallBackHolder;

    public LibraryOpenConfig(String fileName, int uniontId) {
        this.filePath = fileName;
        this.uniontId = uniontId;
    }

    public LibraryOpenConfig registerCallback(LibraryInfoFragment requestActivity, LibraryOpenCallBack callBack) {
        mCallBackHolder.registerCallBack(requestActivity,new LibraryManager.CallBackWrapper(callBack,filePath,uniontId));
        return this;
    }

    public void begin() {

    }

    public void setCallBackHolder(LibraryManager.CallBackHolder callBackHolder) {
        this.mCallBackHolder = callBackHolder;
    }
}
