/*
 * Shows one feed post for a live stream: onCreate binds the card's views and starts
 * GetFeedDataFromID for a fixed feed id, and the getFeedDataInterface callback stores the returned
 * post and fills the author header, then either starts an embedded video player in a WebView or
 * builds the poll rows. Likes, comments and poll votes each run as an AsyncTask inner class. Each
 * task posts form data with the shared OkHttpClient on a background thread, then updates views in
 * onPostExecute on the UI thread. The shared state is post (null until the callback), the comments
 * list with its adapter, and the maps that pair each poll option button with its progress bar. The
 * comment list is fetched five seconds after creation, and the send button stays disabled while a
 * comment is being posted.
 */
package com.ralnovik.social;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenbetra.activityStream.BottomSheetOptionsMenuFragment;
import com.zenbetra.activityStream.CircularImageView;
import com.zenbetra.activityStream.LikeActivity;
import com.zenbetra.activityStream.RecyclerViewActivityStreamComment;
import com.zenbetra.activityStream.RecyclerViewLikes;
import com.zenbetra.activityStream.RecyclerViewOptionsMenuAdapter;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.GetFeedDataFromID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comment adapter calls back through
 * RecyclerViewActivityStreamComment.UpdateCommentCountDelete after a delete, so the comment-count
 * label here can be lowered without reloading the post.
 */
