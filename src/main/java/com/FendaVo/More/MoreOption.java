/*
 * Shows the secondary menu, with help, settings, about and contact buttons above the same
 * collapsible bottom bar used by Hello_Setting. onCreate labels every button from
 * CommonStringAndFunction.arrayBottomButton, so the screen shows whichever language table was
 * installed last. onClick sends each id either to another activity or to a CommonStringAndFunction
 * helper for sharing and mail. Analytics sessions cover the visible lifetime through onStart and
 * onStop.
 */
package com.FendaVo.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.AboutUs.AboutUs;
import com.FendaVo.AboutUs.Hello_Help;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

public class MoreOption extends Activity implements View.OnClickListener {
	private RelativeLayout LayNavigation=null;
	private Button ButtonNavigation=null;
	/**
	 * True while the bottom bar is collapsed; each press of the top navigation button flips it.
	 */
	private boolean BoolNavigation=true;
	
	public Button ButLesson=null;
	public Button ButNotes=null;
	public Button ButFlashCard=null;
	public Button ButShareApp=null;
	public Button ButMore=null;
	public Button ButHelp=null;
	public Button ButSetting=null;
	public Button ButAboutus=null;
	public Button ButContactUs=null;
	private TextView TxtMainHeading=null;
	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_option);
		
		ButtonNavigation=(Button)findViewById(R.id.Topnavigation);
		LayNavigation=(RelativeLayout)findViewById(R.id.BottamBody);
		Button imgFlag=(Button)findViewById(R.id.ImageFlag);
		imgFlag.setOnClickListener(this);
		
		TxtMainHeading=(TextView)findViewById(R.id.TextHead);
		// Index 3 is the about caption in the language tables, reused as this screen's heading.
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(3));
		
		ButtonNavigation.setOnClickListener(this);
		// Starts collapsed; requestLayout is needed for the changed height to take effect.
		LayNavigation.getLayoutParams().height=0;
		LayNavigation.requestLayout();
		
		ButLesson=(Button)findViewById(R.id.Lesson);
		ButNotes=(Button)findViewById(R.id.Notes);
		ButFlashCard=(Button)findViewById(R.id.FlashCard);
		ButShareApp=(Button)findViewById(R.id.Share);
		ButMore=(Button)findViewById(R.id.More);
		
		ButHelp=(Button)findViewById(R.id.ButHelp);
		ButSetting=(Button)findViewById(R.id.ButSetting);
		ButAboutus=(Button)findViewById(R.id.ButAboutUs);
		ButContactUs=(Button)findViewById(R.id.ButConatactUs);
		
		
		
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);
		
		
		ButHelp.setOnClickListener(this);
		ButSetting.setOnClickListener(this);
		ButAboutus.setOnClickListener(this);
		ButContactUs.setOnClickListener(this);
		
		// Indices 6, 5, 3 and 4 are the help, settings, about and contact captions in each
		// arrayBottomButton table.
		ButHelp.setText(CommonStringAndFunction.arrayBottomButton.get(6));
		ButSetting.setText(CommonStringAndFunction.arrayBottomButton.get(5));
		ButAboutus.setText(CommonStringAndFunction.arrayBottomButton.get(3));
		ButContactUs.setText(CommonStringAndFunction.arrayBottomButton.get(4));
		
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
		
	}
	public void onClick(View v) {
		if(R.id.Topnavigation==v.getId())
		{
			if(BoolNavigation)
			{
				LayNavigation.getLayoutParams().height=54;
				LayNavigation.requestLayout();
				BoolNavigation=false;
			}
			else
			{
				LayNavigation.getLayoutParams().height=0;
				LayNavigation.requestLayout();
				BoolNavigation=true;
			}
		}
		if((v.getId()==R.id.Lesson)||(R.id.ImageFlag==v.getId()))
		{
			Intent intent = new Intent(this,LessonList.class);
			startActivity(intent);
		}
		else if(v.getId()==R.id.Notes)
		{
			Intent intent = new Intent(this,Hello_Notes.class);
			startActivity(intent);
		}
		else if(v.getId()==R.id.FlashCard)
		{
			Intent intent = new Intent(this,FlashList.class);
			startActivity(intent);
		}
		else if(v.getId()==R.id.Share)
		{
			CommonStringAndFunction CSF =new CommonStringAndFunction();
			CSF.Shareapplication(this);
		}
		else if(v.getId()==R.id.More)
		{
			
		}	
		
		
		// These tests run separately from the bottom-bar chain above; since a view has one id, at
		// most one of them fires per click.
		if(v.getId()==R.id.ButHelp)
		{
			Intent intent =new Intent(this,Hello_Help.class);
			startActivity(intent);
		}
		if(v.getId()==R.id.ButConatactUs)
		{
			CommonStringAndFunction CSF =new CommonStringAndFunction();
			CSF.Send_Mail(this);
		}
		if(v.getId()==R.id.ButSetting)
		{
			// Opens the language list; choosing a language there restarts the app from
			// LaunchingScreen.
			Intent intent = new Intent(this, Hello_Setting.class);
			startActivity(intent);
		}
		 if(v.getId()==R.id.ButAboutUs)
		{
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
		}
		
	}
	public void onStart()
	{
		super.onStart();
		// Paired with the session end in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	 @Override
	  public void onStop(){
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	  }

}
