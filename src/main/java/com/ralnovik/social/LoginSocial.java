/*
 * Keeps a static Facebook logout hook; logOutFromFaceBookNew only closes the FacebookSession and
 * needs no instance of this screen.
 */
package com.ralnovik.social;

import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookSession;

/**
 * The sign-in screen. Its sign-in services (Facebook, Twitter, LinkedIn and the event server's
 * sign-in) can't be had here, so it is a plain screen; logout uses it to end the Facebook session.
 */
public class LoginSocial extends AppCompatActivity {

    public static void logOutFromFaceBookNew() {
        FacebookSession.close();
    }
}
