package com.baijiayun.videoplayer.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.TreeSet;

/**
 * Stand-in for the vendor's video player screen: the vendor's renderer is not available here, so this
 * routed screen only shows as text which lesson it was asked to play - the extras it was handed
 * (video_id and token of a chapter, or the offline file / playback room of a downloaded video).
 */
@Route(path = "/sdk/videoproxy")
public class VideoPlayerProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("视频播放");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        setContentView(textView);
    }
}
