// Stand-in for the dueeeke video player VideoViewManager: keeps one VideoView per tag.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView> mViews = new HashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView videoView, String tag) {
        VideoView old = mViews.put(tag, videoView);
        if (old != null && old != videoView) {
            old.release();
        }
    }

    public void releaseByTag(String tag) {
        VideoView view = mViews.remove(tag);
        if (view != null) {
            view.release();
        }
    }
}
