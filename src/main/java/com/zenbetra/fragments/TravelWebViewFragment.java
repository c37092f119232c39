/*
 * Fetches the current user's travel document for the event and shows it in a WebView through an
 * embedded online viewer, or shows a no-travel panel when none comes back. onCreateView binds the
 * views, tints the progress bar and action bar with the stored event colour, and starts
 * GetTravelDetail when a connection exists. GetTravelDetail reads only the arrival slot of the
 * response's data into ticketUrl. The WebViewClient callbacks read ticketUrl again to decide which
 * views stay visible. The back key sends the host to drawer item 1 and refreshes the drawer's
 * highlight.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralnovik.social.ActivityIndicator;
import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Assumes a HomeActivity host; onCreateView and the key handler cast getActivity() to it.
 */
public class TravelWebViewFragment extends Fragment {


    private WebView hubiloWebview;
    private ProgressBar progressBarWebview;
    private ImageView ivReloadWebsite;
    private ImageView ivShareWebsite;

    private LinearLayout linearNoTravel;

    private Toolbar toolbar;
    private GeneralHelper generalHelper;

    /**
     * Document URL from the latest response; "" means no document and selects the no-travel panel,
     * both after parsing and in onPageFinished.
     */
    private String ticketUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_hubilo_website, container, false);

        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        generalHelper = new GeneralHelper(getActivity());
        hubiloWebview = (WebView)rootView.findViewById(R.id.hubilo_website);
        progressBarWebview = (ProgressBar)rootView.findViewById(R.id.progressBarWebview);
        ivReloadWebsite = (ImageView)rootView.findViewById(R.id.ivReloadWebsite);
        ivShareWebsite = (ImageView)rootView.findViewById(R.id.ivShareWebsite);
        linearNoTravel = (LinearLayout)rootView.findViewById(R.id.linearNoTravel);

        hubiloWebview.getSettings().setJavaScriptEnabled(true);

        // The bar spins with no set end until a response is handled. Its drawable is tinted by
        // multiplying with the event colour, which must parse or parseColor throws.
        progressBarWebview.setIndeterminate(true);
        progressBarWebview.setVisibility(View.VISIBLE);
        progressBarWebview.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Without a connection no request is made and the progress bar stays visible.
        if (InternetReachability.hasConnection(getActivity())) {
            new GetTravelDetail(getActivity()).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        hubiloWebview.getSettings().setJavaScriptEnabled(true);

        ivReloadWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the all_about_you preference as a URI through ACTION_VIEW, so an outside
                // app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(generalHelper.loadPreferences("all_about_you"))));
            }
        });

        ivShareWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextImage();
            }
        });

        // Both action buttons are hidden on this screen, and the reload button's icon is swapped
        // for a download icon.
        ivShareWebsite.setVisibility(View.GONE);
        ivReloadWebsite.setVisibility(View.GONE);
        ivReloadWebsite.setImageDrawable(getResources().getDrawable(R.drawable.download_icon));

        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {


            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // On release of back, the host switches to drawer item 1. The static
                    // selected_item and the adapter refresh keep the drawer highlight in step; the
                    // press itself returns false.
                    if(event.getAction() == KeyEvent.ACTION_UP)
                    {
                        ((HomeActivity)getActivity()).onDrawerItemSelected(null, 1);
                        NavigationDrawerAdapter.selected_item = 1;
                        // The drawer's adapter may not be set yet, hence the null check.
                        if(FragmentDrawer.recyclerView.getAdapter() != null) {
                            FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        return true;
                    }
                }
                return false;
            }
        } );


        return rootView;
    }

    private class GetTravelDetail extends AsyncTask<Void, Void, String> {

        private Activity activity;
        private ActivityIndicator activityIndicator;
        private String url;

        public GetTravelDetail(Activity activity) {
            this.activity = activity;
            // Created but never shown here; on this screen the progress bar is the loading cue, so
            // the isShowing check at the end skips the dismiss.
            activityIndicator = new ActivityIndicator(activity);

            JSONObject jsonObject = new JSONObject();
            try {

                // The query carries event_id and user_id. A JSONException is only printed, leaving
                // whatever keys were already put.
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            url = UtilityEventApp.URL_FOR_GET_TRAVEL_PDF + GeneralHelper.uriEncoding(jsonObject.toString());

        }

        @Override
        protected String doInBackground(Void... params) {

            // Returns the raw response text from callWS; parsing happens back on the main thread.
            return GeneralHelper.callWS(url);

        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);

            System.out.println("Travel === " + jsonString);

            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                if(jsonObject.has("status")) {
                    if(jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        // Only data.arrival is read. If data is absent, ticketUrl keeps its
                        // previous value, which is "" on the first run.
                        if(jsonObject.has("data")) {

                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            if(jsonData.has("arrival")) {
                                ticketUrl = jsonData.getString("arrival");
                            } else {
                                ticketUrl = "";
                            }
                        }
                    }

                    // Runs for any response that has a status. For example, status "Failure" on
                    // the first run leaves ticketUrl "" and shows the no-travel panel.
                    if(ticketUrl.equalsIgnoreCase("")) {
                        linearNoTravel.setVisibility(View.VISIBLE);
                        progressBarWebview.setVisibility(View.GONE);
                        hubiloWebview.setVisibility(View.GONE);

                    } else {
                        linearNoTravel.setVisibility(View.GONE);
                        progressBarWebview.setVisibility(View.VISIBLE);
                        hubiloWebview.setVisibility(View.VISIBLE);

                        // Installed before loadUrl so the first page's callbacks reach this
                        // client.
                        hubiloWebview.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Each link followed in the page loads in this WebView rather than
                                // an outside app, and the progress bar reappears until that page
                                // finishes.
                                progressBarWebview.setVisibility(View.VISIBLE);
                                view.loadUrl(url);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                progressBarWebview.setVisibility(View.GONE);

                                // Re-checks ticketUrl after each finished page, giving the same
                                // view choice as the parsing step above.
                                if(ticketUrl.equalsIgnoreCase("")) {
                                    linearNoTravel.setVisibility(View.VISIBLE);
                                    progressBarWebview.setVisibility(View.GONE);
                                    hubiloWebview.setVisibility(View.GONE);

                                } else {
                                    linearNoTravel.setVisibility(View.GONE);
                                    progressBarWebview.setVisibility(View.GONE);
                                    hubiloWebview.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        // The document URL is passed, encoded, to the embedded viewer as its url
                        // parameter, so the document renders without a local reader.
                        hubiloWebview.loadUrl("http://docs.google.com/gview?embedded=true&url="+GeneralHelper.uriEncoding(ticketUrl));
                    }
                }


            } catch (JSONException e) {
                // A malformed response is logged and ends in the no-travel panel.
                e.printStackTrace();
                linearNoTravel.setVisibility(View.VISIBLE);
                progressBarWebview.setVisibility(View.GONE);
                hubiloWebview.setVisibility(View.GONE);
            }

            // Dismissed only if showing; this guard runs after the JSON path and after a
            // JSONException alike.
            if(activityIndicator.isShowing()) {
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

    /**
     * Shares the all_about_you preference text through the system chooser.
     * FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the chosen app's activity from this task when the
     * task is reset.
     */
    private void shareTextImage(){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_TEXT, generalHelper.loadPreferences("all_about_you"));

        startActivity(Intent.createChooser(share, "Share!"));

    }
}
