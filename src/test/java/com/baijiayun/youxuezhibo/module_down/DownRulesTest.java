/*
 * Checks how TaskChangeHelper sorts download SDK tasks into one downloading folder plus one
 * finished-video folder per course, and which change actions it returns. The task helper builds
 * each DownloadTask by reflection from a DownloadModel whose extra info carries a course and a
 * lesson, so every expected name here is derived from those. Course c gives folder name "课程"+c and
 * cover "cover"+c, and lesson l gives item name "课"+l. The second test passes the folder list from
 * one call into later calls, and those calls add to that same list.
 */
package com.baijiayun.youxuezhibo.module_down;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.VideoDownloadingFolder;
import com.baijiayun.common_down.helper.ExtraInfoHelper;
import com.baijiayun.common_down.helper.TaskChangeHelper;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the videos screens rest on: TaskChangeHelper's folders and change actions. */
@RunWith(RobolectricTestRunner.class)
public class DownRulesTest {

    /** A task of the download SDK as it comes back from its store: a lesson of a course, in a state. */
    static DownloadTask task(String course, String lesson, TaskStatus status) throws ReflectiveOperationException {
        // Every test task shares the folder and length; only course, lesson and status vary, and
        // the assertions key on exactly those.
        DownloadModel model = new DownloadModel();
        model.extraInfo = ExtraInfoHelper.makeExtraInfos("1", course, "cover" + course, "课程" + course, "10", "第一章", lesson, "课" + lesson);
        model.targetFolder = "/videos";
        model.targetName = lesson + ".mp4";
        model.totalLength = 100;
        // The two-argument constructor is looked up by reflection, and setAccessible lets
        // newInstance call it even when it is not public.
        Constructor<DownloadTask> make = DownloadTask.class.getDeclaredConstructor(DownloadType.class, DownloadModel.class);
        make.setAccessible(true);
        DownloadTask task = make.newInstance(DownloadType.Video, model);
        // The status is written straight into the field, so a task can take any TaskStatus without
        // any download running.
        Field state = DownloadTask.class.getDeclaredField("status");
        state.setAccessible(true);
        state.set(task, status);
        return task;
    }

    /**
     * Reduces items to their display names in order, so whole lists can be compared; an empty
     * input gives an empty list.
     */
    static List<String> names(List<? extends com.baijiayun.common_down.bean.IVideoItem> items) {
        List<String> out = new ArrayList<>();
        for (com.baijiayun.common_down.bean.IVideoItem item : items) out.add(item.getItemName());
        return out;
    }

    @Test
    public void tasksMakeTheDownloadingFolderAndOneFolderPerCourse() throws Exception {
        // New and Pause count as downloading, while Finish and Error do not.
        assertTrue(TaskChangeHelper.isDownloading(task("1", "1", TaskStatus.New)));
        assertTrue(TaskChangeHelper.isDownloading(task("1", "1", TaskStatus.Pause)));
        assertFalse(TaskChangeHelper.isDownloading(task("1", "1", TaskStatus.Finish)));
        assertFalse(TaskChangeHelper.isDownloading(task("1", "1", TaskStatus.Error)));

        // Finished tasks come grouped by course id: course 1 holds lessons 11 and 12, and course 2
        // holds lesson 21.
        Map<String, List<DownloadTask>> done = new HashMap<>();
        done.put("1", Arrays.asList(task("1", "11", TaskStatus.Finish), task("1", "12", TaskStatus.Finish)));
        done.put("2", Arrays.asList(task("2", "21", TaskStatus.Finish)));
        // The unfinished tasks are passed as lesson 22 then 13, and the downloading folder keeps
        // that order instead of sorting by course or lesson.
        DownloadChangeAction all = TaskChangeHelper.initFullChangeAction(
                Arrays.asList(task("2", "22", TaskStatus.Downloading), task("1", "13", TaskStatus.Pause)), done);
        assertEquals(DownloadChangeAction.ACTION_ALL_INIT, all.getCurrentAction());
        assertEquals(Arrays.asList("课22", "课13"), names(all.getDownloadingFolder().getChild()));
        // The downloading folder's course name comes from its first item, here the lesson name
        // 课22.
        assertEquals("课22", all.getDownloadingFolder().getDownloadCourseName());
        assertEquals(2, all.getVideoFolder().size());
        // The folders come from a HashMap, so each one is checked by its id rather than by its
        // position.
        for (IVideoFolder folder : all.getVideoFolder()) {
            String course = folder.getFolderId();
            assertEquals("课程" + course, folder.getFolderName());
            assertEquals("cover" + course, folder.getFolderCover());
            assertEquals(course.equals("1") ? Arrays.asList("课11", "课12") : Arrays.asList("课21"), names(folder.getChild()));
            // Lesson 11 is folder 1's first child, so its path is targetFolder plus targetName:
            // /videos/11.mp4.
            assertEquals("/videos/" + folder.getChild().get(0).getItemId() + ".mp4", folder.getChild().get(0).getVideoPath());
        }
    }

