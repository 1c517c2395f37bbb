/*
 * Bridges the engine's adapter interface to a LivePlayer and to one SFUSession per token name
 * found in the room info. initEngine creates the per-token event handlers, the LivePlayer and a
 * screenshot thread. joinRoom reads the room map, builds session options and connects a session
 * for each non-empty token; publishing and local controls then go through the session stored under
 * "token", and subscriptions go through the session that matches the session type. Remote streams
 * are kept in a map keyed by "uid_type", filled by updateBJYRemoteStream and read by play, mute
 * and screenshot calls, while a separate set of bjyMediaPlayer instances keyed by uid plays URL
 * streams and is stopped or replayed on phone-call changes and player errors. dispose releases the
 * players, the screenshot thread, the canvases and the LivePlayer, and the LivePlayer observer's
 * dispose callback closes all sessions.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcengine.EventHandler.BJYRtcSDKEventHandler;
import com.baijiayun.bjyrtcengine.iPlayer.IRenderView;
import com.baijiayun.bjyrtcengine.iPlayer.SurfaceRenderView;
import com.baijiayun.bjyrtcengine.iPlayer.bjyMediaPlayer;
import com.baijiayun.bjyrtcengine.iPlayer.bjyMediaPlayerObserver;
import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCAudioManager;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Exceptions.SessionConnectException;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.LivePlayerObserver;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.VideoPlayer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BJYRtcAdapter extends BaseAdapter {
    private final static String TAG = "bjyrtc-BJYRtcAdapter";

    /**
     * Used to build the LivePlayer, the views and the media players, and to find the app files
     * directory for screenshots.
     */
    Context mContext = null;
    /**
     * Created in initEngine and set to null in dispose; most calls check it and either do nothing
     * or return -1 when it is absent.
     */
    private LivePlayer mLivePlayer = null;
    /**
     * Joins the uid and the numeric session type with an underscore, so uid "1001" with type 0
     * gives "1001_0". Both overloads must produce the same text, because streams stored under an
     * enum type are later found by an int type.
     */
    public String getStreamKey(String uid, int sType) {
        return uid + "_" + Integer.toString(sType);
    }
    /**
     * Converts the enum with SessionTypeToInteger first, so that keys match those built by the int
     * overload above.
     */
    public String getStreamKey(String uid, Enums.BJYSessionType sType) {
        return uid + "_" + Integer.toString(Enums.SessionTypeToInteger(sType));
    }
    /**
     * Keyed by token name; joinRoom refuses to run while it is non-empty, and closeSessions
     * empties it, which allows a later join.
     */
    private HashMap<String, SFUSession> mSFUSessionGroup = new HashMap<>();
    /**
     * Holds one handler per token name, filled in initEngine; joinRoom and setRtcEngineObserver
     * look handlers up here, so initEngine has to run before either of them.
     */
    private HashMap<String, BJYRtcSDKEventHandler> mEventHandlerGroup = new HashMap<>();

    /**
     * Keyed by getStreamKey, so one uid can hold a separate stream for each session type.
     */
    private HashMap<String, RemoteStream> mRemoteStream = new HashMap<>();
    private List<BJYRtcEngine.BJYVideoCanvas> mCanvasList = new ArrayList<>(); // 用于保存管理所有canvas
    // video media player
    private ConcurrentHashMap<String,bjyMediaPlayer> mediaPlayerList = new ConcurrentHashMap<String,bjyMediaPlayer>() ;
    /**
     * Keeps the parameters of each URL player by uid so stopOrRestartAvStream can rebuild the
     * player later; isAutoClose marks the players it stopped itself.
     */
    private HashMap<String,bjyMediaPlayer.AVParameters > mAVParams =new HashMap<String,bjyMediaPlayer.AVParameters>();
    /**
     * Timeout in milliseconds passed to each session's connect call in joinRoom.
     */
    private static final int mConnTimeout = 3000;   // ms
    /**
     * Replaced in joinRoom from the room's "video_codec" value and pushed to the LivePlayer.
     */
    protected LivePlayer.CodecSupported mVideoCodec = LivePlayer.CodecSupported.VP8;// default
    /**
     * Overwritten on every saveScreenshot call; the capture callback copies it into a local so a
     * later call cannot change the name of a pending write.
     */
    String mScreenshotFileName = "";
    /**
     * Set in dispose and never cleared afterwards.
     */
    private boolean mIsDisposing = false;
    /**
     * Kept across joins and passed to the session options only when it is greater than zero.
     */
    private int mVideoKeyframeInterval;
    public boolean isDisposing() {
        return mIsDisposing;
    }

    @Override
    public boolean isPublished() {
        // Prefers the main session's own publish state, and falls back to the locally tracked flag
        // when no "token" session exists.
        final SFUSession session = mSFUSessionGroup.get("token");
        if (session!=null){
            return session.isPublished();

        }else {
            return mSelfPublished;
        }
    }

    /**
     * A null stream removes the entry, so the same call both registers and forgets a remote
     * stream.
     */
    public void updateBJYRemoteStream(String uid, RemoteStream remoteSt, Enums.BJYSessionType sessionType){
        String streamKey = getStreamKey(uid, sessionType);
        if (null == remoteSt){
            mRemoteStream.remove(streamKey);
        }
        else {
            mRemoteStream.put(streamKey, remoteSt);
        }
    }


    /**
     * Returns null for an empty uid only when no streams are stored at all; otherwise the lookup
     * simply misses for unknown keys.
     */
    public RemoteStream findBJYRemoteStream(String uid, int type){
        if (uid.isEmpty() && mRemoteStream.isEmpty())
            return null;

        return mRemoteStream.get(getStreamKey(uid, type));
    }

    private BJYRtcSDKEventHandler getEventHandler(String sessionType){
        return mEventHandlerGroup.get(sessionType);
    }

    private String mRoomId;
    private String mUsername;

    public BJYRtcAdapter(Context context) {
        mContext = context;
    }



    @Override
    public boolean initEngine(Map<String, Object> params) {

        // Creates a handler for every known token name up front, so joinRoom can attach them to
        // sessions without creating any.
        for (String token : Enums.BJYTokenNameGroup){
            mEventHandlerGroup.put(token, new BJYRtcSDKEventHandler(this, Enums.StringToSessionType(token)));
        }

        mLivePlayer = new LivePlayer(mContext);
        mLivePlayer.addObserver(mLivePlayerObserver);
        // Screenshot PNG writes run on this thread so that disk I/O stays off the capture
        // callback; dispose quits and joins it.
        mScreenshotThread = new HandlerThread("VideoScreenshotThread");
        mScreenshotThread.start();
        mScreenshotThreadHandler = new Handler(mScreenshotThread.getLooper());
        // The value must be a Boolean, because it is cast directly; if the key is absent, the
        // LivePlayer default stays in place.
        Object val =  params.get("hw_acceleration");
        if (null != val){
            boolean bEnableHwAcceleration = (Boolean)val;
            mLivePlayer.setEnableHWAcceleration(bEnableHwAcceleration);
        }
        // Called after the hardware acceleration setting so that init sees it.
        mLivePlayer.init();
        return true;
    }

    /**
     * Stop mode disposes the matching players and marks their parameters isAutoClose; restart mode
     * rebuilds only the entries that carry that mark, so players closed by playAVClose are never
     * revived. A null or empty id applies to every uid, and otherwise uids are matched ignoring
     * case.
     */
    private void stopOrRestartAvStream(boolean stop, String singleUserId) {
        Log.i(TAG, "stopOrRestartAvStream, stop:" + stop + ", uid:" + singleUserId + ", av params size:" + mAVParams.size());
        for (String  uid : mAVParams.keySet()) {
            if(singleUserId != null && !singleUserId.isEmpty()) {
                if(uid.compareToIgnoreCase(singleUserId) != 0)
                    continue;
            }

            if (stop) {
                bjyMediaPlayer player = mediaPlayerList.get(uid);
                if (player != null) {
                    Log.w(TAG, "Dispose bjy media player[uid=" + uid +"] automatically");
                    player.dispose();
                    mediaPlayerList.remove(uid);
                    // This mark is the only thing the restart pass checks, so a player is replayed
                    // only if this pass disposed it.
                    mAVParams.get(uid).isAutoClose = true;
                }
            } else if (mAVParams.get(uid).isAutoClose) {
                Log.w(TAG, "Replay bjy media player[uid=" + uid +"] automatically");
                mAVParams.get(uid).isAutoClose = false;

                // Swaps the old surface for a fresh SurfaceRenderView in the same parent and
                // stores it in the parameters, so the new player renders into the new view; if the
                // view has no parent, the old view is reused as is.
                SurfaceRenderView canvas = mAVParams.get(uid).view;
                if (canvas != null) {
                    Log.i(TAG, "remove old surface view from parent");
                    ViewGroup parent = (ViewGroup) canvas.getParent();
                    if (parent != null) {
                        parent.removeView(canvas);
                        Log.i(TAG, "create a new surface view");
                        mAVParams.get(uid).view = new SurfaceRenderView(mContext);
                        parent.addView(mAVParams.get(uid).view);
                    }
                    // By this point the player was removed from mediaPlayerList, so playAV creates
                    // a new one and stores new parameters under the same uid.
                    playAV(mAVParams.get(uid));
                } else {
                    Log.e(TAG, "Surface view disappeared, cannot play automatically");
                }
            }

        }
    }

    @Override
    public void phoneStateChanged(boolean bPhoneCallIn) {
        // mute audio & video
        if (bPhoneCallIn) {
            if (mLivePlayer != null && mLivePlayer.getLocalStream() != null) {
                mLivePlayer.getLocalStream().updateAudioEnabledState();
                mLivePlayer.setAudioEnabled(false);
            }

            for (String uid : mRemoteStream.keySet()) {
                if (mRemoteStream.get(uid) != null) {
                    mRemoteStream.get(uid).updateAudioEnabledState();
                    mRemoteStream.get(uid).setAudioEnabled(false);
                }
            }

        } else {
            if (mLivePlayer != null && mLivePlayer.getLocalStream() != null) {
                mLivePlayer.getLocalStream().revertAudioEnableState();
            }
            for (String uid : mRemoteStream.keySet()) {
                if (mRemoteStream.get(uid) != null) {
                    mRemoteStream.get(uid).revertAudioEnableState();
                }
            }
        }
        stopOrRestartAvStream(bPhoneCallIn, null);
    }

    /**
     * Forwards LivePlayer events to the application observer, and every event checks that an
     * observer is set before calling it.
     */
    private LivePlayerObserver mLivePlayerObserver = new LivePlayerObserver() {
        public void ready() {
            Log.i(TAG, "##### Liveplayer is ready");
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onEngineReady();
            }
        }
        public void error(Errors pErrors) {
            if (mRtcEventObserver != null) {
                // Fills the shared DYNAMIC_ERROR value with the SDK's number, message and remote
                // number before reporting it, so each report carries the latest error's fields.
                BJYRtcErrors errors = BJYRtcErrors.DYNAMIC_ERROR;
                errors.setErrCode(pErrors.num);
                errors.setErrDescription(pErrors.message);
                errors.setServerErrCode(pErrors.remoteNum);
                mRtcEventObserver.onOccurError(errors);
            }
        }
        public void dispose() {
            Log.v(TAG, "--== receive LivePlayer dispose notify, close all sessions.");
            // Reacts to the LivePlayer shutting down by disposing and forgetting every session.
            closeSessions();
        }

        public void cameraSwitchDone(boolean is_front) {
            // The flag is stored before reporting, so later reads agree with the camera now in
            // use.
            bFrontCamera = is_front;
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_AFTER_SWITCH, bFrontCamera);
            }
        }
        // only for preview state
        public void played() {
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode.BJY_PREVIEW_ACCEPTED, 0);
            }
        }
    };

    @Override
    public String getSdkVersion() {
        return LivePlayer.getVersion();
    }

    @Override
    public void dispose() {
        if (mediaPlayerList.size() > 0) {
            for (bjyMediaPlayer player : mediaPlayerList.values()) {
                player.dispose();
            }
            mediaPlayerList.clear();
            mAVParams.clear();
        }

        mIsDisposing = true;
        if(mScreenshotThreadHandler != null)
            mScreenshotThreadHandler.removeCallbacksAndMessages(null);
        mScreenshotThread.quit();

        // Wait until all pending messages are sent or discarded
        try {
            // The interrupt flag is restored so callers further up can still see the interruption.
            mScreenshotThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(TAG, "Interrupted while waiting for the write to disk(video screenshot) to complete.");
        }

        Log.v(TAG, "---=== release all video renderer(local & remote)");
        // Canvases were collected by createVideoCanvas, and each one is disposed here so its
        // renderer is released before the LivePlayer goes away.
        for (BJYRtcEngine.BJYVideoCanvas canvas : mCanvasList) {
            if (canvas != null)
                canvas.dispose();
        }
        mCanvasList.clear();

        // reset variables
        mSelfPublished = false;
        isVideoAttached = false;
        isAudioAttached = false;

        if (mLivePlayer != null) {
            mLivePlayer.dispose();
            mLivePlayer = null;
        }

        Log.v(TAG, "---=== BJYRtcEngine dispose done");
    }

    @Override
    public boolean isH264VideoCodecSupported() {
        // Reports false until initEngine has created the LivePlayer, even though the check itself
        // is static.
        if (mLivePlayer == null)
            return false;

        return LivePlayer.isH264HwEncodeSupported();
    }

    /**
     * Matches the enum names ignoring case; an unknown name, or the text "null" that joinRoom
     * produces for a missing key, falls through to VP8 without a warning.
     */
    private LivePlayer.CodecSupported getVideoCodec(String codec) {
        LivePlayer.CodecSupported videoCodec = LivePlayer.CodecSupported.VP8;
        if (codec == null || codec.isEmpty()) {
            Log.w(TAG, "Not set video codec, use VP8 by default");
        } else {
            if (codec.equalsIgnoreCase(LivePlayer.CodecSupported.H264.toString()))
                videoCodec = LivePlayer.CodecSupported.H264;
            else if (codec.equalsIgnoreCase(LivePlayer.CodecSupported.VP8.toString()))
                videoCodec = LivePlayer.CodecSupported.VP8;
            else if (codec.equalsIgnoreCase(LivePlayer.CodecSupported.VP9.toString()))
                videoCodec = LivePlayer.CodecSupported.VP9;
        }
        return videoCodec;
    }

    private String mMediaServers = "";
    @Override
    public String getMediaServers() {
        SFUSession session = null;
        session = mSFUSessionGroup.get("token");
        if (session != null)
            mMediaServers =     session.getmMediaServersAddress();
        return   mMediaServers  ;
    }
    /**
     * Reads the cached list, so getMediaServers must have run first to fill it. The list is parsed
     * as a JSON object that maps an area key to an array of servers, and the first key whose array
     * text contains the name is returned; for example, {"a":["s1","s2"]} with "s2" gives "a".
     * Empty input, "null" input or a parse error gives null.
     */
    private String getMediaServerArea(String serversName) {
        try {
            if(mMediaServers.isEmpty() || mMediaServers.equals("null"))
                return null;

            if(serversName.isEmpty() || serversName.equals("null"))
                return null;

            JSONObject jResObject = new JSONObject(mMediaServers);
            Iterator  keys = jResObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if(jResObject.has(key)) {
                    JSONArray serverArray = jResObject.getJSONArray(key);
                    if(serverArray.toString().indexOf(serversName) > 0) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean switchMediaServer(String name) {
        //unpublish所有流；
        unpublish();
        String area = getMediaServerArea(name);
        SFUSession.SFUSessionOptions sOptions = new SFUSession.SFUSessionOptions();
        sOptions.setArea(area);
        sOptions.setMediaServer(name);
        mSwitchArea = area;
        mSwitchServer = name;
        Log.d(TAG,"switch to media server area:" + area+", name:"+name);
        //发起连接；
        Handler callbackHandle = new Handler(Looper.getMainLooper());
        callbackHandle.postDelayed(new Runnable()
        {
            public void run()
            {
                //断开所有连接
                leaveRoom();
                //开始连接新的流服务器
                joinRoom(mRoomInfo);
            }
        }, 500);
        return true;
    }
    /**
     * The last non-null room info passed to joinRoom, reused by the delayed rejoin in
     * switchMediaServer.
     */
    private Map<String, Object> mRoomInfo;
    /**
     * Set by switchMediaServer and used once by joinRoom, which resets the server to null so later
     * joins use the default.
     */
    private String mSwitchArea;
    private String mSwitchServer;
    @Override
    public int joinRoom(Map<String, Object> roomInfo) {
        if (roomInfo != null) {
            // Saved before the checks so that a rejoin can still reuse it even if this call is
            // rejected.
            mRoomInfo = roomInfo;
        }

        if (!mSFUSessionGroup.isEmpty()) {
            Log.w(TAG, "Not empty sfu session group, cannot join another room!");
            return -1;
        }

        if (mLivePlayer == null) {
            Log.w(TAG, "LivePlayer is null!");
            return -1;
        }

        if (roomInfo == null) {
            Log.w(TAG, "Room info is null, cannot join room!");
            return -1;
        }

        // Cleared so that parseWebrtcExt fills the list again from this room's data, not from a
        // previous room.
        mLogServerList.clear();
        // A missing token or user id stays null, so the check for a missing token below sees it.
        String token = Objects.toString(roomInfo.get("token"), null);
        mToken = token;
        // String.valueOf turns a missing room id or username into the text "null" rather than
        // null.
        mRoomId = String.valueOf(roomInfo.get("roomid"));
        mUsername = String.valueOf( roomInfo.get("username") );
        if (roomInfo.get("video_keyframe_interval") != null)
        {
            // Integer.parseInt throws for text that is not an integer, and nothing here catches
            // that.
            mVideoKeyframeInterval = Integer.parseInt(roomInfo.get("video_keyframe_interval").toString());
        }
        Map<String, Object> webrtcInfo = (Map<String, Object>) roomInfo.get("webrtc_info");
        if (webrtcInfo != null) {
            Map<String, Object> webrtcExt = (Map<String, Object>) webrtcInfo.get("webrtc_ext");
            if (webrtcExt != null) {
                parseWebrtcExt(webrtcExt);
            }
        } else {
            // Without webrtc_info, a map holding only the top-level token is built, so the session
            // loop below still creates the main session.
            webrtcInfo = new HashMap<String, Object>();
            webrtcInfo.put("token", token);
        }

        // Falls back to the token inside webrtc_info when the top-level one is absent, empty or
        // the text "null".
        if (token == null || token.isEmpty() || token.equals("null")) {
            if (webrtcInfo != null) {
                token = Objects.toString(webrtcInfo.get("token"), null);
                mToken = token;
            }
        }

        mLocalUserId = Objects.toString(roomInfo.get("uid"), null);
        if (token == null || token.isEmpty() || mLocalUserId == null
                || mLocalUserId.isEmpty()) {
            // No null check is made on the observer here, so setRtcEngineObserver must be called
            // before joining.
            mRtcEventObserver.onOccurError(BJYRtcErrors.NOT_FOUND_TOKEN);
            return -1;
        }

        Log.i(TAG, "Local user id:" + mLocalUserId);

        mVideoCodec = getVideoCodec(String.valueOf(roomInfo.get("video_codec")));
        mLivePlayer.setVideoCodec(mVideoCodec);


        // One options object is shared by every session created below.
        SFUSession.SFUSessionOptions sessOptions = new SFUSession.SFUSessionOptions();
        sessOptions.setVideoLevel(mVideoLevel);
        // A pending switch from switchMediaServer overrides the area and server for this join
        // only.
        if (mSwitchServer != null) {
            sessOptions.setArea(mSwitchArea);
            sessOptions.setMediaServer(mSwitchServer);
            mSwitchServer = null;
        }
        mUserNumber =  String.valueOf(roomInfo.get("usernumber"));
        sessOptions.setUserNumber(mUserNumber);

        if (mVideoKeyframeInterval > 0)
            {
                sessOptions.setKeyframeInterval(mVideoKeyframeInterval);
            }

        // signal server
        String sSignalServer = String.valueOf( roomInfo.get("bjy_signal_server"));
        if (sSignalServer.isEmpty() || sSignalServer.equals("null")) {
            if (webrtcInfo != null) {
                sSignalServer = String.valueOf(webrtcInfo.get("webrtc_signal_uri"));
            }
        }
        sessOptions.setSignalingURL(sSignalServer);

        String uid =  mLocalUserId;
        // Creates a session only for token names whose value in webrtcInfo is present and
        // non-empty; all other names are skipped.
        for (String tokenName : Enums.BJYTokenNameGroup) {
            if (webrtcInfo != null ) {
                Object value = webrtcInfo.get(tokenName);
                String strToken = "";
                if(null != value)
                {
                    strToken = String.valueOf(value);
                    if(null!= strToken && strToken.isEmpty())
                        continue;
                }

                else
                    continue;

                Log.v(TAG, "Found token: " + tokenName + ", " + strToken);

                // the screen share session uses the local user id plus 3
                if (tokenName.compareToIgnoreCase("screen_token") == 0){
                    // The id must parse as an integer for the screen session, so "1000" becomes
                    // "1003".
                    uid = String.valueOf(Integer.valueOf(mLocalUserId) + 3);
                }
                // The handler learns the session's user id before the session is created and
                // attached to it.
                getEventHandler(tokenName).setLocalUserId(uid);
                SFUSession session = new SFUSession(strToken,uid, sessOptions, mLivePlayer);

                session.setSessionType(Enums.StringToSessionType(tokenName));
                session.addObserver(getEventHandler(tokenName));
                // Stored before connecting, so a session whose connect fails stays in the group
                // and blocks another joinRoom until closeSessions runs.
                mSFUSessionGroup.put(tokenName, session);

                try {
                    session.connect(mConnTimeout);
                } catch (SessionConnectException e) {
                    e.printStackTrace();
                }
            }
        }

        // Log reporting is on unless the room info says otherwise; Boolean.valueOf yields true
        // only for the text "true", ignoring case.
        boolean bEnableLogReport = true;
        if (roomInfo.get("enable_log_report") != null) {
            bEnableLogReport = Boolean.valueOf( String.valueOf( roomInfo.get("enable_log_report")));
        }

        // Runs after the sessions exist, so each new session also receives the setting.
        enableLogReport(bEnableLogReport);

        if (bEnableLogReport) {
            // Uses the log server list that parseWebrtcExt filled during this join.
            PeerStatsReportParams params = new PeerStatsReportParams(mLogServerList, mRoomId, mLocalUserId, mToken, mUsername, getSdkVersion());
            mLivePlayer.startPeerLogReport(params); // update peer stats params
        }

        return 0;
    }

    private VideoLevelInfo getInitVideoLevelInfo(String tag) {
        // Gives base settings for four known level names, matched ignoring case; any other name
        // returns null.
        if (tag.equalsIgnoreCase("mobileQVGA")) {
            return new VideoLevelInfo(tag, 320, 240, 100, 100, 200, 20, 32);
        } else if (tag.equalsIgnoreCase("mobileVGA")) {
            return new VideoLevelInfo(tag, 640, 480, 200, 200, 300, 20, 32);
        } else if (tag.equalsIgnoreCase("mobileHD")) {
            return new VideoLevelInfo(tag, 1280, 720, 1000, 1000, 1500, 25, 64);
        } else if (tag.equalsIgnoreCase("mobileFULLHD")) {
            return new VideoLevelInfo(tag, 1920, 1080, 2000, 2000, 3000, 25, 64);
        }
        return null;
    }

    private ArrayList<String> mLogServerList = new ArrayList<>();

    /**
     * For each tag in BJYResolutionGroup that appears under "resolution", the method starts from
     * the base values for the entry's name and overrides each field whose value is non-zero. The
     * maximum bitrate is taken only when it is not below the minimum after that has been set; for
     * example, min 300 and max 250 keep the base maximum. Any JSON error stops the whole parse, so
     * later tags and the log URLs are then not read.
     */
    private void parseWebrtcExt(Map<String, Object> ext) {
        try {
            Map<String, String> map = new HashMap<>();
            JSONObject objExtRoot = new JSONObject(ext);
            if (objExtRoot.has("resolution")) {
                // The resolution value is converted to text and parsed again, so it may arrive
                // either as a map or as a JSON string.
                JSONObject jResObject = new JSONObject(objExtRoot.get("resolution").toString());
                Iterator  keys = jResObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    map.put(key, jResObject.getString(key));
                }

                if (!map.isEmpty()) {


                for (String tag: Enums.BJYResolutionGroup) {
                    if (map.get(tag) != null) {
                        String sResolution = String.valueOf(map.get(tag));
                        JSONObject obj = new JSONObject(sResolution);

                        String sname = String.valueOf(obj.get("name"));
                        VideoLevelInfo videoLevelInfo = getInitVideoLevelInfo(sname);
                        // The name is written back as received, which keeps the caller's casing
                        // even when the base entry matched ignoring case.
                        if(!sname.isEmpty()) {
                            videoLevelInfo.name = sname;
                        }
                        int width = obj.getInt("width");
                        if(0 != width)
                            videoLevelInfo.width = width;

                        int height = obj.getInt("height");
                        if(0 != height)
                            videoLevelInfo.height = height;

                        int max_framerate = obj.getInt("max_framerate");
                        if(0 != max_framerate)
                            videoLevelInfo.maxFramerate = max_framerate;

                        int min_bitrate = obj.getInt("min_bitrate");
                        if(0 != min_bitrate)
                            videoLevelInfo.minBitrate = min_bitrate;

                        int max_bitrate = obj.getInt("max_bitrate");
                        // Compared against minBitrate after the minimum override above, so the
                        // ordering check uses the new minimum.
                        if(0 != max_bitrate && max_bitrate >= videoLevelInfo.minBitrate)
                            videoLevelInfo.maxBitrate = max_bitrate;

                        int audio_max_bitrate = obj.getInt("audio_max_bitrate");
                        if(0 != audio_max_bitrate)
                            videoLevelInfo.maxAudioBitrate = audio_max_bitrate;

                        // Each adjusted level is pushed to the LivePlayer on its own, one per tag
                        // found.
                        mLivePlayer.updateVideoLevelInfos(videoLevelInfo);

                    }
                }
                }
            }

            // get log report server
            if (objExtRoot.has("webrtc_log_url")) {
                // Empty URLs are skipped; the rest are appended to the list that joinRoom cleared
                // before this parse.
                JSONArray arrList = objExtRoot.getJSONArray("webrtc_log_url");
                for (int i = 0; i < arrList.length(); i++) {
                    String logServerUrl = arrList.getString(i);

                    Log.i(TAG, "Log server[" + i + "]:" + logServerUrl);
                    if (!logServerUrl.isEmpty()) {
                        mLogServerList.add(logServerUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void leaveRoom() {
        // Unpublishes first, but only when the main session reports it is published, and then
        // closes every session.
        SFUSession session = mSFUSessionGroup.get("token");

        if (null != session ){
            if (session.isPublished()) {
                unpublish();
                mSelfPublished = false;
            }
        }

        closeSessions();

    }

    /**
     * Disposes the session for each known token name and then clears the map, which lets joinRoom
     * run again.
     */
    private void closeSessions() {
        for (String tokenName : Enums.BJYTokenNameGroup) {
            SFUSession session = mSFUSessionGroup.get(tokenName);
            if (null != session){
                Log.v(TAG, "---=== dispose SFUSession ["+tokenName +"]" );
                session.dispose();
            }
        }

        mSFUSessionGroup.clear();
    }

    @Override
    public void publish(boolean audio, boolean video) {
        SFUSession session = mSFUSessionGroup.get("token");
        if (null != session ) {
            if (mLivePlayer != null) {
                mLivePlayer.publish(audio, video, mLocalUserId, session);
            }
            mSelfPublished = true;
            muteLocalCamera(!video);
            muteLocalMic(!audio);

            isVideoAttached = video;
            isAudioAttached = audio;

        }else {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
        }
    }

    @Override
    public void unpublish() {
        if (!isPublished()) {
            Log.w(TAG, "### Not publish yet, discard unpublish.");
            return;
        }

        SFUSession session = mSFUSessionGroup.get("token");
        if (null != session){
        session.unpublish();
            isVideoAttached = false;
            isAudioAttached = false;

        }else {
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
        }

    }

    @Override
    public boolean getRemoteStreamStatus(String uid, int sType) {
        // Checks only that a stream is registered under the key, not whether it is playing.
        return  mRemoteStream.containsKey(getStreamKey(uid, sType));
    }

    @Override
    public void subscribe(String uid, boolean enabledAudio, boolean enabledVideo, int sType) {
        SFUSession session = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(sType));
        if (null != session ) {
            session.subscribe(uid, enabledAudio, enabledVideo);
        }
        else
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);

    }

    @Override
    public void unsubscribe(String uid, int sType) {
        SFUSession session = mSFUSessionGroup.get(Enums.SessionIntegerTypeToString(sType));
        if (null != session ) {
            session.unsubscribe(uid);
        }
        else
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
    }

    /**
     * Replays saved parameters, which is how stopOrRestartAvStream rebuilds a player.
     */
    private void playAV(bjyMediaPlayer.AVParameters avParams) {
        this.playAV(avParams.uid,avParams.url,avParams.enableAudio,avParams.enableVideo,avParams.view,avParams.sessType);
    }
    @Override
    public void playAV(final String uid, String url, boolean enableAudio, boolean enableVideo, IRenderView canvas, int sType) {
        Log.i(TAG, "playAV, uid=" + uid + ", url=" + url + ", a=" + enableAudio + ", v=" + enableVideo + ", sessionType=" + sType +
                ", canvas=" + canvas  );
        if (url == null || url.isEmpty() || (!enableAudio && !enableVideo)) {
            if (mRtcEventObserver != null) {
                mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            }
            return;
        }

        // check whether exist this stream
        if (mediaPlayerList.containsKey(uid)) {
            bjyMediaPlayer player = mediaPlayerList.get(uid);
            Log.w(TAG, "Exist player, current state=" + player.getState() );

            if(player.getState() == bjyMediaPlayer.PLAYER_STATE.CREATING){
                Log.w(TAG, "Previous player[uid=" + uid +"] is creating, discard this playAV action");
                player.setRenderView(canvas);
                return;
            }

            player.dispose();
            mediaPlayerList.remove(uid);
            mAVParams.remove(uid);
        }

        Log.i(TAG, "Create a new bjy media player");
        bjyMediaPlayer.AVParameters av = new bjyMediaPlayer.AVParameters(uid,url,(SurfaceRenderView)canvas,sType,enableAudio,enableVideo,false);
        final bjyMediaPlayer player = new bjyMediaPlayer(av);
        // The player is set up for software decoding.
        player.enableMediaCodec(false); // 不开启硬解，
        player.setRenderView(canvas);

        // On init failure nothing is registered and no error event is sent, so a later playAV for
        // the uid starts from scratch.
        if (! player.init(mContext)) {
            Log.e(TAG, "Failed to init bjy media player");
            return;
        }


        // onPrepared reports the uid as available with state 0. onError waits 1 s on the main
        // thread, then runs a stop pass for this uid that marks it isAutoClose, followed by a
        // restart pass that rebuilds it from the saved parameters.
        player.setObserver(new bjyMediaPlayerObserver() {
            public void onPrepared() {
                Log.i(TAG, "~ bjy media player prepared ~ video size: " + player.getVideoWidth() + "x" + player.getVideoHeight());
                if (mRtcEventObserver!=null) {
                    mRtcEventObserver.onRemoteVideoAvailable(uid, 0); // 0-normal
                }
            }
            public void onError(int what, int extra) {
                // close this player and play the stream again after a short delay
                Handler callbackHandle = new Handler(Looper.getMainLooper());
                callbackHandle.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        Log.w(TAG, "pull stream error, auto close and pull again");
                        stopOrRestartAvStream(true, uid);
                        stopOrRestartAvStream(false, uid);
                    }
                }, 1000);
            }
        });
        // Registered only after init succeeded, so the maps hold only players that were set up.
        mediaPlayerList.put(uid,player);
        mAVParams.put(uid,av);
    }

    @Override
    public void playAVClose(String uid,int sType) {
        Log.i(TAG, "playAVClose, uid=" + uid + ", sessionType=" + sType + ", player size=" + mediaPlayerList.size());
        if (mediaPlayerList.isEmpty()) return;

        bjyMediaPlayer player = mediaPlayerList.get(uid);
        if (player != null) {
            player.dispose();
            mediaPlayerList.remove(uid);
            Log.d(TAG,"remove mediaPlayerList key="+uid);

        }

        mediaPlayerList.remove(uid);
        mAVParams.remove(uid);
    }

    @Override
    public void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType) {
        if (!(canvas.mSurfaceView instanceof VideoPlayer)) { // 检查前置条件，检查是否是合法的Player View（目前是视频的）
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        VideoPlayer view = (VideoPlayer) canvas.mSurfaceView;
        String streamKey = getStreamKey(uid, sType);
        RemoteStream remoteStream = mRemoteStream.get(streamKey);

        if (remoteStream == null) {
            Log.e(TAG, "Not found this remote stream[" +streamKey+"], cannot play it.");
            mRtcEventObserver.onOccurError(BJYRtcErrors.NULL_OBJECTS);
            return;
        }

        Log.v(TAG, "play remote stream: " +streamKey);
        remoteStream.updateVideoRenderer(view, false);
    }

    @Override
    public int muteLocalMic(boolean mute) {
        if (mLivePlayer == null) {
            return -1;
        }
        mLivePlayer.setMicrophoneMute(mute);
        isAudioAttached = !mute;
        return 0;
    }

    @Override
    public int muteLocalCamera(boolean mute) {
        if (mLivePlayer != null) {
            mLivePlayer.muteLocalCamera(mute);
        }

        isVideoAttached = !mute;
        return 0;
    }

    @Override
    public int enableSpeakerphone(boolean enabled) {
        if (mLivePlayer == null) {
            return -1;
        }

        AppRTCAudioManager.AudioDevice selectedDevice = mLivePlayer.getSelectedAudioDevice();
        Log.v(TAG, "enableSpeakerphone:" + enabled + ", current selected audio device:" + selectedDevice);
        AppRTCAudioManager.AudioDevice device = AppRTCAudioManager.AudioDevice.EARPIECE;
        if (enabled) {
            device = AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
        }
        mLivePlayer.setAudioDevice(device);

        return 0;
    }

    @Override
    public int switchCamera() {
        if (mLivePlayer != null) {
            return mLivePlayer.switchCamera();
        }
        return -1;
    }

    @Override
    public void setRtcEngineObserver(BJYRtcEventObserver observer) {
        mRtcEventObserver = observer;

        // set default engine observer
        for (Map.Entry<String, BJYRtcSDKEventHandler> handler : mEventHandlerGroup.entrySet()) {
            handler.getValue().setRtcEngineObserver(observer);
        }

    }

    @Override
    public void startPreview(BJYRtcEngine.BJYVideoCanvas canvas) {
        if (!(canvas.mSurfaceView instanceof VideoPlayer)) { // 检查前置条件，检查是否是合法的Player View（目前是视频的）
            mRtcEventObserver.onOccurError(BJYRtcErrors.INVALID_PARAMS);
            return;
        }

        if (mLivePlayer != null) {
            VideoPlayer view = (VideoPlayer)canvas.mSurfaceView;
            mLivePlayer.startPreview(view);
        }
    }

    @Override
    public void stopPreview() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPreview();
        }
    }

    @Nullable
    @Override
    public BJYRtcEngine.BJYVideoCanvas createVideoCanvas() {
        if (mLivePlayer == null)
            return null;

        BJYRtcEngine.BJYVideoCanvas bjyCanvas = new BJYRtcEngine.BJYVideoCanvas();
        VideoPlayer view = new VideoPlayer(mContext);
        bjyCanvas.mSurfaceView = view;
        view.init(mLivePlayer.getEglBaseCtx(), null);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        bjyCanvas.mCanvas = layout;

        mCanvasList.add(bjyCanvas);
        return bjyCanvas;
    }



    @Override
    public void muteRemoteAudio(String uid, boolean mute, int sType) {
        // Does nothing when no stream is registered under the uid and type.
        RemoteStream remoteStream = findBJYRemoteStream(uid, sType);
        if (remoteStream != null) {
            remoteStream.setAudioEnabled(!mute);
        }
    }

    @Override
    public void muteRemoteVideo(String uid, boolean mute, int sType) {
        RemoteStream remoteStream = findBJYRemoteStream(uid, sType);
        if (remoteStream != null) {
            remoteStream.setVideoEnabled(!mute);
        }
    }

    @Override
    @Deprecated
    public void unmuteRemoteVideo(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int sType) {
        RemoteStream remoteStream = findBJYRemoteStream(uid, sType);
        if (remoteStream != null) {
            remoteStream.setVideoEnabled(true);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        if (mLivePlayer != null) {
            mLivePlayer.setAudioMuteRemoteStreamAudio(mute);
        }

        if (mRemoteStream.isEmpty())
            return;

        for (String uid : mRemoteStream.keySet()) {
            mRemoteStream.get(uid).setAudioEnabled(!mute);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean mute) {
        if (mRemoteStream.isEmpty())
            return;

        for (String uid : mRemoteStream.keySet()) {
            mRemoteStream.get(uid).setVideoEnabled(!mute);
        }
    }

    @Override
    public int enableMultiStreamMode(boolean enabled) {
        if (mLivePlayer != null) {
            mLivePlayer.setSimulcastEnabled(enabled);
            return 0;
        }
        return -1;
    }

    @Override
    public void changeVideoResolutionByLevel(int level) {

        SFUSession session = mSFUSessionGroup.get("token");
        if (mLivePlayer != null) {
            mLivePlayer.changeVideoResolutionByLevel(level,session);
            VideoLevelInfo vInfo = mLivePlayer.getVideoLevelInfo(level);
            if (null != vInfo){
                videoResolution.width = vInfo.width;
                videoResolution.height = vInfo.height;
            }
        }

    }


    private HandlerThread mScreenshotThread;
    Handler mScreenshotThreadHandler;

    @Override
    public void saveScreenshot(String uid, int sType) {
        AbstractStream srcStream = null;
        // judge if local stream (uid is null or empty or 0)
        if (uid == null || uid.isEmpty() || uid.compareTo("0") == 0) {
            if (mLivePlayer != null) {
                mScreenshotFileName = "bjy_local_video_screenshot.png";
                srcStream = mLivePlayer.getLocalStream();
            }
        } else {
            String streamKey=getStreamKey(uid,sType);
            srcStream = mRemoteStream.get(streamKey);
            mScreenshotFileName = "bjy_video_screenshot_"+streamKey+".png";

        }

        final String fileName = mScreenshotFileName;
        if (srcStream != null) {
            srcStream.saveScreenshot(new AbstractStream.CaptureCallback()
            {
                @Override
                public void onCapture(Bitmap bm)
                {
                    // The file write is moved onto the screenshot thread; dispose removes any
                    // writes still pending.
                    mScreenshotThreadHandler.post(()->{
                        try {
                            if (mContext != null) {
                                String screenshotFilePath = mContext.getFilesDir() + "/" + fileName;
                                FileOutputStream file = new FileOutputStream(screenshotFilePath);
                                try {
                                    // PNG is lossless, so the quality argument has no effect on
                                    // the output.
                                    bm.compress(Bitmap.CompressFormat.PNG, 100, file) ;
                                    file.flush();
                                    file.close();

                                    //回调应用层接口，并传回保存的绝对路径
                                    mRtcEventObserver.onScreenshotReady(uid, screenshotFilePath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean isVideoAttached() {
        boolean state = false;
        if (mLivePlayer != null && mLivePlayer.getLocalStream() != null) {
            if (isVideoAttached && mLivePlayer.getLocalStream().isVideoCapturing())
            {
                state = true;
            }
        }
        return state;

    }

    private boolean mEnableLogReport = true;
    @Override
    public void enableLogReport(boolean enabled) {
        mEnableLogReport = enabled;
        if (mLivePlayer != null) {
            mLivePlayer.enableLogReport(enabled);
        }

        for (String token : Enums.BJYTokenNameGroup) {
            SFUSession session = mSFUSessionGroup.get(token);
            if (null != session) {
                session.enableLogReport(enabled);
            }
        }
    }
}
