/*
 * Shows a full-screen splash with a banner ad and image buttons sized from the screen height, then
 * moves on to SlateActivity when the start button is tapped or after a 7000 ms timer. onCreate
 * schedules the timer, logs an analytics event and writes true to each of the two sound keys in
 * SharedPrefs whose value reads as false. The start button cancels the timer before it launches,
 * so the timed redirect does not start SlateActivity a second time. Both paths clear the task
 * above SlateActivity, skip the transition animation and finish the splash.
 */
package com.braredex.slateapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Timer;
import java.util.TimerTask;

public class SlateSplashActivity extends Activity {
	
	ImageButton slate_icon, slate_text, slate_fnl;
	ImageButton slate_start;
	int width,height;
	Timer timer;
	/**
	 * Delay in milliseconds before the timer task calls redirectToNext.
	 */
	protected int _splashTime = 7000;
	AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the splash layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_slate_splash);

        AdView mAdView = findViewById(R.id.adView);
        slate_icon = findViewById(R.id.slate_icon);
        slate_text = findViewById(R.id.slate_text);
        slate_fnl = findViewById(R.id.slate_logo);
        slate_start = findViewById(R.id.slate_start);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});
        slate_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// The timer was created further down in onCreate before any tap can arrive;
					// cancelling it stops the pending redirect.
					timer.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}	

				Intent i = new Intent(SlateSplashActivity.this,SlateActivity.class);
				// If SlateActivity is already in the task, the activities above it are removed
				// instead of stacking a new copy.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// Passing 0 for both animations turns off the transition; it has to follow
				// startActivity directly.
				overridePendingTransition(0, 0);
				finish();	
			}
		});


		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

        DisplayMetrics  metrics = getResources().getDisplayMetrics() ;
        width = metrics.widthPixels;
        height = metrics.heightPixels;
       
        ViewGroup.LayoutParams layoutParams = slate_icon.getLayoutParams();
        // Integer division per term: for a 1920 px tall screen this is 480 + 96 = 576 px.
        layoutParams.height = height/4+height/20;
        slate_icon.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams text_layoutParams = slate_text.getLayoutParams();
        // For 1920 px this gives 160 px.
        text_layoutParams.height = height/12;
        slate_text.setLayoutParams(text_layoutParams);

        ViewGroup.LayoutParams fnl_layoutParams = slate_fnl.getLayoutParams();
        // Width also uses the height, keeping the logo square: 320 by 320 px on a 1920 px screen.
        fnl_layoutParams.height = height/6;
        fnl_layoutParams.width = height/6;
        slate_fnl.setLayoutParams(fnl_layoutParams);

        ViewGroup.LayoutParams start_layoutParams = slate_start.getLayoutParams();
        // Integer division truncates: 1920 / 9 gives 213 px.
        start_layoutParams.height = height/9;
        slate_start.setLayoutParams(start_layoutParams);


        /*
        **FireBase Event
        */
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Item id 1 marks the splash in analytics; the share screen logs 3.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Slate Splash Activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Slate Splash Activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        /**initialize tiem to redirect splash to next screen*/
        try {
			timer = new Timer();				
			// The task runs on the Timer's own background thread, not the UI thread, once the
			// delay ends.
			timer.schedule(new TimerTask() {

				public void run() {
					 redirectToNext();
				}
			}, _splashTime);
		} catch (Exception e) {
			System.out.println(e + "splash screen carsh");
		}
        
    	// A missing key and a stored false both read as false, so either case writes true; a
    	// stored true is only read again.
    	if(!SharedPrefs.getBooleanValue(SlateSplashActivity.this, Constants.SOUND_EnglishSelected)){
        	SharedPrefs.setDefaultBooleanSharedPrefs(SlateSplashActivity.this,
        			Constants.SOUND_EnglishSelected, true);
        }else{
        	// The return value is not used; the call only updates SharedPrefs.boolValue.
        	SharedPrefs.getDefaultBooleanSharedPrefs(getApplicationContext(), Constants.SOUND_EnglishSelected);
        }
        // The same for the numbers' sound key.
        if(!SharedPrefs.getBooleanValue(SlateSplashActivity.this, Constants.SOUND_NumberSelected)){
        	// Runs only when the number key is missing or holds false.
        	SharedPrefs.setDefaultBooleanSharedPrefs(SlateSplashActivity.this,
        			Constants.SOUND_NumberSelected, true);
        }else{
        	SharedPrefs.getDefaultBooleanSharedPrefs(getApplicationContext(), Constants.SOUND_NumberSelected);
        }
    }
	
private void redirectToNext(){

        // Called from the timer thread when the start button was not tapped in time.
        Intent i = new Intent(SlateSplashActivity.this, SlateActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(i);
         overridePendingTransition(0, 0);
         finish();
}
    @Override
    protected void onResume() {
        // Reports the view on every resume, before the default resume handling.
        MyApplication.getInstance().trackScreenView("Slate Splash Activity");
        super.onResume();
    }

    // Leaving the splash, by back or by the redirect, ends the timer and its thread.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
