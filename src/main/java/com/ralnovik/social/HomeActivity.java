/*
 * Serves as the home screen after login: it hosts a navigation drawer and swaps the chosen
 * screen's fragment into one of two stacked containers. On start, the intent's extras and action
 * pick the first screen, or start another activity, by calling displayView with a fixed position.
 * Drawer selections arrive in onDrawerItemSelected and go to displayView or displayView2,
 * depending on the static flag. Several entries need a completed registration. Both menus offer a
 * confirmed logout, which starts the server logout, wipes local login data and chat and
 * notification records, and returns to LoginSocial.
 */
package com.ralnovik.social;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.CommiteeFragment;
import com.zenbetra.fragments.ContactFragment;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.DocumentFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.EventFeedbackFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.ExhibitorsFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.fragments.HubiloWebsiteFragment;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.NoteListFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.QRCodeFragment;
import com.zenbetra.fragments.QuizFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.SettingsFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.fragments.SupporterFragment;
import com.zenbetra.fragments.TravelFragment;
import com.zenbetra.fragments.VenueMapFragment;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.social_detail.CustomPreff;
import com.zenbetra.vcard.VCardFragment;
import com.quabelix.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;

import java.net.ServerSocket;

/**
 * Main activity after login. Holds the navigation drawer and hosts the content fragments.
 */
