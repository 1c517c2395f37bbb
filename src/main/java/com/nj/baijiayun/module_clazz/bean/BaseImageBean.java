/*
 * Pairs a picked image's local path with the remote address; this class has no setter for
 * remotePath.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 作业图片：本地路径，上传成功后带回远程地址
 */
public class BaseImageBean {
    private String localPath;   // 本地路径
    private String remotePath;  // 上传后的地址

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BaseImageBean setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public String getRemotePath() {
        return remotePath;
    }
}
