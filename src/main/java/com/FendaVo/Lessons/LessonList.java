/*
 * Shows ten lessons for the selected level in a grid and locks each one behind an in-app purchase,
 * keeping the owned item ids as a semicolon-separated string in shared preferences. onCreate loads
 * that list, swaps in a bought or unbought body layout, starts a price download when the full
 * course isn't owned, and replays the saved level tab. ImageAdapter builds each cell from the
 * Counting offset and the owned list. Purchase callbacks in HelloPurchaseObserver update
 * preferences and post unlockItem, which rebuilds the body on the UI thread; onStart posts the
 * same rebuild.
 */
package com.FendaVo.Lessons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.TorveRia.CommonStringAndFunction;
import com.TorveRia.DownLoadAudio;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.R;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonList extends Activity implements View.OnClickListener
{
	private static final String TAG = "In App Purchase";
	private Handler mHandler;
	private BillingService mBillingService;
	private HelloPurchaseObserver mHelloPurchaseObserver;
	private String mPayloadContents = null;
	private static final String DB_INITIALIZED = "db_initialized";
	private SharedPreferences mPrefs = null;
	private String purchased = "";
	/**
	 * Parsed copy of purchased, checked with contains for a specific lesson id, the full-course id
	 * or "OldUser"; any of the last two unlocks every lesson.
	 */
	private ArrayList<String> purchasedLesson = new ArrayList<String>();
	
	private Context m_context = null;
	
	/**
	 * Display prices with safe starting values; GetNewPrices overwrites all three from the
	 * downloaded or cached JSON.
	 */
	private String Price_one_lesson = "1.99";
	private String Price_all_lesson = "14.99";
	private String Price_Off = "75%";
	private Button butDiscount = null;
	private Button butPrice = null;
	/**
	 * Raw price JSON, first taken from preferences (or the built-in default) and replaced by the
	 * web response when the download succeeds.
	 */
	private String JsonResponse = "";
	
	private RelativeLayout RelBuy = null;
	
	private GridView gridFlashCard = null;
	private Typeface font = null;	
	
	/**
	 * True while the bottom navigation panel is collapsed to height 0; onClick flips it on each
	 * tap of Topnavigation.
	 */
	private boolean BoolNavigation = true;
	private RelativeLayout LayNavigation = null;
	private Button ButtonNavigation = null;
	
	/**
	 * Lesson names for the current language and level, indexed by grid position 0 to 9.
	 */
	private ArrayList<String> LessonList_2 = new ArrayList<String>();
	/**
	 * Level button captions; GettingLessonList overwrites them per language before SetLevelButton
	 * applies them.
	 */
	private String Level_Button[] = new String [] {"Level 1","Level 2","Level 3"};
	/**
	 * Level keys passed to the database query, in the same order as the three level buttons.
	 */
	private String strLevel[] = new String [] {"Low","Mid","High"};
	
	/**
	 * Lesson number of the first cell in the current level: 1, 11 or 21. Grid position p shows
	 * lesson p + Counting, so position 3 on level 2 is lesson 14.
	 */
	private int Counting = 1;
	private Button ButtonOne = null;
	private Button ButtonTwo = null;
	private Button ButtonThree = null;
	
	/**
	 * Drawable id of the last tapped lesson's image, handed to LessonDescription as ImageId.
	 */
	private int ResID =  0;
	/**
	 * Lesson number of the last tapped cell, used to build the purchase id
	 * "phone_hhgerman_lesson_" + LessonId.
	 */
	private int LessonId = 0;
	
	private ImageView BackGround = null;
	private TextView TxtMainHeading = null;
	
	private Button ButDownload = null;
	
	//Botton button
	public Button ButLesson = null;
	public Button ButNotes = null;
	public Button ButFlashCard = null;
	public Button ButShareApp = null;
	public Button ButMore = null;
	/**
	 * Per-lesson sentence counts from the database, indexed by lesson number minus one.
	 */
	private ArrayList<Integer> SentanceList = new ArrayList<Integer>();
	/**
	 * Alternating entries from the database: an even index holds a word, the next odd index holds
	 * its audio file count as text.
	 */
	private ArrayList<String> WorldList = new ArrayList<String>();
	
	private Button imgFlag = null;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.lesoons_main);
		
		m_context = this;
		
		// Mode 0 is MODE_PRIVATE; this named file holds both the purchase list and the cached
		// price JSON.
		mPrefs = this.getSharedPreferences("preferences", 0);
		// A missing key yields the default, so lesson 1 always counts as owned for a new install.
		purchased = mPrefs.getString("lessonPurchased","phone_hhgerman_lesson_1;");
		JsonResponse	 = mPrefs.getString("jsonResponse", "{\"CompleteCourse\":\"14.99\",\"Lesson\":\"1.99\",\"Discount\":\"75\"}");
		// When the stored value is still the default (including when nothing was stored), it is
		// written back so the key exists for later appends.
		if (purchased.equals("phone_hhgerman_lesson_1;"))
		{
			SharedPreferences.Editor ed = mPrefs.edit();
			ed.putString("lessonPurchased", "phone_hhgerman_lesson_1;");
			ed.commit();
		}
		// split drops the trailing empty entry, so "phone_hhgerman_lesson_1;" gives a single
		// element.
		String[] purchasedArray = purchased.split(";");
        for (int i = 0; i < purchasedArray.length; i++)
        {
        	purchasedLesson.add(purchasedArray[i]);
		}
        
        // Reads the package signature; the result is not used
		try
		{
		    this.getPackageManager().getPackageInfo(
		            this.getPackageName(), 
		            PackageManager.GET_SIGNATURES).signatures[0].hashCode();
		}
		catch (PackageManager.NameNotFoundException e)
		{
		    e.printStackTrace();
		}		
		
		// In-app purchase setup start
		mHandler = new Handler();
		// The observer gets the UI-thread handler so it can post unlockItem back to this thread;
		// registering it with ResponseHandler makes billing results reach it.
		mHelloPurchaseObserver = new HelloPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		
		ResponseHandler.register(mHelloPurchaseObserver);
		ResponseHandler.register(mHelloPurchaseObserver);
		// In-app purchase setup end
		
		gridFlashCard = (GridView)findViewById(R.id.GridView01);
		font = Typeface.createFromAsset(getAssets(), "ARIAL.TTF");
		
		ButtonNavigation = (Button)findViewById(R.id.Topnavigation);
		LayNavigation= (RelativeLayout)findViewById(R.id.BottamBody);
		
		//Level buttons
		ButtonOne = (Button)findViewById(R.id.LessonButtonOne);
		ButtonTwo = (Button)findViewById(R.id.LessonButtonTwo);
		ButtonThree = (Button)findViewById(R.id.LessonButtonthree);
		
		BackGround = (ImageView)findViewById(R.id.imgLessonImage);
		TxtMainHeading = (TextView)findViewById(R.id.TextHead);
		
		ButLesson = (Button)findViewById(R.id.Lesson);
		ButNotes = (Button)findViewById(R.id.Notes);
		ButFlashCard = (Button)findViewById(R.id.FlashCard);
		ButShareApp = (Button)findViewById(R.id.Share);
		ButMore = (Button)findViewById(R.id.More);
		
		
		// Replace the body part of the layout with the one that matches
		// the purchase state.
		
		int optionId;
		// The body layout depends only on whether the full course or the OldUser marker is owned;
		// single-lesson purchases keep the unbought layout.
		if (purchasedLesson.contains("phone_hhgerman_lesson_all") || purchasedLesson.contains("OldUser"))
	    {
	    	optionId = R.layout.after_buy;
	    }
	    else
	    {
	    	optionId = R.layout.before_buy;
	    }
		
		// Replaces the BodyPart placeholder in place: removing and re-adding at the same index
		// keeps its position among its siblings, and any views inside must be looked up again
		// afterwards.
		View C = findViewById(R.id.BodyPart);
		ViewGroup parent = (ViewGroup) C.getParent();
		int index = parent.indexOfChild(C);
		parent.removeView(C);
		C = getLayoutInflater().inflate(optionId, parent, false);
		parent.addView(C, index);
		
		if (purchasedLesson.contains("phone_hhgerman_lesson_all") || purchasedLesson.contains("OldUser"))
	    {
	    	//do nothing if complete course is paid
	    }
	    else
	    {
	    	// complete course not paid yet
	    	RelBuy = (RelativeLayout)findViewById(R.id.RelBuyAllLesson);
			butDiscount = (Button)findViewById(R.id.ButDiscount);
			butPrice = (Button)findViewById(R.id.ButPriceAll);
		
			RelBuy.setOnClickListener(this);
			
			try
			{
				// Runs asynchronously; onPostExecute writes into butDiscount and butPrice, which
				// is why those must be found first.
				new GetNewPrices().execute("http://www.lessonprices.example/dev/soap/android/WebServiceConv.php?method=GetConvPrices");	
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	    }
		
		ButDownload = (Button)findViewById(R.id.DownloadAudio);
		// Captions come from shared string lists chosen by index, so they follow the app's
		// language setting.
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
		ButDownload.setText(CommonStringAndFunction.arrayNotes.get(5));
		
		imgFlag = (Button)findViewById(R.id.ImageFlag);
		
		imgFlag.setOnClickListener(this);
		
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);
		
		// Level buttons
		ButtonOne.setOnClickListener(this);
		ButtonTwo.setOnClickListener(this);
		ButtonThree.setOnClickListener(this);
		
		ButDownload.setOnClickListener(this);
		ButtonNavigation.setOnClickListener(this);
			
		// Starts collapsed so the panel matches BoolNavigation being true.
		LayNavigation.getLayoutParams().height = 0;
		LayNavigation.requestLayout();
					
		// Loads level 1 first; SetLevelButton then replays the saved tab, which reloads the list
		// and adapter for that level.
		GettingLessonList(strLevel[0]);
		SetLevelButton();
		
		// Covers the case where the saved tab is none of 1 to 3 and SetLevelButton's replay sets
		// no adapter.
		gridFlashCard.setAdapter(new ImageAdapter(this));
	}
	/**
	 * Coming back to this screen re-applies the level captions and re-selects the saved tab, since
	 * another screen may have changed the shared tab or language flags.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		{
			SetLevelButton();
			System.gc();
		}
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		System.gc();
	}
	/**
	 * Applies the captions, size and font to the three level buttons, then reselects the tab
	 * stored in CommonStringAndFunction.Selected_tab.
	 */
	private void SetLevelButton()
	{
		ButtonOne.setText(Level_Button[0]);	
		ButtonTwo.setText(Level_Button[1]);	
		ButtonThree.setText(Level_Button[2]);	
	
		ButtonOne.setTextSize(12);	
		ButtonTwo.setTextSize(12);	
		ButtonThree.setTextSize(12);	
		
		ButtonOne.setTypeface(font);
		ButtonTwo.setTypeface(font);
		ButtonThree.setTypeface(font);
		
		// A throwaway view carrying the selected button's id lets onClick run the same level
		// switch as a real tap; if Selected_tab is outside 1 to 3 the view keeps no id and no
		// level branch runs.
		View v = new View(this);
		
		if (CommonStringAndFunction.Selected_tab == 1)
		{
			v.setId(R.id.LessonButtonOne);
		}
		else if (CommonStringAndFunction.Selected_tab == 2)
		{
			v.setId(R.id.LessonButtonTwo);
		}
		else if (CommonStringAndFunction.Selected_tab == 3)
		{
			v.setId(R.id.LessonButtonthree);
		}
		onClick(v);
	}
	/**
	 *  Function getting the lesson names from sqlite db
	 */
	public void GettingLessonList(String Level)
	{
		String Language = "";
		// English and Chinese are exclusive, but each later flag is tested on its own, so when
		// several flags are set the last one checked (Dutch) wins; with none set the captions keep
		// their previous values.
		if (CommonStringAndFunction.flagEng)
		{
			Language = "English";
			Level_Button[0] = "Level 1";
			Level_Button[1] = "Level 2";
			Level_Button[2] = "Level 3";
		}
		else if (CommonStringAndFunction.flagChi)
    	{
			Language = "Chinese";
			Level_Button[0] = "\u7b2c1\u9636\u6bb5";
			Level_Button[1] = "\u7b2c2\u9636\u6bb5";
			Level_Button[2] = "\u7b2c3\u9636\u6bb5";
    	}
		
		if (CommonStringAndFunction.flagFre)
		{
			Language = "French";
			Level_Button[0] = "Niveau 1";
			Level_Button[1] = "Niveau 2";
			Level_Button[2] = "Niveau 3";
		}
		
		if (CommonStringAndFunction.flagGer)
		{
			Language = "German";
			Level_Button[0] = "Niveau 1";
			Level_Button[1] = "Niveau 2";
			Level_Button[2] = "Niveau 3";
		}
		
		if (CommonStringAndFunction.flagIta)
		{
			Language = "Italian";
			Level_Button[0] = "Livello 1";
			Level_Button[1] = "Livello 2";
			Level_Button[2] = "Livello 3";
		}
		
		if (CommonStringAndFunction.flagPor)
		{
			Language = "Portuguese";
			Level_Button[0] = "N\u00edvel 1";
			Level_Button[1] = "N\u00edvel 2";
			Level_Button[2] = "N\u00edvel 3";
		}
		
		if (CommonStringAndFunction.flagSpa)
		{
			Language = "Spanish";
			Level_Button[0] = "Nivel 1";
			Level_Button[1] = "Nivel 2";
			Level_Button[2] = "Nivel 3";
		}
		
		if (CommonStringAndFunction.flagDut)
		{
			Language = "Dutch";
			Level_Button[0] = "Niveau 1";
			Level_Button[1] = "Niveau 2";
			Level_Button[2] = "Niveau 3";
		}
				
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		// Replaces the whole list; the grid reads it by position, so it must hold at least ten
		// names for the adapter's ten cells.
		LessonList_2 = myDbHelper.getLesson(Language, Level);
		myDbHelper.CloseDB();
	}	
	/**
	 * Function call when some one select lesson.
	 * @param int Position -------- Row number of an lesson
	 */
	void callDetailView(int position)
	{
		// Locked unless the specific lesson, the full course or OldUser is owned; a locked tap
		// starts a purchase instead of opening the lesson.
		if(!purchasedLesson.contains("phone_hhgerman_lesson_"+LessonId) && !purchasedLesson.contains("phone_hhgerman_lesson_all") && !purchasedLesson.contains("OldUser"))
		{
			if (mBillingService.checkBillingSupported())
			{
				// Nothing is unlocked here; the result arrives later through
				// HelloPurchaseObserver.onPurchaseStateChange.
				mBillingService.requestPurchase("phone_hhgerman_lesson_"+LessonId, mPayloadContents);
			}
			else
			{
				Toast.makeText(m_context,"Try later." , Toast.LENGTH_LONG).show();
			}
		}
		else
		{		
			// LessonId and ResID were set by the cell's click listener just before this call, so
			// they match the tapped cell.
			Intent intent = new Intent(this,LessonDescription.class);
			
			intent.putExtra("Heading", LessonList_2.get(position));
			intent.putExtra("ImageId", ResID);
			intent.putExtra("LessonId", LessonId);
			
			startActivity(intent);
		}
	}
	/**
	 * This is function to download audio for given Lesson Level
	 */
	public void DownloadAudio()
	{
		// Builds the file list for the ten lessons of the current level plus that level's word
		// audio, then hands it to DownLoadAudio under the level's label.
		DownLoadAudio Obj = new DownLoadAudio(); 
		ArrayList<String> List = new ArrayList<String>();
		
		//Getting Sentance List 
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		SentanceList = myDbHelper.getSentanceList();
		
		// Counting selects word-list level 1, 2 or 3; any other value leaves WorldList unchanged.
		if (Counting == 1)
		{
			WorldList = myDbHelper.getWorldList(1);	
		}
		if (Counting == 11)
		{
			WorldList = myDbHelper.getWorldList(2);
		}
		if (Counting == 21)
		{
			WorldList = myDbHelper.getWorldList(3);
		}
		
		myDbHelper.CloseDB();
		
		//Now creating the lesson name list and sentace name 
		for (int i = Counting; i <= (Counting+9); i++)
		{
			List.add("LESSON_"+i+".mp3");
			
			for (int j = 0; j < SentanceList.get(i - 1); j++)
			{
				List.add(i+"-"+(j+1)+".mp3");
			}
		}
		
		String WL = "";
		
		for (int i = 0; i < WorldList.size(); i++)
		{
			// Pairs are read two at a time: a word such as "Good morning" followed by "3" adds
			// Good_morning_1.mp3 to Good_morning_3.mp3.
			if (i % 2 == 0)
			{
				WL = WorldList.get(i);
				Log.d("WorldList ----------------> ",WL);
				continue;
			}
			else
			{
				// The count must parse as an integer or parseInt throws and the download is never
				// started.
				for (int j = 1; j <= Integer.parseInt(WorldList.get(i)); j++)
				{
					WL = WL.replaceAll(" ", "_");
					List.add(WL+"_"+j+".mp3");
				}
			}
		}
		
		// Only Counting values 1, 11 and 21 start a download; the list is built but dropped for
		// any other value.
		if (Counting == 1)
		{
			Obj.DownloadAudio("Level 1", this, List);
		}
		
		if (Counting == 11)
		{
			Obj.DownloadAudio("Level 2", this, List);
		}
		if (Counting == 21)
		{
			Obj.DownloadAudio("Level 3", this, List);
		}
	}
	
	/**
	 * The first three checks are independent ifs and the rest form one else-if chain, so one view
	 * id can match a check in each part.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.RelBuyAllLesson)
		{		
			if(mBillingService.checkBillingSupported())
			{
				mBillingService.requestPurchase("phone_hhgerman_lesson_all", mPayloadContents);
			}
			else
			{
				Toast.makeText(m_context,"Try later." , Toast.LENGTH_LONG).show();
			}
		}
		if (v.getId() == R.id.DownloadAudio)
		{
			DownloadAudio();
		}
		if (R.id.Topnavigation == v.getId())
		{
			if (BoolNavigation)
			{
				// Layout heights are in pixels, so the panel opens to a fixed 54 px whatever the
				// screen density.
				LayNavigation.getLayoutParams().height = 54;
				LayNavigation.requestLayout();
				BoolNavigation = false;
			}
			else
			{
				LayNavigation.getLayoutParams().height = 0;
				LayNavigation.requestLayout();				
				BoolNavigation = true;
			}
		}
		if (v.getId() == R.id.LessonButtonOne)
		{
			BackGround.setBackgroundResource(R.drawable.lesson_background_1);
			// Each level branch sets the Counting offset before reloading the list and adapter,
			// because getView reads Counting to number its cells.
			Counting = 1;
			
			GettingLessonList(strLevel[0]);
			gridFlashCard.setAdapter(new ImageAdapter(this));	
			// Stored in shared static state so SetLevelButton can restore this level after a
			// restart or a rebuild.
			CommonStringAndFunction.Selected_tab = 1;
		}
		else if (v.getId() == R.id.LessonButtonTwo)
		{
			BackGround.setBackgroundResource(R.drawable.lesson_background_2);
			Counting = 11;
			
			GettingLessonList(strLevel[1]);
			gridFlashCard.setAdapter(new ImageAdapter(this));
			CommonStringAndFunction.Selected_tab = 2;
		}
		else if (v.getId() == R.id.LessonButtonthree)
		{
			BackGround.setBackgroundResource(R.drawable.lesson_background_3);
			Counting = 21;
			
			GettingLessonList(strLevel[2]);
			gridFlashCard.setAdapter(new ImageAdapter(this));
			CommonStringAndFunction.Selected_tab = 3;
		}
		else if (v.getId() == R.id.Lesson)
		{
			// already on the lesson screen
		}
		else if (R.id.ImageFlag == v.getId())
		{
			// nothing to do
		}
		else if (v.getId() == R.id.Notes)
		{
			Intent intent = new Intent(this, Hello_Notes.class);
			startActivity(intent);
		}
		else if (v.getId() == R.id.FlashCard)
		{
			// finish() comes first so this screen leaves the back stack, unlike Notes which stays
			// beneath the new screen.
			finish();
			Intent intent = new Intent(this, FlashList.class);
			startActivity(intent);
		}
		else if (v.getId() == R.id.Share)
		{
			CommonStringAndFunction o_str = new CommonStringAndFunction();
			o_str.Shareapplication(this);
		}
		else if (v.getId() == R.id.More)
		{
			finish();
			Intent intent = new Intent(this, MoreOption.class);
			startActivity(intent);
		}
	}
	
	// Reloads the purchased lessons and rebuilds the layout to match
	private Runnable unlockItem()
	{
		// Posted on mHandler so it runs on the UI thread; it is used both at start-up and after
		// every purchase state change.
		return new Runnable()
		{
			public void run()
			{
				purchased = mPrefs.getString("lessonPurchased","phone_hhgerman_lesson_1;");
				String[] purchasedArray = purchased.split(";");
				// Cleared and refilled so refunds removed from preferences also disappear from the
				// in-memory list.
				purchasedLesson.clear();
		        for (int i = 0; i < purchasedArray.length; i++)
		        {
		        	purchasedLesson.add(purchasedArray[i]);
				}
		        
		        int optionId;
				
				if (purchasedLesson.contains("phone_hhgerman_lesson_all") || purchasedLesson.contains("OldUser"))
			    {
			    	optionId = R.layout.after_buy;
			    }
			    else
			    {
			    	optionId = R.layout.before_buy;
			    }
				
				// The old body is swapped out, so every view reference inside it, including the
				// buttons and grid below, is found again and re-wired.
				View C = findViewById(R.id.BodyPart);
				ViewGroup parent = (ViewGroup) C.getParent();
				int index = parent.indexOfChild(C);
				parent.removeView(C);
				C = getLayoutInflater().inflate(optionId, parent, false);
				parent.addView(C, index);
					
				if (purchasedLesson.contains("phone_hhgerman_lesson_all") || purchasedLesson.contains("OldUser"))
			    {
			    	//do nothing if complete course is paid
			    }
			    else
			    {
			    	RelBuy = (RelativeLayout)findViewById(R.id.RelBuyAllLesson);			
					butDiscount = (Button)findViewById(R.id.ButDiscount);
					butPrice = (Button)findViewById(R.id.ButPriceAll);
										
					RelBuy.setOnClickListener(LessonList.this);
					// A fresh task per rebuild, since an AsyncTask instance can be executed only
					// once.
					new GetNewPrices().execute("http://www.lessonprices.example/dev/soap/android/WebServiceConv.php?method=GetConvPrices");
			    }
				
				ButDownload = (Button)findViewById(R.id.DownloadAudio);
				ButDownload.setOnClickListener(LessonList.this);
				
				ButtonOne = (Button)findViewById(R.id.LessonButtonOne);
				ButtonTwo = (Button)findViewById(R.id.LessonButtonTwo);
				ButtonThree = (Button)findViewById(R.id.LessonButtonthree);
				
				BackGround = (ImageView)findViewById(R.id.imgLessonImage);
				
		    	ButtonOne.setOnClickListener(LessonList.this);
				ButtonTwo.setOnClickListener(LessonList.this);
				ButtonThree.setOnClickListener(LessonList.this);
				ButDownload.setText(CommonStringAndFunction.arrayNotes.get(5));
				
				gridFlashCard = (GridView)findViewById(R.id.GridView01);	
				gridFlashCard.setAdapter(new ImageAdapter(LessonList.this));
				
				// Loads level 1, then SetLevelButton switches to the saved tab and rebuilds the
				// grid for it.
				GettingLessonList(strLevel[0]);
				SetLevelButton();
				font = Typeface.createFromAsset(getAssets(), "ARIAL.TTF");
			}
		};
	}
	
	/**
	 * If the database has not been initialized yet, we send a
	 * RESTORE_TRANSACTIONS request to get the list of purchased items
	 * for this user. We do not want to do this on every startup, only
	 * when the database needs to be initialized.
	 */
	private void restoreDatabase() 
	{
		// Uses the activity's own preferences, separate from the "preferences" file; the flag is
		// set only after a successful restore, so a failed restore is retried next time.
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		if (!initialized)
		{
			mBillingService.restoreTransactions();
		}
	}
	
	/**
	 * Starts a separate thread which refreshes the owned items.
	 */
	private void initializeOwnedItems()
	{
		//Run init in separate thread
		new Thread(new Runnable()
		{ 
			// The worker thread only posts unlockItem to the UI handler, so all view work still
			// happens on the UI thread.
			public void run()
			{
				doInitializeOwnedItems();
			}
		}).start();
	}
	
	/**
	 * In this method we does the real work of getting the list of already
	 * owned items. Called from a separate thread.
	 */
	private void doInitializeOwnedItems() 
	{
		// adding handle callback to UI Thread
		mHandler.post(unlockItem());
	}
	/**
	 * Re-registers the observer each start, pairing with the unregister in onStop, and rebuilds
	 * the body from the stored purchases.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		ResponseHandler.register(mHelloPurchaseObserver);
		initializeOwnedItems();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		ResponseHandler.unregister(mHelloPurchaseObserver);
	}
	/**
	 * Releases the billing service connection when the activity is destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mBillingService.unbind();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * Supplies the ten lesson cells of the current level, reading Counting, LessonList_2, the
	 * prices and purchasedLesson from the activity each time a cell is built.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		/**
		 * Used as the fixed cell count: each level always shows exactly ten lessons.
		 */
		public static final int ACTIVITY_CREATE = 10;  
		Context mContext;
		
		public ImageAdapter(Context c)
		{
			mContext = c;
		}

		public int getCount()
		{
			return ACTIVITY_CREATE;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a new row on every call without reusing convertView; the row's tap target
		 * records the lesson and opens or buys it.
		 */
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Turns the grid position into the lesson number, e.g. position 0 on level 3 gives 21.
			final int i = position + Counting;
			
			View v = getLayoutInflater().inflate(R.layout.lesson_row_layout, null);
			
			ImageView imgLessonImage = (ImageView)v.findViewById(R.id.imgLessonImage);
			RelativeLayout imgLessonImageBack = (RelativeLayout)v.findViewById(R.id.imgBackGround);			
			TextView TxtLesson = (TextView)v.findViewById(R.id.txtLessonText);
			Button butPrice = (Button)v.findViewById(R.id.butPrice);
			
			TxtLesson.setText(LessonList_2.get(position));
			TxtLesson.setTextSize(10);
			TxtLesson.setTextColor(Color.BLACK);
			TxtLesson.setTypeface(font);
			
			// A zero-length animation from 0.5 to 0.5 with fillAfter leaves the cell permanently
			// at half opacity, marking it as locked.
			final AlphaAnimation	alpha		= new AlphaAnimation(0.5f, 0.5f);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
							
			butPrice.setText(" $"+Price_one_lesson);
			try
			{
				// getIdentifier returns 0 when no drawable named lesson + i exists; it also
				// overwrites the shared ResID, which the click listener recomputes before use.
				ResID = getResources().getIdentifier("lesson" + i, "drawable", "com.FendaVo.German.Main");  
				imgLessonImage.setImageResource(ResID);				
			}catch(Exception ex)
			{
				Log.d("Error is there -------------------->", "lesson_"+i+" ------------->"+ex);
			}
			
			if (purchasedLesson.contains("phone_hhgerman_lesson_"+i) || purchasedLesson.contains("phone_hhgerman_lesson_all") || purchasedLesson.contains("OldUser"))
		    {
		    	// lesson owned: hide the price
		    	butPrice.setVisibility(View.INVISIBLE);		    	
		    }
		    else
		    {
		    	imgLessonImageBack.startAnimation(alpha);
		    }
			
			final	int	positionFinal = position;
			
			imgLessonImageBack.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					// Copies this cell's lesson into the shared fields right before callDetailView
					// reads them.
					LessonId = i;
					ResID = getResources().getIdentifier("lesson" + i, "drawable", "com.FendaVo.German.Main");
					callDetailView(positionFinal);
				}
			});
			return v;
		}
	}
	
	/**
	 * this is function used to call perform web service call to get new prices 
	 */
	private class GetNewPrices extends AsyncTask<String, Integer, String>
	{
		
		/**
		 * Posts to the price URL off the UI thread and stores the body in JsonResponse; any
		 * failure keeps the cached or default JSON.
		 */
		@Override
		protected String doInBackground(String... urls) 
		{
			try
			{
				System.out.println("getting new prices ");
				DefaultHttpClient httpClient	= new DefaultHttpClient();
				HttpPost httpPost			= new HttpPost(urls[0]);
				HttpResponse httpResponse	= httpClient.execute(httpPost);
				HttpEntity httpEntity		= httpResponse.getEntity();
				
				JsonResponse = EntityUtils.toString(httpEntity);
			}
			catch(Exception e)
			{
				// keep the previous prices on failure
			}
			return JsonResponse;
		}
		
		/**
		 * Parses the JsonResponse field, e.g. the default gives CompleteCourse "14.99", Lesson
		 * "1.99" and Discount "75"; a JSON error leaves the old prices in place.
		 */
		@Override
		protected void onPostExecute(String JsonRes) 
		{
			try 
			{
				JSONObject json;
				json = new JSONObject(JsonResponse);
				Price_all_lesson = json.getString("CompleteCourse");
				Price_one_lesson = json.getString("Lesson");
				Price_Off = json.getString("Discount");
				System.out.println("Applying new prices----- "+json.toString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
			// With the default JSON the buttons show "75%\noff" and "$14.99", and the raw JSON is
			// cached for the next launch.
			if (!Price_all_lesson.equals("") && !Price_one_lesson.equals("") && !Price_Off.equals(""))
			{
				// the values are there store it into shared preference for further uses 
				SharedPreferences.Editor ed = mPrefs.edit();
				ed.putString("jsonResponse", JsonResponse);
				ed.commit();
				
				butDiscount.setText(Price_Off + "%\noff");
				butPrice.setText("$"+Price_all_lesson);
				
				// Rebuilding the adapter makes every cell show the new single-lesson price.
				gridFlashCard.setAdapter(new ImageAdapter(LessonList.this));
			}
		}
	}
	
	/**
	 * This class is help for in app purchasing while purchasing any product or item 
	 */
	private class HelloPurchaseObserver extends PurchaseObserver
	{
		/**
		 * Binds the observer to this activity and the UI-thread handler so billing callbacks can
		 * update this screen.
		 */
		public HelloPurchaseObserver(Handler handler) 
		{
			super(LessonList.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported)
		{
			Log.i(TAG, "supported: " + supported);
			if (supported) 
			{
				restoreDatabase();
			} 
			else 
			{
				Toast.makeText(m_context,"Service not supported" , Toast.LENGTH_LONG).show();
			}
		}
		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, long purchaseTime, String developerPayload)
		{
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

			// On purchase the id is appended once with a trailing ";", keeping the same format
			// that onCreate and unlockItem split.
			if (purchaseState == Consts.PurchaseState.PURCHASED)
			{
				purchased = "";
				SharedPreferences.Editor ed = mPrefs.edit();
				purchased = mPrefs.getString("lessonPurchased","phone_hhgerman_lesson_1;");
				// match whole entries so that e.g. lesson_2 is not found inside lesson_21
				if (!(";"+purchased).contains(";"+itemId+";"))
				{
					purchased	= purchased+itemId+";"; 
				}
				ed.putString("lessonPurchased",purchased);
				ed.commit();
			}
			// A refund or cancel removes "itemId;" from the stored list, locking that lesson again
			// on the next rebuild.
			if (purchaseState == Consts.PurchaseState.REFUNDED || purchaseState == Consts.PurchaseState.CANCELED)
			{
				try 
				{
					purchased = "";
					SharedPreferences.Editor ed = mPrefs.edit();
					purchased = mPrefs.getString("lessonPurchased","phone_hhgerman_lesson_1;");
					purchased = purchased.replaceAll(itemId+";", "");
					ed.putString("lessonPurchased",purchased);
					ed.commit();
				} 
				catch (Exception e) 
				{
				}
			}
			// Posted for every state, so the body and grid always reflect the list just written.
			mHandler.post(unlockItem());
		}
		/**
		 * Only logs the outcome; ownership changes arrive separately through
		 * onPurchaseStateChange.
		 */
		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode)
		{
			Log.d(TAG, request.mProductId + ": " + responseCode);
			if (responseCode == Consts.ResponseCode.RESULT_OK) 
			{
				Log.i(TAG, "purchase was successfully sent to server");
			} 
			else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) 
			{
				Log.i(TAG, "user canceled purchase");
			} 
			else 
			{
				Log.i(TAG, "purchase failed");
			}
		}
		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) 
		{
			// Only a RESULT_OK response sets DB_INITIALIZED, so restoreDatabase asks again after
			// an error.
			if (responseCode == Consts.ResponseCode.RESULT_OK)
			{
				Log.d(TAG, "completed RestoreTransactions request");
				// Update the shared preferences so that we don't perform
				// a RestoreTransactions again.
				SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			} 
			else 
			{
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}
}
