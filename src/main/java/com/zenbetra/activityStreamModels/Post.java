/*
 * Bundles one feed item: its author in user plus slots for seven kinds of content, each with a
 * boolean flag. Nothing ties a flag to its slot, so a reader checks a flag and then reads the
 * matching getter, and whoever builds a Post must keep the two in step. A new Post has every flag
 * false and every slot null. Because a Post is serialized whole, every non-null field goes along
 * with it.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One feed item: its author and exactly one typed part, named by its flag (DF, image, selfie,
 * introduction, link, poll or video). Serializable, so it can be put in an Intent extra.
 */
public class Post implements Serializable {

    /**
     * The flags are declared in the same order as the content slots below, and setting one flag
     * does not clear the others.
     */
    private boolean isDF;
    private boolean hasImg;
    private boolean isSelfie;
    private boolean isIntroduction;
    private boolean isLink;
    private boolean isPoll;
    private boolean isVideo;

    /**
     * user starts as null, unlike the "" defaults of the model classes, so a Post built without
     * setUser has no author.
     */
    private User user;
    /**
     * Java serialization throws NotSerializableException when a non-null field's class is not
     * Serializable, so any part set here must be Serializable.
     */
    private DFNewsFeed dfNewsFeed;
    private PhotoNewsFeed photoNewsFeed;
    private SelfieNewsFeed selfieNewsFeed;
    private Introduction introduction;
    private MetaData metaData;
    private Poll poll;
    private VideoNewsFeed videoNewsFeed;

    public boolean isDF() {
        return isDF;
    }

    public void setDF(boolean DF) {
        isDF = DF;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public boolean isSelfie() {
        return isSelfie;
    }

    public void setSelfie(boolean selfie) {
        isSelfie = selfie;
    }

    public boolean isIntroduction() {
        return isIntroduction;
    }

    public void setIsIntroduction(boolean isIntroduction) {
        this.isIntroduction = isIntroduction;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public boolean isPoll() {
        return isPoll;
    }

    public void setIsPoll(boolean isPoll) {
        this.isPoll = isPoll;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public DFNewsFeed getDfNewsFeed() {
        return dfNewsFeed;
    }

    public void setDfNewsFeed(DFNewsFeed dfNewsFeed) {
        this.dfNewsFeed = dfNewsFeed;
    }

    public PhotoNewsFeed getPhotoNewsFeed() {
        return photoNewsFeed;
    }

    public void setPhotoNewsFeed(PhotoNewsFeed photoNewsFeed) {
        this.photoNewsFeed = photoNewsFeed;
    }

    public SelfieNewsFeed getSelfieNewsFeed() {
        return selfieNewsFeed;
    }

    public void setSelfieNewsFeed(SelfieNewsFeed selfieNewsFeed) {
        this.selfieNewsFeed = selfieNewsFeed;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Introduction introduction) {
        this.introduction = introduction;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public VideoNewsFeed getVideoNewsFeed() {
        return videoNewsFeed;
    }

    public void setVideoNewsFeed(VideoNewsFeed videoNewsFeed) {
        this.videoNewsFeed = videoNewsFeed;
    }
}
