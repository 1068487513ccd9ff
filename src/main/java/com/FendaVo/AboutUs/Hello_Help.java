/*
 * Builds a help screen on the same about_us layout, with a heading from entry 6 of
 * CommonStringAndFunction.arrayBottomButton. It loads a bundled "first" HTML page into a WebView,
 * chosen by the first set language flag in that class. A header button opens and closes a bottom
 * navigation bar, tracked by BoolNavigation. The bar's buttons open lessons, notes or flash cards,
 * share the app, or finish the screen. A Flurry session is opened in onStart and ended in onStop.
 */
package com.FendaVo.AboutUs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

public class Hello_Help extends Activity implements OnClickListener {
	private RelativeLayout LayNavigation = null;
	private Button ButtonNavigation = null;
	/**
	 * Starts true, meaning collapsed; each header tap resizes the bar and inverts this, so taps
	 * alternate between opening and closing.
	 */
	private boolean BoolNavigation = true;
	public Button ButLesson = null;
	public Button ButNotes = null;
	public Button ButFlashCard = null;
	public Button ButShareApp = null;
	public Button ButMore = null;

	private WebView WebHelpText = null;

private TextView TxtMainHeading=null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, since a window feature can't be requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);

		ButtonNavigation = (Button) findViewById(R.id.Topnavigation);
		LayNavigation = (RelativeLayout) findViewById(R.id.BottamBody);
		Button imgFlag = (Button) findViewById(R.id.ImageFlag);
		imgFlag.setOnClickListener(this);
		TxtMainHeading = (TextView) findViewById(R.id.TextHead);
		// Only the heading index differs from the about screen; the bar captions below use the
		// same entries.
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(6));
		
		ButtonNavigation.setOnClickListener(this);

		// Collapsed at start to agree with BoolNavigation; requestLayout applies the new height.
		LayNavigation.getLayoutParams().height = 0;
		LayNavigation.requestLayout();

		ButLesson = (Button) findViewById(R.id.Lesson);
		ButNotes = (Button) findViewById(R.id.Notes);
		ButFlashCard = (Button) findViewById(R.id.FlashCard);
		ButShareApp = (Button) findViewById(R.id.Share);
		ButMore = (Button) findViewById(R.id.More);
		WebHelpText = (WebView) findViewById(R.id.webView);
                
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);

		// Reads entries up to index 8, so the caption list needs at least nine items or onCreate
		// throws.
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));

		// The first true flag in this order decides the page; if none is true the page falls back
		// to the flagEng file.
		if (CommonStringAndFunction.flagChi) {
			WebHelpText.loadUrl("file:///android_asset/Cfirst.html");
		} else if (CommonStringAndFunction.flagEng) {
			WebHelpText.loadUrl("file:///android_asset/Efirst.html");
		} else if (CommonStringAndFunction.flagFre) {
			WebHelpText.loadUrl("file:///android_asset/Ffirst.html");
		} else if (CommonStringAndFunction.flagGer) {
			WebHelpText.loadUrl("file:///android_asset/Gfirst.html");
		} else if (CommonStringAndFunction.flagIta) {
			WebHelpText.loadUrl("file:///android_asset/Ifirst.html");
		} else if (CommonStringAndFunction.flagPor) {
			WebHelpText.loadUrl("file:///android_asset/Pfirst.html");
		} else if (CommonStringAndFunction.flagSpa) {
			WebHelpText.loadUrl("file:///android_asset/Sfirst.html");
		} else {
			WebHelpText.loadUrl("file:///android_asset/Efirst.html");
		}
		// Enables JavaScript, automatic image loading and pinch zoom, and opens the zoom picker
		// immediately.
		WebSettings webSettings = WebHelpText.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		WebHelpText.invokeZoomPicker();

	}

	public void onClick(View v) {

		// Separate from the button chain that follows, which still runs after the toggle but finds
		// no match for this id.
		if (R.id.Topnavigation == v.getId()) {

			if (BoolNavigation) {
				// The value is in pixels, not density-independent units, so 54 is not scaled per
				// screen.
				LayNavigation.getLayoutParams().height = 54;
				LayNavigation.requestLayout();

				BoolNavigation = false;
			} else {
				LayNavigation.getLayoutParams().height = 0;
				LayNavigation.requestLayout();

				BoolNavigation = true;
			}
		}
		// Both the Lesson button and the flag button open the lesson list.
		if (v.getId() == R.id.Lesson || R.id.ImageFlag == v.getId()) {
			Intent intent = new Intent(Hello_Help.this, LessonList.class);
			startActivity(intent);
		} else if (v.getId() == R.id.Notes) {
			Intent intent = new Intent(Hello_Help.this, Hello_Notes.class);
			startActivity(intent);
		} else if (v.getId() == R.id.FlashCard) {
			Intent intent = new Intent(Hello_Help.this, FlashList.class);
			startActivity(intent);
		} else if (v.getId() == R.id.Share) {
			// Delegates sharing to a fresh CommonStringAndFunction, passing this activity.
			new CommonStringAndFunction().Shareapplication(Hello_Help.this);
		} else if (v.getId() == R.id.More) {

			// Finishes this activity, returning to the screen beneath it.
			finish();
		}

	}
	
	@Override
	public void onStart() {
	  super.onStart();	 
	  // Starts an analytics session that onStop ends, bracketing the time this screen is started.
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
