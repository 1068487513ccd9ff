/*
 * Runs the app's home screen. On creation it removes a leftover database once and wires five menu
 * buttons, ten animated flag buttons and the home image to one click handler. It then makes sure
 * the main database exists. If no language is saved it opens the settings screen; otherwise it
 * applies the saved language and loads the top-flag list from the database into shared static
 * state. Clicks are routed by view id to the lesson list, notes, flash cards, the share helper,
 * the more-options screen or, for any flag, the splash screen, and an analytics session spans
 * onStart to onStop.
 */
package com.FendaVo.German.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.More.Hello_Setting;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.QuanoRix.SplashScreen;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;

public class LaunchingScreen extends Activity implements View.OnClickListener
{
	
	public Button ButLesson = null;
	public Button ButNotes = null;
	public Button ButFlashCard = null;
	public Button ButShareApp = null;
	public Button ButMore = null;

	/**
	 * Resolved once when the activity object is built; in this class it only locates the marker
	 * file deleted in onCreate.
	 */
	public String root = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public Button ButFlagOne = null;
	public Button ButFlagtwo = null;
	public Button ButFlagthree = null;
	public Button ButFlagfour = null;
	public Button ButFlagfive = null;
	public Button ButFlagsix = null;
	public Button ButFlagSeven = null;
	public Button ButFlageight = null;
	public Button ButFlagnine = null;
	public Button ButFlagten = null;
	
	public ImageView ButFlagmain = null;
	
	public ImageView ImageSplashImage = null;
	
	public Animation hyperspaceJumpAnimation = null;

	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        File oldDb=new File("/data/data/com.FendaVo.German.Main/databases/HelloAndroid.sqlite");
		SharedPreferences mPrefsTest = getSharedPreferences("preferences",0);
		// A missing key reads as "OldUser", so only installs without this preference qualify; any
		// stored value other than exactly "OldUser" skips the cleanup.
		String OldUser = mPrefsTest.getString("lessonPurchased","OldUser");
        
		// Delete a database left by an older install, only once per user
		if(oldDb.exists() && OldUser.equals("OldUser"))
        {
        	try {
        		oldDb.delete();
        		}
        	catch (Exception e) { }
    		
    		SharedPreferences.Editor edTest = mPrefsTest.edit();
    		// The trailing semicolon makes the stored value differ from "OldUser", so on the next
    		// launch the equals check fails and the delete is not tried again; a failed delete is
    		// swallowed and the marker is written anyway.
    		edTest.putString("lessonPurchased", "OldUser;");
    		edTest.commit();

       	}
                 
        ButLesson = (Button) findViewById(R.id.Lesson);
        ButNotes = (Button) findViewById(R.id.Notes);
        ButFlashCard = (Button)findViewById(R.id.FlashCard);
        ButShareApp = (Button)findViewById(R.id.Share);
        ButMore = (Button)findViewById(R.id.More);
 
        ButFlagOne = (Button)findViewById(R.id.Flagone);
        ButFlagtwo = (Button)findViewById(R.id.Flagtwo);
        ButFlagthree = (Button)findViewById(R.id.Flagthree);
        ButFlagfour = (Button)findViewById(R.id.Flagfour);
        ButFlagfive = (Button)findViewById(R.id.Flagfive);
        ButFlagsix = (Button)findViewById(R.id.Flagsix);
        
        ButFlagSeven = (Button)findViewById(R.id.Flagseven);
        ButFlageight = (Button)findViewById(R.id.Flageight);
        ButFlagnine = (Button)findViewById(R.id.Flagnine);
        ButFlagten = (Button)findViewById(R.id.Flagten);
        
        ButFlagmain =(ImageView)findViewById(R.id.FlagMain);
        
        ImageSplashImage = (ImageView)findViewById(R.id.ImageHome);
        
        ButLesson.setOnClickListener(this);
        ButNotes.setOnClickListener(this);
        ButFlashCard.setOnClickListener(this);
        ButShareApp.setOnClickListener(this);
        ButMore.setOnClickListener(this);
        
        // Labels come from a shared list by fixed index: 0, 1 and 2 for the first three buttons,
        // then 7 and 8 for share and more, so the list must hold at least nine entries or get
        // throws.
        ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
        ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
        ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
        ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
        ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
                 
        // One Animation instance is loaded and started on all ten flags, so they animate together.
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
        
