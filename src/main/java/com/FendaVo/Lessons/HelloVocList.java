/*
 * Lists the entries of one vocabulary word list, named by the StrWL intent extra, and plays an
 * entry's audio when its row is tapped. The database returns one flat list. Row text sits at even
 * indexes, and when the selected language differs from the app language a translation is read from
 * the second half. The tap handler takes the audio name from the odd index that follows. Tapping
 * records the row in Counter and rebuilds the adapter so that row is highlighted; audio comes from
 * a bundled raw resource when one matches, otherwise from a file on external storage.
 */
package com.FendaVo.Lessons;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.R;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;

public class HelloVocList extends ListActivity implements View.OnClickListener
{
	private ArrayList<String> ListofVocDetails = new ArrayList<String>();	
	private String StrWL = null;	
	private ImageView ButClose = null;
	private TextView  TxtHeading = null;
	private MediaPlayer mp = null;
	
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
	 * tap.
	 */
	private int Counter = 0;
	
	 @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_dialog);
        
        // The intent must carry a StrWL string extra; null extras or a null value make this line
        // or the replaceAll below throw.
        StrWL = getIntent().getExtras().getString("StrWL");
        ButClose = (ImageView)findViewById(R.id.CrossButton);
        TxtHeading = (TextView) findViewById(R.id.Heading);
        
        MainDatabase ObjDatabase = new MainDatabase(this); 
        ObjDatabase.openDB();
        
        // Collapses a doubled prefix, so "WL WL 5" becomes "WL 5", before the trimmed code is used
        // for both queries.
        StrWL = StrWL.replaceAll("WL WL", "WL");
        ListofVocDetails = ObjDatabase.getVocabularyListDetail(StrWL.trim());
        String VocHeading = ObjDatabase.getVocHeading(StrWL.trim());
        
        ObjDatabase.CloseDB();
        
        TxtHeading.setText(VocHeading);
        
        mp = new MediaPlayer();
        ButClose.setOnClickListener(this); 
        
    	getListView().setAdapter(new ImageAdapter(this));
    }
    
	@Override
    public void onListItemClick(ListView parent, View v, int position, long id) 
    {
		// Row n's audio name sits right after its text, at index 2n+1, so row 3 plays index 7.
		playAudio(ListofVocDetails.get(position*2+1));
		Counter = position;
		// A new adapter makes every row redraw with the new Counter; setSelection then scrolls
		// back to the tapped row.
		getListView().setAdapter(new ImageAdapter(this));
		getListView().setSelection(Counter);
    }
    
	@Override
	public void onClick(View v)
	{
		// Only the close image is registered with this listener, so any click here closes the
		// screen.
		finish();
	}
	
	public void playAudio(String Audio)
    {
		// Spaces and dots become underscores and WL becomes lower case, giving a name usable as a
		// raw resource: "WL5 house.1" gives "wl5_house_1".
		String MP3Name = Audio.replace(' ', '_').replace('.', '_').replaceAll("WL", "wl");
			   
		// The previous player is stopped if running and always released before a new one is
		// assigned.
		if(mp.isPlaying()) {
	    	mp.stop();
	    	System.gc();
	    }
		mp.release();
	    
		// Try the bundled raw resource first, then the downloaded file
		try { 
	  		// getIdentifier returns 0 when no raw resource has this name; MediaPlayer.create then
	  		// returns null and start() throws, which drops into the file fallback.
	  		int resId = getResources().getIdentifier(MP3Name, "raw", "com.FendaVo.German.Main"); 
	  		mp = MediaPlayer.create(this, resId);
	  		mp.start(); 
		} catch (Exception e) {  
			try
	    	{
				// The file name restores upper-case WL and adds an underscore after it for lists 5
				// and 6, so "wl5_house_1" becomes "WL_5_house_1".
				MP3Name = MP3Name.replaceAll("wl", "WL");
				MP3Name = MP3Name.replaceAll("WL5", "WL_5");
				MP3Name = MP3Name.replaceAll("WL6", "WL_6");
				
	    		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
	    		String PATH_TO_FILE = root+"/Hello_Audio_German/"+MP3Name+".mp3";
	    		
	    		mp = new MediaPlayer();
		    	mp.setDataSource(PATH_TO_FILE);
		    	mp.prepare();
		    	mp.start();
	    	}
	    	catch (Exception ex) {
	    		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
	    		Toast.makeText(this,"Sorry Please Download Audio", Toast.LENGTH_LONG).show();
	
		   		// On failure the file, if any, is deleted, the shared DownLoadButton flag is set
		   		// and the list closes; mp keeps the player that failed, which onDestroy releases.
		   		File ObjFile = new File(root + "/Hello_Audio_German/"+MP3Name+".mp3");
		   		ObjFile.delete();
		   		
		   		Toast.makeText(this,"Sorry Please Download Audio", Toast.LENGTH_LONG).show();
		   		CommonStringAndFunction.DownLoadButton = true;
		   		finish();
	    	}
	    } 
    }
		 
		public class ImageAdapter extends BaseAdapter
		{
			Context mContext;
			private LayoutInflater mInflater;
			
			public ImageAdapter(Context context)
			{
				mContext = context;
				mInflater = LayoutInflater.from(context);
			}
			 
			@Override
			public int getCount()
			{
				int SecondLanguageStart=0;
				int FirstLanguageLength=0;
				
				// In the same language every text/audio pair is a row, size/2 rows; otherwise the
				// second half holds translations and only size/4 rows are shown, so 40 entries
				// give 20 or 10 rows.
				if(new CommonStringAndFunction().GetSelectedLangage().equals(CommonStringAndFunction.AppLanguage))
				{
					SecondLanguageStart = ListofVocDetails.size()/2;
					FirstLanguageLength = SecondLanguageStart;
				}
				else 
				{
					SecondLanguageStart = ListofVocDetails.size()/2;
					FirstLanguageLength = SecondLanguageStart/2;
					
				}
				
				
				return FirstLanguageLength;
			}
			
			@Override
		    public Object getItem(int position)
			{
				return position;
			}
			
			@Override
			public long getItemId(int position)
			{
				return position;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
						
				int SecondLanguageStart=0;
				ViewHolder holder;
				
				holder = new ViewHolder();
					
				// A fresh row is inflated on every call, so its colors are reset to white and
				// black before the Counter row gets the cyan highlight.
				convertView = mInflater.inflate(R.layout.voc_row, null);
		        holder.txtLanguage = (TextView) convertView.findViewById(R.id.TextRow);
		        convertView.setBackgroundColor(Color.WHITE);
		        holder.txtLanguage.setTextColor(Color.BLACK);
		        if(Counter==position)
		        {
		        	convertView.setBackgroundColor(Color.rgb(102, 255, 255));
		        }
		        
				SecondLanguageStart = ListofVocDetails.size()/2;
				if(new CommonStringAndFunction().GetSelectedLangage().equals(CommonStringAndFunction.AppLanguage))
				{
					holder.txtLanguage.setText(ListofVocDetails.get(position*2));
				}
				else
				{
					// The translation comes from the second half at 2n + size/2 and the original
					// in parentheses from 2n: with 40 entries, row 3 shows index 26 with index 6.
					// For a size divisible by 4, the size/4 row count keeps the largest index at
					// size-2.
					holder.txtLanguage.setText(ListofVocDetails.get(position*2+SecondLanguageStart) + "(" + ListofVocDetails.get(position*2) + ")");
				}
				
				holder.txtLanguage.setTextSize(12);
		
				return convertView;
			}
		}

		static class ViewHolder 
		{
			public TextView txtLanguage;
		}
		
		@Override
		public void onStart()
		{
			super.onStart();
			// Paired with onEndSession in onStop, so each visible period of the list is one
			// analytics session.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		}
		
		@Override
		public void onStop()
		{
			super.onStop();
			FlurryAgent.onEndSession(this);
		}
		
		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			// Releases whichever player playAudio left in mp, or the one made in onCreate if no
			// row was tapped.
			mp.release();
		}
}
