/*
 * Both paths start from a chapter's token data. playVideo routes to the player at /sdk/videoproxy
 * with the video id and the token. download fills a PlayDownConfig from the token, the video and
 * course descriptions and the current user's uid, queues it with the video download manager, and
 * shows a toast saying it was queued.
 */
package www.baijiayun.module_common.videoplay;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.PlayDownConfig;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

/** Hands a chapter's token to the vendor player, or queues the chapter's video for download. */
public class VideoPlayHelper {

    public static void playVideo(BjyTokenBean tokenBean) {
        // getList holds the single chapter's token data, not a collection.
        BjyTokenData data = tokenBean.getList();
        ARouter.getInstance().build("/sdk/videoproxy")
                .withLong("video_id", data.getVideo_id())
                .withString("token", data.getToken())
                .navigation();
    }

    public static void download(Context context, BjyTokenData data, IVideoInfo videoInfo, ICourseInfo courseInfo) {
        PlayDownConfig config = new PlayDownConfig();
        config.setuId(AppUserInfoHelper.getInstance().getUserInfo().getUid());
        config.setVideoId(data.getVideo_id());
        config.setToken(data.getToken());
        // The period title serves as both the file name and the period name.
        config.setFileName(videoInfo.getPeriodsTitle());
        config.setCourseId(courseInfo.getCourseId());
        config.setCourseName(courseInfo.getCourseName());
        config.setCourseCover(courseInfo.getCourseCover());
        config.setChapterId(videoInfo.getChapterId());
        config.setChapterName(videoInfo.getChapterTitle());
        config.setPeriodsId(videoInfo.getPeriodsId());
        config.setPeriodsName(videoInfo.getPeriodsTitle());
        DownloadManager.getVideoDownloadManager().downloadVideo(config);
        Toast.makeText(context, "已加入下载队列", Toast.LENGTH_SHORT).show();
    }
}
