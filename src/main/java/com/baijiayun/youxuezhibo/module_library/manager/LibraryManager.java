/*
 * Opens library files kept in a per-library folder on external storage, downloading them first
 * with Aria when they are absent. openLibrary asks for the storage permission and builds and
 * checks the path. It then either opens an existing file through open, or registers this singleton
 * with Aria, stores the caller's callback in callBackMap under the URL and starts the download.
 * Aria's completion and failure events come back through taskComplete and taskFail, which remove
 * the callback from the map and report the file path or an error. Callers get the shared instance
 * from getInstance and call unregisterCallback when their view goes away.
 */
package com.baijiayun.youxuezhibo.module_library.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.basic.utils.FileProvider7;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.baijiayun.youxuezhibo.module_library.fragment.LibraryInfoFragment;
import com.nj.baijiayun.logger.log.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class LibraryManager {

    /**
     * Created lazily by getInstance; this same object is what gets registered with Aria for
     * download events.
     */
    private static LibraryManager sInstance;
    /**
     * Maps download URL to the waiting callback. A second openLibrary for the same URL before the
     * first download ends replaces the earlier callback, and entries are removed on completion or
     * failure.
     */
    private HashMap<String,LibraryOpenCallBack> callBackMap = new HashMap<>();
    /**
     * Held weakly so that the stored activity can still be garbage-collected after it finishes.
     */
    private WeakReference<Activity> refActivity;

    private CallBackHolder mCallBackHolder;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static LibraryManager getInstance() {
        if (sInstance == null) {
            synchronized (LibraryManager.class) {
                if (sInstance == null) {
                    sInstance = new LibraryManager();
                }
            }
        }
        return sInstance;
    }

    private LibraryManager() {
    }

    /**
     * Stops Aria from delivering events to the singleton; does nothing if getInstance has never
     * created it.
     */
    public static void unregisterCallback(LibraryInfoFragment libraryInfoFragment) {
        if (sInstance!=null){
            Aria.download(sInstance).unRegister();
        }
    }

    public static void registerCallback(LibraryInfoFragment libraryInfoFragment) {

    }

    public interface LibraryCallBack {

    }

    public static class CallBackHolder {
        private final HashMap<Object,Set<CallBackWrapper>> callbacMap = new HashMap<>();
        public void registerCallBack(Object object, CallBackWrapper callBack) {

        }
    }

    public static class CallBackWrapper {

        private LibraryOpenCallBack callback;
        private int uniId;
        private String filePath;

        public CallBackWrapper(LibraryOpenCallBack libraryOpenCallBack, String filePath, int uniId) {
            this.callback = libraryOpenCallBack;
            this.uniId =uniId;
            this.filePath = filePath;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return super.equals(obj);
        }
    }

    /**
     * True only when the computed path stays inside the library's folder and a file exists there.
     */
    public boolean isFileExists(int id,String file_name ){
        String filePath = getFilePath(id,file_name);
        return isInsideLibraryDir(id, filePath) && new File(filePath).exists();
    }

    /**
     * Opens the file in an external viewer chosen by MIME type. An unknown extension throws
     * FileOpenException, a missing file does nothing, and a launch failure is logged and then
     * reported as FileOpenException.
     */
    public void open(String filePath, String fileName, Context context) throws FileOpenException {
        String fileType = checkFileType(fileName);

        if ("*/*".equals(fileType)) {
            throw new FileOpenException("亲,请登录PC查看");
        } else {
            File file = new File(filePath);
            if (file.exists()) {//存在
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                Log.e("openFiles: ", file.getPath());
                FileProvider7.setIntentDataAndType(context, intent, fileType, file, false);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    throw new FileOpenException("亲,请登录PC查看", e);
                }
            }
        }
    }

    private String checkFileType(String filePath) {
        String fileType = "*/*";

        String extend = filePath.substring(filePath.lastIndexOf(".") + 1);
        for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {
            if (extend.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                fileType = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return fileType;
    }

    /**
     * The permission result arrives asynchronously, and if it is denied no callback is called at
     * all. The activity must implement BaseView, because a failed open is shown through its
     * showToastMsg.
     */
    public void openLibrary(final String url, final String file_name, final int library, final Activity activity, final LibraryOpenCallBack callBack) {
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean isHasPermission) {
                if (isHasPermission) {
                    String filePath = getFilePath(library, file_name);
                    // A file name that resolves outside the library's folder gets an error
                    // callback with null instead of a download.
                    if (!isInsideLibraryDir(library, filePath)) {
                        callBack.onLibraryDownLoadError(null);
                        return;
                    }
                    File file = new File(filePath);
                    // Existing files are opened without a download; onLibraryReady fires before
                    // open is tried, even when open then fails.
                    if (file.exists()){
                        try {
                            callBack.onLibraryReady(filePath);
                            open(filePath,file_name,activity);
                        } catch (FileOpenException e) {
                            ((BaseView) activity).showToastMsg(e.getMessage());
                        }
                        return;
                    }
                    // Registering with Aria before start ensures that taskComplete and taskFail
                    // receive this download's events.
                    refActivity = new WeakReference<Activity>(activity);
                    Aria.download(sInstance).register();
                    callBackMap.put(url,callBack);
                    callBack.onLibraryDownloadBegin();
                    // Aria saves to filePath; the callback is found again later by the task key,
                    // which has to match the url it was stored under.
                    Aria.download(sInstance).load(url).setFilePath(filePath).start();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @NonNull
    private String getFilePath(int library, String file_name) {

        // Example: library 12 and "a.pdf" give <external storage>/zywx/library/12/a.pdf.
        return Environment.getExternalStorageDirectory()
                + "/zywx/library" + "/"
                + library + "/" + file_name;
    }

    /**
     * Both paths are made canonical, which removes "." and ".." and resolves symlinks, and the
     * target must then start with the folder plus a separator. Example for library 7: "../8/b.pdf"
     * resolves into library/8 and fails, an empty name resolves to the folder itself and also
     * fails, and an IOException counts as outside.
     */
    private boolean isInsideLibraryDir(int library, String filePath) {
        try {
            String base = new File(Environment.getExternalStorageDirectory()
                    + "/zywx/library" + "/" + library).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The message is the text that openLibrary shows to the user in a toast.
     */
    public static class FileOpenException extends Exception {

        public FileOpenException() {
        }

        public FileOpenException(String message) {
            super(message);
        }

        public FileOpenException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Reached through the download listener proxy. Removing the entry here means each callback
     * hears at most one outcome.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        LibraryOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack!=null){
            callBack.onDownloadComplete(task.getDownloadPath());
        }
    }



    /**
     * Same lookup as taskComplete; the failure cause is not passed on, so onLibraryDownLoadError
     * receives null.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        LibraryOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack!=null){
            callBack.onLibraryDownLoadError(null);
        }
    }

    public void showToast(String msg, Context context) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
}
