/*
 * Fetches one activity-stream item by its id on a background thread and hands the caller a single
 * Post describing it. The constructor shows a progress indicator at once. doInBackground then
 * sends a form request through getFeedFromId, parses the JSON reply and fills the model that
 * matches the item's feedType. onPostExecute hides the indicator and passes the Post to the
 * GetFeedDataInterface callback on the UI thread. The model fields are written only by
 * doInBackground and read by onPostExecute, so each instance runs once, as AsyncTask allows only
 * one execute per instance.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralnovik.social.ActivityIndicator;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed id comes from the constructor, not from the arguments given to execute.
 */
public class GetFeedDataFromID  extends AsyncTask<String, String, String> {

    private Activity activity;
    private GeneralHelper generalHelper;
    private GetFeedDataInterface getFeedDataInterface;
    /**
     * Created and shown in the constructor, so it is visible from before execute is called until
     * onPostExecute dismisses it.
     */
    private ActivityIndicator mProgressHUD;
    /**
     * Built once per task with a 30 second connect timeout; read and write timeouts keep OkHttp's
     * defaults.
     */
    private OkHttpClient client;
    private boolean openFeed;

    /**
     * Sent as the feedId form field; the empty default is always replaced by the constructor.
     */
    private String feedId= "";

    /**
     * Starts null and stays null unless the reply has status 200, when it is replaced by a new
     * Post that the callback receives.
     */
    private Post postALL = null;
    /**
     * Each feed-type model is created fresh on a 200 reply, but only the one matching feedType is
     * filled and attached to postALL; the others stay empty and are not linked to anything.
     */
    private DFNewsFeed dfNewsFeedAll = null;
    private Introduction introductionAll = null;
    private MetaData metaDataAll= null;
    private PhotoNewsFeed photoNewsFeed = null;
    private VideoNewsFeed videoNewsFeed = null;
    private SelfieNewsFeed selfieNewsFeed = null;
    private Poll pollNewsFeed = null;
    private PollAnswerNewsFeed pollAnswerNewsFeed = null;
    private ArrayList<PollAnswerNewsFeed> pollAnswerNewsFeeds = new ArrayList<>();
    private User userAll= null;

    /**
     * Shows the indicator right away, so it appears as soon as the task is built rather than when
     * it starts running; only onPostExecute hides it.
     */
    public GetFeedDataFromID(String feedId,Activity activity , GetFeedDataInterface getFeedDataInterface) {
        this.activity = activity;
        this.feedId = feedId;
        this.openFeed = false;
        this.getFeedDataInterface = getFeedDataInterface;
        this.generalHelper = new GeneralHelper(activity);
        this.mProgressHUD= new ActivityIndicator(activity);
        this.mProgressHUD.show();

        client = new OkHttpClient();
        // newBuilder keeps the first client's pool and dispatcher and changes only the connect
        // timeout, which bounds how long execute in getFeedFromId waits to connect.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

    }

