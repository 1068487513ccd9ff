/*
 * Shows the app's home screen with five navigation buttons and a clickable banner image, all sent
 * to one click handler that compares the clicked view's id against each target. Button labels come
 * from a shared list in CommonStringAndFunction, and an analytics session is opened and closed
 * with the activity's visible lifetime.
 */
package com.QuanoRix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

public class SplashScreen extends Activity implements View.OnClickListener {
	public Button ButLesson=null,ButNotes=null,ButFlashCard=null,ButShareApp=null,ButMore=null;
	private ImageView ImageViewScreen=null;
	/** Called when the activity is first created. */
	@Override 
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once the
		// content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);
		
		ImageViewScreen=(ImageView) findViewById(R.id.ImageHome);
		ImageViewScreen.setBackgroundResource(R.drawable.splash_screen);
		
		ButLesson = (Button) findViewById(R.id.Lesson);		
		ButNotes = (Button) findViewById(R.id.Notes);		
		ButFlashCard = (Button) findViewById(R.id.FlashCard);
		ButShareApp = (Button) findViewById(R.id.Share);
		ButMore=(Button) findViewById(R.id.More);
		
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);
		ImageViewScreen.setOnClickListener(this);
		
		// Labels are read by fixed position, so the shared list needs at least nine entries or get
		// throws IndexOutOfBoundsException; positions 3 to 6 are not used here.
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
	}
	@Override
	public void onClick(View view) {
		// Tapping the banner hands a web address to whatever app handles ACTION_VIEW, and this
		// screen stays open underneath.
		if(view.getId()==R.id.ImageHome){
			Uri uri = Uri.parse("http://www.lessons-app.example");
	    	startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
		}
		if(view.getId()==R.id.Lesson || R.id.ImageFlag==view.getId()){
			Intent I=null;
			// Calling finish here removes the home screen from the back stack, so Back from the
			// lesson list does not return to it, while Notes and FlashCard leave it in place.
			finish();
			I = new Intent(SplashScreen.this,LessonList.class);
			startActivity(I);
		}
		if(view.getId()==R.id.Notes){
		  	Intent I=null;
		  	I = new Intent(SplashScreen.this,Hello_Notes.class);
		  	startActivity(I);
		}
		if(view.getId()==R.id.FlashCard){
			Intent I=null;
			I = new Intent(SplashScreen.this,FlashList.class);
			startActivity(I);
		} 
		if(view.getId()==R.id.Share){
			CommonStringAndFunction comAction=new CommonStringAndFunction();
		    comAction.Shareapplication(SplashScreen.this);
		     
		}
		if(view.getId()==R.id.More){
			finish();
			Intent I=null;
			I = new Intent(SplashScreen.this,MoreOption.class);
			startActivity(I);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		// The session started here is ended in onStop, so each visible period of this screen is
		// reported as one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
