/*
 * Scores the subjective quality of a video stream by how steady its frame rate is. Each
 * measurement is appended through addVideoInfo to a list that only grows. getSubjectQuality calls
 * getFpsStdDev, which skips the first eight samples, writes the window's mean frame rate into the
 * shared avg field and returns the standard deviation. The score comes from that deviation
 * relative to avg, lowered when avg is small.
 */
package com.baijiayun.bjyrtcsdk.Common;

import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 根据视频帧率的标准差评估视频质量
 */

class VideoQuality {

    private final static String TAG = "bjyrtc-VideoQuality";
    private class VideoInfo{
        double jitter = 0;
        float packetsLossRate;
        int width ;
        int height ;
        int fps ;

        VideoInfo(double jitter, float packetsLossRate, int width, int height, int fps) {
            this.jitter = jitter;
            this.packetsLossRate = packetsLossRate;
            this.width = width;
            this.height = height;
            this.fps = fps;

        }
    }

    /**
     * Samples in arrival order; nothing removes them, so indices stay stable between calls.
     */
    private ArrayList<VideoInfo> videoinfo_list = new ArrayList<VideoInfo>();
    private int count;
    /**
     * Mean frame rate of the last computed window; only getFpsStdDev writes it, so it stays 0
     * until at least nine samples exist.
     */
    private float avg;
    /**
     * Size of the most recent window used once enough samples exist; it also moves the point where
     * windowing starts to 8 plus this value.
     */
    private int fps_window = 30;
    // 当前卡顿次数
    private int totalPauseTimes = 0;
    // 帧率抖动次数（即帧率变换次数，表示帧率还在，但是用户可能感受到卡顿）
    private int frameJitterTimes = 0;

    void addVideoInfo(double video_jitter, float packets_loss_rate, int width, int height, int fps){
        VideoInfo videoInfo = new VideoInfo(video_jitter, packets_loss_rate, width, height, fps);
        videoinfo_list.add(videoInfo);
    }
    public void setFpsWindow(int fps_window){
        this.fps_window = fps_window;
    }

    /**
     * 视频主观质量评分
     */
    int getSubjectQuality(){
        // 帧率波动百分比
        float fps_fluct_perc = getFpsStdDev()/avg;
        // 平均帧率不高于10时扣分
        int sub_fps_gt10=0;
        // By here getFpsStdDev has already refreshed avg, because Java evaluates the left operand
        // of the division first; with fewer than nine samples the ratio is 10000 divided by 0,
        // which is infinity and scores 1.
        if(avg<=10) {
            sub_fps_gt10 = 1;
        }
        // 平均帧率不高于5时扣分
        int sub_fps_gt5 = 0;
        if(avg<=5){
            sub_fps_gt5 = 1;
        }

        // Example: average 25 with deviation 1 gives 0.04 and a score of 5; average 8 at the same
        // ratio loses 2 for being at most 10, giving 3; average 4 loses 2 more, giving 1.
        int subjectQuality = 0;
        if(fps_fluct_perc < 0.06){
                subjectQuality = 5 - sub_fps_gt10*2 - sub_fps_gt5*2 ;
        }
        else if (fps_fluct_perc<0.12){
                subjectQuality = 4 - sub_fps_gt10 - sub_fps_gt5*2 ;
        }
        else if(fps_fluct_perc<0.27){
                subjectQuality = 3 - sub_fps_gt10 - sub_fps_gt5 ;
        }
        else if(fps_fluct_perc<0.64){
                subjectQuality = 2 - sub_fps_gt5 ;
        }
        else {
                subjectQuality = 1;
        }
        return subjectQuality;
    }

    /**
     * 取得帧率抖动次数
     */
    public float getFrameJitterTimes(){
        return frameJitterTimes;
    }

    /**
     * 取得fps的标准差
     */
    private float getFpsStdDev(){
        float fps_sum = 0.0f;
        float fps_var = 0.0f;
        count = videoinfo_list.size();
        int lastIndex = count-1;
        float standard_dev;
        // 采样数不足时，这里输出一个较大的数
        if (lastIndex <8 ){
            return 10000;
        }
        // 采样数已超过统计窗口，只统计最近一个窗口
        if(count >= 8+fps_window) {
            for (int i = lastIndex - (this.fps_window-1); i <= lastIndex; i++) {
                fps_sum += videoinfo_list.get(i).fps;
            }
            avg = fps_sum / this.fps_window;

            for (int i = lastIndex - (this.fps_window-1); i <= lastIndex; i++) {
                fps_var += Math.pow(((float) videoinfo_list.get(i).fps - avg), 2);
            }
            fps_var = fps_var / this.fps_window;
        }// 采样数不足一个统计窗口
        else {
            for (int i = 8; i <= lastIndex; i++) {
                fps_sum += videoinfo_list.get(i).fps;
            }
            avg = fps_sum / (count - 8);

            for (int i = 8; i <= lastIndex; i++) {
                fps_var += Math.pow(((float) videoinfo_list.get(i).fps - avg), 2);
            }
            fps_var = fps_var / (count - 8);
        }
        standard_dev = (float)Math.sqrt(fps_var);
        return standard_dev;
    }

    /**
     * Counts a jitter event when the newest frame rate differs from the previous one by more than
     * 20 percent of the given average; with average 25 the threshold is 5, so 25 to 19 counts and
     * 25 to 21 does not. At least two samples must exist.
     */
    private void countFrameJitter(float avg){
        int newIndex = videoinfo_list.size()-1;
        float thr = 0.2f;
        // 如果本次采样比上一次变化较大
        float fps_k = videoinfo_list.get(newIndex).fps;
        float fps_k_1 = videoinfo_list.get(newIndex-1).fps;

        if(Math.abs(fps_k - fps_k_1) > thr * avg){
            frameJitterTimes ++ ;
            Log.i(TAG, "frameJitterTimes: " + frameJitterTimes);
        }
    }

    /**
     * Goes through Float.toString so the float's printed decimal digits are rounded, not its
     * binary expansion; 2.345f at scale 2 gives 2.35 with half-up rounding.
     */
    public static float roundToScale(float d, int scale) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }
}
