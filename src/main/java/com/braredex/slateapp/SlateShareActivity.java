/*
 * Shows a screen with a banner ad, two texts in a font loaded from assets, a tappable website link
 * and a button that closes the screen. onCreate starts the ads SDK, loads an ad, sets the font,
 * turns an HTML anchor into a clickable link and logs a select-content analytics event. onResume
 * reports the screen view through MyApplication. Back starts SlateActivity again and finishes this
 * screen, while the exit button only finishes it.
 */
package com.braredex.slateapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SlateShareActivity extends Activity {
    ImageButton action_back;
    Button slate_exit;
    AdRequest adRequest;
    int width, height;
    LinearLayout l1,l2,l3;
    Typeface font;
    TextView share_Text, share_Website_Text;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_slate_exit);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        DisplayMetrics metrics = getResources().getDisplayMetrics() ;
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        slate_exit = findViewById(R.id.exitid);

        share_Text= findViewById(R.id.linktext);
        share_Website_Text= findViewById(R.id.link);
        // createFromAsset throws a RuntimeException if this file is not in the assets folder,
        // which would stop onCreate.
        font = Typeface.createFromAsset(this.getAssets(), "HelveticaNeueLTStd Lt.ttf");

        share_Text.setTypeface(font);
        share_Website_Text.setTypeface(font);

        String temp =  "<a href=\"" + "http://www.edu-publisher.example/" + "\">" + "www.edu-publisher.example" + "</a>";
        // Html.fromHtml turns the anchor into a URLSpan that shows the site name as link text.
        share_Website_Text.setText(Html.fromHtml(temp));

        // Without this movement method the span is only drawn and taps on it do nothing.
        share_Website_Text.setMovementMethod(LinkMovementMethod.getInstance());


        slate_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike back, this only closes the screen and does not start SlateActivity.
                finish();
            }
        });

        /*
        **FireBase Event
        */
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Item id 3 marks this screen in analytics; the splash screen logs 1.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 3);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Slate Share Activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Slate Exit Activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void onResume() {
        MyApplication.getInstance().trackScreenView("Slate Share Activity");
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, SlateActivity is launched again explicitly as a new
        // start.
        Intent i = new Intent(this,SlateActivity.class);
        startActivity(i);
        finish();
    }
}
