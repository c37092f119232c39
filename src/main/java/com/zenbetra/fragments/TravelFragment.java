/*
 * Shows the travel-document titles for the current event and user as a list, and opens the chosen
 * document on a separate screen. onCreateView tints the action bar with the stored event colour
 * and starts GetTravelDetail when a connection exists. It also installs a back-key handler that
 * asks before finishing the host activity. GetTravelDetail shows a busy indicator and fetches a
 * JSON response off the main thread. It then fills two parallel lists, titles and document URLs,
 * that share indices, and the list's click handler relies on that pairing to pass the matching URL
 * and title on.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralnovik.social.ActivityIndicator;
import com.ralnovik.social.CaseStudyActivity;
import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by HomeActivity, since several calls cast getActivity() to it.
 */
public class TravelFragment extends Fragment {


    private ListView listMyTravel;

    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil userLoginPref;

    /**
     * Parallel lists: entry i of arrayListTitle names the document at entry i of arrayListPDFs.
     * Both are filled only in onPostExecute and read by the item click handler.
     */
    private ArrayList<String> arrayListTitle = new ArrayList<>();
    private ArrayList<String> arrayListPDFs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_travel, container, false);

        // Needed so onCreateOptionsMenu below is called, where the menu is emptied.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();

        userLoginPref = new UsaerLoginPreferenceUtil(getActivity());
        // generalHelper must exist before the colour lookup below and before GetTravelDetail is
        // built, because its constructor reads the logged-in user id through it.
        generalHelper = new GeneralHelper(getActivity());

        // The stored event_color must be a string Color.parseColor accepts, or parseColor throws
        // IllegalArgumentException.
        listMyTravel = (ListView)rootView.findViewById(R.id.listMyTravel);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // Without a connection no request is made, so the list stays empty and only the error
        // message appears.
        if (InternetReachability.hasConnection(getActivity())) {
            new GetTravelDetail(getActivity()).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        // The root view must be focusable and focused to receive key events through the
        // OnKeyListener below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if( keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Only the release of the back key opens the dialog and is consumed. The press
                    // and all other keys return false and go on to default handling.
                    if(event.getAction() == KeyEvent.ACTION_UP)
                    {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure you want to exit");

                        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // OK finishes the whole host activity, not just this fragment.
                                getActivity().finish();

                            }
                        });

                        // A null listener means Cancel only dismisses the dialog and the screen
                        // stays as it was.
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                        return true;
                    }
                }
                return false;
            }
        } );


        return rootView;
    }

    @Override
    public void onResume() {
        // The action bar is shown again each time this fragment resumes, so it is visible whenever
        // the screen returns.
        super.onResume();

        ((HomeActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing removes any items already in the menu, so this screen's action bar has no
        // options.
        menu.clear();
    }

    /**
     * One request per instance: the constructor runs on the calling thread, doInBackground on a
     * worker thread, and onPostExecute back on the main thread, where the views and lists are
     * touched.
     */
    private class GetTravelDetail extends AsyncTask<Void, Void, String> {

        private Activity activity;
        private ActivityIndicator activityIndicator;
        private String url;

        public GetTravelDetail(Activity activity) {
            this.activity = activity;
            activityIndicator = new ActivityIndicator(activity);
            // Shown at construction, before execute(), and dismissed at the end of onPostExecute.
            activityIndicator.show();

            // The query carries event_id and user_id. A JSONException is only printed, leaving
            // whatever keys were already put.
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is URL-encoded and appended to the endpoint, so the whole query
            // travels inside the URL string given to callWS.
            url = UtilityEventApp.URL_FOR_GET_TRAVEL_PDF + GeneralHelper.uriEncoding(jsonObject.toString());

        }

        @Override
        protected String doInBackground(Void... params) {

            // Returns the raw response text from callWS; parsing waits for the main thread.
            return GeneralHelper.callWS(url);

        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);

            System.out.println("Travel === " + jsonString);

            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                // A response without status sets no adapter. One whose status is not Success still
                // gets an adapter, over whatever the lists already hold.
                if(jsonObject.has("status")) {
                    if(jsonObject.getString("status").equalsIgnoreCase("Success")) {

                        if(jsonObject.has("title")) {

                            JSONObject jsonTitle = jsonObject.getJSONObject("title");
                            // When data is absent this object is empty, so optString yields "" for
                            // every slot and no title is kept.
                            JSONObject jsonPDFs = jsonObject.has("data") ? jsonObject.getJSONObject("data") : new JSONObject();

                            if(jsonTitle.has("arrival")) {
                                // A slot whose title or document is empty adds no row to
                                // either list, so the two lists stay matched.
                                if(!jsonTitle.getString("arrival").equalsIgnoreCase("") && !jsonPDFs.optString("arrival").equalsIgnoreCase("")) {
                                    arrayListTitle.add(jsonTitle.getString("arrival"));
                                }
                            }

                            // Example: title {arrival:"Inbound", departure:"Return", third:""}
                            // with data {arrival:"a.pdf", departure:"", third:"c.pdf"} gives
                            // titles ["Inbound"] and PDFs ["a.pdf"]. Departure fails on its empty
                            // document, and third fails on its empty title.
                            if(jsonTitle.has("departure")) {
                                if(!jsonTitle.getString("departure").equalsIgnoreCase("") && !jsonPDFs.optString("departure").equalsIgnoreCase("")) {
                                    arrayListTitle.add(jsonTitle.getString("departure"));
                                }
                            }

                            if(jsonTitle.has("third")) {
                                if(!jsonTitle.getString("third").equalsIgnoreCase("") && !jsonPDFs.optString("third").equalsIgnoreCase("")) {
                                    arrayListTitle.add(jsonTitle.getString("third"));
                                }
                            }
                        }


                        // This pass mirrors the title pass. A URL is kept only if its title is
                        // also non-empty, and the slots are taken in the same arrival, departure,
                        // third order, so sizes and positions match.
                        if(jsonObject.has("data")) {

                            JSONObject jsonObjectDataPDFs = jsonObject.getJSONObject("data");
                            JSONObject jsonTitles = jsonObject.has("title") ? jsonObject.getJSONObject("title") : new JSONObject();

                            if(jsonObjectDataPDFs.has("arrival")) {
                                if(!jsonObjectDataPDFs.getString("arrival").equalsIgnoreCase("") && !jsonTitles.optString("arrival").equalsIgnoreCase("")) {
                                    arrayListPDFs.add(jsonObjectDataPDFs.getString("arrival"));
                                }
                            }

                            if(jsonObjectDataPDFs.has("departure")) {
                                if(!jsonObjectDataPDFs.getString("departure").equalsIgnoreCase("") && !jsonTitles.optString("departure").equalsIgnoreCase("")) {
                                    arrayListPDFs.add(jsonObjectDataPDFs.getString("departure"));
                                }
                            }

                            if(jsonObjectDataPDFs.has("third")) {
                                if(!jsonObjectDataPDFs.getString("third").equalsIgnoreCase("") && !jsonTitles.optString("third").equalsIgnoreCase("")) {
                                    arrayListPDFs.add(jsonObjectDataPDFs.getString("third"));
                                }
                            }
                        }
                    }

                    System.out.println("Something with flight title -- " + arrayListTitle);
                    System.out.println("Something with flight pdfs -- " + arrayListPDFs);

                    // The adapter wraps arrayListTitle itself, so the rows show the kept titles in
                    // slot order.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.single_texview_row, arrayListTitle);
                    listMyTravel.setAdapter(arrayAdapter);

                }

                // Set even when no adapter was set. position indexes both lists, which holds
                // because each kept slot added one entry to each.
                listMyTravel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent i = new Intent(getActivity(), CaseStudyActivity.class);
                        // CaseStudyActivity receives the document URL and its title under the keys
                        // url and title.
                        i.putExtra("url", arrayListPDFs.get(position));
                        i.putExtra("title", arrayListTitle.get(position));
                        startActivity(i);
                    }
                });

            } catch (JSONException e) {
                // The error is only printed; entries added before it stay in the lists.
                e.printStackTrace();
            }

            // Reached on every path through onPostExecute, including after a JSONException, so the
            // indicator does not stay up.
            if(activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }
}
