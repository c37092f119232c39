/*
 * Holds the app's shared constants, mainly server addresses made by appending a path to BASE_URL.
 */
package com.zenbetra.social.helper;

/**
 * Constants shared by the app. Every server address is the base URL plus a path; the base URL is
 * the system property "event.base.url", which defaults to the backend stand-in on this machine.
 */
public class UtilityEventApp {

    /**
     * BASE_URL is read once when the class loads, and every address below is fixed then, so
     * setting the property later changes nothing.
     */
    public static final String BASE_URL = System.getProperty("event.base.url", "http://127.0.0.1:8765/");

    public static final String EVENT_ID = "1";
    public static final String USER_SUB_ROLE = "user_sub_role";
    public static final boolean SHOW_MAP = true;
    public static final String Roboto = "fonts/Roboto-Regular.ttf";

    /**
     * The paths have no leading slash, so BASE_URL must end in "/". This address ends in "data=",
     * and the caller appends the value, which uriEncoding can form-encode.
     */
    public static final String URL_FOR_GET_TRAVEL_PDF = BASE_URL + "travel?data=";
    public static final String URL_FEED_DATA_FROM_ID = BASE_URL + "feed";
    public static final String URL_FOR_DOWNLOAD_PROFILE_IMAGE = BASE_URL + "images/profile/";
    /**
     * GalleryImageViewAdapter appends a picture name to this address, so "a.jpg" gives BASE_URL +
     * "images/gallery/a.jpg".
     */
    public static final String URL_GALLERY_IMAGE_FULL = BASE_URL + "images/gallery/";
    public static final String URL_POST_COMMENT_FEED = BASE_URL + "comment/add";
    public static final String URL_GET_COMMENT_FEED = BASE_URL + "comment/list";
    public static final String URL_DELETE_COMMENT_FEED = BASE_URL + "comment/delete";
    public static final String URL_POST_LIKE_FEED = BASE_URL + "like";
    public static final String URL_GET_LIKES_FEED = BASE_URL + "like/list";
    public static final String URL_TO_VOTE_POLL = BASE_URL + "poll/vote";
    public static final String URL_TO_VOTE_POLL_OTHER = BASE_URL + "poll/other";
    public static final String URL_DELETE_FEED = BASE_URL + "feed/delete";
    public static final String URL_LOGOUT = BASE_URL + "logout";
}
