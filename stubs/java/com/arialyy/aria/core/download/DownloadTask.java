/**
 * Stand-in for Aria's DownloadTask (com.arialyy.aria, old API): one download of a URL (its key) into a file,
 * written beside it as ".part" and moved in place when complete.
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private final DownloadEntity mEntity = new DownloadEntity();

    public DownloadTask(String url) {
        mEntity.url = url;
    }

    public DownloadTask setFilePath(String filePath) {
        mEntity.downloadPath = filePath;
        return this;
    }

    public void start() {
        Aria.started(this, mEntity);
        new Thread(this, "aria-download").start();
    }

    public String getKey() {
        return mEntity.getKey();
    }

    public String getDownloadPath() {
        return mEntity.downloadPath;
    }

    public long getCurrentProgress() {
        return mEntity.currentProgress;
    }

    public long getFileSize() {
        return mEntity.fileSize;
    }

    @Override
    public void run() {
        File file = new File(mEntity.downloadPath), part = new File(mEntity.downloadPath + ".part");
        try (Response response = Aria.CLIENT.newCall(new Request.Builder().url(mEntity.url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + mEntity.url);
            ResponseBody body = response.body();
            mEntity.fileSize = body.contentLength();
            file.getParentFile().mkdirs();
            long last = 0;
            // The part file is opened without append and progress starts at zero, so each start
            // fetches the whole file again, unlike Aria, which resumes an interrupted download
            // from the bytes it already has.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    mEntity.currentProgress += n;
                    if (System.currentTimeMillis() - last >= 500) {
                        last = System.currentTimeMillis();
                        Aria.post(this, false, null);
                    }
                }
            }
            if (!part.renameTo(file)) throw new IOException("cannot move " + part + " to " + file);
            mEntity.fileSize = mEntity.currentProgress;
            Aria.post(this, true, null);
        } catch (Exception e) {
            part.delete();
            Aria.post(this, true, e);
        }
    }
}
