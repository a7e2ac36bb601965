/*
 * Runs a drawing slate: a DrawingView canvas plus toolbar buttons that each reload the banner ad
 * and open a list dialog anchored near the bottom of the screen, for pencil size, eraser, colour,
 * picture templates, share options or practice pages. Practice mode is kept in three subject flags
 * and three 1-based page counters. The next and previous buttons move the counter, and
 * ShowPracticesView turns it into a background and, for English and maths, a clip held in the one
 * shared MediaPlayer mp1. Page changes, sound toggles, lifecycle callbacks and most buttons all
 * work on that same player, so handlers stop it before moving on. Sharing goes through a chain of
 * storage-permission checks to saveImage, which writes the canvas to a PNG and opens a share
 * chooser.
 */
package com.braredex.slateapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Handles every toolbar button through the single onClick switch below, keyed on the clicked
 * view's id.
 */
public class SlateActivity extends Activity implements OnClickListener {

	private final String tag = SlateActivity.class.getSimpleName();
	/**
	 * The canvas. Every page or template change calls startNew on it before setting the new
	 * background.
	 */
	private DrawingView drawingView;
	/**
	 * This field is named Color and hides android.graphics.Color inside the class, so the colour
	 * constants in showColorDialog are written fully qualified.
	 */
	private ImageButton eraser, pencil, cartoon, Color, four_line, shape, close;
	private Button next, prev;
	private Button soundButton;
	/**
	 * Holds the page navigation; it is shown only while a practice subject is chosen and hidden
	 * for templates, plain practice and clear-all.
	 */
	RelativeLayout NextPrevLayout;
	/**
	 * Request codes compared in onActivityResult: SELECT_PHOTO reads a content Uri from the
	 * result, CAMERA_REQUEST reads a bitmap from its "data" extra.
	 */
	private static final int SELECT_PHOTO = 100;
	private static final int CAMERA_REQUEST = 1888;
	/**
	 * The order here must match the index branches in showColorDialog: row 0 gives black and row 5
	 * gives yellow. ColorAdapter also picks each swatch by these names.
	 */
	String[] colors = { "Black", "Blue", "Cyan", "Green", "Red", "Yellow" };
	String[] amimals = { "Chick", "Elephant", "Koala", "Cat", "Bee" };
	/**
	 * Only the length of this array matters. The adapters draw rows by position and never bind
	 * this text, and the sizes actually applied come from the dialog handlers: 7, 15 and 25 for
	 * the pencil, 10 and 20 for the eraser.
	 */
	String[] Size = { "5", "10", "20" };
	/**
	 * Static, so the last picked colour, pencil and eraser rows are shared by all instances in the
	 * process; the dialogs write them on each choice.
	 */
	public static int SELECT_COLOR_INDEX, SELECT_PENCIL_INDEX,
			SELECT_ERASER_INDEX;
	SlateModel Model = null;
	ArrayList<SlateModel> animalList = null;
	/**
	 * Static flag set true when a template or practice page is chosen and false when a pencil size
	 * is picked.
	 */
	public static boolean isPentingView = Boolean.FALSE;
	/**
	 * Subject flags are set true only in the pages dialog, which the four_line click opens after
	 * clearing all three, so at most one is true. isFourSelected locks the pencil to size 7 while
	 * practice pages are in use.
	 */
	public boolean isFourSelected = Boolean.FALSE, isHindiSelected = Boolean.FALSE, isEnglishSelected = Boolean.FALSE, isMathsSelected = Boolean.FALSE;
	/**
	 * Page counters for English (1 to 13), Hindi (1 to 25) and maths (1 to 25). Choosing a subject
	 * resets its counter to 1.
	 */
	int practiceCounter;
	int hindiPracticeCounter;
	int mathPracticeCounter;
	/**
	 * The one player for all clips. It is replaced, not reused, on each page change, and it is
	 * created in onCreate so it is never null when the first stop() runs.
	 */
	MediaPlayer mp1;
	/**
	 * Static, so it stays true for the rest of the process once any instance has been created.
	 */
	private static boolean activityStarted;
	Typeface font;
	/**
	 * These cache the last value read from each subject's stored sound setting.
	 */
	boolean english=false;
	boolean number=false;
	AdView mAdView;
	/**
	 * Built once in onCreate and passed to loadAd again on nearly every click, so the banner
	 * refreshes with each action.
	 */
	AdRequest adRequest;
	/**
	 * Screen size in pixels; height sets the dialog offsets.
	 */
	int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Finish a duplicate instance when an existing one is reordered to front */
		if (activityStarted && getIntent() != null &&
		    (getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
		    // Returns before any view, player or ad is set up in this instance.
		    finish();
		    return;
		}
		// Set only after the duplicate check, so the first instance in a process is never finished
		// by that check.
		activityStarted = true;

		// The && short-circuits, so the "From" extra is only read when present. The value is
		// compared without regard to case.
		if(getIntent().hasExtra("From") &&getIntent().getStringExtra("From").equalsIgnoreCase("PUSH"))
		{
		    final Dialog builder = new Dialog(this);
		    builder.setContentView(R.layout.custom_layout);
		    // Cancelable, so back or an outside tap closes the dialog without the tracking call
		    // below.
		    builder.setCancelable(true);

		    TextView title=builder.findViewById(R.id.notificationTittle);

		    TextView body=builder.findViewById(R.id.notificationBody);
		    final Button button=builder.findViewById(R.id.notificationbutton);
		    title.setText(getIntent().getStringExtra("title"));
		    body.setText(getIntent().getStringExtra("body"));
		    button.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// The screen view is tracked only when the dialog's button is pressed.
		        	MyApplication.getInstance().trackScreenView("Notification Activity");
		            builder.dismiss();
		        }
		    });

		    // The dialog is its own window, so showing it before setContentView is fine.
		    builder.show();
		}

		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Views, the player, the ad and the screen size are set up on every create, a recreated
		// activity with a saved state included.
			setContentView(R.layout.activity_slate);

			drawingView = findViewById(R.id.drawing);

			Color = findViewById(R.id.color);
			NextPrevLayout = findViewById(R.id.NextPrevLayout);
			Color.setOnClickListener(this);

			eraser = findViewById(R.id.eraser);
			pencil = findViewById(R.id.pencil);
			eraser.setOnClickListener(this);
			pencil.setOnClickListener(this);

			prev = findViewById(R.id.previousbtn);
			soundButton = findViewById(R.id.soundButton);
			next = findViewById(R.id.nextbtn);
			next.setOnClickListener(this);
			prev.setOnClickListener(this);
			soundButton.setOnClickListener(this);
			// Navigation starts hidden and appears only once a practice subject is picked.
			hideNextPrevLayout();

			close = findViewById(R.id.close);
			close.setOnClickListener(this);
			// Created here so the stop() calls in onPause and the button handlers have a player
			// before any subject is chosen.
			mp1 =  MediaPlayer.create(this, R.raw.a_b);

			four_line = findViewById(R.id.four_line);
			four_line.setOnClickListener(this);

			shape = findViewById(R.id.shape);
			shape.setOnClickListener(this);

			cartoon = findViewById(R.id.cartoon);
			cartoon.setOnClickListener(this);
			isFourSelected = Boolean.FALSE;

			// The completion callback is empty, and the ad is loaded just below without waiting
			// for it.
			MobileAds.initialize(SlateActivity.this, initializationStatus -> {
			});
			mAdView=findViewById(R.id.adView);

			adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			//To get Display height and width
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			width = displayMetrics.widthPixels;
			// For example, a height of 1920 gives 1920/30 + 1920/6 = 64 + 320 = 384 px as the
			// dialog offset.
			height = displayMetrics.heightPixels;

		    //For Font Type:
			font = Typeface.createFromAsset(getAssets(), "HelveticaNeueLTStd Lt.ttf");

			FirebaseAnalytics mFirebaseAnalytics;
			// Obtain the FirebaseAnalytics instance.
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			// Logs one SELECT_CONTENT analytics event on every create, with a fixed item id and
			// this screen's name as item name and content type.
			Bundle bundle = new Bundle();
			bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 2);
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SlateActivity");
			bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SlateActivity");
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


	}

	/**
	 * Hides the whole navigation bar, not just one button.
	 */
	public void hideNextPrevLayout() {
		NextPrevLayout.setVisibility(View.GONE);
	}

	/**
	 * Makes the bar visible; which of next and previous show is then set by the caller from the
	 * page counter.
	 */
	public void ShowNextPrevLayout() {
		NextPrevLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps a page number to its background and, for English and maths, its clip. English uses
	 * pages 1 to 13, Hindi and maths use 1 to 25. Any other value leaves the background and player
	 * as they were. The new clip only plays when that subject's sound setting is on.
	 */
	public void ShowPracticesView(final int practiceCounter) {

		// Only the first true flag, checked in the order English, Hindi, maths, picks the page
		// set. With no flag set, nothing changes.
		if (isEnglishSelected == true) {
			
			if (practiceCounter==1) {
				
				// Stopped before being replaced, so the last page's clip does not keep sounding
				// under the new one.
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.a_b);				
				
				// The background sits under the strokes; callers clear the strokes with startNew
				// before calling this.
				drawingView.setBackgroundResource(R.drawable.ab);
				
			} else if (practiceCounter == 2) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.c_d);
				drawingView.setBackgroundResource(R.drawable.cd);
				
			} else if (practiceCounter == 3) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.e_f);
				drawingView.setBackgroundResource(R.drawable.ef);
				
			} else if (practiceCounter == 4) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.g_h);
				drawingView.setBackgroundResource(R.drawable.gh);
				
			} else if (practiceCounter == 5) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.i_j);
				drawingView.setBackgroundResource(R.drawable.ij);
				
			} else if (practiceCounter == 6) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.k_l);
				drawingView.setBackgroundResource(R.drawable.kl);
				
			} else if (practiceCounter == 7) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.m_n);
				drawingView.setBackgroundResource(R.drawable.mn);
				
			} else if (practiceCounter == 8) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.o_p);
				drawingView.setBackgroundResource(R.drawable.op);
				
			} else if(practiceCounter == 9)  {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.q_r);
				drawingView.setBackgroundResource(R.drawable.qr);
				
			} else if (practiceCounter == 10) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.s_t);
				drawingView.setBackgroundResource(R.drawable.st);
				
			} else if (practiceCounter == 11) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.u_v);
				drawingView.setBackgroundResource(R.drawable.uv);
				
			} else if (practiceCounter == 12) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.w_x);
				drawingView.setBackgroundResource(R.drawable.wx);
				
			} else if (practiceCounter == 13) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.y_z);
				drawingView.setBackgroundResource(R.drawable.yz);
			
			}
			 
			 // English and maths each keep their own sound setting; this is English's.
			 english= SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_EnglishSelected);			
			 // MediaPlayer.create returns null when a clip can't be opened, so a
			 // NullPointerException from start is caught here too. It is only logged and the page
			 // still shows. For a page with no branch, such as 14, start runs on the earlier
			 // player again.
			 try {
				 
				 if(english== true){
				     	 mp1.start();
						    }
						  System.out.println("Inside try");
					   }
					  catch(Exception e)
					   {
				  System.out.println("Inside catch"+e.toString());
			 e.printStackTrace();
			 
				}

		} else if (isHindiSelected == true) {
			// Hindi pages change only the background; mp1 is left as it is, and no sound setting
			// is read.
			if (practiceCounter==1) {
				
				drawingView.setBackgroundResource(R.drawable.h1);
				
			} else if (practiceCounter == 2) {
				
				drawingView.setBackgroundResource(R.drawable.h2);
				
			} else if (practiceCounter == 3) {
				
				drawingView.setBackgroundResource(R.drawable.h3);
				
			} else if (practiceCounter == 4) {

				drawingView.setBackgroundResource(R.drawable.h4);

			} else if (practiceCounter == 5) {

				drawingView.setBackgroundResource(R.drawable.h5);
				
			} else if (practiceCounter == 6) {
				
				drawingView.setBackgroundResource(R.drawable.h6);
				
			} else if (practiceCounter == 7) {
			
				drawingView.setBackgroundResource(R.drawable.h7);
				
			} else if (practiceCounter == 8) {
				
				drawingView.setBackgroundResource(R.drawable.h8);
				
			} else if(practiceCounter == 9)  {
				drawingView.setBackgroundResource(R.drawable.h9);
				
			} else if (practiceCounter == 10) {
				
				drawingView.setBackgroundResource(R.drawable.h10);
				
			} else if (practiceCounter == 11) {

				
				drawingView.setBackgroundResource(R.drawable.h11);
				
			} else if (practiceCounter == 12) {

				
				drawingView.setBackgroundResource(R.drawable.h12);
				
			} else if (practiceCounter == 13) {

				
				drawingView.setBackgroundResource(R.drawable.h13);
			
			} else if (practiceCounter == 14) {

				drawingView.setBackgroundResource(R.drawable.h14);
			
			} else if (practiceCounter == 15) {

				
				drawingView.setBackgroundResource(R.drawable.h15);
				
			} else if (practiceCounter == 16) {
				
				
				drawingView.setBackgroundResource(R.drawable.h16);
				
			} else if (practiceCounter == 17) {
				
				
				drawingView.setBackgroundResource(R.drawable.h17);
				
			} else if (practiceCounter == 18) {
				
				drawingView.setBackgroundResource(R.drawable.h18);
				
			} else if (practiceCounter == 19) {

				
				drawingView.setBackgroundResource(R.drawable.h19);
				
			} else if (practiceCounter == 20) {
				
				
				drawingView.setBackgroundResource(R.drawable.h20);
				
			} else if (practiceCounter == 21) {
				
				
				drawingView.setBackgroundResource(R.drawable.h21);
				
			} else if (practiceCounter == 22) {
				
			
				drawingView.setBackgroundResource(R.drawable.h22);
				
			} else if (practiceCounter == 23) {
				
				
				drawingView.setBackgroundResource(R.drawable.h23);
		
			} else if (practiceCounter == 24) {

				drawingView.setBackgroundResource(R.drawable.h24);
		
			} else if (practiceCounter == 25) {
				
				
				drawingView.setBackgroundResource(R.drawable.h25);
			}
		} else if (isMathsSelected == true) {
			// Maths works like English: for pages 1 to 25 the clip is stopped, replaced, and the
			// background set to the matching math image.
			if (practiceCounter==1) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.one_2);
				drawingView.setBackgroundResource(R.drawable.math1);
				
			} else if (practiceCounter == 2) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.three_4);
				drawingView.setBackgroundResource(R.drawable.math2);
				
			} else if (practiceCounter == 3) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.five_6);
				drawingView.setBackgroundResource(R.drawable.math3);
				
			} else if (practiceCounter == 4) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.seven_8);
				drawingView.setBackgroundResource(R.drawable.math4);
				
			} else if (practiceCounter == 5) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.nine_10);
				drawingView.setBackgroundResource(R.drawable.math5);
				
			} else if (practiceCounter == 6) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.elvan_12);
				drawingView.setBackgroundResource(R.drawable.math6);
				
			} else if (practiceCounter == 7) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.tera_14);
				drawingView.setBackgroundResource(R.drawable.math7);
				
			} else if (practiceCounter == 8) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.fiften_16);
				drawingView.setBackgroundResource(R.drawable.math8);
			} else if (practiceCounter == 9) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.seventeen_18);
				drawingView.setBackgroundResource(R.drawable.math9);
			} else if (practiceCounter == 10) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.nineteen_20);
				drawingView.setBackgroundResource(R.drawable.math10);
			} else if (practiceCounter == 11) {
							
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.twenttyone_22);
				drawingView.setBackgroundResource(R.drawable.math11);
				
			} else if (practiceCounter == 12) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.twentyfour_24);
				drawingView.setBackgroundResource(R.drawable.math12);
				
			} else if (practiceCounter == 13) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.twentyfive_26);
				drawingView.setBackgroundResource(R.drawable.math13);
			
			} else if (practiceCounter == 14) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.twentyseven_28);
				drawingView.setBackgroundResource(R.drawable.math14);
			
			} else if (practiceCounter == 15) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.twentynine_30);
				drawingView.setBackgroundResource(R.drawable.math15);
				
			} else if (practiceCounter == 16) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.thirtyone_32);
				drawingView.setBackgroundResource(R.drawable.math16);
				
			} else if (practiceCounter == 17) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.thirtythree_34);
				drawingView.setBackgroundResource(R.drawable.math17);
				
			} else if (practiceCounter == 18) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.thirtyfive_36);
				drawingView.setBackgroundResource(R.drawable.math18);
				
			} else if (practiceCounter == 19) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.thirtyseven_38);
				drawingView.setBackgroundResource(R.drawable.math19);
				
			} else if (practiceCounter == 20) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.thirtynine_40);
				drawingView.setBackgroundResource(R.drawable.math20);
				
			} else if (practiceCounter == 21) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.fourtyone_42);
				drawingView.setBackgroundResource(R.drawable.math21);
				
			} else if (practiceCounter == 22) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.foutythree_44);
				drawingView.setBackgroundResource(R.drawable.math22);
				
			} else if (practiceCounter == 23) {
								
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.fourtyfive_46);
				drawingView.setBackgroundResource(R.drawable.math23);
		
			} else if (practiceCounter == 24) {

				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.fourtyseven_48);
				drawingView.setBackgroundResource(R.drawable.math24);
		
			} else if (practiceCounter == 25) {
				
				mp1.stop();
				mp1 =  MediaPlayer.create(this, R.raw.fourtynine_50);
				drawingView.setBackgroundResource(R.drawable.math25);
			}
			
			// Maths reads its own key, so turning English sound off does not silence numbers.
			number= SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_NumberSelected);			
			 try {
				 
				 if(number== true){
				     	 mp1.start();
						    }
						  System.out.println("Inside try");
					   }
					  catch(Exception e)
					   {
				  System.out.println("Inside catch"+e.toString());
			 e.printStackTrace();
			 
			}
			
		} 

	}

	/**
	 * Toggles the current subject's own sound setting. When it is on, the clip stops and
	 * the setting is stored as false. When it is off, the clip for the given page is created and
	 * started, and the setting is stored as true. Hindi has no branch here, so it never changes
	 * the setting.
	 */
	public void ShowSoundView(final int practiceCounter) {

		if (isEnglishSelected == true) {
				
			// Reads the stored value, not the cached english field, so the toggle always follows
			// what is saved.
			if (SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_EnglishSelected)== true)
			{
				// Only stopped; the else branch makes a new player because a stopped MediaPlayer
				// can't be started again without prepare.
				mp1.stop();
				soundButton.setBackgroundResource(R.drawable.sound_off);
				
			    SharedPrefs.setDefaultBooleanSharedPrefs(this,Constants.SOUND_EnglishSelected, false);
									
			} else {
				try
				  {
					// For a counter outside 1 to 13 no branch matches, and start runs on the old
					// player. If that player was stopped, start throws IllegalStateException,
					// which the catch logs.
					if (practiceCounter == 1) {
						
						mp1 =  MediaPlayer.create(this, R.raw.a_b);				
							
					} else if (practiceCounter == 2) {
						
						mp1 =  MediaPlayer.create(this, R.raw.c_d);
						
					} else if (practiceCounter == 3) {
						
						mp1 =  MediaPlayer.create(this, R.raw.e_f);
												
					} else if (practiceCounter == 4) {
						
						mp1 =  MediaPlayer.create(this, R.raw.g_h);
						
					} else if (practiceCounter == 5) {
						
						mp1 =  MediaPlayer.create(this, R.raw.i_j);
						
					} else if (practiceCounter == 6) {
						
						mp1 =  MediaPlayer.create(this, R.raw.k_l);
						
					} else if (practiceCounter == 7) {
						
						mp1 =  MediaPlayer.create(this, R.raw.m_n);
						
					} else if (practiceCounter == 8) {
						
						mp1 =  MediaPlayer.create(this, R.raw.o_p);
						
					} else if(practiceCounter == 9)  {
						
						mp1 =  MediaPlayer.create(this, R.raw.q_r);
						
					} else if (practiceCounter == 10) {
						
						mp1 =  MediaPlayer.create(this, R.raw.s_t);
						
					} else if (practiceCounter == 11) {
						
						mp1 =  MediaPlayer.create(this, R.raw.u_v);
						
					} else if (practiceCounter == 12) {
						
						mp1 =  MediaPlayer.create(this, R.raw.w_x);
						
					} else if (practiceCounter == 13) {
						
						mp1 =  MediaPlayer.create(this, R.raw.y_z);
					
					}
					
					// Inside the try, so a failed start is logged and the button and setting below
					// still switch to on.
					mp1.start();
			    
				  System.out.println("Inside try");
			   }
				
			    catch(Exception e)
			      {
		      System.out.println("Inside catch"+e.toString());
					e.printStackTrace();
			   }

			    // Runs after the try whatever happened inside it, so the stored setting becomes
			    // true even if no clip played.
			    soundButton.setBackgroundResource(R.drawable.sound_on);					
			    SharedPrefs.setDefaultBooleanSharedPrefs(this,Constants.SOUND_EnglishSelected, true);		
			}
			
			
		} else if (isMathsSelected == true) {
				
			// Same toggle for maths, on the number sound key and the maths counter's clips.
			if (SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_NumberSelected)== true)
			{
				mp1.stop();
				soundButton.setBackgroundResource(R.drawable.sound_off);
				
			    SharedPrefs.setDefaultBooleanSharedPrefs(this,Constants.SOUND_NumberSelected, false);
									
			} else {
				try
				  {
					if (practiceCounter == 1) {
						
						mp1 =  MediaPlayer.create(this, R.raw.one_2);				
							
					} else if (practiceCounter == 2) {
						
						mp1 =  MediaPlayer.create(this, R.raw.three_4);
						
					} else if (practiceCounter == 3) {
						
						mp1 =  MediaPlayer.create(this, R.raw.five_6);
												
					} else if (practiceCounter == 4) {
						
						mp1 =  MediaPlayer.create(this, R.raw.seven_8);
						
					} else if (practiceCounter == 5) {
						
						mp1 =  MediaPlayer.create(this, R.raw.nine_10);
						
					} else if (practiceCounter == 6) {
						
						mp1 =  MediaPlayer.create(this, R.raw.elvan_12);
						
					} else if (practiceCounter == 7) {
						
						mp1 =  MediaPlayer.create(this, R.raw.tera_14);
						
					} else if (practiceCounter == 8) {
						
						mp1 =  MediaPlayer.create(this, R.raw.fiften_16);
						
					} else if(practiceCounter == 9)  {
						
						mp1 =  MediaPlayer.create(this, R.raw.seventeen_18);
						
					} else if (practiceCounter == 10) {
						
						mp1 =  MediaPlayer.create(this, R.raw.nineteen_20);
						
					} else if (practiceCounter == 11) {
						
						mp1 =  MediaPlayer.create(this, R.raw.twenttyone_22);
												
					} else if (practiceCounter == 12) {
						
						mp1 =  MediaPlayer.create(this, R.raw.twentyfour_24);
																   	
					} else if (practiceCounter == 13) {
						
						mp1 =  MediaPlayer.create(this, R.raw.twentyfive_26);
					
					} else if (practiceCounter == 14) {
						
						mp1 =  MediaPlayer.create(this, R.raw.twentyseven_28);
					
					} else if (practiceCounter == 15) {
						
						mp1 =  MediaPlayer.create(this, R.raw.twentynine_30);
						
					}	else if (practiceCounter == 16) {
											
						mp1 =  MediaPlayer.create(this, R.raw.thirtyone_32);
						
					} else if (practiceCounter == 17) {
						
						mp1 =  MediaPlayer.create(this, R.raw.thirtythree_34);
						
					} else if (practiceCounter == 18) {
											
						mp1 =  MediaPlayer.create(this, R.raw.thirtyfive_36);
						
					} else if (practiceCounter == 19) {
											
						mp1 =  MediaPlayer.create(this, R.raw.thirtyseven_38);
						
					} else if (practiceCounter == 20) {
											
						mp1 =  MediaPlayer.create(this, R.raw.thirtynine_40);
						
					} else if (practiceCounter == 21) {
											
						mp1 =  MediaPlayer.create(this, R.raw.fourtyone_42);
						
					} else if (practiceCounter == 22) {
											
						mp1 =  MediaPlayer.create(this, R.raw.foutythree_44);
						
					} else if (practiceCounter == 23) {
											
						mp1 =  MediaPlayer.create(this, R.raw.fourtyfive_46);
				
					} else if (practiceCounter == 24) {
							
						mp1 =  MediaPlayer.create(this, R.raw.fourtyseven_48);
				
					} else if (practiceCounter == 25) {
						
						mp1 =  MediaPlayer.create(this, R.raw.fourtynine_50);
					}	
					
					mp1.start();
			    
				  System.out.println("Inside try");
			   }
				
			    catch(Exception e)
			      {
		      System.out.println("Inside catch"+e.toString());
					e.printStackTrace();
			   }

			    soundButton.setBackgroundResource(R.drawable.sound_on);					
			    SharedPrefs.setDefaultBooleanSharedPrefs(this,Constants.SOUND_NumberSelected, true);		
			}
			
			
		}

	}

	@Override
	protected void onResume() {
		// Returning here after onPause means mp1 is in the stopped state, which is why the
		// branches below prepare it before start.
		super.onResume();
		
		// This replays the current page's clip on return when its subject's sound setting is on. A
		// failure here is only logged.
		if (isEnglishSelected == true) 
			{
			//  Call stored Sound			
			boolean soundEnabled= SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_EnglishSelected);			
			 try {
				 
				 if(soundEnabled== true){
				     	 // prepare is needed after the stop in onPause; a stopped MediaPlayer
				     	 // throws on start until it is prepared again.
				     	 mp1.prepare();
				     	 mp1.start();
						    }
						  System.out.println("Inside try");
					   }
					  catch(Exception e)
					   {
				  System.out.println("Inside catch"+e.toString());
			 e.printStackTrace();
			 }	
			
		} else if (isMathsSelected == true) 
		{
		//  Call stored Sound			
		boolean soundEnabled= SharedPrefs.getDefaultBooleanSharedPrefs(this, Constants.SOUND_NumberSelected);			
		 // Maths counterpart, keyed on the number sound setting.
		 try {
			 
			 if(soundEnabled== true){
			     	 mp1.prepare();
			     	 mp1.start();
					    }
					  System.out.println("Inside try");
				   }
				  catch(Exception e)
				   {
			  System.out.println("Inside catch"+e.toString());
		 e.printStackTrace();
		 }	
		
	}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the clip whenever the activity leaves the foreground, which also covers the share
		// chooser and other launched screens.
		mp1.stop();
	}

	@Override
	public void onClick(View view) {
		// Each case reloads the banner ad before doing its own work.
		switch (view.getId()) {
		// The cartoon button opens showShapeDialog, the animal template list, and stops any clip
		// first.
		case R.id.cartoon:
			mAdView.loadAd(adRequest);
			mp1.stop();
			showShapeDialog();
			break;

		case R.id.four_line:
			mAdView.loadAd(adRequest);
			// All three subjects are cleared before the dialog opens. If it is cancelled, none
			// stays selected, so next, previous and sound then do nothing but reload the ad.
			isEnglishSelected = false;
			isHindiSelected = false;
			isMathsSelected = false;
			mp1.stop();
			showPagesDialog();
			
			break;

		// The shape button opens showCartoonDialog, the share, shapes and tic-tac-toe list.
		case R.id.shape:
			mAdView.loadAd(adRequest);
			mp1.stop();
			showCartoonDialog();
			break;

		case R.id.pencil:
			mAdView.loadAd(adRequest);
			mp1.stop();
			showPencilDialog();
			break;

		case R.id.eraser:
			mAdView.loadAd(adRequest);
			showEraserDialog();
			mp1.stop();
			break;

		case R.id.color:
			mAdView.loadAd(adRequest);
			mp1.stop();
			showColorDialog();
			break;

		case R.id.nextbtn:
			mAdView.loadAd(adRequest);
			// The counter moves first, then the limits are checked. From page 12: ++ gives 13,
			// page 13 is drawn, next is hidden and previous shown.
			if (isEnglishSelected == true) {
				++practiceCounter;

				// Stops a page past 13 from being drawn; the counter itself has already moved.
				if (practiceCounter < 14) {
					drawingView.startNew();
					ShowPracticesView(practiceCounter);
				}

				if (practiceCounter == 13) {
					next.setVisibility(View.GONE);
				}
				// Previous is shown on any page after the first.
				if (practiceCounter > 1) {
					prev.setVisibility(View.VISIBLE);
				}
			} else if (isHindiSelected == true) {
				mAdView.loadAd(adRequest);
				++hindiPracticeCounter;
				// Hindi and maths use the same steps with a last page of 25.
				if (hindiPracticeCounter < 26) {
					drawingView.startNew();
					ShowPracticesView(hindiPracticeCounter);
				}

				if (hindiPracticeCounter == 25) {
					next.setVisibility(View.GONE);
				}
				if (hindiPracticeCounter > 1) {
					prev.setVisibility(View.VISIBLE);

				}
			} else if (isMathsSelected == true) {
				mAdView.loadAd(adRequest);
				// Maths counter; same bounds as Hindi.
				++mathPracticeCounter;
				if (mathPracticeCounter < 26) {
					drawingView.startNew();
					ShowPracticesView(mathPracticeCounter);
				}
				
				if (mathPracticeCounter == 25) {
					next.setVisibility(View.GONE);
				}
				if (mathPracticeCounter > 1) {
					prev.setVisibility(View.VISIBLE);
				}
			}
		
			
			break;
		case R.id.previousbtn:
			mAdView.loadAd(adRequest);
			if (isEnglishSelected == true) {
				// Moving back from 2 gives 1: page 1 is drawn, previous is hidden and next shown
				// again.
				--practiceCounter;
				// The > 0 guard keeps page 0 from being drawn; no branch in ShowPracticesView
				// handles it.
				if (practiceCounter > 0 ) {
					drawingView.startNew();
					ShowPracticesView(practiceCounter);
				}
				if (practiceCounter == 1) {
					prev.setVisibility(View.GONE);
				}
				// Next comes back as soon as the page is before the last one.
				if (practiceCounter < 13) {
					next.setVisibility(View.VISIBLE);
				}

			} else if (isHindiSelected == true) {
				mAdView.loadAd(adRequest);
				--hindiPracticeCounter;
				if (hindiPracticeCounter > 0 ) {
					drawingView.startNew();
					ShowPracticesView(hindiPracticeCounter);
				}
				if (hindiPracticeCounter == 1) {
					prev.setVisibility(View.GONE);
				}
				if (hindiPracticeCounter < 25) {
					next.setVisibility(View.VISIBLE);
				}

			} else if (isMathsSelected == true) {
				mAdView.loadAd(adRequest);
				--mathPracticeCounter;
				if (mathPracticeCounter > 0 ) {
					drawingView.startNew();
					ShowPracticesView(mathPracticeCounter);
				}
				if (mathPracticeCounter == 1) {
					prev.setVisibility(View.GONE);
				}
				if (mathPracticeCounter < 25) {
					next.setVisibility(View.VISIBLE);
				}
			} 
			
			
			break;
		// English and maths pass their own counter so the toggle knows which clip to start; Hindi
		// has no branch, and its pages dialog hides this button.
		case R.id.soundButton:
			mAdView.loadAd(adRequest);
			if (isEnglishSelected == true) {
				
				ShowSoundView(practiceCounter);	
			} else if (isMathsSelected == true) {
				
				ShowSoundView(mathPracticeCounter);
			}
			break;
		// Same as back: stop the clip, open SlateShareActivity with CLEAR_TOP so any existing
		// instance comes to the front with activities above it removed, then finish this one.
		case R.id.close:
			mAdView.loadAd(adRequest);
			mp1.stop();
			Intent mainIntent = new Intent(SlateActivity.this,
					SlateShareActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SlateActivity.this.startActivity(mainIntent);
			finish();
			break;

		}

	}

	/**
	 * Renders the canvas through the drawing cache and writes it as MyDrawing.png in the external
	 * storage root, replacing any earlier file. It then opens the share chooser; if the write
	 * failed it returns null without opening it.
	 */
	public File saveImage() {
		mAdView.loadAd(adRequest);
		drawingView.setBG();
		// With the cache on, getDrawingCache gives a bitmap of the view as drawn, background
		// included.
		drawingView.setDrawingCacheEnabled(true);
		File imagePath = null;
		try {
			Bitmap visibleBitmap = drawingView.getDrawingCache();
			// Writes to the external storage root, so the caller must already hold the storage
			// permissions; showCartoonDialog and onRequestPermissionsResult check them first.
			String extr = Environment.getExternalStorageDirectory().toString();
			// The name is fixed, so each save overwrites the last drawing.
			imagePath = new File(extr, "MyDrawing.png");
			FileOutputStream fileStream = new FileOutputStream(imagePath);

			// PNG is lossless, so the quality value 100 has no effect on the output.
			visibleBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);

			fileStream.flush();

			// flush and close are inside the try, so an IOException from either also returns null
			// before the chooser.
			fileStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

		share.putExtra(Intent.EXTRA_SUBJECT, "Share image");
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.braredex.slateapp");
		// Rebuilds the same path as imagePath so the stream Uri points at the file just written.
		String selectedImagePath = Environment.getExternalStorageDirectory()
				+ File.separator + "MyDrawing.png";
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(selectedImagePath)));
		startActivity(Intent.createChooser(share, "Share Drawing image"));

		// Returns the written file; the callers here ignore it.
		return imagePath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both cases reload the ad and, on RESULT_OK only, replace the canvas background; a
		// cancelled result leaves it as it is.
		switch (requestCode) {
		case SELECT_PHOTO:
			mAdView.loadAd(adRequest);
			if (resultCode == RESULT_OK) {
				// The picked image is read as a content Uri through the ContentResolver and
				// decoded into a bitmap.
				Uri imageUri = data.getData();
				InputStream inputStream;
				try {
					inputStream = getContentResolver().openInputStream(imageUri);

					Bitmap image = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
					BitmapDrawable draw = new BitmapDrawable(getResources(),
							image);
					// setBackground exists only from API 16; older versions use
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= 16)
						drawingView.setBackground(draw);
					else
						drawingView.setBackgroundDrawable(draw);

				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			break;
		case CAMERA_REQUEST:
			mAdView.loadAd(adRequest);
			if (resultCode == RESULT_OK) {
				// The photo arrives as a Bitmap in the result's "data" extra rather than as a
				// file.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				BitmapDrawable draw = new BitmapDrawable(getResources(), photo);
				if (Build.VERSION.SDK_INT >= 16)
					drawingView.setBackground(draw);
				else
					drawingView.setBackgroundDrawable(draw);
			}

		}
	}

	/**
	 * Row order fixes the which values below: 0 shares the picture, 1 shows the shapes sheet, 2
	 * shows the tic-tac-toe board.
	 */
	public void showCartoonDialog() {

		ArrayList<SlateModel> filterList = new ArrayList<SlateModel>();
		SlateModel model = new SlateModel(R.drawable.share_icon,"Share Picture");
		filterList.add(model);
		model = new SlateModel(R.drawable.triangle,"Shapes");
		filterList.add(model);
		model = new SlateModel(R.drawable.tic_tac,"Play Tic Tac Toe");
		filterList.add(model);
		
		CustomAdapter adapter = new CustomAdapter(this, filterList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		// -1 means no row starts checked, so any tap counts as a fresh choice.
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {

							// Saving needs both storage permissions. A missing write permission is
							// requested with code 125, and onRequestPermissionsResult carries on
							// from there to the read check and saveImage.
							if (PermissionManager.checkPermission(SlateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								if (PermissionManager.checkPermission(SlateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
									saveImage();
								}
							} else {
								PermissionManager.requestPermission(SlateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 125);
							}
						} else if (which == 1) {
							// Both template rows clear strokes, turn the eraser off and hide
							// navigation before setting the new background.
							drawingView.startNew();
							drawingView.setErase(false);
							isPentingView = Boolean.TRUE;
							isFourSelected = Boolean.FALSE;
							hideNextPrevLayout();
							drawingView
									.setBackgroundResource(R.drawable.draw_rectangle);
						} else if (which == 2) {
							drawingView.startNew();
							drawingView.setErase(false);
							isPentingView = Boolean.TRUE;
							isFourSelected = Boolean.FALSE;
							hideNextPrevLayout();
							drawingView
									.setBackgroundResource(R.drawable.tic_tac_toe_bg2);
						}

						// Dismissed after every choice, so the list closes on a single tap.
						dialog.dismiss();

					}
				});
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// Requested on the dialog before show; after that the window can no longer take the
		// feature.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		// With bottom gravity, y lifts the dialog from the bottom edge and x shifts it right of
		// centre. A 1000 px height gives 33 + 166 = 199 px each, since both divisions round down.
		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6);
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	
	/**
	 * Row order fixes the which values: 0 English, 1 maths, 2 Hindi, 3 plain practice lines.
	 */
	public void showPagesDialog() {
		
		ArrayList<SlateModel> filterList = new ArrayList<SlateModel>();
		SlateModel model = new SlateModel(R.drawable.try_withus, "Learn English with us");
		filterList.add(model);
		model = new SlateModel(R.drawable.learn_math_icon, "Learn 1 to 50 with us");
		filterList.add(model);
		model = new SlateModel(R.drawable.learn_hindi_icon, "Learn Hindi with us");
		filterList.add(model);
		model = new SlateModel(R.drawable.practice, "Practice");
		filterList.add(model);
		
		
		CustomPageAdapter adapter = new CustomPageAdapter(this, filterList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Every choice clears the canvas, turns the eraser off and sets
						// isFourSelected, which fixes the pencil at size 7.
						drawingView.startNew();
						drawingView.setErase(false);
						isPentingView = Boolean.TRUE;
						isFourSelected = Boolean.TRUE;
						
						if (which == 0) {
							
							soundButton.setVisibility(View.VISIBLE);
							// The value just read is written back, so the stored setting stays as
							// it was and only the button image follows it.
							english= SharedPrefs.getDefaultBooleanSharedPrefs(SlateActivity.this, Constants.SOUND_EnglishSelected);
							
							if(english== false){
								soundButton.setBackgroundResource(R.drawable.sound_off);
								  SharedPrefs.setDefaultBooleanSharedPrefs(SlateActivity.this,Constants.SOUND_EnglishSelected, false);
							} else {
								soundButton.setBackgroundResource(R.drawable.sound_on);
								SharedPrefs.setDefaultBooleanSharedPrefs(SlateActivity.this,Constants.SOUND_EnglishSelected, true);
							}
							
							isEnglishSelected = true;
							// Practice pages start with a brush size of 7.
							drawingView.setLastBrushSize(7);
							drawingView.setBrushSize(drawingView
									.getLastBrushSize());
							drawingView.setBackgroundResource(R.drawable.ab);
							ShowNextPrevLayout();
							
							practiceCounter= 1;
							
							// No stop is needed before replacing mp1, because the four_line click
							// stopped it before opening this dialog.
							mp1 =  MediaPlayer.create(SlateActivity.this, R.raw.a_b);
							 try {
								 
								 // The first clip plays at once only if English sound is on.
								 if(english== true){
								     	 mp1.start();
								    }
								  System.out.println("Inside try");
							   }
							    catch(Exception e)
							      {
				     System.out.println("Insidecatch "+e.toString());
								e.printStackTrace();
						    }
							
							// The counter was just set to 1, so previous is hidden and next shown.
							if (practiceCounter==1) {
								prev.setVisibility(View.GONE);
							}
							if (practiceCounter < 13) {
								next.setVisibility(View.VISIBLE);
							}

						}
						
//-------------------------------------------------------------------------------------

						if (which == 1) {
							
							// Same setup for maths, on the number sound key, the math1 background
							// and the first maths clip.
							soundButton.setVisibility(View.VISIBLE);
							number= SharedPrefs.getDefaultBooleanSharedPrefs(SlateActivity.this, Constants.SOUND_NumberSelected);
							
							if(number== false){
								soundButton.setBackgroundResource(R.drawable.sound_off);
								  SharedPrefs.setDefaultBooleanSharedPrefs(SlateActivity.this,Constants.SOUND_NumberSelected, false);
							} else {
								soundButton.setBackgroundResource(R.drawable.sound_on);
								SharedPrefs.setDefaultBooleanSharedPrefs(SlateActivity.this,Constants.SOUND_NumberSelected, true);
							}
							
							isMathsSelected = true;
							drawingView.setLastBrushSize(7);
							drawingView.setBrushSize(drawingView
									.getLastBrushSize());
							drawingView.setBackgroundResource(R.drawable.math1);
							ShowNextPrevLayout();
							
							mp1 =  MediaPlayer.create(SlateActivity.this, R.raw.one_2);
							 try {
								 
								 if(number== true){
								     	 mp1.start();
								    }
								  System.out.println("Inside try");
							   }
							    catch(Exception e)
							      {
				     System.out.println("Insidecatch "+e.toString());
								e.printStackTrace();
						    }
							
							// Counter set after the clip; the order does not matter because
							// neither step reads the other.
							mathPracticeCounter= 1;
							if (mathPracticeCounter==1) {
								prev.setVisibility(View.GONE);
							}
							if (mathPracticeCounter < 25) {
								next.setVisibility(View.VISIBLE);
							}

						}
						
						
//-------------------------------------------------------------------------------------

						else if (which == 2) {
							// Hindi has no clips, so the sound button is hidden.
							isHindiSelected = true;
							soundButton.setVisibility(View.GONE);
							drawingView.setLastBrushSize(7);
							drawingView.setBrushSize(drawingView
									.getLastBrushSize());
							drawingView.setBackgroundResource(R.drawable.h1);
							ShowNextPrevLayout();
							
							hindiPracticeCounter= 1;
							if (hindiPracticeCounter==1) {
								prev.setVisibility(View.GONE);
							}
							if (hindiPracticeCounter < 25) {
								next.setVisibility(View.VISIBLE);
							}
							
						} else if (which == 3) {
							// Plain practice sets no subject flag, so next, previous and sound
							// have no effect on this background.
							drawingView.setLastBrushSize(7);
							hideNextPrevLayout();
							drawingView
									.setBackgroundResource(R.drawable.four_line_bgnew);
						}

						dialog.dismiss();

					}
				});
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6) ;
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	/**
	 * Ten templates; list order must match the which branches below, row 0 through row 9.
	 */
	public void showShapeDialog() {

		ArrayList<SlateModel> filterList = new ArrayList<SlateModel>();
		SlateModel model = new SlateModel(R.drawable.chick, "Chick");
		filterList.add(model);
		model = new SlateModel(R.drawable.elephant, "Elephant");
		filterList.add(model);
		model = new SlateModel(R.drawable.koala, "Koala");
		filterList.add(model);
		model = new SlateModel(R.drawable.cat, "Cat");
		filterList.add(model);
		model = new SlateModel(R.drawable.bee, "Bee");
		filterList.add(model);
		model = new SlateModel(R.drawable.color1, "Dora");
		filterList.add(model);
		model = new SlateModel(R.drawable.color2, "Meow");
		filterList.add(model);
		model = new SlateModel(R.drawable.color3, "Puppy");
		filterList.add(model);
		model = new SlateModel(R.drawable.color4, "Dolphin");
		filterList.add(model);
		model = new SlateModel(R.drawable.color5, "Lion");
		filterList.add(model);

		CustomAdapter adapter = new CustomAdapter(this, filterList);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Every template choice hides navigation, clears strokes, turns off the
						// eraser and clears isFourSelected, so the pencil sizes apply again.
						hideNextPrevLayout();
						drawingView.startNew();
						drawingView.setErase(false);
						isPentingView = Boolean.TRUE;
						isFourSelected = Boolean.FALSE;

						if (which == 0) {

							drawingView.setBackgroundResource(R.drawable.draw_chick);

						} else if (which == 1) {
							drawingView
									.setBackgroundResource(R.drawable.draw_elephant);
						} else if (which == 2) {
							drawingView.setBackgroundResource(R.drawable.draw_koala);
						} else if (which == 3) {
							drawingView.setBackgroundResource(R.drawable.draw_cat);
						} else if (which == 4) {
							drawingView.setBackgroundResource(R.drawable.draw_bee);
						} else if (which == 5) {
							drawingView.setBackgroundResource(R.drawable.draw_girl);
						} else if (which == 6) {
							drawingView.setBackgroundResource(R.drawable.draw_cat_bg);
						} else if (which == 7) {
							drawingView .setBackgroundResource(R.drawable.draw_dog);
						} else if (which == 8) {
							drawingView.setBackgroundResource(R.drawable.draw_fish);
						} else if (which == 9) {
							// Any which above 9 sets no background; the canvas is still cleared.
							drawingView.setBackgroundResource(R.drawable.draw_lion);
						}

						dialog.dismiss();

					}
				});
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6) ;
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	/**
	 * Picking a colour from the six-row colors list sets the paint; it reuses the same
	 * bottom-anchored dialog placement.
	 */
	public void showColorDialog() {

		ColorAdapter adapter = new ColorAdapter(this, colors);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A colour choice turns the eraser off, so the next stroke paints.
						drawingView.setErase(false);
						// Stores the chosen row in the static index before it is mapped to a
						// colour.
						SELECT_COLOR_INDEX = which;
						try {
							if (SELECT_COLOR_INDEX == 0)
								drawingView.setColor(android.graphics.Color.BLACK);
							else if (SELECT_COLOR_INDEX == 1)
								drawingView.setColor(android.graphics.Color.BLUE);
							else if (SELECT_COLOR_INDEX == 2)
								drawingView.setColor(android.graphics.Color.CYAN);
							else if (SELECT_COLOR_INDEX == 3)
								drawingView.setColor(android.graphics.Color.GREEN);
							else if (SELECT_COLOR_INDEX == 4)
								drawingView.setColor(android.graphics.Color.RED);
							else if (SELECT_COLOR_INDEX == 5)
								drawingView.setColor(android.graphics.Color.YELLOW);
							else
								drawingView.setColor(android.graphics.Color.BLACK);
						} catch (Exception e) {
							// Any exception while setting the colour falls back to black.
							drawingView.setColor(android.graphics.Color.BLACK);
							e.printStackTrace();
						}

						dialog.dismiss();

					}
				});
		AlertDialog dialog = builder.create();
		builder.setCancelable(true);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6) ;
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	/**
	 * Rows 0 and 1 set eraser sizes; row 2 is clear-all.
	 */
	public void showEraserDialog() {

		PencilAdapter adapter = new PencilAdapter(this, Size, "Eraser");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row is stored even for clear-all.
						SELECT_ERASER_INDEX = which;
						// Row 0 erases with size 10 and row 1 with size 20, whatever the Size
						// strings say.
						if (which == 0) {
							drawingView.setErase(true);
							drawingView.setBrushSize(10);

						}
						if (which == 1) {
							drawingView.setErase(true);
							drawingView.setBrushSize(20);
						}
						// Clear-all wipes strokes, turns the eraser off, resets to a white
						// background, hides navigation and clears isFourSelected.
						if (which == 2) {
							hideNextPrevLayout();
							isFourSelected = Boolean.FALSE;
							drawingView.startNew();
							drawingView.setErase(false);
							drawingView.setBackgroundResource(R.drawable.white_bg);
						}

						dialog.dismiss();

					}
				});
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6) ;
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	/**
	 * Sets the pencil size and turns the eraser off; practice pages keep their fixed size 7.
	 */
	public void showPencilDialog() {

		PencilAdapter adapter = new PencilAdapter(this, Size, "pencil");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setSingleChoiceItems(adapter, -1,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogue, int which) {

						// Picking a size marks the view as no longer a fresh template or page.
						isPentingView = Boolean.FALSE;
						SELECT_PENCIL_INDEX = which;
						drawingView.setErase(false);

						// On practice pages the size is fixed at 7 and the which branches below
						// are skipped. For example, row 2 still gives 7 there but 25 elsewhere.
						if (isFourSelected == true) {
							drawingView.setLastBrushSize(7);
							drawingView.setBrushSize(drawingView
									.getLastBrushSize());
						}

						// Every size choice also sets the paint alpha to 100.
						drawingView.setPaintAlpha(100);

						if (which == 0) {
							if (isFourSelected == false) {
								drawingView.setLastBrushSize(7);
								drawingView.setBrushSize(drawingView
										.getLastBrushSize());
							}
						}
						if (which == 1) {
							if (isFourSelected == false) {
								drawingView.setLastBrushSize(15);
								drawingView.setBrushSize(drawingView
										.getLastBrushSize());
							}
						}
						if (which == 2) {
							if (isFourSelected == false) {
								drawingView.setLastBrushSize(25);
								drawingView.setBrushSize(drawingView
										.getLastBrushSize());
							}
						}
						dialogue.dismiss();

					}
				});
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wmlp.x = (height/30)+(height / 6) ;
		wmlp.y = (height/30)+(height / 6);

		dialog.show();

	}

	/**
	 * Raw ArrayAdapter over colour names. Rows read the outer colors array by position, so this
	 * adapter only lines up with that field.
	 */
	class ColorAdapter extends ArrayAdapter {
		private static final int RESOURCE = R.layout.color_row;

		private LayoutInflater inflater;

		// constructor taking in the context and the array of colors
		public ColorAdapter(Context context, String[] colorNames) {
			super(context, RESOURCE, colorNames);
			inflater = LayoutInflater.from(context);
		}

		// override to use the custom view when getting each row view
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			ViewHolder holder;
			if (row == null) {

				// Inflated with a null parent, so any layout params on the row root are ignored.
				row = inflater.inflate(RESOURCE, null);

				holder = new ViewHolder();
				holder.colorTextView = row
						.findViewById(R.id.color_text);
				// The typeface is set only when a row is first inflated; recycled rows keep it.
				holder.colorTextView.setTypeface(font);
				
				holder.colorImageView = row
						.findViewById(R.id.color_image);
				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();
			}

			// set the colour name text view in the row
			holder.colorTextView.setText(colors[position]);

			// The swatch is chosen by name. A name with no match would leave a recycled row's old
			// image in place.
			if (colors[position].equalsIgnoreCase("Black")) {
				holder.colorImageView.setImageResource(R.drawable.black);
			} else if (colors[position].equalsIgnoreCase("Blue")) {
				holder.colorImageView.setImageResource(R.drawable.blue);
			} else if (colors[position].equalsIgnoreCase("Cyan")) {
				holder.colorImageView.setImageResource(R.drawable.cyan);
			} else if (colors[position].equalsIgnoreCase("Green")) {
				holder.colorImageView.setImageResource(R.drawable.green);
			} else if (colors[position].equalsIgnoreCase("Red")) {
				holder.colorImageView.setImageResource(R.drawable.red);
			} else if (colors[position].equalsIgnoreCase("Yellow")) {
				holder.colorImageView.setImageResource(R.drawable.yellow);
			}

			return row;
		}

		class ViewHolder {
			// custom view to display in each row including colour square and
			// colour name
			ImageView colorImageView;
			TextView colorTextView;
		}
	}

	/**
	 * The From label picks the row set: "pencil", in any case, shows three sizes; any other value
	 * shows two sizes and clear-all.
	 */
	class PencilAdapter extends ArrayAdapter {
		private static final int RESOURCE = R.layout.pencil_row;
		String From = null;
		private LayoutInflater inflater;

		// constructor taking in the context and the array of sizes
		public PencilAdapter(Context context, String[] sizes, String From) {
			super(context, RESOURCE, sizes);
			inflater = LayoutInflater.from(context);
			this.From = From;
		}

		// override to use the custom view when getting each row view
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			ViewHolder holder;
			if (row == null) {

				row = inflater.inflate(RESOURCE, null);

				holder = new ViewHolder();
				holder.sizeImageView = row
						.findViewById(R.id.color_image);
				holder.clearAllImageView = row
						.findViewById(R.id.color_image11);
				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();
			}

			if (From.equalsIgnoreCase("pencil")) {
				if (position == 0) {
					// Both image views are set on every call because rows are recycled, and a row
					// that showed clear-all can come back as a size row.
					holder.sizeImageView.setVisibility(View.VISIBLE);
					holder.sizeImageView.setImageResource(R.drawable.ten);
					holder.clearAllImageView.setVisibility(View.GONE);
				} else if (position == 1) {
					holder.sizeImageView.setVisibility(View.VISIBLE);
					holder.sizeImageView.setImageResource(R.drawable.twenty);
					holder.clearAllImageView.setVisibility(View.GONE);
				} else if (position == 2) {
					holder.sizeImageView.setVisibility(View.VISIBLE);
					holder.sizeImageView.setImageResource(R.drawable.thirty);
					holder.clearAllImageView.setVisibility(View.GONE);
				}
			} else {

				// the eraser's third row is the clear-all option
				if (position == 0) {
					holder.sizeImageView.setVisibility(View.VISIBLE);
					holder.sizeImageView.setImageResource(R.drawable.ten);
					holder.clearAllImageView.setVisibility(View.GONE);
				} else if (position == 1) {
					holder.sizeImageView.setVisibility(View.VISIBLE);
					holder.sizeImageView.setImageResource(R.drawable.twenty);
					holder.clearAllImageView.setVisibility(View.GONE);
				} else if (position == 2) {
					// The size image is hidden so only the clear-all image shows in this row.
					holder.sizeImageView.setVisibility(View.GONE);
					holder.clearAllImageView.setVisibility(View.VISIBLE);
					holder.clearAllImageView.setImageResource(R.drawable.clear_all);
				}
			}
			return row;
		}

		class ViewHolder {
			ImageView sizeImageView;
			ImageView clearAllImageView;
		}
	}

	/**
	 * List adapter over SlateModel rows using the colour row layout; the dialogs act on the row
	 * index, not on getItem.
	 */
	public class CustomAdapter extends BaseAdapter {

		ArrayList<SlateModel> List = null;
		private LayoutInflater inflater = null;
		Context context;

		public CustomAdapter(SlateActivity activity,
				ArrayList<SlateModel> filterList) {
			this.context = activity;
			this.List = filterList;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			// One row per model in the given list.
			return List.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the Integer position, not the model.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			Holder holder = null;
			if (view == null) {

				view = inflater.inflate(R.layout.color_row, null);
				holder = new Holder();
				holder.tv = view.findViewById(R.id.color_text);
				// The font is loaded in onCreate, before any dialog can build these rows.
				holder.tv.setTypeface(font);
				holder.img = view.findViewById(R.id.color_image);
				view.setTag(holder);
			} else {

				holder = (Holder) view.getTag();

			}
			// Text and image are set on every call, so recycled rows show the current model.
			holder.tv.setText(List.get(position).getText());
			holder.img.setImageResource(List.get(position).getImageId());

			return view;
		}

		public class Holder {
			TextView tv;
			ImageView img;
		}

	}

	
	/**
	 * Same as CustomAdapter but inflates page_row with its own text and image ids, for the pages
	 * dialog.
	 */
	public class CustomPageAdapter extends BaseAdapter {

		ArrayList<SlateModel> List = null;
		private LayoutInflater inflater = null;
		Context context;

		public CustomPageAdapter(SlateActivity activity,
				ArrayList<SlateModel> filterList) {
			this.context = activity;
			this.List = filterList;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return List.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			Holder holder = null;
			if (view == null) {

				view = inflater.inflate(R.layout.page_row, null);
				holder = new Holder();
				holder.tv = view.findViewById(R.id.page_text);
				holder.tv.setTypeface(font);
				holder.img = view.findViewById(R.id.page_image);
				view.setTag(holder);
			} else {

				holder = (Holder) view.getTag();

			}
			// Bound on every call so recycled rows show the current page entry.
			holder.tv.setText(List.get(position).getText());
			holder.img.setImageResource(List.get(position).getImageId());

			return view;
		}

		public class Holder {
			TextView tv;
			ImageView img;
		}

	}
	
	/**
	 * Back does the same as the close button; super is not called, so the default finish-only
	 * behaviour is replaced by opening SlateShareActivity.
	 */
	@Override
	public void onBackPressed() {
		mp1.stop();
		Intent mainIntent = new Intent(SlateActivity.this,
				SlateShareActivity.class);

		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		SlateActivity.this.startActivity(mainIntent);
		finish();
	}

	/**
	 * The two codes form a chain: 125 for write, then 124 for read if it is still missing, then
	 * saveImage.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// write storage request
			case 125:
				// A cancelled request gives an empty result array, so the length check makes a
				// denial or cancel do nothing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (PermissionManager.checkPermission(SlateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
						saveImage();
					} else {
						// Write was granted but read is missing, so read is requested with code
						// 124, which saves when granted.
						PermissionManager.requestPermission(SlateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 124);
					}
				}
				break;

			// read storage request
			case 124:
				// Read granted: save and share. Write was already granted to reach this request.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					saveImage();
				}
				break;
		}
	}
}