@SuppressLint("NewApi")
public class HomeActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

    public static Context context;
    /**
     * drawerFragment, drawer and context are static and reassigned in every onCreate, so they
     * point at the most recently created instance.
     */
    public static FragmentDrawer drawerFragment;
    private static final DialogInterface.OnClickListener OnClickListener = null;
    /**
     * Chooses the menu routing in onDrawerItemSelected: 0 sends positions to displayView and any
     * other value to displayView2. logout resets it to 0.
     */
    public static int flag = 0;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private FrameLayout container_body, container_body2;
    private Handler updateConverstionHandler;
    private ServerSocket serverSocket;
    private Thread serverThread = null;
    public static DrawerLayout drawer;
    public static final int SERVERPORT = 5555;

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // From API 16 the system-bar flags and the full-screen layout are applied; setting the
        // status bar colour needs API 21, hence the inner check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        context = this;
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer fragment is looked up by its id, not added here. setUp ties it to the drawer
        // layout and toolbar, and registering this activity as listener routes its item clicks to
        // onDrawerItemSelected.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        container_body = (FrameLayout) findViewById(R.id.container_body);
        container_body2 = (FrameLayout) findViewById(R.id.container_body2);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(HomeActivity.this);
        generalHelper = new GeneralHelper(HomeActivity.this);
        activityIndicator = new ActivityIndicator(HomeActivity.this);

        // Extras are checked first, in this order: notification_poll opens 54, notification_df 55,
        // notification_meeting 53, notification_agenda 5 and assistant 1. Only when none of these
        // keys is present is the intent action compared, ignoring case. An intent with an action
        // but no extras at all never reaches those checks and opens position 1.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("notification_poll")) {
                displayView(54);
            } else if (getIntent().getExtras().containsKey("notification_df")) {
                displayView(55);
            } else if (getIntent().getExtras().containsKey("notification_meeting")) {
                displayView(53);
            } else if (getIntent().getExtras().containsKey("notification_agenda")) {
                displayView(5);
            } else if (getIntent().getExtras().containsKey("assistant")) {
                displayView(1);
            } else {
                if (getIntent().getAction() != null) {
                    if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_MESSAGE")) {
                        // The message and notification actions start another activity and call no
                        // displayView, so nothing is placed in either container on this path.
                        startActivity(new Intent(HomeActivity.this, MessageActivityFragment.class).putExtra("is_message", true));
                    } else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_NOTIFICATION")) {
                        startActivity(new Intent(HomeActivity.this, NotificationActivityFragment.class).putExtra("is_message", true));
                    } else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_DF")) {
                        displayView(55);
                    } else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_POLL")) {
                        displayView(54);
                    } else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_METTING")) {
                        displayView(53);
                    } else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_FEED")) {
                        displayView(2);
                    } else if (getIntent().getExtras().containsKey("vcard")) {
                        displayView(8);
                    } else {
                        displayView(1);
                    }
                } else {
                    displayView(1);
                }
            }
        } else {
            displayView(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. With exactly one back-stack entry the activity
        // finishes instead of popping it; otherwise default handling applies. The screen switches
        // in this class never add back-stack entries.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // The same position means different screens in the two mappings: for example, 1 opens
        // EventInfoFragment through displayView but NoteListFragment through displayView2.
        if (flag == 0) {
            displayView(position);
        } else {
            displayView2(position);
        }
    }

    /**
     * change fragment
     *
     * @param position - fragment position
     */
    public void displayView(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        // Each case either sets a fragment and title, or acts directly and leaves fragment null. A
        // null fragment, which includes any position not listed, leaves the current screen and
        // title unchanged.
        switch (position) {
            case 0:
                fragment = new EditProfileFragment();
                title = getString(R.string.title_EditProfile);
                break;
            case 1:
                fragment = new EventInfoFragment();
                title = getString(R.string.title_EventInfo);
                break;
            case 2:
                // Positions 2, 6 and 7 need a completed registration, or else LoginSocial is
                // started over the current screen. Positions 51 to 55 have no such check, so
                // notification routing to 53 opens MyAppointmentFragment even without
                // registration.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new ActivityFeedFragment();
                    title = getString(R.string.title_event_feed);
                } else {
                    startActivity(new Intent(this, LoginSocial.class));
                }
                break;
            case 3:
                // Positions 3 and 14 both open QuizFragment, each with its own title.
                fragment = new QuizFragment();
                title = getString(R.string.nav_item_all_about_you);
                break;
            case 4:
                // Opens a separate activity with an empty extras bundle and leaves the fragment
                // unchanged.
                startActivity(new Intent(HomeActivity.this, LiveStreamingHSBC.class).putExtras(new Bundle()));
                break;
            case 5:
                fragment = new ScheduleFragment();
                title = getString(R.string.title_Schedule);
                break;
            case 6:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new AttendeeFragment();
                    title = getString(R.string.title_Attendee);
                } else {
                    startActivity(new Intent(this, LoginSocial.class));
                }
                break;
            case 7:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new MyAppointmentFragment();
                    title = getString(R.string.title_MyAppointment);
                } else {
                    startActivity(new Intent(this, LoginSocial.class));
                }
                break;
            case 8:
                fragment = new VCardFragment();
                title = getString(R.string.title_My_business_card);
                break;
            case 9:
                fragment = new SpeakerFragment();
                title = getString(R.string.title_Speakers);
                break;
            case 10:
                fragment = new SponsorsFragment();
                title = getString(R.string.title_Partners);
                break;
            case 11:
                fragment = new ExhibitorsFragment();
                title = getString(R.string.title_Exhibitors);
                break;
            case 12:
                fragment = new CommiteeFragment();
                title = getString(R.string.title_Chiefguest);
                break;
            case 13:
                fragment = new SupporterFragment();
                title = getString(R.string.title_Supporter);
                break;
            case 14:
                fragment = new QuizFragment();
                title = getString(R.string.title_Media_and_marketing);
                break;
            case 15:
                fragment = new VenueMapFragment();
                title = getString(R.string.title_VenueMap);
                break;
            case 16:
                fragment = new GalleryFragment();
                title = getString(R.string.title_Gallery);
                break;
            case 17:
                fragment = new DocumentFragment();
                title = getString(R.string.title_Document);
                break;
            case 18:
                fragment = new TravelFragment();
                title = getString(R.string.nav_item_travel);
                break;
            case 19:
                fragment = new FaqActivity();
                title = getString(R.string.title_FAQ);
                break;
            case 20:
                fragment = new ContactFragment();
                title = getString(R.string.title_contact);
                break;
            case 21:
                fragment = new EventFeedbackFragment();
                title = getString(R.string.title_event_feedback);
                break;
            case 22:
                // Logout first needs a connection; when connected but registration is incomplete,
                // nothing happens. Otherwise a confirmation dialog calls logout only on OK, and
                // Cancel just dismisses it.
                if (InternetReachability.hasConnection(HomeActivity.this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        AlertDialog.Builder d = new AlertDialog.Builder(HomeActivity.this, R.style.AppCompatAlertDialogStyle);
                        d.setTitle("Confirmation");
                        d.setMessage("Are you sure you want to logout?");
                        d.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).setNegativeButton("Cancel", null);
                        d.show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(HomeActivity.this);
                }
                break;
            case 23:
                fragment = new SettingsFragment();
                title = getString(R.string.title_Settings);
                break;

            case 24:
                fragment = new HubiloWebsiteFragment();
                title = getString(R.string.title_Powered_by_Hubilo);
                break;

            case 51:
                fragment = new NearByFragment();
                title = getString(R.string.title_NearBy);
                break;
            case 52:
                fragment = new AttendeeFragment();
                title = getString(R.string.title_Attendee);
                break;
            case 53:
                fragment = new MyAppointmentFragment();
                title = getString(R.string.title_MyAppointment);
                break;
            case 54:
                fragment = new PollsFragment();
                title = getString(R.string.title_Polls);
                break;
            case 55:
                fragment = new DiscussionForumFragment();
                title = getString(R.string.title_DiscussionForum);
                break;
        }

        // Shows the main container and hides the second before replacing its content, so any
        // screen opened by displayView2 disappears from view. The replacement is not added to the
        // back stack, and commit only schedules it.
        if (fragment != null) {
            container_body2.setVisibility(View.GONE);
            container_body.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

            // For position 0 the title is set 500 ms later on the main thread, after the scheduled
            // replacement has had time to run; every other position sets the title at once.
            if (position == 0) {
                final String finalTitle = title;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSupportActionBar().setTitle(finalTitle);
                    }
                }, 500);
            } else {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * clear logout data
     */
    private void logoutFromAllAndClearAllData() {
        //logout from gcm
        GCMRegistrar.unregister(this);
        // update shared preference
        generalHelper.savePreferences("is_user_login_preff", "no");
        // Resets the login markers: the login flag becomes "no", the user id, token and sub-role
        // are emptied, and the community marker becomes "0". fcm_token is blanked here, so logout
        // has to read it before calling this method.
        generalHelper.savePreferences("logged_in_user_id", "");
        generalHelper.savePreferences("user_community_exist", "0");
        generalHelper.savePreferences("fcm_token", "");
        generalHelper.savePreferences(UtilityEventApp.USER_SUB_ROLE, "");

        // All four login-type flags are switched off, so no login method stays marked as active.
        usaerLoginPreferenceUtil.setCustomLogin(false);
        usaerLoginPreferenceUtil.setFaceBookLogin(false);
        usaerLoginPreferenceUtil.setTwitterLogin(false);
        usaerLoginPreferenceUtil.setLinkedInLogin(false);

        // clear custom preferences
        CustomPreff customPreff = new CustomPreff(this);
        customPreff.clearAllCustomPreffefence();

        // log out from all
        LoginSocial.logOutFromFaceBookNew();
        logOutFromLinkedIn();


        // database record clear
        DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(this);
        DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(this);

        LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(this);
        TwitterDBHelper twitterDBHelper = new TwitterDBHelper(this);

        // The chat history and notification detail records are deleted last, after the preferences
        // and social sessions have been reset.
        dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
        dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
    }


    /**
     * Any failure is logged and swallowed, so the rest of the logout continues. commit writes the
     * removals synchronously.
     */
    private void logOutFromLinkedIn() {

        try {
            LinkedInHelper helper = new LinkedInHelper(HomeActivity.this);
            helper.clearTokens();

            // After the helper clears its tokens, the three token entries are also removed from
            // the preference file named LIKEDIN_OAUTH.
            HomeActivity.this.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE).edit()
                    .remove("token")
                    .remove("tokenSecret")
                    .remove("requestTokenSecret")
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Second menu mapping, used while flag is non-zero. Positions 0 to 3 open their screen only
     * with a completed registration and otherwise do nothing, without starting LoginSocial.
     * Position 4 is the same confirmed logout as 22 in displayView, and any other position changes
     * nothing.
     */
    private void displayView2(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new EditProfileFragment();
                    title = getString(R.string.title_EditProfile);
                }
                break;
            case 1:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new NoteListFragment();
                    title = getString(R.string.title_NoteList);
                }
                break;
            case 2:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new BookmarkListFragment();
                    title = getString(R.string.title_My_Favorites);
                }
                break;
            case 3:
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    fragment = new QRCodeFragment();
                    title = getString(R.string.nav_item_qrcode);
                }
                break;
            case 4:
                if (InternetReachability.hasConnection(HomeActivity.this)) {
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        AlertDialog.Builder d = new AlertDialog.Builder(HomeActivity.this, R.style.AppCompatAlertDialogStyle);
                        d.setTitle("Confirmation");
                        d.setMessage("Are you sure you want to logout?");
                        d.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).setNegativeButton("Cancel", null);
                        d.show();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(HomeActivity.this);
                }
                break;

        }

        // Mirrors displayView: the second container is shown and the main one hidden, and here the
        // title is set at once for every position.
        if (fragment != null) {
            container_body2.setVisibility(View.VISIBLE);
            container_body.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body2, fragment);
            fragmentTransaction.commit();

            getSupportActionBar().setTitle(title);

        }
    }

    /**
     * Logs out on the server, clears the local session data and returns to the login screen.
     */
    private void logout() {
        // The token is read before logoutFromAllAndClearAllData blanks the fcm_token preference;
        // swapping the two steps would hand the server logout an empty token.
        String fcmTokenId = generalHelper.loadPreferences("fcm_token");
        // Local clearing starts as soon as execute returns and does not use the outcome of the
        // server logout.
        new LogoutAsync(HomeActivity.this, fcmTokenId).execute();

        logoutFromAllAndClearAllData();
        // Marks registration incomplete, so the gated drawer entries send the user to LoginSocial
        // or do nothing until it is set again.
        usaerLoginPreferenceUtil.saveRegisterCompleately(false);
        AppUtill.showLog("Going to SignOut...");
        // Resets routing so the next drawer selection goes through displayView.
        flag = 0;
        Intent i = new Intent(HomeActivity.this, LoginSocial.class);
        // If LoginSocial is already in the task, the activities above it are finished; this
        // screen finishes either way, so back does not return to it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // finish does not end this method, so the notification cancel below still runs.
        finish();
        // Cancel all current notifications
        NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app is currently showing.
        notifManager.cancelAll();
    }


}
