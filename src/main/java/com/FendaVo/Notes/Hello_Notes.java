/*
 * Lists saved notes in one of two modes: all notes, or only the notes of one lesson picked from a
 * row of buttons with one button per lesson that has notes. Create_Layout_for_Notes reloads lesson
 * ids and all notes from MainDatabase, rebuilds the buttons and resets the list adapter. A lesson
 * button loads that lesson's notes and switches the mode flag. Each row's delete button removes
 * its note by id and calls RecallList, which picks the mode and rebuilds everything. Note data
 * arrives as flat string lists with four entries per note, which ImageAdapter slices by position.
 */
package com.FendaVo.Notes;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.More.MoreOption;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class Hello_Notes extends ListActivity implements View.OnClickListener 
{
	private RelativeLayout container = null;
	private  Button ButViewAll=null;
	private Button ButNotes=null;
		
	/**
	 * Lesson ids that have notes, in database order; index i matches Notesbutton[i].
	 */
	private ArrayList<Integer> NotesLessonList =new ArrayList<Integer>();
	/**
	 * All notes, four strings per note: offset 1 is the text, offset 2 the date and offset 3 the
	 * numeric note id.
	 */
	private ArrayList<String> NotesList =new ArrayList<String>();
	/**
	 * Same four-per-note layout as NotesList, limited to the selected lesson.
	 */
	private ArrayList<String> SingleLessonList =new ArrayList<String>();
	 private Button[] Notesbutton=null;
	  
	 /**
	  * false shows all notes and true shows only SingleLessonList; getCount and getView branch on
	  * it.
	  */
	 private boolean ViewAllOrLessonVise=false;
	 private int SelectedButton=0;
	 /**
	  * Row count from the last lesson-mode getCount, read by RecallList after a delete.
	  */
	 private int numberofRows=0; 
	 private int SelectedButtonPos=0; 
		
	 /**
	  * true while the bottom bar is collapsed to height 0, which matches the state onCreate sets.
	  */
	 private boolean BoolNavigation=true;
	 private RelativeLayout LayNavigation=null;
	 private Button ButtonNavigation=null;
		
	 private TextView TxtMainHeading=null;
	 public  Button ButLesson=null ;
	 public  Button ButNote=null ;
	 public  Button ButFlashCard=null ;
	 public  Button ButShareApp=null ;
	 public  Button ButMore=null ;
	 	 	 
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);       
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notes_layout);
		  
        ButtonNavigation=(Button)findViewById(R.id.Topnavigation); 
        LayNavigation=(RelativeLayout)findViewById(R.id.BottamBody);        
        
        TxtMainHeading=(TextView)findViewById(R.id.TextHead);        
        ButLesson=(Button)findViewById(R.id.Lesson);     
        ButNote=(Button)findViewById(R.id.Notes);        
        ButFlashCard=(Button)findViewById(R.id.FlashCard);       
        ButShareApp=(Button)findViewById(R.id.Share);        
        ButMore=(Button)findViewById(R.id.More);
        ButViewAll=(Button)findViewById(R.id.ButViewAll);
		ButNotes=(Button)findViewById(R.id.ButNotes);
		container= (RelativeLayout) findViewById(R.id.innerContener);
		Button imgFlag = (Button) findViewById(R.id.ImageFlag);
		imgFlag.setOnClickListener(this);
					
	
		ButLesson.setOnClickListener(this);		
		ButNote.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);
		ButtonNavigation.setOnClickListener(this);
		
		
		// Starts collapsed, so the first Topnavigation click expands it.
		LayNavigation.getLayoutParams().height=0;
		LayNavigation.requestLayout(); 
		
		// Labels are read by fixed index from shared lists: arrayBottomButton must hold at least
		// nine entries for index 8, and arrayNotes is read up to index 4 here and in
		// Create_Layout_for_Notes.
		ButViewAll.setText(CommonStringAndFunction.arrayNotes.get(0)); 
		ButNotes.setText(CommonStringAndFunction.arrayNotes.get(2)); 
					
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(1));	
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNote.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
			
		ButViewAll.setOnClickListener(this);   
		
		ViewAllOrLessonVise=false;
		Create_Layout_for_Notes();
				          
	}
	
	
	/*
	 * function to create one button per lesson that has notes, then fill the list.
	 */
	public void Create_Layout_for_Notes()
	{			
		 // Clears the old lesson buttons so that a reload after a delete does not stack
		 // duplicates.
		 container.removeAllViews();		
		 MainDatabase Obj=new MainDatabase(this);		
		 Obj.openDB();		
		 // Both lists are fetched again on every call, so deleted notes, and lessons left without
		 // notes, disappear.
		 NotesLessonList=Obj.getNotesLessonList();		
		 NotesList=Obj.getNotesList();	
		 Obj.CloseDB();
		 
		 int x=0;
		 
		 // One button per lesson id; an empty result leaves no buttons and an empty list.
		 Notesbutton=new Button[NotesLessonList.size()];
		 
		 for (int i=0;i<NotesLessonList.size();i++)
	    {
			 
		  // Copied into a final local so each click listener keeps its own index.
		  final int i1=i;
	       	 
	      Notesbutton[i]=new Button(this);  		     
	      Notesbutton[i].setTextSize(7);
	      Notesbutton[i].setText(CommonStringAndFunction.arrayNotes.get(4)+" "+NotesLessonList.get(i));
	      Notesbutton[i].setBackgroundResource(R.drawable.notes_background);
	      // Buttons are a fixed 80 by 40 pixels, laid side by side. x grows by 85, so button i
	      // sits at margin 85*i, e.g. the third at 170, leaving 5 pixels between buttons.
	      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80,40);      		 
		  layoutParams.setMargins(x, 0, 0, 0);		 
		  container.addView(Notesbutton[i],layoutParams); 
		  
		  x=x+85;
		       
		  Notesbutton[i].setOnClickListener(new View.OnClickListener() 
		  {		  
			  @Override
			  public void onClick(View v) 
			  {					  
		  
			  // Switching to lesson mode before setting the adapter makes getCount and getView
			  // read SingleLessonList.
			  ViewAllOrLessonVise=true;
			  SelectedButton=i1;
			  SelectedButtonPos=i1;
			  
			  MainDatabase Obj=new MainDatabase(Hello_Notes.this);		
			  Obj.openDB();		
			  // Fetches only the clicked lesson's notes; the all-notes list and the buttons stay
			  // as they are.
			  SingleLessonList=Obj.getSingleNotesList(NotesLessonList.get(SelectedButton));	
			  Obj.CloseDB();
			  Hello_Notes.this.getListView().setAdapter(new ImageAdapter(Hello_Notes.this));
			 
			  
			  // Resets every button to the plain background, then marks only the clicked one blue.
			  ChangeBackGround();
			  v.setBackgroundResource(R.drawable.notes_background_blue);				  
			 }
		  });
	    }  
		
		 // Rebuilt buttons all start plain, so in lesson mode the selected one is highlighted
		 // again here, e.g. after a delete that leaves notes in that lesson.
		 if(ViewAllOrLessonVise)
		 {
			 Notesbutton[SelectedButton].setBackgroundResource(R.drawable.notes_background_blue);
		 }
						 	
		 ListView objListView= Hello_Notes.this.getListView();
		 // A new adapter makes the list call getCount again with the current mode and lists.
		 objListView.setAdapter(new ImageAdapter(this));		 
		 
		 
	}	
	
	
	/*
	 * Function to Change Background of Selected Button Notes Name.
	 */
	public void ChangeBackGround()
	{
		for (int i=0;i<NotesLessonList.size();i++)
		{
			Notesbutton[i].setBackgroundResource(R.drawable.notes_background);
		}
	}
	
	
	/*
	 * Function which will Delete Notes and Show Notes if same Lesson has note to show.
	 */
	public void RecallList()
	{
		 if(ViewAllOrLessonVise)
		 {
			 // numberofRows still holds the count from before the delete, so 1 means the lesson's
			 // last note was just removed and the view falls back to all notes.
			 if(numberofRows==1)
			 {
				 ViewAllOrLessonVise=false;				
			 }
			 
			 else
			 {
				 // Otherwise the lesson's remaining notes are fetched again, using the lesson id
				 // from NotesLessonList before it is rebuilt.
				 MainDatabase Obj=new MainDatabase(Hello_Notes.this);		
				 Obj.openDB();		
				 SingleLessonList=Obj.getSingleNotesList(NotesLessonList.get(SelectedButton));	
				 Obj.CloseDB();
			 }
		 }
		 
		 // Rebuilds the buttons and list in both cases so the deleted note vanishes from the
		 // screen.
		 Create_Layout_for_Notes();	
	}

	
	
	 /*
	  * Handles clicks on the navigation, view-all and bottom bar buttons.
	  */	 	
	public void onClick(View v) 
	{
		
		// Sits outside the else-if chain below; since the ids differ, a Topnavigation click
		// matches none of those branches.
		if(R.id.Topnavigation==v.getId())
		  {
			  if(BoolNavigation)
				{
					// Expands the bar to 54 pixels; the next click collapses it back to 0.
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
		if(v.getId()== R.id.ButViewAll)
		{
			ViewAllOrLessonVise=false;
			
			Create_Layout_for_Notes();
		}
		else if(v.getId()== R.id.Lesson||R.id.ImageFlag==v.getId())
		{		
			// Lesson and flag clicks open LessonList without finishing, so this screen stays in
			// the back stack.
			Intent lessonActivity = new Intent(this, LessonList.class);
			startActivity(lessonActivity);			
	    }
		else if(v.getId()== R.id.Notes)
		{
			// Already on the notes list, so this tab does nothing.
			;
		}
		else if(v.getId()== R.id.FlashCard)
		{
			// Calling finish before startActivity still launches FlashList, and this screen leaves
			// the back stack.
			finish();
			Intent FlashCardsActivity = new Intent(this, FlashList.class);   
			startActivity(FlashCardsActivity); 			
			
		}
		else if(v.getId()== R.id.Share)
		{
			
			new CommonStringAndFunction().Shareapplication(this);
		}
		else if(v.getId()== R.id.More)
		{			
			finish();
			Intent More = new Intent(this,MoreOption.class);   
			startActivity(More);   
		}		
	}		
				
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
    
    /**
     * Holds the views of one inflated row; getView creates a new one on every call.
     */
    static class ViewHolder {
		public TextView txtNotes;
		public TextView txtDate;
		public Button Delete;
	}
    
	public class ImageAdapter extends BaseAdapter 
	{	 
		Context mContext;
		private LayoutInflater mInflater;
	
		public ImageAdapter(Context c) 
		{	
			mContext = c;
			mInflater = LayoutInflater.from(c);
		}

		
		/**
		 * Four strings make one row, so a list of 12 entries gives 3 rows, and integer division
		 * drops a trailing partial group. In lesson mode the count is also kept in numberofRows
		 * for RecallList.
		 */
		public int getCount() 
		{
			if(ViewAllOrLessonVise)
			{
				numberofRows=SingleLessonList.size()/4;
				return SingleLessonList.size()/4;
			}
			else
			{
				return NotesList.size()/4;
			}
			
		}	
		
		public Object getItem(int position) 
		{		
			// Returns the position itself, not note data.
			return position;
		}	
		
		public long getItemId(int position) 
		{		
			return position;
		}	


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder;
			View rowView = null; 
			// convertView is not reused; each call inflates a fresh row from the layout for the
			// current mode.
			if(ViewAllOrLessonVise)
			{				
				rowView = mInflater.inflate(R.layout.notes_row_lesson, null);
				
				holder = new ViewHolder();
				holder.txtNotes = (TextView) rowView.findViewById(R.id.Notes);		
				holder.Delete = (Button ) rowView.findViewById(R.id.ButCross);
				// position*4+1 is the note text, e.g. row 2 reads index 9.
				holder.txtNotes.setText(SingleLessonList.get((position*4)+1));
				holder.txtNotes.setTextSize(12);	
				
				holder.Delete.setOnClickListener(new View.OnClickListener() 
				{			  
					@Override
					public void onClick(View v) 
					{					  			
					MainDatabase Obj=new MainDatabase(Hello_Notes.this);		
					Obj.openDB();		
									
					// Uses the captured row position to take the id at offset 3; it is parsed as
					// an int, so a non-numeric value throws NumberFormatException.
					Obj.DeleteNote(Integer.parseInt(SingleLessonList.get((position*4)+3)));								
					Obj.CloseDB();		
					// The rebuild goes through RecallList, which may switch back to all notes.
					RecallList();
					}
				});
				
				
								
			}
			else
			{
				
				rowView = mInflater.inflate(R.layout.notes_row_allnotes, null);
				
				holder = new ViewHolder();
				holder.txtDate = (TextView) rowView.findViewById(R.id.Date);
				holder.txtNotes = (TextView) rowView.findViewById(R.id.Notes);		
				holder.Delete = (Button ) rowView.findViewById(R.id.ButCross);
				// Row 0 reads its text at index 1 and its date at index 2.
				holder.txtNotes.setText(NotesList.get((position*4)+1));
				holder.txtDate.setText(NotesList.get((position*4)+2));
				holder.txtNotes.setTextSize(12);
				holder.txtDate.setTextSize(12);
				
				holder.Delete.setOnClickListener(new View.OnClickListener() 
				{			  
					@Override
					public void onClick(View v) 
					{					  			
					
						MainDatabase Obj=new MainDatabase(Hello_Notes.this);		
						Obj.openDB();	
										
						// Deletes by the id at offset 3 of this row's group, then rebuilds the
						// all-notes view.
						Obj.DeleteNote(Integer.parseInt(NotesList.get((position*4)+3)));								
						Obj.CloseDB();		
						RecallList();
									
								
					}
				});
									
			}			
			return rowView;							
		}	
	}  	
}
