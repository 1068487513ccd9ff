/*
 * Shows one lesson's meaning text as HTML in a WebView and plays that lesson's audio file from
 * external storage with previous, play/pause and next controls. The lesson id arrives as an intent
 * extra, and onCreate reads the HTML for that id and the current languages from the database. Two
 * flags, mpplaying and mppause, track the player alongside MediaPlayer itself and decide what the
 * play button does. Previous and next seek one second only while audio plays and otherwise act
 * like play. The player is released in onPause and onStop and recreated in onResume.
 */
package com.FendaVo.Lessons;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.R;

import java.io.File;

public class GetTheMeaningLandScape extends Activity implements View.OnClickListener
{
	private Button ButPlayPrev = null;
	private Button ButPlayPlay = null;
	private Button ButPlayNext = null;
	private Button ButCross = null;
	private WebView TxtMainDescription = null;
	
	/**
	 * mpplaying means the button shows the pause icon; mppause means the button paused playback
	 * and start() can resume it.
	 */
	private boolean mpplaying = false;
	private boolean mppause = false;
	
	private Typeface font = null;
	private MediaPlayer mp = new MediaPlayer();
	
	private int LessonId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_the_meaning_landscape);
		
		ButPlayPrev = (Button) findViewById(R.id.playPrev);
		ButPlayPlay = (Button) findViewById(R.id.playPlay);
		ButPlayNext = (Button) findViewById(R.id.playNext);
		ButCross = (Button) findViewById(R.id.butClose);
		TxtMainDescription = (WebView) findViewById(R.id.gettheMeaning);
		
		ButPlayPrev.setOnClickListener(this);
		ButPlayPlay.setOnClickListener(this);
		ButPlayNext.setOnClickListener(this);
		ButCross.setOnClickListener(this);
		
		font = Typeface.createFromAsset(getAssets(), "ARIAL.TTF");
		
		// The launching intent must carry extras with an int LessonId; with no extras getExtras()
		// is null and this line throws, and a missing key yields 0.
		LessonId = getIntent().getExtras().getInt("LessonId");
		
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		
		// Every % in the HTML becomes the numeric reference &#037 before it is handed to the
		// WebView.
		String HtmlText = myDbHelper.getLesssonHtmlforSayit(LessonId,CommonStringAndFunction.AppLanguage, new CommonStringAndFunction().GetSelectedLangage()).replaceAll("%", "&#037") ;
		
		myDbHelper.CloseDB();
		TxtMainDescription.loadDataWithBaseURL(null,HtmlText,"text/html","UTF-8",null);
		
		Log.d("Text ---------------->", HtmlText);
		
		// Settings are applied after the load call: scripts off, images not fetched automatically,
		// zoom disabled.
		WebSettings webSettings = TxtMainDescription.getSettings();
		webSettings.setJavaScriptEnabled(false);
		webSettings.setLoadsImagesAutomatically(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
	} 
	
	@Override
	protected void onPause() 
	{	
		super.onPause();
		// Any failure here, such as stop() on a player in the wrong state, is ignored so that
		// pausing the activity cannot crash.
		try
		{
			mp.stop();
			mpplaying = false;
			mppause = false;
			mp.release();
			System.gc();
		}
		catch (Exception e){}
	}
	
	@Override
	protected void onResume() 
	{	
		super.onResume();
		// onPause released the player, so a new one is made here; the one it replaces, released
		// or not, is released first.
		mp.release();
		mp = new MediaPlayer();
	}
	
	@Override
	protected void onStop() 
	{	
		super.onStop();
		try
		{
			// onPause runs before onStop and has already released this player, so these calls can
			// throw; the catch discards that.
			mp.stop();
			mpplaying = false;
			mp.release();
			System.gc();
		}
		catch (Exception e){}
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.playPrev)
		{
			if(mp.isPlaying())
			{
				try
				{
					// Steps back one second only when more than a second has played: at 800 ms the
					// press does nothing, at 3500 ms it seeks to 2500.
					if(mp.getCurrentPosition()-1000 > 0)
					mp.seekTo(mp.getCurrentPosition()-1000);
				}
				catch(Exception e){}
			}
			else
			{
				// When nothing is playing, a throwaway view carrying the play id re-enters
				// onClick, so the press acts like the play button.
				View view = new View(this);
				view.setId(R.id.playPlay);
				onClick(view);
			}
		} 
		else if(v.getId() == R.id.playPlay)
		{
			if(mppause)
			{
				mp.start();
				mppause = false;
				mpplaying = true;
				ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
			}
			else
			{
				if(mpplaying)
				{
					// The flag and icon switch to play even if the track has already ended;
					// mppause then stays false, so the next press takes the start branch and
					// reloads the file from the beginning.
					mpplaying = false;
					ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
					if(mp.isPlaying())
					{
						try
						{
							mp.pause();
							mppause = true;
						}
						catch(Exception e){}
					}
				}
				else
				{
					mpplaying = true;
					ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
					try
					{ 
						String root = Environment.getExternalStorageDirectory().getAbsolutePath();
			    		// For LessonId 12 the file is Hello_Audio_German/LESSON_12.mp3 under
			    		// external storage; reset() clears any earlier source so setDataSource is
			    		// allowed.
			    		String PATH_TO_FILE = root+"/Hello_Audio_German/LESSON_"+LessonId+".mp3";
			    		
			    		mp.reset();
				    	mp.setDataSource(PATH_TO_FILE);
				    	mp.prepare();
				    	mp.start();
					}
					catch (Exception e) 
					{
						Toast.makeText(this,"Sorry Please Download Audio", Toast.LENGTH_LONG).show();
						String root = Environment.getExternalStorageDirectory().getAbsolutePath();
						// On any load or play failure the file, if present, is deleted, the shared
						// DownLoadButton flag is set and the screen closes.
						File ObjFile = new File(root + "/Hello_Audio_German/LESSON_"+LessonId+".mp3");
						ObjFile.delete();
						
						Toast.makeText(this,"Sorry Please Download Audio", Toast.LENGTH_LONG).show();
						CommonStringAndFunction.DownLoadButton = true;
						finish();
					}
				}
			}
		}
		else if(v.getId() == R.id.playNext)
		{
			if(mp.isPlaying())
			{
				try
				{
					// Skips ahead a second only if that stays before the end: with a 5000 ms
					// duration at 4500 ms, nothing happens.
					if(mp.getCurrentPosition()+1000 < mp.getDuration())
					mp.seekTo(mp.getCurrentPosition()+1000);
				}
				catch(Exception e){}
			}
			else
			{
				View view = new View(this);
				view.setId(R.id.playPlay);
				onClick(view);
			}
		}
		else if(v.getId() == R.id.butClose)
		{
			finish();
		}
	}
}
