/*
 * Lets the user write a note for the lesson whose id arrives in the "LessonId" extra. Save stores
 * it through MainDatabase and closes the dialog. View-all saves any non-blank text and then opens
 * the Hello_Notes list. Close finishes without saving. Blank or whitespace-only text is never
 * stored.
 */
package com.FendaVo.Notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.R;
import com.flurry.android.FlurryAgent;

public class NotesDialog extends Activity implements View.OnClickListener 
{
	
private  Button ButClose=null;
private  Button ButSave=null;
private  Button ButViewAll=null;
private  EditText EdtNotes=null;
private TextView TxtNotes=null;

private int intLessonID=0;
	
	
public void onCreate(Bundle savedInstanceState) 
{
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notes_dialog);		
	
		// The starting intent must carry extras; if the LessonId key is absent, getInt yields 0.
		intLessonID=getIntent().getExtras().getInt("LessonId");
		
		ButClose=(Button)findViewById(R.id.ButClose);
		ButSave=(Button)findViewById(R.id.ButSave);
		ButViewAll=(Button)findViewById(R.id.ButAllNotes);		
		EdtNotes=(EditText)findViewById(R.id.EdtNotes);
		TxtNotes=(TextView)findViewById(R.id.TextNotes);
		
		
		ButViewAll.setText(CommonStringAndFunction.arrayNotes.get(0));
		ButSave.setText(CommonStringAndFunction.arrayNotes.get(1));
		TxtNotes.setText(CommonStringAndFunction.arrayNotes.get(2));
								
		ButClose.setOnClickListener(this);
		ButSave.setOnClickListener(this);
		ButViewAll.setOnClickListener(this);
        
}
   
	/*
	 * Function to save note to database.
	 * call database handler and insert value.
	 */
	public void SaveNotes()
	{   
		
		if(CheckTextLength())
		{
			// The trimmed text is stored, so surrounding spaces are dropped.
			String TxtNotes=EdtNotes.getText().toString().trim();
			MainDatabase myDbHelper = new MainDatabase(NotesDialog.this);
	        myDbHelper.openDB();
	        myDbHelper.InsertNotes(intLessonID,TxtNotes);
	        myDbHelper.CloseDB();
	        
	        // Finishes only after an insert; with blank input the dialog stays open for another
	        // try, showing the toast and clearing the field.
	        finish();
		}
		else
		{
			Toast.makeText(this, "Please enter text ....", Toast.LENGTH_SHORT).show();
			EdtNotes.setText("");
			
		}
		
	}
	
	/* 
	 * Function to save dialog information of current written note and then jump to HelloNotes Activity.
	 */
	public void ViewAllNotes()
	{
		// Checked first so that blank text skips the toast and opens the list directly.
		if(CheckTextLength())
		{
			SaveNotes();
		}		
				
		// Runs even after SaveNotes has finished this activity; the list still launches.
		Intent lessonActivity = new Intent(NotesDialog.this, Hello_Notes.class);
		startActivity(lessonActivity);						
	}
	
	   
	public void onClick(View v) 
	{
	
		 switch (v.getId())
		 {
			case R.id.ButClose:
			 	finish();
			 	break;
			 	
			case R.id.ButSave:
				SaveNotes();
				break;
		
			case R.id.ButAllNotes:	
				ViewAllNotes();
				break;
		 }		 
	}	
	
	public boolean CheckTextLength()
	{		
		// E.g. "   " trims to an empty string, so the check fails.
		String TxtNotes=EdtNotes.getText().toString().trim();	
		
		if(TxtNotes.length()>0)
		return true;
		else
		return false;
	}
	
	
	DialogInterface.OnClickListener dialogClickListener	 = new DialogInterface.OnClickListener()
	{	 
		@Override	 
		 public void onClick(DialogInterface dialog, int which) 
		 {						
						
		 }
		}; 

	@Override
	public void onStart() {
			super.onStart();
			// Opens an analytics session that onStop ends.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	
    @Override
    public void onStop() {
            super.onStop();
           FlurryAgent.onEndSession(this);
    }
	
}