    /**
     * Runs off the UI thread. It returns "Success" whenever the outer block finishes, including
     * after a JSONException, and null only when some other exception escapes; the parsed result
     * travels through postALL, not through the return value.
     */
    @Override
    protected String doInBackground(String... uri) {
        String responseString = "";
        try {

            // getFeedFromId blocks on the network and returns "" on failure; an empty string then
            // makes the JSONObject constructor throw, which lands in the JSONException handler
            // with postALL null.
            String jsonResponse = getFeedFromId(feedId);

            if (jsonResponse != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);

                    // Without a status key nothing is built and postALL stays null.
                    if (jsonObject.has("status")) {
                        // On Android, getInt accepts a number or a numeric string such as "200"; a
                        // non-numeric value throws JSONException.
                        if (jsonObject.getInt("status") == 200) {
                            openFeed = true;
                            // data holds the item under feeds, and at its own top level the
                            // author's profile fields and isLiked.
                            JSONObject jsonFeed = jsonObject.getJSONObject("data");

                            // Created before the type is known; whichever branch runs fills one
                            // model and links it and userAll into this Post.
                            postALL = new Post();
                            dfNewsFeedAll = new DFNewsFeed();
                            photoNewsFeed = new PhotoNewsFeed();
                            videoNewsFeed = new VideoNewsFeed();
                            selfieNewsFeed = new SelfieNewsFeed();
                            introductionAll = new Introduction();
                            metaDataAll = new MetaData();
                            userAll = new User();
                            pollNewsFeed = new Poll();
                            pollAnswerNewsFeed = new PollAnswerNewsFeed();

                            // feeds carries the item itself: id, text, counts, timestamp and the
                            // type-specific keys.
                            JSONObject jsonFeeds = jsonFeed.getJSONObject("feeds");

                            // feedType is compared case-insensitively, so "photo" and "PHOTO"
                            // choose the same branch; the branches are tested in order and each
                            // reads feedType again with getString.
                            if (jsonFeeds.has("feedType")){
                                if (jsonFeeds.getString("feedType").equalsIgnoreCase("DISCUSSION")){
                                    {
                                        // Fills userAll before the type fields; its user_id comes
                                        // from feeds while the rest of the profile comes from
                                        // data.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            // Each string field here falls back to "" when its key
                                            // is absent, so a missing key never puts null into the
                                            // model from this parse.
                                            dfNewsFeedAll.setId(jsonFeeds.getString("_id"));
                                        } else {
                                            dfNewsFeedAll.setId("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            dfNewsFeedAll.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            dfNewsFeedAll.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            // Android's getString coerces numbers, so a count of 3
                                            // arrives as "3"; a key present with JSON null still
                                            // passes has() and yields the text "null".
                                            dfNewsFeedAll.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            dfNewsFeedAll.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            dfNewsFeedAll.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            dfNewsFeedAll.setLikes("");
                                        }

                                        if (jsonFeeds.has("localCreatedAt")) {
                                            // localCreatedAt is stored unparsed, as the server
                                            // sent it.
                                            dfNewsFeedAll.setCreatedTime(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            dfNewsFeedAll.setCreatedTime("");
                                        }

                                        if (jsonFeeds.has("user_id")) {
                                            dfNewsFeedAll.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            dfNewsFeedAll.setUser_id("");
                                        }
                                        // isLiked is read from data, the object above feeds, not
                                        // from the item itself.
                                        if (jsonFeed.has("isLiked")) {
                                            dfNewsFeedAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        } else {
                                            dfNewsFeedAll.setIsLikedBy("");
                                        }
                                        // Sets the discussion flag and attaches the model; the
                                        // branches exclude each other, so one run sets at most one
                                        // type flag.
                                        postALL.setDF(true);
                                        postALL.setDfNewsFeed(dfNewsFeedAll);
                                        postALL.setUser(userAll);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("PHOTO")){
                                    {
                                        // PHOTO reads the same common keys plus image and thumb
                                        // into PhotoNewsFeed.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            photoNewsFeed.set_id(jsonFeeds.getString("_id"));
                                        } else {
                                            photoNewsFeed.set_id("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            photoNewsFeed.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            photoNewsFeed.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            photoNewsFeed.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            photoNewsFeed.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            photoNewsFeed.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            photoNewsFeed.setLikes("");
                                        }
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            // Photo, GIF, intro and video models take the
                                            // timestamp through setCreatedAt, the discussion model
                                            // through setCreatedTime and the link model through
                                            // setCreateAt.
                                            photoNewsFeed.setCreatedAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            photoNewsFeed.setCreatedAt("");
                                        }
                                        if (jsonFeeds.has("user_id")) {
                                            photoNewsFeed.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            photoNewsFeed.setUser_id("");
                                        }
                                        if (jsonFeeds.has("image")) {
                                            photoNewsFeed.setImage(jsonFeeds.getString("image"));
                                        } else {
                                            photoNewsFeed.setImage("");
                                        }

                                        // This branch has no else, so when isLiked is absent
                                        // isLikedBy keeps whatever the new PhotoNewsFeed held.
                                        if (jsonFeed.has("isLiked")) {
                                            photoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }
                                        if (jsonFeeds.has("thumb")) {
                                            photoNewsFeed.setThumb(jsonFeeds.getString("thumb"));
                                        } else {
                                            photoNewsFeed.setThumb("");
                                        }

                                        // setHasImg marks the Post as a photo item.
                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("GIF")){
                                    {
                                        // GIF items are stored in a SelfieNewsFeed and flagged
                                        // with setSelfie; the keys read match the PHOTO branch.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            selfieNewsFeed.set_id(jsonFeeds.getString("_id"));
                                        } else {
                                            selfieNewsFeed.set_id("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            selfieNewsFeed.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            selfieNewsFeed.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            selfieNewsFeed.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            selfieNewsFeed.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            selfieNewsFeed.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            selfieNewsFeed.setLikes("");
                                        }
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            selfieNewsFeed.setCreatedAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            selfieNewsFeed.setCreatedAt("");
                                        }
                                        if (jsonFeeds.has("user_id")) {
                                            selfieNewsFeed.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            selfieNewsFeed.setUser_id("");
                                        }
                                        if (jsonFeeds.has("image")) {
                                            selfieNewsFeed.setImage(jsonFeeds.getString("image"));
                                        } else {
                                            selfieNewsFeed.setImage("");
                                        }

                                        if (jsonFeeds.has("thumb")) {
                                            selfieNewsFeed.setThumb(jsonFeeds.getString("thumb"));
                                        } else {
                                            selfieNewsFeed.setThumb("");
                                        }

                                        // As in the photo branch, isLikedBy is left untouched when
                                        // isLiked is absent.
                                        if (jsonFeed.has("isLiked")) {
                                            selfieNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }


                                        // setSelfie marks the Post as a GIF item.
                                        postALL.setSelfie(true);
                                        postALL.setSelfieNewsFeed(selfieNewsFeed);
                                        postALL.setUser(userAll);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("INTRO")){
                                    {
                                        // INTRO reads the common keys and also stores feedType and
                                        // introType on the model.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            introductionAll.setId(jsonFeeds.getString("_id"));
                                        } else {
                                            introductionAll.setId("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            introductionAll.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            introductionAll.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            introductionAll.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            introductionAll.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            introductionAll.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            introductionAll.setLikes("");
                                        }
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            introductionAll.setCreatedAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            introductionAll.setCreatedAt("");
                                        }
                                        if (jsonFeeds.has("user_id")) {
                                            introductionAll.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            introductionAll.setUser_id("");
                                        }

                                        // This branch runs only when feedType exists, so the
                                        // stored value is the server's text with its own casing,
                                        // for example "Intro".
                                        if (jsonFeeds.has("feedType")) {
                                            introductionAll.setFeedType(jsonFeeds.getString("feedType"));
                                        } else {
                                            introductionAll.setFeedType("");
                                        }


                                        // introType is copied as text without checking its value.
                                        if (jsonFeeds.has("introType")) {
                                            introductionAll.setIntro_type(jsonFeeds.getString("introType"));
                                        } else {
                                            introductionAll.setIntro_type("");
                                        }


                                        if (jsonFeed.has("isLiked")) {
                                            introductionAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        } else {
                                            introductionAll.setIsLikedBy("");
                                        }



                                        // setIsIntroduction marks the Post as an introduction
                                        // item.
                                        postALL.setIsIntroduction(true);
                                        postALL.setIntroduction(introductionAll);
                                        postALL.setUser(userAll);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("LINKS")) {
                                    {
                                        // LINKS stores a link preview: url, title, description and
                                        // an image address, beside the common keys.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            metaDataAll.setId(jsonFeeds.getString("_id"));
                                        } else {
                                            metaDataAll.setId("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            metaDataAll.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            metaDataAll.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            metaDataAll.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            metaDataAll.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            metaDataAll.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            metaDataAll.setLikes("");
                                        }
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            metaDataAll.setCreateAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            metaDataAll.setCreateAt("");
                                        }
                                        if (jsonFeeds.has("user_id")) {
                                            metaDataAll.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            metaDataAll.setUser_id("");
                                        }
                                        if (jsonFeeds.has("url")) {
                                            metaDataAll.setUrl(jsonFeeds.getString("url"));
                                        } else {
                                            metaDataAll.setUrl("");
                                        }

                                        if (jsonFeeds.has("title")) {
                                            metaDataAll.setTitle(jsonFeeds.getString("title"));
                                        }
                                        else {
                                            metaDataAll.setTitle("");
                                        }

                                        if (jsonFeeds.has("description")) {
                                            metaDataAll.setDescription(jsonFeeds.getString("description"));
                                        }
                                        else {
                                            metaDataAll.setDescription("");
                                        }

                                        // The reply key is imageUrl, stored through setImageURL.
                                        if (jsonFeeds.has("imageUrl")) {
                                            metaDataAll.setImageURL(jsonFeeds.getString("imageUrl"));
                                        }
                                        else {
                                            metaDataAll.setImageURL("");
                                        }

                                        if (jsonFeed.has("isLiked")) {
                                            metaDataAll.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        } else {
                                            metaDataAll.setIsLikedBy("");
                                        }

                                        // setLink marks the Post as a link item.
                                        postALL.setLink(true);
                                        postALL.setUser(userAll);
                                        postALL.setMetaData(metaDataAll);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("POLLS")) {
                                    {
                                        // POLLS has no info field; it reads the question, response
                                        // type, other-option setting, the free-text answers and
                                        // one PollAnswerNewsFeed per option.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            pollNewsFeed.set_id(jsonFeeds.getString("_id"));
                                        } else {
                                            pollNewsFeed.set_id("");
                                        }

                                        if (jsonFeeds.has("pollQuestion")) {
                                            pollNewsFeed.setPollQuestion(jsonFeeds.getString("pollQuestion"));
                                        } else {
                                            pollNewsFeed.setPollQuestion("");
                                        }

                                        if (jsonFeeds.has("responseType")) {
                                            pollNewsFeed.setResponseType(jsonFeeds.getString("responseType"));
                                        } else {
                                            pollNewsFeed.setResponseType("");
                                        }

                                        // Stored as text, so a boolean true from the server
                                        // becomes "true".
                                        if (jsonFeeds.has("isOtherOptions")) {
                                            pollNewsFeed.setIsOtherOption(jsonFeeds.getString("isOtherOptions"));
                                        } else {
                                            pollNewsFeed.setIsOtherOption("");
                                        }

                                        // Poll takes the timestamp through setLocalCreatedAt.
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            pollNewsFeed.setLocalCreatedAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            pollNewsFeed.setLocalCreatedAt("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            pollNewsFeed.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            pollNewsFeed.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            pollNewsFeed.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            pollNewsFeed.setLikes("");
                                        }

                                        if (jsonFeed.has("isLiked")) {
                                            pollNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        } else {
                                            pollNewsFeed.setIsLikedBy("");
                                        }

                                        // getJSONArray throws if othersValues is present but not
                                        // an array, which drops the whole Post.
                                        if (jsonFeeds.has("othersValues")){
                                            JSONArray jsonArrayOther = jsonFeeds.getJSONArray("othersValues");
                                            // setOtherAnswer is called once for each element that
                                            // has a value key, in array order, and elements
                                            // without it are skipped; with
                                            // [{"value":"A"},{"value":"B"}] it is called with "A"
                                            // and then "B".
                                            for (int o = 0; o<jsonArrayOther.length(); o++){
                                                JSONObject jsonObjectOth = jsonArrayOther.getJSONObject(o);
                                                if (jsonObjectOth.has("value")){
                                                    pollNewsFeed.setOtherAnswer(jsonObjectOth.getString("value"));
                                                }
                                            }
                                        }



                                        // Options are read in array order; without an options key
                                        // the poll gets no answers.
                                        if (jsonFeeds.has("options")){
                                            JSONArray jsonArrayAns = jsonFeeds.getJSONArray("options");
                                            for (int j = 0; j<jsonArrayAns.length(); j++){
                                                // A new object per option keeps entries apart; after
                                                // the loop the field refers to the last option.
                                                pollAnswerNewsFeed = new PollAnswerNewsFeed();
                                                JSONObject jsonObjectAns = jsonArrayAns.getJSONObject(j);
                                                if (jsonObjectAns.has("option")){
                                                    pollAnswerNewsFeed.setOption(jsonObjectAns.getString("option"));
                                                }else {
                                                    pollAnswerNewsFeed.setOption("");
                                                }

                                                if (jsonObjectAns.has("_id")){
                                                    pollAnswerNewsFeed.set_id(jsonObjectAns.getString("_id"));
                                                }else {
                                                    pollAnswerNewsFeed.set_id("");
                                                }

                                                // isVoted and count are kept as text; a numeric
                                                // count of 12 becomes "12".
                                                if (jsonObjectAns.has("isVoted")){
                                                    pollAnswerNewsFeed.setIsVoted(jsonObjectAns.getString("isVoted"));
                                                }else {
                                                    pollAnswerNewsFeed.setIsVoted("");
                                                }

                                                if (jsonObjectAns.has("count")){
                                                    pollAnswerNewsFeed.setCount(jsonObjectAns.getString("count"));
                                                }else {
                                                    pollAnswerNewsFeed.setCount("");
                                                }

                                                // pollResponse is a JSON string mapping option ids to their percentages
                                                if (jsonFeeds.has("pollResponse")){
                                                    // pollResponse is read and parsed again for every
                                                    // option.
                                                    String pollResponse = jsonFeeds.getString("pollResponse");
                                                    JSONObject jsonObjectPollResp = new JSONObject(pollResponse);
                                                    // The option's _id is the lookup key: with
                                                    // pollResponse {"a1":"40"} and an option whose _id
                                                    // is "a1", the percent is "40". If the option has no
                                                    // _id, or the map has no entry for it, getString
                                                    // throws and the whole Post becomes null, even
                                                    // though set_id fell back to "" above.
                                                    pollAnswerNewsFeed.setPercent(jsonObjectPollResp.getString(jsonObjectAns.getString("_id")));
                                                }else {
                                                    // Without pollResponse every option gets "0".
                                                    pollAnswerNewsFeed.setPercent("0");
                                                }
                                                // Called once per option, after all of that option's
                                                // fields are set.
                                                pollNewsFeed.setPollAnsInfo(pollAnswerNewsFeed);
                                            }
                                        }



                                        // setIsPoll marks the Post as a poll item.
                                        postALL.setIsPoll(true);
                                        postALL.setUser(userAll);
                                        postALL.setPoll(pollNewsFeed);
                                    }
                                }
                                else if (jsonFeeds.getString("feedType").equalsIgnoreCase("VIDEO")){
                                    {
                                        // VIDEO reads the common keys plus image and video into
                                        // VideoNewsFeed.
                                        UserDetail(jsonFeed, userAll, jsonFeeds);
                                        if (jsonFeeds.has("_id")) {
                                            videoNewsFeed.set_id(jsonFeeds.getString("_id"));
                                        } else {
                                            videoNewsFeed.set_id("");
                                        }
                                        if (jsonFeeds.has("info")) {
                                            videoNewsFeed.setInfo(jsonFeeds.getString("info"));
                                        } else {
                                            videoNewsFeed.setInfo("");
                                        }
                                        if (jsonFeeds.has("commentCount")) {
                                            videoNewsFeed.setCommentCount(jsonFeeds.getString("commentCount"));
                                        } else {
                                            videoNewsFeed.setCommentCount("");
                                        }
                                        if (jsonFeeds.has("likes")) {
                                            videoNewsFeed.setLikes(jsonFeeds.getString("likes"));
                                        } else {
                                            videoNewsFeed.setLikes("");
                                        }
                                        if (jsonFeeds.has("localCreatedAt")) {
                                            videoNewsFeed.setCreatedAt(jsonFeeds.getString("localCreatedAt"));
                                        } else {
                                            videoNewsFeed.setCreatedAt("");
                                        }
                                        if (jsonFeeds.has("user_id")) {
                                            videoNewsFeed.setUser_id(jsonFeeds.getString("user_id"));
                                        } else {
                                            videoNewsFeed.setUser_id("");
                                        }
                                        if (jsonFeeds.has("image")) {
                                            videoNewsFeed.setImage(jsonFeeds.getString("image"));
                                        } else {
                                            videoNewsFeed.setImage("");
                                        }

                                        if (jsonFeed.has("isLiked")) {
                                            videoNewsFeed.setIsLikedBy(jsonFeed.getString("isLiked"));
                                        }
                                        // video and isLiked have no fallback here, so the model
                                        // keeps its prior value when either key is absent, while
                                        // image and the other keys fall back to "".
                                        if (jsonFeeds.has("video")) {
                                            videoNewsFeed.setVideo(jsonFeeds.getString("video"));
                                        }


                                        // setVideo marks the Post as a video item.
                                        postALL.setVideo(true);
                                        postALL.setVideoNewsFeed(videoNewsFeed);
                                        postALL.setUser(userAll);
                                    }
                                }

                            }




                        } else {
                            // A status other than 200 builds nothing, leaving postALL null.
                            openFeed = false;
                        }
                    }

                } catch (JSONException e) {
                    // Any JSONException, from the top-level parse down to a single poll option,
                    // ends up here.
                    e.printStackTrace();
                    // A partly built Post is dropped, so the callback receives null.
                    postALL = null;
                }
            }
            // Reached even after a JSONException, since that exception is caught inside.
            responseString = "Success";
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions other than JSONException reach this handler.
            responseString = null;
        }
        return responseString;
    }

    /**
     * Runs on the UI thread after doInBackground returns, so the callback may update views.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The check avoids dismissing an indicator that is no longer showing.
        if(mProgressHUD.isShowing()){
            mProgressHUD.dismiss();
        }
        // Always called, whatever the result string says. The Post is null when the request
        // failed, the body was not JSON, "status" was missing or not 200, "data" was absent, or a
        // JSONException hit partway through a branch. It is non-null but carries no type flag when
        // "feeds" was missing, or feedType was missing or unrecognised.
        getFeedDataInterface.getFeedData(postALL);
    }

    /**
     * Posts the logged-in user id, the event id and the feed id as form fields. Runs
     * synchronously on the background thread and never returns null. Any failure yields "".
     */
    private String getFeedFromId(String feedId) {
        // Stays "" unless a body string is read.
        String response = "";
        try {
            // Prints the requested id to standard output on each call.
            System.out.println("Page called Body == " + feedId);

            // The user id comes from stored preferences under logged_in_user_id and the event id
            // from a constant; FormBody URL-encodes each value, and a null value makes add throw,
            // which the outer catch turns into "".
            RequestBody formBody = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", UtilityEventApp.EVENT_ID).add("feedId", feedId).build();

            // A POST to the feed-by-id address held in UtilityEventApp.
            final Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_FEED_DATA_FROM_ID)
                    .post(formBody).build();

            try {
                // execute blocks this background thread; the body is returned whatever the HTTP
                // status and is judged only by its JSON status field. string() reads the whole
                // body into memory and closes it.
                response = client.newCall(request).execute().body().string();

            } catch (IOException e) {
                // A network failure or timeout leaves response as "".
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Covers failures outside the call itself, such as building the form or the request.
            response = "";
        }
        return response;
    }

    /**
     * Writes into the User passed in rather than returning one, and every branch passes the same
     * userAll. It catches its own JSONException, so a failure here leaves later profile fields
     * unset but does not null the Post.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeeds) {
        try {
            // user_id is taken from the feed item, the remaining profile fields from data.
            if (jsonFeeds.has("user_id")) {
                userAll.setUser_id(jsonFeeds.getString("user_id"));
            } else {
                userAll.setUser_id("");
            }

            if (jsonFeed.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else {
                userAll.setUser_mongo_id("");
            }

            if (jsonFeed.has("firstname")) {
                userAll.setFirstname(jsonFeed.getString("firstname"));
            } else {
                userAll.setFirstname("");
            }

            if (jsonFeed.has("lastname")) {
                userAll.setLastname(jsonFeed.getString("lastname"));
            } else {
                userAll.setLastname("");
            }

            // The name is built only when both parts exist: firstname "A" and lastname "B" give "A
            // B", while a firstname alone still sets firstname but leaves the name "".
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else {
                userAll.setName("");
            }

            // profile_img is stored as the picture address without any check.
            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }

            if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            } else {
                userAll.setDesignation("");
            }

            if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            } else {
                userAll.setOrganization("");
            }


            // The social profile addresses and the Facebook id are copied as text, each falling
            // back to "".
            if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else {
                userAll.setLinkedin_public_url("");
            }


            if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else {
                userAll.setTwitter_public_url("");
            }


            if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            } else {
                userAll.setFb_id("");
            }

            if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            } else {
                userAll.setAboutme("");
            }


        } catch (JSONException e) {
            // Only the stack trace is printed; the calling branch still attaches userAll to the
            // Post.
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the caller to receive the result on the UI thread.
     */
    public interface GetFeedDataInterface
    {
        /**
         * Receives the built Post, or null.
         */
        void getFeedData(Post post);
    }

}
