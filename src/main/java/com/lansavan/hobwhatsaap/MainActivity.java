/*
 * Home screen offering a website link, a share action, a store link and a button that moves to
 * Main2Activity, with an AdMob banner in a fragment. The interstitial is created and requested in
 * onCreate and reloaded after each close. startapp1 reads it; if none is loaded, it shows a
 * StartApp ad and opens Main2Activity from that ad's callbacks. Intents in startapp1 use the
 * static currentActivity, so onCreate must have stored it first.
 */
package com.lansavan.hobwhatsaap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

public class MainActivity extends AppCompatActivity {


    /**
     * Holds the most recently created MainActivity; the annotation silences the lint warning about
     * a static Activity reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;

    InterstitialAd interstitialAd;

    /**
     * Built with this instance during construction, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(MainActivity.this);


    /**
     * Asynchronous; isLoaded() turns true only after the request finishes.
     */
    private void loadInterstitial() {
        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Request a new interstitial ad.
        interstitialAd.loadAd(adRequest);


    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
    }


    public void infome(View view) {

        // The target address comes from the websitee string resource; ACTION_VIEW lets the system
        // pick an app, and startActivity throws ActivityNotFoundException if none can handle it.
        String website =getResources().getString(R.string.websitee);

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(website));
        startActivity(intent);



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stored before the fragment is added, since MainBannerFragment builds its AdView from it.
        currentActivity = this;

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adomobid));
        // Each call of the listener's onAdClosed() requests another interstitial, after the initial
        // request below.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });

        // Initial request, so an interstitial may be ready by the time startapp1 is tapped.
        loadInterstitial();

        // Skipped on recreation because the restored MainBannerFragment is already in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new MainBannerFragment())
                    .commit();
        }
    }

    /**
     * Inflates fragment_main and adds a standard-size AdMob banner to its bannarlayout; unlike
     * Main2Activity's fragment, it keeps the AdView only in a local variable.
     */
    public static class MainBannerFragment extends Fragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);


            AdView adView = new AdView(currentActivity);
            adView.setAdUnitId(getResources().getString(R.string.adomobidbannar));
            adView.setAdSize(AdSize.BANNER);

            LinearLayout bannarlayout = rootView.findViewById(R.id.bannarlayout);
            bannarlayout.addView(adView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            return rootView;
        }
    }



    /**
     * Sends plain text with the app name as subject; createChooser makes the user pick a target
     * app on every share.
     */
    public void shareme(View view) {


        Intent myIntent=new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        myIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        startActivity(Intent.createChooser(myIntent, "Share via"));


    }


    public void otherapp(View view) {



        // Store page address from the googleplaywebsite string resource, opened with ACTION_VIEW.
        String website =getResources().getString(R.string.googleplaywebsite);

        Intent intent  = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(website));
        startActivity(intent);



    }

    /**
     * Unlike Main2Activity, navigation here depends on the ad path. On the StartApp path
     * Main2Activity opens from adHidden, or from adNotDisplayed when the ad can't be shown.
     */
    public void startapp1(View view) {

        // Offline taps skip both ad paths and open Main2Activity directly.
        if (isNetworkAvailable()) {

            // When interstitialAd.isLoaded() is true, Main2Activity is started first and the
            // interstitial call follows.
            if (interstitialAd.isLoaded()) {

                startActivity(new Intent(currentActivity, Main2Activity.class));

                interstitialAd.show();
            } else {

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                        // Runs after the StartApp ad is closed, so on this path the user reaches
                        // Main2Activity only once the ad is gone.
                        Intent i = new Intent(currentActivity, Main2Activity.class);
                        startActivity(i);

                    }

                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        // Fallback so a StartApp ad that fails to show still leads to
                        // Main2Activity.
                        startActivity(new Intent(currentActivity, Main2Activity.class));
                    }
                });
            }
        } else {
            startActivity(new Intent(currentActivity, Main2Activity.class));
        }
    }



    }
