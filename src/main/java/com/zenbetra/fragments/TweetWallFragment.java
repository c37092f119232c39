/*
 * Shows a Twitter timeline by loading the platform's embed-widget HTML into a WebView, with a busy
 * indicator while pages load. onCreateView loads the markup under a Twitter base URL. With a
 * connection it installs a WebViewClient whose loadingFinished and redirect flags decide when
 * loading has really ended; without one it shows a no-connection view. tweetMethod, run through
 * TweetWallAsync, fetches a user timeline with twitter4j and stored credentials and prints only
 * the first tweet. The back key sends the host to drawer item 0.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnovik.social.ActivityIndicator;
import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.twitter.helper.ConstantValues;

import java.util.List;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TweetWallFragment extends Fragment {

	public static final String TAG = "TimeLineActivity";

	/* Twitter API */
	private List<twitter4j.Status> status;

	/**
	 * Inline markup: a timeline anchor plus the widget script, which the page fetches and runs to
	 * render the timeline.
	 */
	private String widgetInfo = "<a class=\"twitter-timeline\" href=\"https://twitter.com/ExampleEventWall\">Tweets by ExampleEventWall</a> <script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>";

	/**
	 * Base URL given to loadDataWithBaseURL, so the inline HTML resolves links under the Twitter
	 * origin.
	 */
	private static final String baseURl = "https://twitter.com";
    private ActivityIndicator activityIndicator;

	/**
	 * loadingFinished is false while a page is loading; redirect marks a new URL requested before
	 * that load ended. Together they decide when the indicator is dismissed.
	 */
	boolean loadingFinished = true;
	boolean redirect = false;
	/**
	 * Paging for tweetMethod: page 1 with up to 50 tweets per request.
	 */
	private int page = 1;
	private int pageSize = 50;
	private GeneralHelper generalHelper;

	private View viewNoConnection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflate.inflate(R.layout.layout_twitter_webview, container, false);

		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		generalHelper = new GeneralHelper(getActivity());
        activityIndicator = new ActivityIndicator(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                 if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    if(event.getAction() == KeyEvent.ACTION_UP)
                    {
                        ((HomeActivity)getActivity()).onDrawerItemSelected(null, 0);
                        NavigationDrawerAdapter.selected_item = 0;
                        if(FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                }
                return false;
            }
        } );


		WebView mWebview = (WebView) rootView.findViewById(R.id.timeline_webview);
		viewNoConnection = rootView.findViewById(R.id.viewNoConnection);
		
		// JavaScript lets the widget script run, and DOM storage gives it web storage.
		mWebview.getSettings().setDomStorageEnabled(true);
		mWebview.getSettings().setJavaScriptEnabled(true);
		mWebview.loadDataWithBaseURL(baseURl, widgetInfo, "text/html", "UTF-8",
				null);


		// The client, and with it the indicator handling, is installed only when a connection is
		// present.
		if (InternetReachability.hasConnection(getActivity())) {
			mWebview.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view,
						String urlNewString) {
					// A new URL while the previous load is still running counts as a redirect.
					if (!loadingFinished) {
						redirect = true;
					}


					loadingFinished = false;
					view.loadUrl(urlNewString);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					loadingFinished = false;
                    activityIndicator.show();
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Example: page A starts, and B is requested first, so redirect is true. A's
					// finish skips the dismiss and clears redirect. B's finish then sets
					// loadingFinished and dismisses the indicator.
					if (!redirect) {
						loadingFinished = true;
					}

					if (loadingFinished && !redirect) {
						if(activityIndicator.isShowing()) {
							activityIndicator.dismiss();
						}
					} else {
						redirect = false;
					}
				}

			});
		} else {
            viewNoConnection.setVisibility(View.VISIBLE);
            mWebview.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Makes blocking network calls, so it runs on the worker thread of TweetWallAsync. A
	 * TwitterException is printed and leaves status unchanged.
	 */
	private void tweetMethod() {
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(ConstantValues.TWITTER_CONSUMER_KEY,
				ConstantValues.TWITTER_CONSUMER_SECRET);

		AccessToken accesstoken = new AccessToken(
				ConstantValues.TWITTER_ACCESS_TOKEN,
				ConstantValues.TWITTER_ACCESS_SECRET_TOKEN);
		twitter.setOAuthAccessToken(accesstoken);

		try {
			Paging pagging = new Paging(page, pageSize);

			status = twitter.getUserTimeline("exampleorganizer", pagging);
			// Prints the first tweet's text followed by its creation time, only when the list is
			// non-empty.
			if (status != null && !status.isEmpty()) {
				System.out.println(status.get(0).getText()
						+ status.get(0).getCreatedAt());
			}
		} catch (TwitterException te) {
			System.err.print("Failed to search tweets: " + te.getMessage());
		}
	}

	/**
	 * Get the tweets form twitter api on the basses for user name
	 *
	 */
	class TweetWallAsync extends AsyncTask<Void, Void, String> {

		private Activity mActivity;
		private ActivityIndicator activityIndicator;

		public TweetWallAsync(Activity activity) {
			mActivity = activity;
			activityIndicator = new ActivityIndicator(mActivity);
			// Shown on construction, on the calling thread, and dismissed in onPostExecute.
			activityIndicator.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			tweetMethod();
			// Returns null; any fetched tweets stay in the status field.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
		}

	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes any items already in the menu, so no options appear on this screen.
        menu.clear();
    }
}
