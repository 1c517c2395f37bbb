/*
 * Downloads courseware files with Aria and opens them in an outside viewer. openLibrary asks for
 * storage permission and builds a per-key path. If the file is ready it reports that at once;
 * otherwise it registers the singleton with Aria, stores the caller's callback in callBackMap
 * under the download key and starts the download. Aria's progress, completion and failure events
 * reach taskUpdate, taskComplete and taskFail, which find the callback by that key; completion and
 * failure remove it, so each callback ends once. The static open methods map an extension to a
 * MIME type and launch a viewer, throwing FileOpenException when no type is known or the launch
 * fails.
 */
package www.baijiayun.module_common.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.utils.FileProvider7;
import com.baijiayun.basic.utils.MD5Util;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.nj.baijiayun.logger.log.Logger;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 用于管理课件下载等
 * </pre>
 */
public class FileDownloadManager {

    private String fileFolder;

    private FileDownloadManager() {
        // The field keeps only the text after the last dot, so it becomes "live".
        String name = "com.example.classroom.live";
        fileFolder = name.substring(name.lastIndexOf(".") + 1);
    }

    private WeakReference<Activity> refActivity;

    /**
     * Callbacks of downloads in progress, keyed by download key. A second openLibrary for the same
     * key before the first ends replaces the earlier callback, which then gets no more events.
     */
    private HashMap<String, FileOpenCallBack> callBackMap = new HashMap<>();

    private static FileDownloadManager sInstance;

