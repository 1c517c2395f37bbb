/*
 * Key strings for intent extras carrying course, period, video and address values.
 */
package www.baijiayun.module_common.config;

public interface IntentExtraConstant {

    String CURRENT_PERIODS_ID ="current_period_id";
    String EXTRA_COURSE_ID = "course_id";
    String EXTRA_VIDEO_ID ="video_id";

    String EXTRA_SELECT_ADDRESS = "select_address";

    String EXTRA_ADDRESS = "address";
}
