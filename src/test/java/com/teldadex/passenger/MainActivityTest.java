/*
 * Robolectric tests drive MainActivity through the bridge object fetched from the shadow WebView.
 * They check the loaded URL, the back icon's visibility and the intents the activity starts. setUp
 * builds a fresh non-popup activity from a null intent before each test.
 */
package com.teldadex.passenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = start(null);
    }

    private MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the WebView and the
        // bridge exist.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private JavaScriptInterface bridge() {
        return (JavaScriptInterface) shadowOf(activity.mWebView).getJavascriptInterface(JavaScriptInterface.TAG);
    }

    @Test
    public void startLoadsHomePage() {
        assertEquals(Constants.HOME_URL, shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.mBackImageView.getVisibility());
    }

    @Test
    public void pageSetsBackUrl() {
        // SetBackGone runs off the main thread and join waits for it to finish.
        java.util.concurrent.CompletableFuture.runAsync(bridge()::SetBackGone).join();
        bridge().SetBackUrl("b");
        // Idling the main looper runs any work posted to the main thread before the click.
        shadowOf(activity.getMainLooper()).idle();
        // performClick fires the listener even if the view is hidden; a non-popup with mBackUrl
        // set loads that URL instead of going back.
        activity.mBackImageView.performClick();
        assertEquals("b", shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void newActivityOpensPopupThatBackCloses() {
        bridge().NewActivity("a");
        // The intent recorded as started is reused to launch the popup, so it arrives with the
        // link extra.
        MainActivity popup = start(shadowOf(activity).getNextStartedActivity());
        assertEquals("a", shadowOf(popup.mWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, popup.mBackImageView.getVisibility());
        popup.mBackImageView.performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void shareSendsTitleAndUrl() {
        bridge().SetTitle("Trip");
        bridge().SetShareUrl("s");
        activity.mShareImageView.performClick();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Trip", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Trip s", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
