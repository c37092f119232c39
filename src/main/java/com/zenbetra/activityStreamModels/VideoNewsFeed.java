/*
 * Extends a picture post with one more string, video, which starts as "" and is stored exactly as
 * given.
 */
package com.zenbetra.activityStreamModels;

/**
 * A video feed post: a picture post (its still image) whose video holds the player's video id.
 */
public class VideoNewsFeed extends PhotoNewsFeed {

    private String video = "";

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
