/*
 * Asynchronous file logger. The static i/d/w/e calls format a line and queue it; one consumer
 * thread drains the queue and appends each line to a UTF-8 file. start opens the file, queue and
 * thread; stop tears them down and makes the thread exit. Every 20 seconds the consumer recreates
 * the file if it is missing or larger than the size limit. An old file past the retention time is
 * deleted at start.
 */
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileLog {
    private static class ConsumerThread extends Thread {
        private boolean exitSignal = false;

        public void sendExitSignal() {
            exitSignal = true;
        }

        @Override
        public void run() {
            long lastCheckTs = System.currentTimeMillis();

            // Exits when signalled or when stop or a later start has replaced consumerThread, so
            // at most one thread keeps writing after a restart.
            while (!exitSignal && this == consumerThread) {
                try {
                    String msg = null;
                    long nowTs = System.currentTimeMillis();

                    // 每 20 秒检查一次日志文件是否存在或过大
                    if (nowTs - lastCheckTs > 20 * 1000) {
                        lastCheckTs = nowTs;
                        if (file != null && !file.exists()) {
                            Log.i(TAG, "found log file is not exists, will create it");
                            resetWriter();
                        } else if (file != null && file.exists() && file.length() > maxLogFileLength) {
                            Log.i(TAG, "log file is too big, will recreate it");
                            file.delete();
                            resetWriter();
                        }
                    }

                    try {
                        if (msgQueue != null) {
                            // The 5-second timeout lets the loop re-check the exit conditions and
                            // the 20-second file check even when no messages arrive.
                            msg = msgQueue.poll(5, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                    }
                    if (msg == null || !canWrite) {
                        continue;
                    }

                    // Locks on the class so writing cannot overlap the synchronized start and
                    // stop, which replace the writer and the thread.
                    synchronized (FileLog.class) {
                        if (!canWrite || this != consumerThread) {
                            continue;
                        }
                        if (writer == null) {
                            resetWriter();
                        }
                        try {
                            writer.write(msg);
                            writer.flush();
                        } catch (Exception e) {
                            // A failed write drops that line and reopens the file, so later lines
                            // can still be written.
                            resetWriter();
                        }
                    }
                } catch (Exception e) {
                }
            }
            Log.i(TAG, "ConsumerThread exit, exitSignal=" + exitSignal
                    + ", thread is valid=" + (this == consumerThread));
        }
    }

    public interface OnLogFileUploadListener {
        void onLogFileUploadSuccess();

        void onLogFileUploadFailed(String errMsg);
    }

    /**
     * Logging is static; an instance is only needed for the upload and digest methods.
     */
    public static FileLog getInstance() {
        if (sInstance == null) {
            return new FileLog();
        }
        return sInstance;
    }

    private FileLog() {
    }

    /**
     * 设置日志文件路径
     */
    public static void setLogFilePath(String path) {
        filePath = path;
    }

    /**
     * 获取日志文件路径
     */
    public static String getLogFilePath() {
        return filePath;
    }

    /**
     * 设置日志文件最大长度, 单位：MB
     */
    public static void setMaxLogFileLength(long mb) {
        if (mb > 0) {
            // Example: 5 gives 5 * 1024 * 1024 = 5242880 bytes.
            maxLogFileLength = mb * 1024 * 1024;
        } else {
            Log.w(TAG, "set maxLogFileLength failed, it must bigger than 0");
        }
    }

    /**
     * 获取日志文件的最大长度, 单位：MB
     */
    public static long getMaxLogFileLength() {
        // Integer division, so the result is in whole megabytes.
        return maxLogFileLength / 1024 / 1024;
    }

    /**
     * 设置日志文件最长保留时间，单位：天
     */
    public static void setMaxLogFileLong(long day) {
        if (day > 0) {
            // Long arithmetic: 7 days gives 604800000 ms.
            maxLogFileLong = day * 24 * 60 * 60 * 1000;
        } else {
            Log.w(TAG, "set maxLogFileLong failed, it must bigger than 0");
        }
    }

    /**
     * 获取日志文件最长保留时间, 单位：天
     */
    public static long getMaxLogFileLong() {
        return maxLogFileLong / 24 / 60 / 60 / 1000;
    }

    /**
     * 传入 context，启动日志文件输出
     */
    public static synchronized void start(Context context) {
        // A second start while running does nothing; stop must be called first.
        if (isRunning) return;
        Log.i(TAG, "start");
        isRunning = true;

        try {
            if (TextUtils.isEmpty(filePath)) {
                Log.i(TAG, "filePath is empty string, will use default path");
                // Falls back to a file in the app's private files directory.
                filePath = context.getFilesDir().getAbsolutePath()
                        + File.separator + "bjy_player_log";
            }
            Log.i(TAG, "set filePath=" + filePath);

            file = new File(filePath);
            if (file.exists() && file.isFile()) {
                long lastTime = file.lastModified();
                long currentTime = System.currentTimeMillis();
                // A file last modified before the retention window is deleted, so the writer below
                // starts a fresh one. Otherwise new lines are appended.
                if ((currentTime - lastTime) > maxLogFileLong) {
                    Log.i(TAG, "delete old file:" + filePath);
                    file.delete();
                }
            }
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));

            msgQueue = new LinkedBlockingQueue<>();
            consumerThread = new ConsumerThread();
            consumerThread.start();

            // canWrite is set last so produce drops messages until the queue, writer and thread
            // all exist.
            canWrite = true;
        } catch (Exception e) {
            Log.e(TAG, "init error - " + e.toString());
        }
    }

    /**
     * 停止日志文件输出，stop 之后，可通过调用 start 来再次启动
     */
    public static synchronized void stop() {
        if (!isRunning) return;
        Log.i(TAG, "stop");

        isRunning = false;
        // Clearing canWrite first makes produce and the consumer stop writing before the writer is
        // closed.
        canWrite = false;
        file = null;

        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
        }
        writer = null;

        if (msgQueue != null) {
            // Queued lines that were not written yet are thrown away.
            msgQueue.clear();
            msgQueue = null;
        }

        if (consumerThread != null) {
            consumerThread.sendExitSignal();
            // Nulling consumerThread also ends the thread's loop through its identity check, even
            // if the signal is missed.
            consumerThread = null;
        }
    }

    public static boolean isRunning() {
        return isRunning;
    }

    /**
     * Reopens the file in append mode, which also recreates it after deletion. Returns false if
     * opening fails.
     */
    private static boolean resetWriter() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
        }

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
        } catch (Exception e) {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e1) {
            }
            return false;
        }
        return true;
    }

    private static void produce(String level, Class clazz, String tag, String msg) {
        if (!canWrite || msgQueue == null) {
            return;
        }
        try {
            // The line holds the time, process id and thread id, the caller class's package, the
            // level, the tag and the message, ending with a newline.
            msg = String.format(
                    Locale.CHINA,
                    "%s %d-%d/%s %s/%s: %s\n",
                    formatNow(),
                    android.os.Process.myPid(),
                    android.os.Process.myTid(),
                    clazz == null ? "" : (clazz.getPackage() == null ? "" : clazz.getPackage().getName()),
                    level,
                    tag,
                    msg
            );
            // The queue is unbounded, so offer does not block or refuse lines.
            msgQueue.offer(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String formatNow() {
        // SimpleDateFormat keeps internal state and is not thread-safe, so calls from many threads
        // share it under a lock.
        synchronized (df) {
            return df.format(new Date());
        }
    }

    public static void i(Class clazz, String tag, String content) {
        produce("I", clazz, tag, content);
    }

    public static void d(Class clazz, String tag, String content) {
        produce("D", clazz, tag, content);
    }

    public static void w(Class clazz, String tag, String content) {
        produce("W", clazz, tag, content);
    }

    public static void e(Class clazz, String tag, String content) {
        produce("E", clazz, tag, content);
    }

    /**
     * Passes null when no path is set; the private overload then logs an error and returns.
     */
    public void uploadLogFile(String appID, String appSecret, OnLogFileUploadListener listener) {
        uploadLogFile(
                appID,
                appSecret,
                "http://log-upload.example/upload.php",
                TextUtils.isEmpty(filePath) ? null : new File(filePath),
                listener);
    }

    private void uploadLogFile(final String appID, final String appSecret,
                               final String apiUrl, final File logFile,
                               final OnLogFileUploadListener listener) {
        if (logFile == null) {
            Log.e(TAG, "log file not found");
            return;
        }

        String ts = String.valueOf(System.currentTimeMillis());
    }

    private String getMD5(String str) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and any failure leaves the empty result.
            md.update(str.getBytes());
            md5 = new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5;
    }

    /************************************************************************
     *                                 fields
     ************************************************************************/
    private static final String TAG = "FileLog";
    private static final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.S");
    private static FileLog sInstance;
    private static File file;
    private static String filePath;
    private static volatile BufferedWriter writer;
    private static volatile boolean canWrite = false;
    private static volatile boolean isRunning = false;
    /**
     * 5 MB in bytes.
     */
    private static long maxLogFileLength = 1024 * 1024 * 5;
    /**
     * 7 days in milliseconds; the product fits in an int.
     */
    private static long maxLogFileLong = 1000 * 60 * 60 * 24 * 7;
    private static volatile LinkedBlockingQueue<String> msgQueue;
    private static volatile ConsumerThread consumerThread;
}
