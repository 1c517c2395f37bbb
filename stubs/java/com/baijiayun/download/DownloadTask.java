/**
 * Stand-in for the vendor's download SDK: one video's download. start() fetches the file over OkHttp on a thread of
 * its own and appends to what is already on disk (a resumed task skips the bytes it has), a piece at a time at the
 * pace of a slow mobile network, so progress, speed and pausing can be seen; pause() stops it after the current
 * piece. The listener hears of it on the main thread.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private static final int PIECE = 1024;
    private static final long PIECE_MILLIS = 50;
    private static final int STARTED = 0, PROGRESS = 1, PAUSED = 2, FINISH = 3, ERROR = 4, DELETED = 5;

    final DownloadType type;
    final DownloadModel model;
    volatile TaskStatus status = TaskStatus.New;
    private transient DownloadListener listener;
    // each start() is a new run; an older run that is still reading stops
    private transient volatile int runs;

    DownloadTask(DownloadType type, DownloadModel model) {
        this.type = type;
        this.model = model;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadModel getVideoDownloadInfo() {
        return model;
    }

    public DownloadType getDownloadType() {
        return type;
    }

    public TaskStatus getTaskStatus() {
        return status;
    }

    /** Where a playback's signal file (the room's messages) lies beside the video; the backend replacement has none. */
    public String getSignalFileName() {
        return model.targetName + ".signal";
    }

    /** Starts a new or paused (or failed) task; onStarted is told once, when a new task first starts. */
    public synchronized void start() {
        if (status == TaskStatus.Downloading || status == TaskStatus.Finish || status == TaskStatus.Cancel) return;
        boolean first = status == TaskStatus.New;
        status = TaskStatus.Downloading;
        final int run = ++runs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(run);
            }
        }, "video-download").start();
        if (first) tell(STARTED, null);
    }

    public synchronized void pause() {
        if (status == TaskStatus.Downloading) status = TaskStatus.Pause;
    }

    synchronized void cancel() {
        status = TaskStatus.Cancel;
        new File(model.targetFolder, model.targetName).delete();
        tell(DELETED, null);
    }

    private void download(int run) {
        File file = new File(model.targetFolder, model.targetName);
        // an earlier run of this task writes its last piece before this one reads the file's length
        synchronized (model) {
            if (run != runs) return;
            HttpException error = null;
            file.getParentFile().mkdirs();
            model.downloadLength = file.length();
            try (Response response = DownloadManager.CLIENT.newCall(new Request.Builder().url(model.url).build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file, true)) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                byte[] buf = new byte[PIECE];
                int n;
                for (long skip = model.downloadLength; skip > 0 && (n = in.read(buf, 0, (int) Math.min(PIECE, skip))) > 0; ) {
                    skip -= n;
                }
                long mark = System.currentTimeMillis(), marked = model.downloadLength;
                while (status == TaskStatus.Downloading && run == runs && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    model.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (now - mark >= 500) {
                        model.speed = (model.downloadLength - marked) * 1000 / (now - mark);
                        mark = now;
                        marked = model.downloadLength;
                    }
                    tell(PROGRESS, null);
                    Thread.sleep(PIECE_MILLIS);
                }
                if (model.downloadLength < model.totalLength && status == TaskStatus.Downloading && run == runs) {
                    throw new IOException("下载不完整");
                }
            } catch (IOException | InterruptedException e) {
                error = new HttpException(e.getMessage());
            }
            model.speed = 0;
            TaskStatus end;
            synchronized (this) {
                if (run != runs) return;
                if (status == TaskStatus.Downloading) status = error == null ? TaskStatus.Finish : TaskStatus.Error;
                end = status;
            }
            if (end == TaskStatus.Cancel) {
                file.delete();
                return;
            }
            tell(end == TaskStatus.Finish ? FINISH : end == TaskStatus.Error ? ERROR : PAUSED, error);
        }
        DownloadManager.instance.save();
    }

    private void tell(final int event, final HttpException e) {
        final DownloadListener l = listener;
        if (l == null) return;
        DownloadManager.MAIN.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case STARTED: l.onStarted(DownloadTask.this); break;
                    case PROGRESS: l.onProgress(DownloadTask.this); break;
                    case PAUSED: l.onPaused(DownloadTask.this); break;
                    case FINISH: l.onFinish(DownloadTask.this); break;
                    case ERROR: l.onError(DownloadTask.this, e); break;
                    default: l.onDeleted(DownloadTask.this);
                }
            }
        });
    }
}