        ButFlagOne.startAnimation(hyperspaceJumpAnimation);
        ButFlagtwo.startAnimation(hyperspaceJumpAnimation);
        ButFlagthree.startAnimation(hyperspaceJumpAnimation);
        ButFlagfour.startAnimation(hyperspaceJumpAnimation);
        ButFlagfive.startAnimation(hyperspaceJumpAnimation);
        ButFlagsix.startAnimation(hyperspaceJumpAnimation);
        ButFlagSeven.startAnimation(hyperspaceJumpAnimation);
        ButFlageight.startAnimation(hyperspaceJumpAnimation);
        ButFlagnine.startAnimation(hyperspaceJumpAnimation);
        ButFlagten.startAnimation(hyperspaceJumpAnimation);
        
        ButFlagOne.setOnClickListener(this);
        ButFlagtwo.setOnClickListener(this);
        ButFlagthree.setOnClickListener(this);
        ButFlagfour.setOnClickListener(this);
        ButFlagfive.setOnClickListener(this);
        ButFlagsix.setOnClickListener(this);
        ButFlagSeven.setOnClickListener(this);
        ButFlageight.setOnClickListener(this);
        ButFlagnine.setOnClickListener(this);
        ButFlagten.setOnClickListener(this);
        ImageSplashImage.setOnClickListener(this);
        
        // Reassigning the field leaves the flags running the wave_scale animation already started
        // on them.
        hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_out);
        
        MainDatabase myDbHelper = new MainDatabase(this);
       
        try
    	{
    		// File.delete just returns false if the marker is absent, and an IOException from the
    		// database creation is only printed, so startup continues either way.
    		File ObjFile = new File(root + "/Please_do_not_remove.txt");
    		ObjFile.delete();
    		myDbHelper.createDatabaseIfNotExists(this);
    	}	
        catch (IOException ioe) 
        {
        	ioe.printStackTrace();
        }
        
        SharedPreferences mPrefs =getSharedPreferences("preferences",0);
        String pckName = mPrefs.getString("language","");
        
		// An empty or missing language sends the user to the settings screen, opened on top, and
		// nothing language-dependent is loaded here.
		if(pckName.equals(""))
		{
			Intent intent = new Intent(this, Hello_Setting.class);
	    	startActivity(intent);
		}
		else
		{
			CommonStringAndFunction objCommon = new CommonStringAndFunction();
			
			objCommon.SetLanguage(pckName);
			
			MainDatabase ObjDatabase = new MainDatabase(this);
			ObjDatabase.openDB();
			
			// The database is opened just for this query and closed right after; the result goes
			// into a static field of the helper class rather than this activity.
			CommonStringAndFunction.arrayTopFlag = ObjDatabase.getTopFlag(new CommonStringAndFunction().GetSelectedLangage());
			
			ObjDatabase.CloseDB();
		}
    }
	
	@Override
	public void onClick(View v)
	{
		// The home image is a second entry to the lesson list and shares this branch with the
		// Lesson button.
		if(v.getId() == R.id.Lesson || v.getId()== R.id.ImageHome)
		{
			Intent intent = new Intent(this, LessonList.class);
			startActivity(intent);
		}
		else if(v.getId() == R.id.Notes)
		{
			Intent intent = new Intent(this, Hello_Notes.class);
			startActivity(intent);
		}
		else if(v.getId() == R.id.FlashCard)
		{
			Intent intent = new Intent(this, FlashList.class);
			startActivity(intent);
		}
		else if(v.getId() == R.id.Share)
		{
			CommonStringAndFunction objCommon = new CommonStringAndFunction();
			// Sharing is delegated to the helper, which gets this activity as its context.
			objCommon.Shareapplication(this);
		}
		else if(v.getId() == R.id.More)
		{
			Intent intent = new Intent(this, MoreOption.class);
			startActivity(intent);
		}
		else if(v.getId() == R.id.Flagone || v.getId() == R.id.Flagtwo || v.getId() == R.id.Flagthree || v.getId() == R.id.Flagfour || v.getId() == R.id.Flagfive ||
				v.getId() == R.id.Flagsix || v.getId() == R.id.Flagseven || v.getId() == R.id.Flageight || v.getId() == R.id.Flagnine || v.getId() == R.id.Flagten)
		{
			// All ten flag buttons lead to the same splash screen; which flag was pressed is not
			// passed on.
			Intent intent = new Intent(this, SplashScreen.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with onEndSession in onStop, so each visible period of the screen is one
		// analytics session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
