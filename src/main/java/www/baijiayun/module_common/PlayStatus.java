/*
 * Integer codes 1 to 4 for playback states: not started, playing, stopped and replay.
 */
package www.baijiayun.module_common;

public class PlayStatus {
    public static final int UNSTART_PLAY = 1;
    public static final int PLAYING = 2;
    public static final int STOP_PLAY = 3;
    public static final int REPLAY = 4;
}
