/*
 * Lists the flash-card sets in a grid and opens FlashDetails for the set whose icon is tapped.
 * onCreate loads the flat key/heading list from MainDatabase once, and the inner ImageAdapter
 * reads it in pairs, so set n uses entries 2n and 2n+1. onClick handles the bottom bar, which the
 * top navigation button shows or hides by changing its height.
 */
package com.FendaVo.FlashCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class FlashList extends Activity implements OnClickListener
{
	private 	GridView 				gridFlashCard				=null;
	/**
	 * Even entries are set keys and each following odd entry is that set's heading.
	 */
	private 	ArrayList<String> 		arrayFlashList 				= new ArrayList<String>();
	private 	Typeface 				font 						= null;
	private 	boolean 				BoolNavigation 				= true;
	private 	RelativeLayout 			LayNavigation 				= null;
	private 		Button 				ButtonNavigation 				= null;
	private 		TextView 			TxtMainHeading 				=null;
	
	
	
	
	public Button ButLesson 	= null;
	public Button ButNotes 		= null;
	public Button ButFlashCard 	= null;
	public Button ButShareApp 	= null;
	public Button ButMore = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.flash_list);
		gridFlashCard	=(GridView)findViewById(R.id.GridView01);
		
		// Loaded once from assets and applied to every grid label in getView.
		font = Typeface.createFromAsset(getAssets(), "ARIAL.TTF");
		
		ButtonNavigation = (Button)findViewById(R.id.Topnavigation);
		
		LayNavigation = (RelativeLayout)findViewById(R.id.BottamBody);
		
		TxtMainHeading = (TextView)findViewById(R.id.TextHead);
		
		/////////////for application bottom bar 	
		ButLesson 		= (Button)findViewById(R.id.Lesson);
		ButNotes 		= (Button)findViewById(R.id.Notes);
		ButFlashCard 	= (Button)findViewById(R.id.FlashCard);
		ButShareApp 	= (Button)findViewById(R.id.Share);
		ButMore = (Button)findViewById(R.id.More);
		Button img 		= (Button)findViewById(R.id.ImageFlag);
		img.setOnClickListener(this);
		
	/////////////////////// for bottom application bar	
		
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		
		
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
		
		
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);	
		ButMore.setOnClickListener(this);	
		ButtonNavigation.setOnClickListener(this);
		
		
		// The bar starts hidden at height 0.
		LayNavigation.getLayoutParams().height =0;
		LayNavigation.requestLayout();
		
		//Initialize database and get list from it
		
		MainDatabase myDbHelper	= new MainDatabase(this);
		myDbHelper.openDB();
		arrayFlashList			= myDbHelper.Get_Flash_List();
		myDbHelper.CloseDB();
		
		// The adapter is attached after the list is loaded, because getCount and getView read it.
		gridFlashCard.setAdapter(new ImageAdapter(this));
		
		
		
	}
	public class ImageAdapter extends BaseAdapter 
	{
		Context mContext;
		
		public ImageAdapter(Context c) 
		{
			mContext = c;
		}

		public int getCount() 
		{
			// Each set takes two entries, so 38 entries give 19 cells; a trailing unpaired entry
			// is dropped by integer division.
			return arrayFlashList.size()/2;
		}

		public Object getItem(int arg0) 
		{
			return null;
		}

		public long getItemId(int position) 
		{
			return 0;
		}
		
		public static final int ACTIVITY_CREATE=10;
		/**
		 * Inflates a new row on each call without reusing convertView. The label is the heading at
		 * position*2+1, and the icon is drawable wl(position+1), so cell 0 shows wl1, the same
		 * icon order as the FlashDetails strip. Only the image opens the set.
		 */
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View    v 									= getLayoutInflater().inflate(R.layout.flash_card_row_inflator,null);
			TextView txtFlashText						= (TextView) v.findViewById(R.id.icon_text);
			ImageView imgFlashImage						= (ImageView) v.findViewById(R.id.icon_image);
			txtFlashText.setText(arrayFlashList.get(position*2+1));	
			txtFlashText.setTypeface(font);
			
			
			final int positionFinal=position;
			
			
			imgFlashImage.setOnClickListener(new OnClickListener() 
			{
			    public void onClick(View arg0) 
			    {
			    	callDetailView(positionFinal);
			    }
			});
			
			int i=position+1;
			// The try covers the lookup and the setImageResource call, so a failure leaves the
			// cell without an icon instead of throwing.
			try
			{
				int id = getResources().getIdentifier("wl"+i, "drawable", "com.FendaVo.German.Main"); 
				imgFlashImage.setImageResource(id);
			}
			catch(Exception ex)
			{
				
			}
			
			return v;
		}
	}
	
	
	/**
	 * Passes the key and heading extras that FlashDetails.onCreate reads; position 2 sends entries
	 * 4 and 5.
	 */
	void callDetailView(int position)
	{
		Intent i = new Intent(this, FlashDetails.class);
		i.putExtra("WL", arrayFlashList.get(position*2));
		i.putExtra("Heading", arrayFlashList.get(position*2+1));
		startActivity(i);
	}
	
	
	
	
	
	
	
		
	
	
	
	
	
	
	
public void onClick(View v) 
	{
		if(R.id.Topnavigation==v.getId())
		{
			if(BoolNavigation==true)
			{
				// A height of 54 shows the bar and a height of 0 hides it; BoolNavigation records
				// which state is current.
				LayNavigation.getLayoutParams().height =54;
				LayNavigation.requestLayout();	
				BoolNavigation=false;
			}
			else
			{
					
				LayNavigation.getLayoutParams().height =0;
				LayNavigation.requestLayout();
				BoolNavigation=true;
			}
		}
		
		else if(v.getId()==R.id.Lesson || R.id.ImageFlag==v.getId())
		{
			Intent i = new Intent(this, LessonList.class);
			startActivity(i);
		}
		
		else if(v.getId()==R.id.Notes)
		{
			Intent i = new Intent(this, Hello_Notes.class);
			startActivity(i);
		}
		
		else if(v.getId()==R.id.FlashCard)
		{
			// This screen already is the flash-card list, so its own tab does nothing.
			;
		}
		
		else if(v.getId()==R.id.Share)
		{
			new CommonStringAndFunction().Shareapplication(FlashList.this);
		}
		else if(v.getId()==R.id.More)
		{
			// Closes the list before opening MoreOption, so backing out of MoreOption skips this
			// screen.
			finish();
			 Intent i = new Intent(this, MoreOption.class);
		    startActivity(i);
		}
		
	}	
	
	
	/* ********* Flurry engine
	 * ********* tracking 
	 * ********* Log user activity
	 * */
	 @Override
	public void onStart() 
	 {
	     super.onStart();
	     // Opens an analytics session while the list is visible; onStop closes it.
	     FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);	
	}

	 /* ********* End Flurry engine*/
}
