package com.baijiayun.bjyrtcsdk.AppRTCAudio;

/** Stand-in for the RTC SDK's audio routing: the output devices LivePlayer switches between. */
public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }
}
