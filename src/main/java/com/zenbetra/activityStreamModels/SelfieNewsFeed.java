package com.zenbetra.activityStreamModels;

/**
 * A selfie or GIF feed post: a picture post like PhotoNewsFeed, kept apart by its type.
 */
public class SelfieNewsFeed extends PhotoNewsFeed {
}
