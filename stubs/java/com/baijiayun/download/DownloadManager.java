/**
 * Stand-in for the vendor's download SDK: keeps the video download tasks (saved as JSON in the app's files folder,
 * so they outlive the process) and makes new ones. Where the vendor SDK asks the vendor's servers for a video's file
 * by video id + token, this one asks the backend replacement at the base URL BaseApplication holds
 * (GET video/info/{id}?token=..., which answers the file's URL, size and duration).
 */
package com.baijiayun.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    static DownloadManager instance;
    private final File store;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;

    private DownloadManager(Context context) {
        store = new File(context.getApplicationContext().getFilesDir(), "video_downloads.json");
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** The backend replacement keeps one definition of each video, so there is nothing to choose. */
    public void setPreferredDefinitionList(List<String> definitions) {
    }

    /** Reads the saved tasks; ones that were waiting or running when the process ended are paused. */
    public void loadDownloadInfo() {
        if (!store.exists()) return;
        try (Reader in = new InputStreamReader(new FileInputStream(store), "UTF-8")) {
            DownloadTask[] saved = GSON.fromJson(in, DownloadTask[].class);
            synchronized (tasks) {
                tasks.clear();
                for (DownloadTask task : saved) {
                    if (task.status == TaskStatus.New || task.status == TaskStatus.Downloading) task.status = TaskStatus.Pause;
                    tasks.add(task);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Observable<DownloadTask> newVideoDownloadTask(String fileName, long videoId, String token, String extraInfo) {
        return newTask(DownloadType.Video, fileName, videoId, token, extraInfo);
    }

    /** A playback is asked for by its room id; the session is the room's only one on the backend replacement. */
    public Observable<DownloadTask> newPlaybackDownloadTask(String fileName, long roomId, long sessionId, String token, String extraInfo) {
        return newTask(DownloadType.Playback, fileName, roomId, token, extraInfo);
    }

    /** Asks where the file lies; a video already in the list gives its task back instead of a second one. */
    private Observable<DownloadTask> newTask(final DownloadType type, final String fileName, final long id, final String token, final String extraInfo) {
        return Observable.fromCallable(new Callable<DownloadTask>() {
            @Override
            public DownloadTask call() throws Exception {
                JsonObject res;
                try (Response response = CLIENT.newCall(new Request.Builder()
                        .url(BaseApplication.getInstance().getBaseUrl() + "video/info/" + id + "?token=" + token).build()).execute()) {
                    if (!response.isSuccessful()) throw new HttpException("HTTP " + response.code());
                    res = new JsonParser().parse(response.body().string()).getAsJsonObject();
                }
                if (res.get("status").getAsInt() != 200) throw new HttpException(res.get("msg").getAsString());
                JsonObject data = res.getAsJsonObject("data");
                DownloadModel model = new DownloadModel();
                model.url = data.get("url").getAsString();
                synchronized (tasks) {
                    for (DownloadTask task : tasks) {
                        if (task.type == type && task.model.url.equals(model.url)) return task;
                    }
                }
                model.totalLength = data.get("size").getAsLong();
                model.videoDuration = data.get("duration").getAsInt();
                model.roomId = type == DownloadType.Playback ? id : 0;
                model.extraInfo = extraInfo;
                model.targetFolder = targetFolder;
                model.targetName = fileName + "_" + id + ".mp4";
                DownloadTask task = new DownloadTask(type, model);
                synchronized (tasks) {
                    tasks.add(task);
                }
                save();
                return task;
            }
        }).subscribeOn(Schedulers.io());
    }

    public List<DownloadTask> getAllTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks);
        }
    }

    /** Stops the task, deletes its file and forgets it. */
    public void deleteTask(DownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
        task.cancel();
        save();
    }

    void save() {
        synchronized (tasks) {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(store), "UTF-8")) {
                GSON.toJson(tasks.toArray(new DownloadTask[0]), out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
