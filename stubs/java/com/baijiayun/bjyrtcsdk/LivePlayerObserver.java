package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Common.Errors;

/** Stand-in for the RTC SDK's engine callbacks. */
public interface LivePlayerObserver {
    void ready();

    void error(Errors errors);

    void dispose();

    void cameraSwitchDone(boolean isFront);

    void played();
}
