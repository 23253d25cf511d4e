/*
 * Tests the start screen's four buttons and its banner and ads. It also holds static helpers that
 * the other test classes share: tapping a button by its label, checking the banner, cutting the
 * network, and recording when an interstitial closes. Interstitial tests replace the ad's listener
 * or the ad itself, then check the intent that was started and whether the ad is still loaded.
 */
package com.lansavan.hobwhatsaap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each test gets a newly created, started and resumed MainActivity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /** Taps the button that shows the given word, as a user would. */
    static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matching ignores case and accepts any text that contains the word, so the size check
        // fails, naming the word, when a label is missing or ambiguous.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        // performClick returns true only when the view has a click listener, so a button without
        // one fails here.
        assertTrue(found.get(0).performClick());
    }

    /** Checks that the banner fragment put an AdView for the banner unit into bannarlayout. */
    static void assertBanner(Activity activity) {
        LinearLayout bannarlayout = activity.findViewById(R.id.bannarlayout);
        // The AdView must be bannarlayout's first child; anything else fails the cast.
        AdView adView = (AdView) bannarlayout.getChildAt(0);
        assertEquals(activity.getString(R.string.adomobidbannar), adView.getAdUnitId());
    }

    static void goOffline(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activities behave as offline, as the offline tests show.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Has the interstitial record, when it closes, whether an activity was started before. */
    static boolean[] recordOpenedBeforeClose(Activity activity, InterstitialAd interstitial) {
        // The result is held in a one-element array so that the anonymous listener can write to
        // it.
        boolean[] openedBeforeClose = {false};
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // peek leaves the intent queued, so the test's later getNextStartedActivity still
                // finds it.
                openedBeforeClose[0] = shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return openedBeforeClose;
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void startScreenShowsItsButtonsAndBanner() {
        for (String word : new String[]{"Start", "Website", "Share", "Other apps"}) {
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            // Only the first match is checked; isShown also needs every ancestor to be visible.
            assertTrue(word, found.get(0).isShown());
        }
        assertBanner(activity);
    }

    @Test
    public void websiteOpensTheSite() {
        tap(activity, "Website");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.websitee), intent.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        tap(activity, "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.googleplaywebsite), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherAppsOpensTheStorePage() {
        tap(activity, "Other apps");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.googleplaywebsite), intent.getDataString());
    }

    @Test
    public void startOpensTheMenuThenShowsTheLoadedInterstitial() {
        boolean[] openedBeforeClose = recordOpenedBeforeClose(activity, activity.interstitialAd);
        tap(activity, "Start");
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(openedBeforeClose[0]);
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void aClosedInterstitialIsRequestedAgain() {
        // show() closes the ad at once and calls the listener, so isLoaded true here means the
        // activity's own onAdClosed loaded another ad.
        activity.interstitialAd.show();
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void startWithoutAnInterstitialOpensTheMenuWhenTheStartAppAdIsHiddenOrNotShown() throws Exception {
        // A never-loaded interstitial makes Start fall back to the StartApp ad, which by default
        // is displayed and hidden at once.
        activity.interstitialAd = new InterstitialAd(activity);
        tap(activity, "Start");
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());

        // startAppAd is set by reflection, unlike interstitialAd, which the tests assign directly.
        Field startAppAd = MainActivity.class.getDeclaredField("startAppAd");
        startAppAd.setAccessible(true);
        // This ad reports that it was not displayed, covering the second route to the menu.
        startAppAd.set(activity, new StartAppAd(activity) {
            @Override
            public void showAd(AdDisplayListener listener) {
                listener.adNotDisplayed(this);
            }
        });
        tap(activity, "Start");
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startOfflineOpensTheMenuWithNoAd() {
        goOffline(activity);
        tap(activity, "Start");
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        // The interstitial stays loaded, so nothing tried to show it while offline.
        assertTrue(activity.interstitialAd.isLoaded());
    }
}
