/*
 * Tests the album menu activity. Each of the four buttons, found by its label, must start the
 * matching gallery with "albumname" set from eid1 to eid4. A loaded interstitial must show only
 * after that start, and a missing ad or no network must never block the album from opening. The
 * helpers come from MainActivityTest.
 */
package com.lansavan.hobwhatsaap;

import static com.lansavan.hobwhatsaap.MainActivityTest.recordOpenedBeforeClose;
import static com.lansavan.hobwhatsaap.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets a freshly set-up
     * activity.
     */
    private final Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);

    private void assertOpens(Class<?> gallery, String albumName) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(gallery.getName(), intent.getComponent().getClassName());
        assertEquals(albumName, intent.getStringExtra("albumname"));
    }

    @Test
    public void eachButtonOpensItsAlbum() {
        String[] words = {"Album 1", "Album 2", "Album 3", "Album 4"};
        Class<?>[] galleries = {Mygallary1.class, Mygallary2.class, Mygallary3.class, Mygallary4.class};
        for (int i = 0; i < 4; i++) {
            tap(activity, words[i]);
            assertOpens(galleries[i], "eid" + (i + 1));
        }
    }

    @Test
    public void theLoadedInterstitialShowsAfterTheAlbumOpens() {
        // The listener runs inside show(), so it sees whether the album's intent was already
        // queued when the ad closed.
        boolean[] openedBeforeClose = recordOpenedBeforeClose(activity, activity.interstitialAd);
        tap(activity, "Album 4");
        assertOpens(Mygallary4.class, "eid4");
        assertTrue(openedBeforeClose[0]);
        // The listener set above replaced the activity's own, so nothing reloads the ad, and false
        // proves that show() ran.
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void withoutAnInterstitialTheAlbumStillOpens() {
        // A new InterstitialAd that was never loaded reports isLoaded false, which exercises the
        // path without an ad.
        activity.interstitialAd = new InterstitialAd(activity);
        tap(activity, "Album 2");
        assertOpens(Mygallary2.class, "eid2");
    }

    @Test
    public void offlineTheAlbumOpensWithNoAd() {
        MainActivityTest.goOffline(activity);
        tap(activity, "Album 3");
        assertOpens(Mygallary3.class, "eid3");
        // The ad still being loaded shows that nothing tried to display it while offline.
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void menuShowsABanner() {
        MainActivityTest.assertBanner(activity);
    }
}
