/*
 * Shows an HTML page bundled in the app's assets inside a WebView, with the heading and button
 * captions taken from the shared CommonStringAndFunction.arrayBottomButton list. The page file is
 * chosen by the first of that class's language flags that is set. A header button opens and closes
 * a bottom navigation bar, whose state is kept in BoolNavigation. The bar's buttons open the
 * lesson, notes or flash-card screens, share the app, or close this screen. onStart and onStop
 * open and close a Flurry analytics session around the time the screen is started.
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

public class AboutUs extends Activity implements OnClickListener{

	private RelativeLayout LayNavigation = null;
	private Button ButtonNavigation = null;
	/**
	 * True while the navigation bar is collapsed; onClick flips it each time it resizes the bar,
	 * so the next tap does the opposite.
	 */
	private boolean BoolNavigation = true;
	public Button ButLesson = null;
	public Button ButNotes = null;
	public Button ButFlashCard = null;
	public Button ButShareApp = null;
	public Button ButMore = null;
	private WebView WebHelpText = null;
	private TextView TxtMainHeading = null;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.about_us);

		ButtonNavigation = (Button) findViewById(R.id.Topnavigation);
		LayNavigation = (RelativeLayout) findViewById(R.id.BottamBody);
		Button imgFlag = (Button) findViewById(R.id.ImageFlag);
		imgFlag.setOnClickListener(this);
		
		TxtMainHeading = (TextView) findViewById(R.id.TextHead);
		// Heading comes from entry 3 of the shared caption list.
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(3));
		
		
		ButtonNavigation.setOnClickListener(this);

		// Starts collapsed to match BoolNavigation's initial true; requestLayout makes the changed
		// height take effect.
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

		// Index 8 below means arrayBottomButton must hold at least nine entries, or get throws
		// IndexOutOfBoundsException during onCreate.
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));

		// Flags are tested in this order, so if several are true the earliest wins; with none set
		// the page falls back to the same file as flagEng.
		if (CommonStringAndFunction.flagChi) {
			WebHelpText.loadUrl("file:///android_asset/Caboutusbottom.html");
		} else if (CommonStringAndFunction.flagEng) {
			WebHelpText.loadUrl("file:///android_asset/Eaboutusbottom.html");
		} else if (CommonStringAndFunction.flagFre) {
			WebHelpText.loadUrl("file:///android_asset/Faboutusbottom.html");
		} else if (CommonStringAndFunction.flagGer) {
			WebHelpText.loadUrl("file:///android_asset/Gaboutusbottom.html");
		} else if (CommonStringAndFunction.flagIta) {
			WebHelpText.loadUrl("file:///android_asset/Iaboutusbottom.html");
		} else if (CommonStringAndFunction.flagPor) {
			WebHelpText.loadUrl("file:///android_asset/Paboutusbottom.html");
		} else if (CommonStringAndFunction.flagSpa) {
			WebHelpText.loadUrl("file:///android_asset/Saboutusbottom.html");
		} else {
			WebHelpText.loadUrl("file:///android_asset/Eaboutusbottom.html");
		}
		
		// Turns on JavaScript, image loading and built-in zoom for the page, then shows the zoom
		// controls straight away.
		WebSettings webSettings = WebHelpText.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		WebHelpText.invokeZoomPicker();

	}
		
	public void onClick(View v) {

		// This check stands apart from the else-if chain below, so after toggling, the chain still
		// runs but matches nothing for this view.
		if (R.id.Topnavigation == v.getId()) {
			
			if (BoolNavigation) {
				// Layout heights are raw pixels, so the open bar is 54 pixels tall whatever the
				// screen density.
				LayNavigation.getLayoutParams().height = 54;
				LayNavigation.requestLayout();

				BoolNavigation = false;
			} else {
				LayNavigation.getLayoutParams().height = 0;
				LayNavigation.requestLayout();

				BoolNavigation = true;
			}
		}
		// The flag button leads to the lesson list, just as the Lesson button does.
		if(v.getId()==R.id.Lesson||R.id.ImageFlag==v.getId())
		{
			Intent intent = new Intent(AboutUs.this, LessonList.class);
			startActivity(intent);
		}
		else
		if(v.getId()==R.id.Notes)
		{
			Intent intent = new Intent(AboutUs.this, Hello_Notes.class);
			startActivity(intent);
		}
		else
		if(v.getId()==R.id.FlashCard)
		{
			Intent intent = new Intent(AboutUs.this, FlashList.class);
			startActivity(intent);
		}
		else
		if(v.getId()==R.id.Share)
		{
			// Sharing is handed to a new CommonStringAndFunction instance, with this activity as
			// context.
			new CommonStringAndFunction().Shareapplication(AboutUs.this);
		}
		else
		if(v.getId()==R.id.More)
		{
			
			// More closes this activity, which returns to the screen below it on the back stack.
			finish();
		}

	}
		
	@Override
	public void onStart() {
	  super.onStart();	 
	  // Paired with onEndSession in onStop, so the analytics session spans the time between start
	  // and stop.
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