    @Test
    public void finishedDownloadsMoveToTheirCoursesFolders() throws Exception {
        Map<String, List<DownloadTask>> done = new HashMap<>();
        done.put("1", new ArrayList<>(Arrays.asList(task("1", "11", TaskStatus.Finish))));
        // With no unfinished tasks, only course 1's folder is made, holding lesson 11; later calls
        // change this list.
        List<IVideoFolder> folders = TaskChangeHelper.initFullChangeAction(new ArrayList<>(), done).getVideoFolder();
        VideoDownloadingFolder downloading = new VideoDownloadingFolder();
        List<IDownloadingItem> items = new ArrayList<>();
        // These are one finished lesson of the known course 1, two finished lessons of the new
        // course 3, and one running lesson of course 2.
        for (DownloadTask t : Arrays.asList(task("1", "12", TaskStatus.Finish), task("3", "31", TaskStatus.Finish),
                task("3", "32", TaskStatus.Finish), task("2", "21", TaskStatus.Downloading))) {
            items.add(TaskChangeHelper.getVideoItem(t));
        }
        downloading.setVideoItems(items);

        // the course "3" is the one looked at: its finished lessons are reported as added videos
        List<DownloadChangeAction> actions = TaskChangeHelper.checkAndDispatchChange(downloading, folders, "3");
        // Finished items leave the downloading folder, and only the running lesson 21 stays.
        assertEquals(Arrays.asList("课21"), names(downloading.getChild()));
        // Course 1 already has a folder, so its lesson 12 joins it without an action of its own.
        // The new course 3 gets a FOLDER_ADD, and because 3 is the course passed in, a VIDEO_ADD
        // follows with the same two lessons in input order.
        assertEquals(2, actions.size());
        assertEquals(DownloadChangeAction.ACTION_FOLDER_ADD, actions.get(0).getCurrentAction());
        IVideoFolder added = actions.get(0).getVideoFolder().get(0);
        assertEquals(1, actions.get(0).getVideoFolder().size());
        assertEquals("3", added.getFolderId());
        assertEquals(Arrays.asList("课31", "课32"), names(added.getChild()));
        assertEquals(DownloadChangeAction.ACTION_VIDEO_ADD, actions.get(1).getCurrentAction());
        assertEquals(Arrays.asList("课31", "课32"), names(actions.get(1).getFinishedVideo()));
        // the known course's folder takes its finished lesson; the new folder joins the list
        assertEquals(2, folders.size());
        assertEquals(Arrays.asList("课11", "课12"), names(folders.get(0).getChild()));
        // The new folder is appended to the list passed in, and it is the very object held by the
        // FOLDER_ADD action.
        assertSame(added, folders.get(1));

        // This gives a VIDEO_INIT action holding the given course's folder; for an id with no
        // folder, such as 9, the folder list is null.
        DownloadChangeAction list = TaskChangeHelper.makeVideoList("3", folders);
        assertEquals(DownloadChangeAction.ACTION_VIDEO_INIT, list.getCurrentAction());
        assertSame(added, list.getVideoFolder().get(0));
        assertNull(TaskChangeHelper.makeVideoList("9", folders).getVideoFolder());
        IDownloadingFolder nothing = new VideoDownloadingFolder();
        // With an empty downloading folder there is no change, and null comes back rather than an
        // empty list.
        assertNull(TaskChangeHelper.checkAndDispatchChange(nothing, folders, "3"));
        // The boolean alone decides the result here: false gives null, and true gives an ALL_INIT
        // action.
        assertNull(TaskChangeHelper.makeDeleteAction(downloading, folders, false));
        assertEquals(DownloadChangeAction.ACTION_ALL_INIT, TaskChangeHelper.makeDeleteAction(downloading, folders, true).getCurrentAction());
    }
}
