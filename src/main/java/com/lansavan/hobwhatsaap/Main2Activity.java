/*
 * Shows a screen of album buttons with a banner, and each button opens one of four gallery
 * activities with its own "albumname" extra. When a network is reported, a handler starts the
 * gallery first and then shows the preloaded AdMob interstitial, or a StartApp ad when none is
 * loaded; offline it only starts the gallery. onCreate must run before any handler, because it
 * creates the interstitial they query. It also stores the activity in a static field that the
 * static banner fragment needs to build its AdView.
 */
package com.lansavan.hobwhatsaap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class Main2Activity extends AppCompatActivity {

    /**
     * Created and given its first load request in onCreate; the button handlers only read
     * isLoaded() and call show().
     */
    InterstitialAd interstitialAd;
    /**
     * Static, so each AdBannerFragment view overwrites it with the banner it has just built.
     */
    private static AdView bannerView;
    /**
     * Set in onCreate before the fragment transaction, because the static AdBannerFragment has no
     * other way to reach this activity when it builds the AdView.
     */
    private static Activity currentActivity;
    private StartAppAd startAppAd = new StartAppAd(Main2Activity.this);

    /**
     * Starts an asynchronous load with a default request; isLoaded() stays false until it
     * completes, so a tap made earlier falls back to the StartApp ad.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isNetworkAvailable() {
        // Queried fresh on each tap, so the ad branch follows the connectivity at the moment of
        // the click.
        ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
    }


    /**
     * Opens the fourth gallery with album name "eid4"; the gallery start never depends on the ad
     * outcome, since it is issued before either ad call.
     */
    public void fajerbtn(View view) {
        if (isNetworkAvailable()) {
            Intent i = new Intent(this, Mygallary4.class);
            i.putExtra("albumname", "eid4");
            startActivity(i);

            // When interstitialAd.isLoaded() is false the StartApp ad is tried instead. Its callbacks
            // are empty because the gallery is already open.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                // Falls back to the StartApp ad held in startAppAd, which was created with this
                // activity when the instance was constructed.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            }
        } else {

            // Offline path: same intent and extra as above, with no ad object touched.
            Intent i = new Intent(this, Mygallary4.class);
            i.putExtra("albumname", "eid4");
            startActivity(i);
        }
    }



    /**
     * Same flow as fajerbtn, for the third gallery and "eid3".
     */
    public void leelbtn(View view) {
        if (isNetworkAvailable()) {
            Intent i = new Intent(this, Mygallary3.class);
            i.putExtra("albumname", "eid3");
            startActivity(i);

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            }
        } else {

            Intent i = new Intent(this, Mygallary3.class);
            i.putExtra("albumname", "eid3");
            startActivity(i);
        }
    }




    /**
     * Same flow as fajerbtn, for the second gallery and "eid2".
     */
    public void masabtn(View view) {
        if (isNetworkAvailable()) {
            Intent i = new Intent(this, Mygallary2.class);
            i.putExtra("albumname", "eid2");
            startActivity(i);

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            }
        } else {

            Intent i = new Intent(this, Mygallary2.class);
            i.putExtra("albumname", "eid2");
            startActivity(i);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_main; the banner fragment goes into its R.id.container.
        setContentView(R.layout.activity_main);
        currentActivity = this;

        // Must exist before any button handler runs, since each one calls isLoaded() on it when
        // online.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adomobid));
        // Each time the listener's onAdClosed() runs it calls loadInterstitial again, so a fresh
        // request follows the first one below.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        // First request; later ones come only from onAdClosed.
        loadInterstitial();

        // On recreation the fragment manager restores the existing AdBannerFragment, so adding it
        // again would stack a second banner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new AdBannerFragment())
                    .commit();
        }
    }





    /**
     * Inflates activity_main2, puts a standard-size AdMob banner built from the static
     * currentActivity into its bannarlayout LinearLayout, then starts the load.
     */
    public static class AdBannerFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_main2, container, false);


            // banner code here
            bannerView = new AdView(currentActivity);
            bannerView.setAdUnitId(getResources().getString(R.string.adomobidbannar));
            bannerView.setAdSize(AdSize.BANNER);

            // The layout must contain this LinearLayout; if findViewById returns null, addView
            // throws a NullPointerException.
            LinearLayout bannarlayout = rootView.findViewById(R.id.bannarlayout);
            bannarlayout.addView(bannerView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            bannerView.loadAd(adRequest);

            return rootView;
        }
    }


    /**
     * Same flow as fajerbtn, for the first gallery and "eid1".
     */
    public void sabahbtn(View view) {

        if (isNetworkAvailable()) {
            Intent i = new Intent(this, Mygallary1.class);
            i.putExtra("albumname", "eid1");
            startActivity(i);

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }
                });
            }
        } else {
            Intent i = new Intent(this, Mygallary1.class);
            i.putExtra("albumname", "eid1");
            startActivity(i);
        }
    }









    }
