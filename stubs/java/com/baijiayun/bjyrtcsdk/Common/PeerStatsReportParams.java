package com.baijiayun.bjyrtcsdk.Common;

import java.util.List;

/** Stand-in for the RTC SDK's stats-report settings: where to report and who reports. */
public class PeerStatsReportParams {
    public final List<String> servers;
    public final String roomId, uid, token, username, sdkVersion;

    public PeerStatsReportParams(List<String> servers, String roomId, String uid, String token, String username, String sdkVersion) {
        this.servers = servers;
        this.roomId = roomId;
        this.uid = uid;
        this.token = token;
        this.username = username;
        this.sdkVersion = sdkVersion;
    }
}