    /**
     * The instance is created lazily, and the second check inside the class lock stops two threads
     * from both constructing one.
     */
    public static FileDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (FileDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new FileDownloadManager();
                }
            }
        }
        return sInstance;
    }


    public static void unregisterCallback(Fragment fragment) {
        if (sInstance != null) {
            // Detaches the shared instance from Aria's event delivery; before any instance exists,
            // nothing happens.
            Aria.download(sInstance).unRegister();
        }
    }

    public static void registerCallback(Fragment fragment) {
    }

    /**
     * <pre>
     *     desc   : 检查文件是否存在
     *     param  :key    下载地址
     *     param  :file_name    文件名
     *     param  :extension    文件后缀名
     * </pre>
     */
    public boolean isFileExists(Context mContext, String key, String file_name, String extension) {
        // 本地文件存在
        boolean result =  new File(getFilePath(mContext,key, file_name, extension)).exists();
        // 没有在下载中
        if(result){
            // An existing file whose key is still among Aria's unfinished tasks is treated as not
            // ready, so a file left by a paused download returns false.
            List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
            if(allNotCompleteTask!=null){
                for (DownloadEntity entity : allNotCompleteTask) {
                    // 下载的集合中包含这个KEY
                    if(entity.getKey().equals(key)){
                        return false;
                    }
                }
            }
        }
        return result;
    }

    public static void open(String path, Activity activity) throws FileOpenException {
        // lastIndexOf gives -1 when there is no dot, so then the whole path is taken as the
        // extension.
        String extension = path.substring(path.lastIndexOf(".") + 1);
        String fileType = checkFileType(extension);
        // An unknown type throws before the file is checked. A missing file returns quietly, and a
        // failure to start the viewer is logged and then reported as FileOpenException.
        if("*/*".equals(fileType)){
            // 无法打开文件
            throw new FileOpenException("亲,请登录PC查看");
        }
        File file= new File(path);
        if(file.exists()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e("openFiles: ",file.getPath());
            FileProvider7.setIntentDataAndType(activity, intent, fileType, file, false);
            try {
                activity.startActivity(intent);
            }catch (Exception e){
                Logger.e(e.getMessage());
                throw new FileOpenException("亲,请登录PC查看", e);
            }
        }
    }

    public static void open(String path, String extension, Activity activity) throws FileOpenException {
        String fileType = checkFileType(extension);
        // Images skip both the MIME check and the existence check and go to the photo viewer
        // action with a one-item list at page 0. This launch is not wrapped, so a missing handler
        // surfaces as ActivityNotFoundException rather than FileOpenException.
        if(ImageUtils.isImageByExt(extension)){
            List<String> imagTag = new ArrayList<>();
            imagTag.add(path);
            Intent lookPhotoIntent = new Intent();
            lookPhotoIntent.putExtra("IMAGE_TAG", (Serializable) imagTag);
            lookPhotoIntent.setAction("com.nj.baijiayun.photolib.intent.LookPhotoActivity");
            lookPhotoIntent.addCategory(Intent.CATEGORY_DEFAULT);
            lookPhotoIntent.putExtra("PAGE_NO", 0);
            lookPhotoIntent.putExtra("PAGE_TYPE", 0);
            activity.startActivity(lookPhotoIntent);
            return;
        }
        // Non-images follow the other open's rules: an unknown type throws, a missing file returns
        // quietly and a failed launch throws FileOpenException.
        if("*/*".equals(fileType)){
            // 无法打开文件
            throw new FileOpenException("亲,请登录PC查看");
        }
        File file= new File(path);
        if(file.exists()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e("openFiles: ",file.getPath());
            FileProvider7.setIntentDataAndType(activity, intent, fileType, file, false);
            try {
                activity.startActivity(intent);
            }catch (Exception e){
                Logger.e(e.getMessage());
                throw new FileOpenException("亲,请登录PC查看", e);
            }
        }
    }

    private static String checkFileType(String extension) {
        String fileType = "*/*";
        for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {
            if (extension.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                fileType = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return fileType;
    }


    /**
     * <pre>
     *     param  : key 文件key,充当下载地址
     *     param  : activity
     *     param  : name 文件名,不包含后缀名
     *     param  : callBack 回调
     * </pre>
     */
    public void openLibrary(String key, String name, Activity activity, FileOpenCallBack callBack) {
        // The extension is the key's text after its last dot, so a key ending in ".pdf" yields
        // "pdf".
        openLibrary(key,name,getExt(key),activity,callBack);
    }

    /**
     * <pre>
     *     desc   : 用于下载名字和后缀名分别获取的情况
     *     param  : key 文件key,充当下载地址
     *     param  : activity
     *     param  : name 文件名,不包含后缀名
     *     param  : extension 文件后缀名
     *     param  : callBack 回调
     * </pre>
     */
    public void openLibrary(String key, String name,String extension, Activity activity, FileOpenCallBack callBack){
        // If the storage permission is denied, nothing happens and no callback runs.
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean success) {
                if(success){
                    // 准备获取文件路径和检查文件存在
                    String filePath = getFilePath(activity,key, name, extension);
                    // An existing file goes to the download branch while its key is still an
                    // unfinished task.
                    if(isFileExists(activity,key,name,extension)){
                        // 文件准备好了可以进行后续操作
                        callBack.onFileReady(filePath);
                    }else {
                        // 准备下载
                        refActivity = new WeakReference<>(activity);
                        // Registering before start lets Aria deliver this download's events to the
                        // annotated task methods, and the callback is stored before start so even
                        // the first event finds it.
                        Aria.download(sInstance).register();
                        callBackMap.put(key,callBack);
                        callBack.onFileDownloadBegin();
                        Aria.download(sInstance).load(key).setFilePath(filePath).start();
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @NonNull
    public String getFilePath(Context context, String key, String name, String extension) {
        // Each key gets its own folder, named by the key's MD5 hash, under the courseware
        // directory, so files with the same name from different keys do not overwrite each other.
        return FileStorageManager.getCourseWareDir(context) + "/ " + MD5Util.encrypt(key)+"/" +name+"."+ extension;
    }

    public String getExt(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    @Keep
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // The callback is removed rather than read, so it hears of completion once and later
        // events for the key are ignored.
        FileOpenCallBack fileOpenCallBack = callBackMap.remove(task.getKey());
        if(fileOpenCallBack!=null){
            fileOpenCallBack.onFileReady(task.getDownloadPath());
        }
    }

    @Keep
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // The callback is removed and always receives a null exception, so the cause of the
        // failure is not passed on.
        FileOpenCallBack fileOpenCallBack = callBackMap.remove(task.getKey());
        if(fileOpenCallBack!=null){
            fileOpenCallBack.onFileDownLoadError(null);
        }
    }

    @Keep
    @Download.onTaskRunning
    void taskUpdate(DownloadTask task) {
        // get keeps the callback for later events. Progress is a truncated whole percent: 512 of
        // 2048 gives 25, and a zero or unknown size gives 0 instead of dividing by zero.
        FileOpenCallBack fileOpenCallBack = callBackMap.get(task.getKey());
        if(fileOpenCallBack!=null){
            long currentProgress = task.getCurrentProgress();
            long fileSize = task.getFileSize();
            int progress = fileSize > 0 ? (int) ((currentProgress*100f)/fileSize) : 0;
            fileOpenCallBack.onFileDownloadUpdate(progress);
        }
    }


    /**
     * <pre>
     *     desc   : FileStatusCallBack 抽象类,打开文件状态CallBack
     * </pre>
     */
    public abstract static class FileOpenCallBack<T> {
        /**
         * Called with the file path when the file already exists or its download has completed.
         */
        public abstract void onFileReady(String filePath);
        public abstract void onFileDownloadBegin();
        public abstract void onFileDownloadUpdate(int progress);
        /**
         * From taskFail this always receives null.
         */
        public abstract void onFileDownLoadError(Exception e);
    }

    /**
     * <pre>
     *     desc   : 包装一层自定义异常
     * </pre>
     */
    public static class FileOpenException extends Exception{

        public FileOpenException() {
        }

        public FileOpenException(String message) {
            super(message);
        }

        public FileOpenException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