public class LiveStreamingHSBC extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
    /**
     * Used as the pivot Y when startIntroAnimation scales contentRoot up from 0.1, so the scale-in
     * grows from that vertical position.
     */
    private float drawingStartLocation;

    private Toolbar toolbar;
    private TextView toolbar_title;

    private LinearLayout contentRoot;
    private LinearLayout linearMainContent;

    private ProgressBar progressBarImage;

    /**
     * Root of the post card; most post widgets are looked up inside it rather than in the whole
     * activity layout.
     */
    private View view;

    private LinearLayout linearCaption, linearVideo, linearTitle, linearIntroduction;

    private TextView tvCaption, tvPollQuestion, tvName, tvDesignation, tvTitle, tvDescription, tvDescriptionLink, tvTime, tvLinkIntroduction, tvLookingFor, tvComment;

    /**
     * Set to the fixed feed id when a video post is loaded; the request helpers put the same
     * literal id in their bodies instead of reading this field.
     */
    private String feedId = "";
    private ProgressBar progressBar;

    private WebView videoViewStream;

    private LinearLayout linearPollOptions, linearLinkImg, linearImg, linearPoll, linearComment;

    private ImageView ivImageCenter;

    private RelativeLayout relLikeComment;
    private RelativeLayout cardViewRecyclerComment;
    private TextView tvLikeText, tvSeeAll, tvUrl;

    private LinearLayout linearLike, likeArea;
    private ImageView ivLike, ivLikeBottom, ivComment;
    private ImageView submit;
    private EditText etComment;
    private RecyclerView recyclerViewComment;

    /**
     * Every radio row built by PostVotePollRadioAsync is appended here.
     */
    private ArrayList<AppCompatRadioButton> pollOptions;
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<>();
    /**
     * Pairs each radio option with its NumberProgressBar, so updatePollProgress can find a bar by
     * the option's label and onRadioButtonSelectionChange can reach the buttons by index.
     */
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    /**
     * Same pairing for checkbox polls, filled by PostVotePollCheckBox when it rebuilds the rows.
     */
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    /**
     * Shows the like count as "N Like" or "N Likes" and is hidden when the count is 0; tapping it
     * opens LikeActivity.
     */
    private TextView textSwitcherLikes;
    private RecyclerView recyclerViewLikes;
    private RecyclerViewLikes adapterLikes;
    private ArrayList<User> users;
    private Post post;
    private RelativeLayout linearBottom;
    private LinearLayout linearMiddle;
    private RecyclerViewActivityStreamComment adapter;
    private LinearLayout linearCommentTextViewArea;
    private ProgressBar progressBarCommentDFStream;
    private LinearLayout linearOption;
    private ScrollView scrollView;

    private CircularImageView ivProfileImage;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;

    private ImageView ivImage, ivSponsorImage, ivOptionsMenu;

    private Context context;

    private boolean isLikesOpen = false;
    /**
     * Index of the last radio option the user checked, stored by radioButtonSelection; the SAVE
     * button of the "Other" editor sends the option id at this index, so it is 0 until a radio
     * option has been tapped.
     */
    private int perviouslyRadio;

    private AppCompatRadioButton previousSelection = null;
    private boolean isRunning = true;
    private int MAX_OPTIONS = 5;
    /**
     * Reached-bar colours, one per poll option by position; option i uses entry i, so a poll must
     * have at most eleven options.
     */
    private int[] poll_Colors = {
            R.color.poll1,
            R.color.poll2,
            R.color.poll3,
            R.color.poll4,
            R.color.poll5,
            R.color.poll6,
            R.color.poll7,
            R.color.poll8,
            R.color.poll9,
            R.color.poll10,
            R.color.poll11
    };

    /**
     * Button drawables for poll options, indexed the same way as poll_Colors, which also limits a
     * poll to eleven options.
     */
    int[] cbDrawable = {R.drawable.checkbox_custom1, R.drawable.checkbox_custom2, R.drawable.checkbox_custom3, R.drawable.checkbox_custom4, R.drawable.checkbox_custom5, R.drawable.checkbox_custom6, R.drawable.checkbox_custom7, R.drawable.checkbox_custom8,
            R.drawable.checkbox_custom9, R.drawable.checkbox_custom10, R.drawable.checkbox_custom11};

    /**
     * Index last checked through onRadioButtonSelectionChange; -1 means none has been checked yet.
     */
    int selectedRadioButtonID = -1;
    /**
     * One client shared by every request helper; onCreate replaces it with a copy that has a
     * 60-second connect timeout.
     */
    private OkHttpClient client;
    int total_likes = 0, total_comments = 0;

    /**
     * Drives only the tint of ivLikeBottom and sends nothing to the server; because it starts
     * false, the first tap clears the tint and the second paints it red.
     */
    boolean bolLike = false, bolMsg = false;

    /**
     * Static cache for getScreenHeight; 0 means not measured yet, and the first measurement is
     * kept for every later call in the process.
     */
    private static int screenHeight = 0;

    /**
     * Millisecond units used by getTimeAgo; DAY_MILLIS is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Holds every comment on screen. GetCommentListFeedAsync appends to it from its background
     * thread, PostCommentFeedAsync appends on the UI thread, and the comment adapter is built over
     * this same list.
     */
    private ArrayList<Comment> comments = new ArrayList<>();

    /**
     * Filled from the loaded post's user when the feed callback runs.
     */
    private String postAuthorName = "", postAuthorProfile = "";
    private int totalSizeForRatio = 0;
    /**
     * Taken from the "position" intent extra; -1 when the extra is absent.
     */
    private int postionToUpdate = -1;

    private String currentPageComment = "0";
    private int totalItemCount;
    private int visibleThreshold = 2;
    /**
     * Cleared after a new comment is appended through an existing adapter.
     */
    private boolean loading;
    /**
     * Id of the last comment loaded, trimmed; passed to GetCommentListFeedAsync, although
     * getCommentListFeed does not put it in the request body.
     */
    private String commentIdToSend = "";
    /**
     * True when the last comment fetch returned at least one entry, false when it returned an
     * empty array.
     */
    private boolean loadMoreComment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_details);


        // All setup runs inside one try. If any step throws, for example on null intent extras or
        // an unparsable colour preference, the remaining steps are skipped and only the stack
        // trace is printed.
        try {

            // Makes the window draw its own system bar background with a non-translucent status
            // bar; the colour call needs Lollipop, hence the nested check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the transparent
                // status bar while the insets stay the same when the bars change.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            context = this;
            generalHelper = new GeneralHelper(this);

            client = new OkHttpClient();
            // newBuilder copies the default client and sets a 60-second connect timeout; storing
            // the result in the same field makes every later request use it.
            client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
            imageLoader = new ImageLoader(this);
            pollOptions = new ArrayList<>();

            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();

            // The post is requested only when a connection exists; otherwise post stays null and
            // each handler that checks it returns early.
            if (InternetReachability.hasConnection(LiveStreamingHSBC.this)) {
                // THREAD_POOL_EXECUTOR lets this load run beside the like and comment tasks, which
                // use execute() and so run one at a time on the serial executor.
                new GetFeedDataFromID("5aa90c27de015473eee76144", LiveStreamingHSBC.this, getFeedDataInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // getExtras() must be non-null here; the boxed Integer stored under "position" is
            // unboxed by the cast.
            if (getIntent().getExtras().containsKey("position")) {
                postionToUpdate = (int) getIntent().getExtras().get("position");
            }

            toolbar = (Toolbar) findViewById(R.id.toolbar);

            // The toolbar colour comes from the "event_color" preference. Color.parseColor throws
            // IllegalArgumentException on an empty or malformed value, which the outer catch
            // swallows, so no later setup runs.
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setSupportActionBar(toolbar);
            // The built-in title is cleared because the custom toolbar_title view shows the
            // heading.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow closes the screen with the same slide-out animation as onBackPressed.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveStreamingHSBC.this.finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
            });


            toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);

            toolbar_title.setText("Live Streaming");

            contentRoot = (LinearLayout) findViewById(R.id.activity_stream_details);

            linearOption = (LinearLayout) findViewById(R.id.linearOption);
            tvSeeAll = (TextView) findViewById(R.id.tvSeeLikes);
            tvLikeText = (TextView) findViewById(R.id.tvLikeText);
            submit = (ImageView) findViewById(R.id.submit);
            // Tints the send icon with the event colour; the spinner and toolbar use the same
            // preference.
            submit.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            etComment = (EditText) findViewById(R.id.editTextComment);
            recyclerViewComment = (RecyclerView) findViewById(R.id.recyclerComment);
            recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerLikes);
            scrollView = (ScrollView) findViewById(R.id.topArea);
            linearCommentTextViewArea = (LinearLayout) findViewById(R.id.linearCommentTextViewArea);
            cardViewRecyclerComment = (RelativeLayout) findViewById(R.id.commentCard);

            linearMainContent = (LinearLayout) findViewById(R.id.linearMainContent);

            //Animate Progress bar
            progressBarImage = (ProgressBar) findViewById(R.id.progressBarImage);
            // Animates the bar's progress from 0 to 300 over four seconds with deceleration;
            // ProgressBar clamps values above its max, so the bar looks full before the animation
            // ends.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBarImage, "progress", 0, 300);
            animation.setDuration(4000);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            // The card's widgets below are looked up inside this view.
            view = findViewById(R.id.card);

            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            progressBar.setVisibility(View.GONE);

            linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            linearVideo = (LinearLayout) view.findViewById(R.id.linearVideo);
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);


            tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvDescriptionLink = (TextView) view.findViewById(R.id.tvDescriptionLink);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            ivImage = (ImageView) view.findViewById(R.id.image);
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            likeArea = (LinearLayout) view.findViewById(R.id.linearLikes);
            // The inline likes list is kept hidden; likes are viewed through LikeActivity instead.
            likeArea.setVisibility(View.GONE);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);

            tvLinkIntroduction.setVisibility(View.GONE);

            // Ignores taps until the post has loaded, then opens the bottom-sheet menu for it with
            // position 0 and type "feed"; its delete callback here is empty, so a delete leaves
            // this screen as it is.
            ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post == null) {
                        return;
                    }
                    BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, 0, "feed");
                    optionsMenuFragment.show(getSupportFragmentManager(), optionsMenuFragment.getTag());
                }
            });

            progressBarCommentDFStream = (ProgressBar) findViewById(R.id.progressBarCommentStream);
            progressBarCommentDFStream.setIndeterminate(true);
            // MULTIPLY mode tints the indeterminate spinner with the event colour.
            progressBarCommentDFStream.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
            ivLikeBottom = (ImageView) view.findViewById(R.id.ivLikeBottom);

            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);

            // Toggles only the icon's colour; see bolLike for the order of the tints.
            ivLikeBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bolLike) {
                        ivLikeBottom.setColorFilter(getResources().getColor(R.color.red));
                        bolLike = false;
                    } else {
                        ivLikeBottom.setColorFilter(null);
                        bolLike = true;
                    }
                }
            });

            // setOnClickListener further down makes ivLike clickable again, so taps still reach
            // its handler; ivComment gets no listener and stays inert.
            ivLike.setClickable(false);
            ivComment.setClickable(false);

            ivLike.setBackground(null);
            comments = new ArrayList<>();

            // Stacking from the end keeps the newest comments at the bottom near the input field.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setStackFromEnd(true);
            recyclerViewComment.setLayoutManager(layoutManager);
            // With nested scrolling off, the comment list scrolls with the outer ScrollView
            // instead of on its own.
            recyclerViewComment.setNestedScrollingEnabled(false);

            // Tapping the input scrolls to the bottom of the page so the field and the latest
            // comments are in view.
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusOnView();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.requestFocus();
                }
            });

            // Opens the likers screen for the fixed feed id; post is passed as an extra, so Post
            // must be Serializable or Parcelable, and it is null if the feed has not loaded yet.
            textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(LiveStreamingHSBC.this, LikeActivity.class);
                    i.putExtra("post", post);
                    i.putExtra("feedId", "5aa90c27de015473eee76144");
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });

            // Updates the like optimistically. The post type is tested in the order DF, image,
            // introduction, link, poll, selfie, video, and the first match supplies the sub-object
            // whose flag and count are changed. A liked post ("1") is unliked: the tint is
            // cleared, the flag becomes "0", the count drops by one and UNLIKE is sent. Otherwise
            // the tint turns red, the flag becomes "1", the count rises and LIKE is sent. For
            // example, "3" liked becomes "2" with the label "2 Likes".
            linearLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Until the feed data arrives there is no post to like.
                    if (post == null) {
                        return;
                    }
                    // The logged-in user id is read from preferences on every tap.
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");

                    if (post.isDF()) {

                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            // Except in the selfie branch, no connection means a toast and nothing
                            // changes locally.
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                // The stored count must be a numeric string; Integer.valueOf
                                // throws NumberFormatException otherwise, before the empty-string
                                // check below is reached.
                                int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                like = like - 1;
                                post.getDfNewsFeed().setLikes(String.valueOf(like));

                                // The label rule used by every branch: a count of 0 hides the
                                // label, 1 shows "1 Like", and anything else shows "N Likes". For
                                // example, unliking a post with "1" like hides it.
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                // The request is sent after the local update; PostLikeStatusFeed
                                // never revisits the count or the tint, and its reply only affects
                                // the icon's clickability.
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            // Like path: the same steps as the unlike path above, with red tint,
                            // flag "1" and a count one higher, e.g. "0" becomes "1" and shows "1
                            // Like".
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                like = like + 1;
                                post.getDfNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isHasImg()) {

                        // Same toggle as the DF branch, applied to the photo sub-object.
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                like = like - 1;
                                post.getPhotoNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                like = like + 1;
                                post.getPhotoNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isIntroduction()) {

                        // Same toggle, applied to the introduction sub-object.
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getIntroduction().getLikes());
                                like = like - 1;
                                post.getIntroduction().setLikes(String.valueOf(like));

                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getIntroduction().getLikes());
                                like = like + 1;
                                post.getIntroduction().setLikes(String.valueOf(like));

                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isLink()) {

                        // Same toggle, applied to the link metadata sub-object.
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getMetaData().getLikes());
                                like = like - 1;
                                post.getMetaData().setLikes(String.valueOf(like));

                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getMetaData().getLikes());
                                like = like + 1;
                                post.getMetaData().setLikes(String.valueOf(like));

                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isPoll()) {

                        // Same toggle, applied to the poll sub-object.
                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getPoll().getLikes());
                                like = like - 1;
                                post.getPoll().setLikes(String.valueOf(like));

                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getPoll().getLikes());
                                like = like + 1;
                                post.getPoll().setLikes(String.valueOf(like));

                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isSelfie()) {

                        // Unlike differs here: the tint, flag and count change before the
                        // connection is checked, so offline they change locally while only the
                        // UNLIKE request is skipped.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            like = like - 1;
                            post.getSelfieNewsFeed().setLikes(String.valueOf(like));

                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    else
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }

                            // Only the request waits for a connection in this unlike path.
                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                like = like + 1;
                                post.getSelfieNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isVideo()) {

                        // Same toggle as the DF branch, applied to the video sub-object, which is
                        // the type the feed callback shows in full.
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                like = like - 1;
                                post.getVideoNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                like = like + 1;
                                post.getVideoNewsFeed().setLikes(String.valueOf(like));

                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    }
                }
            });

            // Same toggle as the linearLike handler, so tapping the heart icon or its surrounding
            // row gives identical local changes and requests; both pass ivLike so the reply sets
            // that icon's clickability.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Until the feed data arrives there is no post to like.
                    if (post == null) {
                        return;
                    }
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");

                    if (post.isDF()) {

                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                like = like - 1;
                                post.getDfNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                like = like + 1;
                                post.getDfNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isHasImg()) {

                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                like = like - 1;
                                post.getPhotoNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                like = like + 1;
                                post.getPhotoNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isIntroduction()) {

                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getIntroduction().getLikes());
                                like = like - 1;
                                post.getIntroduction().setLikes(String.valueOf(like));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getIntroduction().getLikes());
                                like = like + 1;
                                post.getIntroduction().setLikes(String.valueOf(like));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isLink()) {

                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getMetaData().getLikes());
                                like = like - 1;
                                post.getMetaData().setLikes(String.valueOf(like));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getMetaData().getLikes());
                                like = like + 1;
                                post.getMetaData().setLikes(String.valueOf(like));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isPoll()) {

                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getPoll().getLikes());
                                like = like - 1;
                                post.getPoll().setLikes(String.valueOf(like));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getPoll().getLikes());
                                like = like + 1;
                                post.getPoll().setLikes(String.valueOf(like));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isSelfie()) {

                        // As in the row handler, the selfie unlike updates locally even offline
                        // and only the request needs a connection.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            like = like - 1;
                            post.getSelfieNewsFeed().setLikes(String.valueOf(like));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    else
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                }
                            }

                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                like = like + 1;
                                post.getSelfieNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    } else if (post.isVideo()) {

                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {

                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                like = like - 1;
                                post.getVideoNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {

                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int like = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                like = like + 1;
                                post.getVideoNewsFeed().setLikes(String.valueOf(like));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1)
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        else
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                    }
                                }

                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }

                    }
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read before validation. validateComment only shakes the button
                    // when the field is empty, and its result is not used; the empty-string check
                    // below is what stops an empty send.
                    String comment = etComment.getText().toString();
                    validateComment();
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");

                    if (!comment.equalsIgnoreCase("")) {
                        if (InternetReachability.hasConnection(LiveStreamingHSBC.this)) {
                            // The button stays disabled until PostCommentFeedAsync has an
                            // answer, which blocks double posting.
                            submit.setClickable(false);
                            // The fixed feed id is passed here, and postCommentFeed also writes
                            // the same literal id into the body; the post object is only kept by
                            // the task.
                            new PostCommentFeedAsync(user_id, comment, "5aa90c27de015473eee76144", post).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(LiveStreamingHSBC.this);
                        }
                    }

                    // Runs whether or not a comment was sent, keeping the input focused at the
                    // bottom of the page.
                    focusOnView();

                }
            });

            // With a connection, the spinner stays hidden for five seconds, then shows while the
            // comment list loads; without one, a connection error is shown and no fetch is
            // scheduled.
            if (InternetReachability.hasConnection(this)) {
                progressBarCommentDFStream.setVisibility(View.GONE);


                // A Handler created here is bound to the main looper, so the delayed runnable runs
                // on the UI thread and can touch the spinner.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBarCommentDFStream.setVisibility(View.VISIBLE);
                        System.out.println("Something with omment id I'm sending - " + commentIdToSend);
                        // commentIdToSend is still empty on this first fetch, since only a
                        // finished fetch fills it.
                        new GetCommentListFeedAsync("5aa90c27de015473eee76144", generalHelper.loadPreferences("logged_in_user_id"), commentIdToSend).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 5000);


            } else {
                InternetReachability.showConnectionErrorMessage(this);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the display width as a percentage of 300 px, truncated; for example, a width of 1080
     * gives 3.6 × 100 = 360.
     */
    private int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = (double) width / 300;
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Lowers the comment label after the adapter reports a delete. The first token of the "N
     * Comment(s)" text is read: "0" hides the label, "1" shows "0 Comment", "2" shows "1 Comment",
     * and a larger N shows N−1 with "Comments", e.g. "5 Comments" becomes "4 Comments". An empty
     * label or any status other than "Success" leaves it unchanged, and a non-numeric first token
     * makes parseInt throw.
     */
    @Override
    public void updateCommentCount(String success) {
        if (success.equalsIgnoreCase("Success")) {
            System.out.println("Came here detail delete");
            String[] splited = tvComment.getText().toString().split("\\s+");
            if (!splited[0].equalsIgnoreCase("")) {

                if (splited[0].equalsIgnoreCase("0")) {
                    tvComment.setVisibility(View.GONE);
                } else if (splited[0].equalsIgnoreCase("1")) {
                    tvComment.setVisibility(View.VISIBLE);
                    int total_comment = Integer.parseInt(splited[0]) - 1;
                    tvComment.setText(total_comment + " Comment");
                    tvComment.setVisibility(View.VISIBLE);
                } else if (splited[0].equalsIgnoreCase("2")) {
                    tvComment.setVisibility(View.VISIBLE);
                    int total_comment = Integer.parseInt(splited[0]) - 1;
                    tvComment.setText(total_comment + " Comment");
                } else {
                    tvComment.setVisibility(View.VISIBLE);
                    int total_comment = Integer.parseInt(splited[0]) - 1;
                    tvComment.setText(total_comment + " Comments");
                }
            }
        }
    }

    /**
     * Callback contract for passing a comment count as a string; this activity does not implement
     * it.
     */
    public interface updateCommentCount {
        void updateCount(String count);
    }

    /**
     * super already finishes the activity; the call below has no further effect, and the override
     * adds the slide-out animation used by the up arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Scrolls the page to the bottom and then focuses the comment input; the scroll comes first so
     * the field is on screen when it takes focus.
     */
    private final void focusOnView() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        etComment.requestFocus();
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text as empty; whitespace-only input counts as
     * valid.
     */
    private boolean validateComment() {
        boolean valid = true;
        if (TextUtils.isEmpty(etComment.getText())) {
            submit.startAnimation(AnimationUtils.loadAnimation(LiveStreamingHSBC.this, R.anim.shake_error));
            valid = false;
        }
        return valid;
    }

    /**
     * Starts contentRoot squashed to 10% height around drawingStartLocation and moves the main
     * content 500 px down, with the toolbar's elevation removed. After the 500 ms scale-up ends,
     * the 8 dp elevation is restored and animateContent slides the content back. Doing these in
     * the end listener keeps the two phases in sequence.
     */
    private void startIntroAnimation() {
        ViewCompat.setElevation(toolbar, 0);
        contentRoot.setScaleY(0.1f);
        contentRoot.setPivotY(drawingStartLocation);
        linearMainContent.setTranslationY(500);

        contentRoot.animate()
                .scaleY(1)
                .setDuration(500)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewCompat.setElevation(toolbar, dpToPx(8));
                        animateContent();
                    }
                })
                .start();
    }

    /**
     * Slides the main content back to its resting position over 500 ms, decelerating.
     */
    private void animateContent() {
        linearMainContent.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
    }

    /**
     * Listener contract for passing an updated post with its list position after a like changes.
     */
    public interface NewsFeedLikeUpdate {
        public void updateNewsFeedLike(Post post, int position);
    }

    /**
     * Listener contract for passing an updated post after its comments change.
     */
    public interface NewsFeedCommentUpdate {
        public void updateNewsFeedComment(Post post);
    }


    /**
     * For each (label, count) entry, the percentage is count / total × 100, truncated: 3 of 8
     * gives 37.5, shown as 37. The bar whose button text matches the label, ignoring case, is
     * reset to 0. A Timer then waits one second and adds 1 every 50 ms on the UI thread until the
     * bar equals the target, so 37 takes about 1.85 s after the delay. total must be positive, and
     * a label with no matching button is skipped.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> optionsControls, HashMap<String, Integer> options, int total) {
        for (Map.Entry<String, Integer> entry : options.entrySet()) {
            NumberProgressBar bnp = null;
            final int value = (int) (((entry.getValue().floatValue() / total) * 100));
            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = optionsControls.entrySet();
            for (Map.Entry<AppCompatRadioButton, NumberProgressBar> item : set) {
                if (item.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = item.getValue();
                    break;
                }
            }
            if (bnp != null) {
                bnp.setProgress(0);
                final NumberProgressBar progressBar = bnp;
                // Each matching bar gets its own Timer thread, which cancels itself once the bar
                // reaches its value.
                final Timer timer1 = new Timer();

                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (progressBar.getProgress() != value) {
                                    progressBar.incrementProgressBy(1);
                                } else {
                                    timer1.cancel();
                                }
                            }
                        });


                    }
                };
                timer1.schedule(timerTask, 1000, 50);


            }
        }
    }

    /**
     * Copies the map's buttons into an array in the key set's iteration order and uses
     * currentIndex as a position in that array; a negative index does nothing. Checking unchecks
     * every button and then checks the one at the index, while unchecking clears only that button.
     * The index must be smaller than the number of buttons in the map.
     */
    public void onRadioButtonSelectionChange(int currentIndex, boolean isChecked) {
        Log.e("Radio", "Selected Index = " + currentIndex + "Previous Selection : " + selectedRadioButtonID);
        Set<AppCompatRadioButton> radioButtons = pollOptionsRadioButtonAndProgressBars.keySet();
        AppCompatRadioButton[] radioType = new AppCompatRadioButton[radioButtons.size()];
        int index = 0;
        for (AppCompatRadioButton rb : radioButtons) {
            radioType[index] = rb;
            index++;
        }

        if (currentIndex >= 0) {
            if (isChecked) {
                selectedRadioButtonID = currentIndex;
                for (int i = 0; i < radioType.length; i++) {
                    if (radioType[i] != null)
                        radioType[i].setChecked(false);
                }
                if (radioType[selectedRadioButtonID] != null) {
                    radioType[selectedRadioButtonID].setChecked(true);
                }
            } else {
                if (radioType[currentIndex] != null)
                    radioType[currentIndex].setChecked(false);
            }
        }
    }


    /**
     * Converts dp to pixels using the display density, rounding to the nearest pixel; 8 dp at
     * density 2.75 gives 22 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Measures the default display's height in pixels once and caches it in the static field; the
     * Context is used only on that first call.
     */
    public static int getScreenHeight(Context c) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }


    /**
     * Blocks until the server answers, so it must run off the main thread, as PostCommentFeedAsync
     * does. Only the user id, the fixed feed id and the comment text are sent; the id argument is
     * not used. An IOException yields "", and the body is read fully into a string.
     */
    private String postCommentFeed(String userId, String comment, String id) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", "5aa90c27de015473eee76144")
                .add("comment", comment).build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_COMMENT_FEED)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Fetches the comment list for the fixed feed id with a blocking call; only the user id and
     * feed id are sent, and id and commentId are not put in the body. Returns "" when the call
     * throws IOException.
     */
    private String getCommentListFeed(String id, String userId, String commentId) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", "5aa90c27de015473eee76144")
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_COMMENT_FEED)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Sends "LIKE" or "UNLIKE" as isLike along with the user id and the fixed feed id; the post
     * argument is not put in the body. Blocks the calling thread and returns "" on IOException.
     */
    private String postLikeStatusFeed(String userId, Post post, String isLike) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", "5aa90c27de015473eee76144")
                .add("isLike", isLike)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * First unchecks every button for the poll's options, skipping null slots. Each uncheck fires
     * the other buttons' listeners with isChecked false, which re-enter this method but send
     * nothing. The tapped button is unchecked too and stays so until the vote reply rebuilds the
     * rows. Only a checked change stores the index in perviouslyRadio and sends that option's id
     * as a vote.
     */
    private void radioButtonSelection(Poll poll, int currentIndex, boolean isChecked, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther) {

        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (appCompatRadioButton[i] != null)
                appCompatRadioButton[i].setChecked(false);
        }
        if (isChecked) {

            perviouslyRadio = currentIndex;
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, appCompatRadioButton, bnp).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
        }
    }

    /**
     * Sends a single-choice vote in the background and, on a status-200 reply, rebuilds every
     * option row from the poll model. The feed callback also calls its onPostExecute directly to
     * draw the first rows. The button array and bar passed in are stored but not read by the
     * rebuild, so null is accepted for both.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {

        private String optionId, responseType, feedId, voted, previousOptionId, currentOptionId, isVoted;
        private Poll poll;
        private int position;
        private AppCompatRadioButton[] appCompatRadioButton;
        private NumberProgressBar bnp;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted,
                                      int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // Any exception leaves the result null; an IOException inside the helper instead
                // yields "", which fails JSON parsing and is caught, so the rows stay as they are.
                s = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("Something is happeninh hrere " + result);

            try {
                JSONObject jsonObject = new JSONObject(result);

                System.out.println("Something is radio response jsonObject " + jsonObject);

                if (jsonObject.has("status")) {
                    // getString returns the status as text, so both a numeric 200 and the string
                    // "200" match.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        AppCompatRadioButton[] radioButton = new AppCompatRadioButton[poll.getPollAnsArray().size()];
                        // The old rows are removed and rebuilt from scratch for every option, so
                        // the view always mirrors the poll model after a reply.
                        linearPollOptions.removeAllViews();
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            final int finalI = i;

                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                System.out.println("Something is radio response jsonData -- " + jsonData);

                                // A reply can carry a "data" object keyed by option id whose
                                // values are the new percentages; options missing from it keep
                                // their previous percent.
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }

                            // The row at position is marked voted and its local count rises by
                            // one, and every other row is marked not voted. With position -1, no
                            // row matches, so every flag becomes "0".
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");
                            }

                            radioButton[i] = new AppCompatRadioButton(context);
                            radioButton[i].setText(poll.getPollAnsArray().get(i).getOption());
                            radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                            // The button's id is its option index; the change listener later reads
                            // it back through buttonView.getId() as the index passed to
                            // radioButtonSelection.
                            radioButton[i].setId(finalI);
                            radioButton[i].setTextSize(12);
                            radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            // The checked state is set before the change listener is attached
                            // further down, so building a checked row does not fire a vote.
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                radioButton[i].setChecked(true);
                            } else {
                                radioButton[i].setChecked(false);
                            }
                            radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            //Progress bar per poll option
                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25), 0, 0, 0);
                            // The bar's colour is chosen by option position from poll_Colors.
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[finalI]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams ( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);
                            // Every progress change rewrites the label with the option's stored
                            // percent, not with the bar's current value.
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // After 500 ms, ticks every 50 ms on the UI thread. Each tick that
                            // finds the bar off target steps it and then sets it straight to the
                            // rounded percent, so an option at "40" reaches 40 on the first tick
                            // and the timer cancels on the next.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (bnp.getProgress() != Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });


                                }
                            };
                            timer.schedule(timerTask, 500, 50);
                            // Each rebuilt button is paired with its bar so updatePollProgress and
                            // onRadioButtonSelectionChange can reach them.
                            pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);
                            // Vertical Layout for Progress Bar

                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(radioButton[i]);
                            frameLayout.addView(textView);
                            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            itemsParams.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(itemsParams);

                            pollOptions.add(radioButton[i]);

                            final EditText etOtherOption = new EditText(context);
                            TextView tvDone = new TextView(context);
                            LinearLayout linearOther = new LinearLayout(context);

                            etOtherOption.setHint("Other");
                            etOtherOption.setTextSize(12);
                            tvDone.setText("SAVE");
                            tvDone.setTextSize(12);
                            etOtherOption.setFocusableInTouchMode(true);
                            // Pre-fills the "Other" editor with the poll's saved free-text answer.
                            etOtherOption.setText(poll.getOtherAnswer());
                            radioButton[i].setTag(i);

                            // SAVE looks for an option whose text equals "Others" exactly and is
                            // checked, then sends the typed text with the option id at
                            // perviouslyRadio through PostVotePollRadioOtherAsync.
                            tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < poll.getPollAnsArray().size(); ++i) {
                                        if (radioButton[i].getText().equals("Others")) {
                                            if (radioButton[i].isChecked()) {
                                                new PostVotePollRadioOtherAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                            }
                                        }
                                    }
                                }
                            });

                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                            linearOther.addView(etOtherOption, paramsEdittext);
                            linearOther.addView(tvDone);


                            radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    radioButtonSelection(poll, buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                }
                            });

                            // Only the last option's block gets the "Other" editor and SAVE row
                            // under its bar; in radio polls it is shown regardless of the poll's
                            // other-option flag.
                            if (i == poll.getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                linearLayoutMain.addView(linearOther);
                            } else {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                            }

                            // Each option's block holds the button with its percent label, then
                            // the bar, and is added in option order.
                            linearPollOptions.addView(linearLayoutMain);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a single-option vote for the event. Returns "" if the call fails with
     * IOException.
     */
    private String postVotePollRadio(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted) {
        String responseBody = "";

        // Of the method's parameters, only currentOptionId reaches the body; the user id comes
        // from preferences, and the fixed feed id and the event id are added.
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", "5aa90c27de015473eee76144")
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("optionId", currentOptionId)
                .build();
        // The vote goes to the same endpoint that postVotePollCheckbox uses.
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Sends a free-text "Other" answer in the background and, on a status-200 reply whose data has
     * a "value", writes that value back into the editor and shows a confirmation toast.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {

        private String optionId, responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther;
        private Poll poll;
        private int position;
        private AppCompatRadioButton[] appCompatRadioButton;
        private NumberProgressBar bnp;
        private EditText etOtherOption;

        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted,
                                           int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp, String valueOther, EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.etOtherOption = etOtherOption;
            this.bnp = bnp;
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // Exceptions are swallowed, leaving the result null; an empty string from the
                // helper fails parsing in onPostExecute and is caught there.
                s = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("Something is happeninh hrere " + result);

            try {
                JSONObject jsonObject = new JSONObject(result);

                System.out.println("Something is radio response jsonObject " + jsonObject);

                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // getJSONObject throws JSONException when "data" is absent, which the
                        // catch below absorbs, so nothing is updated.
                        JSONObject jsonData = jsonObject.getJSONObject("data");

                        if (jsonData.has("value")) {
                            etOtherOption.setText("" + jsonData.getString("value"));
                            Toast.makeText(context, "Response save successfully", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Like postVotePollRadio but against the "other" endpoint, adding the typed text as "value";
     * the option id comes from currentOptionId. Returns "" on IOException.
     */
    private String postVotePollRadioOther(String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, String otherValue) {
        String responseBody = "";

        System.out.println("Current options -- - - - " + currentOptionId);

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", "5aa90c27de015473eee76144")
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("optionId", currentOptionId)
                .add("value", otherValue)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL_OTHER)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Sends a multiple-choice vote in the background and, on a status-200 reply, rebuilds the
     * checkbox rows from the poll model. check says whether the option at position was ticked or
     * cleared; the feed callback calls onPostExecute directly with position -1 and check true to
     * draw the first rows.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {

        private String optionId, responseType, userId, feedId, voted;
        private Poll poll;
        private int position;
        private boolean check;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.check = check;
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                // The helper sends the same form whether the box was ticked or cleared; only the
                // local rebuild uses check.
                s = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        linearPollOptions.removeAllViews();
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                System.out.println("Something is radio response jsonData" + jsonData);
                                // Percentages from the reply's "data" object, keyed by option id,
                                // replace the stored ones; options missing from it keep their old
                                // percent.
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                            // A tick marks only the option at position as voted and raises its
                            // count; with position -1, as on first load, no option changes, so
                            // stored votes are shown as they are.
                            if (check) {
                                if (i == position) {
                                    poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                    poll.getPollAnsArray().get(position).setIsVoted("1");
                                }
                            } else {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }

                            final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(poll.getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            appCompatCheckBox.setId(i);
                            appCompatCheckBox.setTextSize(12);
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                            TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            // Stored votes are checked before the listener is attached, so drawing
                            // them sends no request.
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }
                            final int finalI1 = i;
                            // Both branches send the same vote request and differ only in the
                            // check value handed to the rebuild; each change, on or off, starts a
                            // new request and a full rebuild.
                            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO", poll, finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO", poll, finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            });

                            //Progress bar per poll option
                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25), 0, 0, 0);
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams ( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);
                            final int finalI = i;
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // Same ticking as the radio rebuild, but each tick also writes the
                            // bar's current value into the label; for a stored "25" the bar and
                            // label reach 25 on the first tick.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (bnp.getProgress() != Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                                textView.setText(bnp.getProgress() + "%");
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });


                                }
                            };
                            timer.schedule(timerTask, 500, 50);
                            pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);

                            final EditText etOtherOption = new EditText(context);
                            TextView tvDone = new TextView(context);
                            LinearLayout linearOther = new LinearLayout(context);
                            linearOther.setOrientation(LinearLayout.HORIZONTAL);

                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);
                            // Vertical Layout for Progress Bar

                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(appCompatCheckBox);
                            frameLayout.addView(textView);
                            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            itemsParams.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(itemsParams);

                            pollOptionCheck.add(appCompatCheckBox);

                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                            tvDone.setText("SAVE");
                            tvDone.setTextSize(12);
                            etOtherOption.setFocusableInTouchMode(true);

                            // SAVE sends the typed text with responseType "CHECK" and the option
                            // id at perviouslyRadio, without checking which boxes are ticked.
                            tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new PostVotePollRadioOtherAsync(poll, "CHECK", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, null, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                }
                            });
                            linearOther.addView(etOtherOption, paramsEdittext);
                            linearOther.addView(tvDone);
                            // The "Other" row is shown only when the poll's other-option flag is
                            // "1".
                            if (poll.getIsOtherOption().equalsIgnoreCase("1")) {
                                linearOther.setVisibility(LinearLayout.VISIBLE);
                            } else {
                                linearOther.setVisibility(LinearLayout.GONE);
                            }

                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);

                            // Only the last option's block carries the "Other" row.
                            if (i == poll.getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(linearOther);
                            }

                            linearPollOptions.addView(linearLayoutMain);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the vote with the user id from preferences rather than the userId argument, plus the
     * event id, the fixed feed id and optionId; responseType and voted are not sent. Uses the same
     * endpoint as the radio vote and returns "" on IOException.
     */
    private String postVotePollCheckbox(String responseType, String userId, String feedId, String optionId, String voted) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", UtilityEventApp.EVENT_ID)
                .add("feedId", "5aa90c27de015473eee76144")
                .add("optionId", optionId)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Deliberately empty: when the bottom-sheet menu reports a delete, this screen does nothing.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int postion, Post post, String type) {
        }
    };


    /**
     * Sends a like or unlike in the background; its reply only changes the clickability of the
     * icon it was given.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = postLikeStatusFeed(userId, post, isLike);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // A null result, from an exception in doInBackground, is ignored; an empty result
            // fails parsing and is caught.
            if (result != null) {
                System.out.println("Something is happening === " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {
                        // The icon is made unclickable for status 200 and then clickable again
                        // right after, so any reply with a status key leaves it clickable.
                        if (jsonObject.getInt("status") == 200) {
                            imageView.setClickable(false);

                            if (jsonObject.has("message")) {
                            }
                        }
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts a comment in the background and, on status 200, adds it to the on-screen list and
     * raises the comment counter without fetching the list again.
     */
    private class PostCommentFeedAsync extends AsyncTask<String, String, String> {

        private String user_id, comment, id;
        private Post post;
        private ActivityIndicator activityIndicator;

        public PostCommentFeedAsync(String user_id, String comment, String id, Post post) {
            this.user_id = user_id;
            this.comment = comment;
            this.id = id;
            this.post = post;
            this.activityIndicator = new ActivityIndicator(LiveStreamingHSBC.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = postCommentFeed(user_id, comment, id);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                System.out.println("Something is happening in post comment section --- " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // getInt accepts a numeric 200 or the string "200"; any other status
                        // leaves the list and counter unchanged.
                        if (jsonObject.getInt("status") == 200) {

                            etComment.setText("");

                            // The new comment is built locally: names and image path come from the
                            // logged-in user's preferences, while the text and ids come from the
                            // reply. Its time is the current clock in milliseconds.
                            Comment comment = new Comment();
                            comment.setName(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setFirstname(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setLastname(generalHelper.loadPreferences("logged_in_lastname"));
                            comment.setFeedId("5aa90c27de015473eee76144");

                            String urlPath = generalHelper.loadPreferences("logged_in_ser_profile");
                            comment.setThumb(urlPath);
                            comment.setUserImgUrl(urlPath);

                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                comment.setComment(jsonData.getString("comment"));
                                comment.setTime(String.valueOf(System.currentTimeMillis()));
                                // getString throws JSONException when "comment" or "_id" is
                                // missing; the catch below then skips adding the comment, and
                                // submit is still re-enabled.
                                comment.set_id(jsonData.getString("_id"));

                                if (jsonData.has("user")) {
                                    JSONObject jsonUser = jsonData.getJSONObject("user");

                                    if (jsonUser.has("user_id")) {
                                        comment.setUser_id(jsonUser.getString("user_id"));
                                    } else {
                                        comment.setUser_id("");
                                    }

                                    if (jsonUser.has("_id")) {
                                        comment.setUser_mongo_id(jsonUser.getString("_id"));
                                    } else {
                                        comment.setUser_mongo_id("");
                                    }
                                }
                            }

                            // Reuses the adapter when one exists and scrolls toward the end;
                            // otherwise the first adapter is built over the shared comments list.
                            comments.add(comment);
                            if (adapter != null) {
                                adapter.update(comments);
                                loading = false;
                                recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            } else {
                                adapter = new RecyclerViewActivityStreamComment(LiveStreamingHSBC.this, comments);
                                recyclerViewComment.setAdapter(adapter);
                            }

                            // The counter is read back from its own text, e.g. "4 Comments". An
                            // empty label becomes "1 Comment", "0" becomes "1 Comment", and any
                            // other N becomes N+1 with "Comments", so "4 Comments" turns into "5
                            // Comments".
                            String[] splited = tvComment.getText().toString().split("\\s+");
                            if (splited[0].equalsIgnoreCase("")) {
                                tvComment.setText(1 + " Comment");
                                tvComment.setVisibility(View.VISIBLE);
                            } else {
                                if (Integer.parseInt(splited[0]) == 0) {
                                    int total_comment = Integer.parseInt(splited[0]) + 1;
                                    tvComment.setText(total_comment + " Comment");
                                    tvComment.setVisibility(View.VISIBLE);
                                } else {
                                    int total_comment = Integer.parseInt(splited[0]) + 1;
                                    tvComment.setText(total_comment + " Comments");
                                    tvComment.setVisibility(View.VISIBLE);
                                }
                            }

                            etComment.setText("");

                            // The comment card is shown or hidden to match whether the list has
                            // any entries.
                            if (comments.size() == 0) {
                                cardViewRecyclerComment.setVisibility(View.GONE);
                            } else {
                                cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The indicator is dismissed only if it is showing; it is closed only when a reply
                // arrived.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }
            // submit was disabled when the request started; it is re-enabled whatever the
            // outcome.
            submit.setClickable(true);
        }
    }

    /**
     * Loads the comment list in the background and parses it there, appending every returned entry
     * to the shared comments list. onPostExecute then shows the list or hides the card.
     */
    private class GetCommentListFeedAsync extends AsyncTask<String, String, String> {

        private String id, userId, commentId;

        public GetCommentListFeedAsync(String id, String userId, String commentId) {
            this.id = id;
            this.userId = userId;
            this.commentId = commentId;
        }

        @Override
        protected String doInBackground(String... params) {
            String s = null;
            try {
                s = getCommentListFeed(id, userId, commentId);

                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // Only status 200 is parsed; any other status leaves the list and paging
                        // fields as they were.
                        if (jsonObject.getInt("status") == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // An empty "data" array sets loadMoreComment false; any entries set it
                            // true.
                            if (jsonArray.length() > 0) {
                                loadMoreComment = true;
                            } else {
                                loadMoreComment = false;
                            }
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                Comment comment = new Comment();
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                // Missing id, user id, names, text or time default to ""; a
                                // missing profile_img leaves the image URL unset.
                                if (jsonData.has("_id")) {
                                    comment.set_id(jsonData.getString("_id"));
                                } else {
                                    comment.set_id("");
                                }

                                if (jsonData.has("user_id")) {
                                    comment.setUser_id(jsonData.getString("user_id"));
                                } else {
                                    comment.setUser_id("");
                                }

                                if (jsonData.has("firstname")) {
                                    comment.setFirstname(jsonData.getString("firstname"));
                                } else {
                                    comment.setFirstname("");
                                }

                                if (jsonData.has("lastname")) {
                                    comment.setLastname(jsonData.getString("lastname"));
                                } else {
                                    comment.setLastname("");
                                }

                                if (jsonData.has("comment")) {
                                    comment.setComment(jsonData.getString("comment"));
                                } else {
                                    comment.setComment("");
                                }

                                if (jsonData.has("localCreatedAt")) {
                                    comment.setTime(jsonData.getString("localCreatedAt"));
                                } else {
                                    comment.setTime("");
                                }

                                if (jsonData.has("profile_img")) {
                                    comment.setUserImgUrl(jsonData.getString("profile_img"));
                                }

                                comments.add(comment);
                            }
                            // The id of the last comment in the list, returned or earlier, is kept
                            // in commentIdToSend.
                            if (comments.size() > 0)
                                commentIdToSend = comments.get(comments.size() - 1).get_id().trim();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                // Any non-JSON exception, such as a missing "status" key turned into a different
                // error, sets the result to null; onPostExecute works from the list, not the
                // result.
                s = null;
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The spinner is hidden in every case. An empty list hides the card; otherwise the
            // first fetch creates the adapter, and later ones only notify it of the changes.
            progressBarCommentDFStream.setVisibility(View.GONE);

            if (comments.size() == 0) {
                cardViewRecyclerComment.setVisibility(View.GONE);
                progressBarCommentDFStream.setVisibility(View.GONE);
            } else {
                if (adapter == null) {
                    adapter = new RecyclerViewActivityStreamComment(LiveStreamingHSBC.this, comments);
                    recyclerViewComment.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                cardViewRecyclerComment.setVisibility(View.VISIBLE);
                progressBarCommentDFStream.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Turns an epoch time into a short age label. Values below 10^12 are treated as seconds and
     * scaled, so 1,500,000,000 becomes 1,500,000,000,000 ms. Times in the future or not positive
     * return null, which a TextView shows as empty text.
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        String timeAgo;
        // Buckets by the difference: under 1 min "just now", under 2 min "1m", under 50 min whole
        // minutes (45 min gives "45m"), under 90 min "1h", under 24 h whole hours (5 h 30 min
        // gives "5h"), under 48 h "1d", below 2,592,030,000 ms whole days (10 days gives "10d"),
        // else whole months of 30 days (90 days gives "3mo").
        if (diff < MINUTE_MILLIS) {
            timeAgo = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timeAgo = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            timeAgo = diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timeAgo = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            timeAgo = diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            timeAgo = "1d";
        } else if (diff < 2592030000L) {
            timeAgo = diff / DAY_MILLIS + "d";
        } else if (((diff / 30) / DAY_MILLIS) == 1) {
            timeAgo = ((diff / 30) / DAY_MILLIS) + "mo";
        } else {
            timeAgo = (diff / 30) / DAY_MILLIS + "mo";
        }
        return timeAgo;
    }

    /**
     * Receives the post once GetFeedDataFromID finishes. Until then post is null, and the like
     * and options handlers above do nothing.
     */
    private GetFeedDataFromID.GetFeedDataInterface getFeedDataInterface = new GetFeedDataFromID.GetFeedDataInterface() {
        @Override
        public void getFeedData(Post postData) {
            // A null postData leaves post null, so no views change and the like and options
            // handlers keep returning early.
            post = postData;


            if (post != null) {
                ivProfileImage.setVisibility(View.VISIBLE);
                ivSponsorImage.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                relLikeComment.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);

                // The profile image URL is the download base followed by the user's stored picture
                // path; the default picture is shown when the load does not succeed.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                imageLoader.DisplayImage(imageUrlProfile, ivProfileImage, false, new ProgressBar(LiveStreamingHSBC.this), false, R.drawable.default_profile_pic);
                tvName.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());

                // The designation line joins the two user fields: both present gives "Designation,
                // Organization", one present gives just that one, and both empty hides the line.
                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setVisibility(View.VISIBLE);
                        tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                    } else {
                        tvDesignation.setVisibility(View.VISIBLE);
                        tvDesignation.setText(post.getUser().getDesignation());
                    }
                } else {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setText(post.getUser().getOrganization());
                        tvDesignation.setVisibility(View.VISIBLE);
                    } else {
                        tvDesignation.setVisibility(View.GONE);
                    }
                }

                // The author's display name and picture path are kept in fields for later use.
                postAuthorName = post.getUser().getFirstname() + " " + post.getUser().getLastname();
                postAuthorProfile = post.getUser().getProfilePicUrl();

                // Video posts fill the detail card and start the player, and poll posts show their
                // question and option rows; other post types show just the author header set
                // above.
                if (post.isVideo()) {
                    // The video branch hides the image, link, poll, title and introduction parts
                    // of the card and shows the caption and video areas.
                    feedId = "5aa90c27de015473eee76144";
                    tvCaption.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    linearPoll.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.GONE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.VISIBLE);

                    tvCaption.setText(post.getVideoNewsFeed().getInfo());

                    // The name set above from first and last name is replaced by the user's single
                    // name field for video posts.
                    tvName.setText(post.getUser().getName());

                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.VISIBLE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.VISIBLE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }

                    // The heart starts red when the loaded post says the user already liked it.
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }

                    // The time label is set only when createdAt is non-empty; it must hold a whole
                    // number for Long.parseLong, in seconds or milliseconds as getTimeAgo accepts.
                    if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                    }

                    // Same like-label rule as the like handlers: 0 hides, 1 shows "1 Like", more
                    // shows "N Likes".
                    if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1)
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                            else
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                        }
                    }

                    // Seeds the "N Comment(s)" text that PostCommentFeedAsync and
                    // updateCommentCount later parse and rewrite; a count of 0 hides it.
                    if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        int commentTotal = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                        if (commentTotal == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (commentTotal <= 1)
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                            else
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                        }
                    }

                    // Embedded YouTube player that starts playing once the iframe API is ready
                    String video = "<html><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><script type='text/javascript'>" +
                            "function onYouTubeIframeAPIReady(){ytplayer=new YT.Player('playerId',{events:{onReady:onPlayerReady}})}function onPlayerReady(a){a.target.playVideo();}" +
                            "</script><iframe id='playerId' type='text/html' width='640' height='360' src='https://www.youtube.com/embed/" + Uri.encode(post.getVideoNewsFeed().getVideo()) + "?enablejsapi=1&rel=0&playsinline=1&autoplay=1' frameborder='0'></body></html>";


                    // Keeps any navigation the page starts inside this WebView instead of opening
                    // another app.
                    videoViewStream.setWebViewClient(new Browser(video));


                    // Autoplay without a tap and JavaScript are both enabled before the HTML is
                    // loaded, so the iframe API script can run and call playVideo on ready.
                    videoViewStream.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    videoViewStream.setWebChromeClient(new VideoChromeClient());
                    videoViewStream.getSettings().setJavaScriptEnabled(true);
                    // A null base URL loads the markup as a standalone page; the video id was
                    // percent-encoded with Uri.encode before being placed in the iframe's src.
                    videoViewStream.loadDataWithBaseURL(null, video, "text/html", "utf-8", null);
                } else if (post.isPoll()) {
                    // The poll branch shows the question and finds the index of the last option
                    // already marked voted, or -1 when none is.
                    linearPoll.setVisibility(View.VISIBLE);
                    tvPollQuestion.setText(post.getPoll().getPollQuestion());
                    int voted = -1;
                    for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                        if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            voted = i;
                        }
                    }
                    // The first rows come from the vote handlers' own rebuild, given a status-200
                    // answer without data, so the loaded percentages stay; the radio rebuild keeps
                    // the voted row checked (and adds one to its local count, which nothing shows).
                    if (post.getPoll().getResponseType().equalsIgnoreCase("RADIO")) {
                        // Calls the task's onPostExecute directly on the UI thread without sending
                        // anything; null button array and bar are accepted because the rebuild
                        // does not read them.
                        new PostVotePollRadioAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", "", "", voted, null, null).onPostExecute("{\"status\":200}");
                    } else {
                        // Position -1 with check true changes no option's flags or counts, so the
                        // checkbox rebuild simply draws the loaded votes.
                        new PostVotePollCheckBox("CHECK", "", post.getPoll().get_id(), "", "NO", post.getPoll(), -1, true).onPostExecute("{\"status\":200}");
                    }
                }
            }

        }
    };

    /**
     * WebViewClient that loads every requested URL in the same WebView and reports it as handled;
     * the HTML kept in url is not read by its methods.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url){
            this.url=url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Handles full-screen video for the player: onShowCustomView lays the player's view over the
     * whole window in immersive mode, and onHideCustomView removes it and restores the saved UI
     * flags and orientation. A show request that arrives while a view is already up hides it
     * instead.
     */
    public class VideoChromeClient extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (context == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.abc_tab_indicator_material);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            // Must follow onShowCustomView, since it uses the callback and saved values stored
            // there and clears them afterwards.
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            // Tells the WebView that the full-screen view is gone so the page can return to inline
            // playback.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // Visibility flags and requested orientation are saved before anything changes, so
            // onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Hides both system bars and uses IMMERSIVE so the video keeps the whole screen until
            // a swipe brings the bars back.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
