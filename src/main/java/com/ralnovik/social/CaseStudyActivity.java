/*
 * Document screen: the toolbar shows the intent's title, and a WebView with JavaScript enabled
 * loads the viewer address, with the url extra passed through GeneralHelper.uriEncoding and
 * appended as the viewer's url parameter.
 */
package com.ralnovik.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbetra.social.helper.GeneralHelper;

/**
 * Shows one document: the "title" extra in the toolbar and the "url" document in a WebView,
 * through the embedded document viewer.
 */
public class CaseStudyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_case_study_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        WebView webView = (WebView) findViewById(R.id.webViewCaseStudy);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + GeneralHelper.uriEncoding(getIntent().getStringExtra("url")));
    }
}
