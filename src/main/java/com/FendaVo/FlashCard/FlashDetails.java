/*
 * Shows one flash-card set at a time and lets the user flip cards, step through them, play audio
 * and switch to another set. onCreate reads the set key and heading from the launching intent and
 * loads two lists from MainDatabase: the cards of that set, and the flat key/heading list of all
 * sets. The fields boolLanguage, boolCardFlip and CurrentIndexofCard together decide which text
 * fillLayout and onClick put on the card. SetLayout draws a strip of set icons that reloads the
 * cards in place. Label taps and card flips run a rotation whose end is handled by DisplayNextView
 * and then SwapViews.
 */
package com.FendaVo.FlashCard;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.TorveRia.FlashCardObjects;
import com.TorveRia.Rotate3dAnimation;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class FlashDetails extends	Activity implements OnClickListener 
{
		/**
		 * Set key from the "WL" extra, used to fetch the cards and to find which strip icon to
		 * highlight.
		 */
		private String StrWL=null;
		private String Strheading=null;
		/**
		 * Back label text cached by ChangeBackFrontText; the flip and label handlers compare
		 * button text against it to tell which language the front label currently names.
		 */
		private String 	OtherLanguage="";
		private TextView TxtMainHeading=null;
		
		/**
		 * Buttonfront and ButtonFront are both bound to R.id.ButFront in onCreate, so they refer
		 * to the same view.
		 */
		private Button Buttonfront=null;
		private Button ButtonBack=null;
		
		private Button ButtonFront=null;
		private Button ButtonCard=null;
		
		private Button ButtonPrev=null;
		private Button ButtonNext=null;
		private Button ButtonFlip=null;
		private Button ButtonAudio=null;
		private Button ButtonNavigation=null;
		
		private MediaPlayer mp=null;
		private RelativeLayout LayNavigation=null;
		private RelativeLayout container=null;
		
		/**
		 * CurrentIndexofCard indexes arrayFlagList and is kept within 0..size-1 by the Prev and
		 * Next handlers; CurrentSelected is the 0-based strip icon that gets the highlighted
		 * background.
		 */
		private int CurrentIndexofCard=0,CurrentSelected=0;
		/**
		 * false puts StrEnglish on the card face and true puts StrOtherLanguage; boolCardFlip is
		 * true while the card shows its reverse side on the alternate background.
		 */
		private boolean 	boolLanguage=false;
		private boolean 	boolCardFlip=false;
		/**
		 * true while the bottom bar is collapsed to height 0.
		 */
		private boolean BoolNavigation=true;
		
		 /**
		  * arrayFlagList holds the cards of the current set; arrayFlashList is flat, with set n's
		  * key at index 2n and its heading at 2n+1.
		  */
		 private ArrayList<FlashCardObjects> 	arrayFlagList=new ArrayList<FlashCardObjects>();
		 private ArrayList<String>				arrayFlashList=new ArrayList();

		 /**
		  * One ImageView per strip icon, rebuilt on every SetLayout call.
		  */
		 private ImageView[] FlashCardbutton=null;
		
		public Button ButLesson 	= null;
		public Button ButNotes 		= null;
		public Button ButFlashCard 	= null;
		public Button ButShareApp 	= null;
		public Button ButMore 	= null;
		
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.flashcard_detail_layout);
			
			// The extras must carry "WL" and "Heading", as FlashList.callDetailView supplies them.
			Bundle extras 				= getIntent().getExtras(); 
			StrWL 						= extras.getString("WL");
			Strheading 					= extras.getString("Heading");
			
			ButtonNavigation = (Button)findViewById(R.id.Topnavigation);
			LayNavigation 	 = (RelativeLayout)findViewById(R.id.BottamBody);
			container 		=(RelativeLayout)findViewById(R.id.innerContener);
			
			TxtMainHeading = (TextView)findViewById(R.id.TextHead);
			
			Buttonfront = (Button)findViewById(R.id.ButFront);
			ButtonBack  = (Button)findViewById(R.id.ButBack);
			ButtonFront = (Button)findViewById(R.id.ButFront);
			ButtonCard  = (Button)findViewById(R.id.ButCard);
			ButtonPrev  = (Button)findViewById(R.id.ButPrev);
			ButtonNext  = (Button)findViewById(R.id.ButNext);
			ButtonFlip  = (Button)findViewById(R.id.ButFlip);
			ButtonAudio = (Button)findViewById(R.id.ButAudio);
			
			
			ButLesson = (Button)findViewById(R.id.Lesson);
			ButNotes = (Button)findViewById(R.id.Notes);
			ButFlashCard = (Button)findViewById(R.id.FlashCard);
			ButShareApp = (Button)findViewById(R.id.Share);
			ButMore = (Button)findViewById(R.id.More);
			Button img = (Button)findViewById(R.id.ImageFlag);
			img.setOnClickListener(this);
			
			ButtonNavigation.setOnClickListener(this);
			Buttonfront.setOnClickListener(this);
			ButtonBack.setOnClickListener(this);
			ButtonFront.setOnClickListener(this);
			ButtonCard.setOnClickListener(this);
			ButtonPrev.setOnClickListener(this);
			ButtonNext.setOnClickListener(this);
			ButtonFlip.setOnClickListener(this);
			ButtonAudio.setOnClickListener(this);
			
	/////////////////////// for bottom application bar	
			ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
			// Entries 0, 1, 2, 7 and 8 of the shared label list name the five bottom buttons, the
			// same as in FlashList.
			ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
			ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
			ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
			ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
			
			
			ButLesson.setOnClickListener(this);
			ButNotes.setOnClickListener(this);
			ButFlashCard.setOnClickListener(this);
			ButShareApp.setOnClickListener(this);	
			ButMore.setOnClickListener(this);	

		

			// The bar starts collapsed; the Topnavigation button toggles it between this and a
			// height of 54.
			LayNavigation.getLayoutParams().height =0;
			LayNavigation.requestLayout();
		
				
			MainDatabase myDbHelper=new MainDatabase(this);
			myDbHelper.openDB();
			arrayFlashList	=myDbHelper.Get_Flash_List();
			// The strip highlights the set that was opened.
			CurrentSelected=arrayFlashList.indexOf(StrWL)/2;
			// SetLayout needs arrayFlashList and CurrentSelected set first, because it indexes
			// FlashCardbutton by CurrentSelected and its listeners read keys from the list.
			SetLayout();
			
			// Both reads finish before the connection is closed on the next line.
			arrayFlagList=myDbHelper.Get_Flash_Cards_List(StrWL);
			
			myDbHelper.CloseDB();
			// A fresh player exists up front so the first audio tap can call isPlaying and release
			// on mp.
			mp = new MediaPlayer();
			
			Buttonfront.setTextSize(13);
			ButtonBack.setTextSize(13);
			
			TxtMainHeading.setText(Strheading);
			ButtonCard.setBackgroundResource(R.drawable.english_flashcard);
			
			if(CurrentIndexofCard==0)
			{
				ButtonPrev.setVisibility(View.INVISIBLE);
			}
			
			// Must run before any label or flip tap, because it fills OtherLanguage, which those
			// handlers compare against.
			ChangeBackFrontText();	
			fillLayout();
		
		}
		
		
		/**
		 * The front label is the app-language entry of arrayTopFlag. The back label comes from the
		 * first true language flag, checked in order Chi, Eng, Fre, Ger, Ita, Por, Spa, Dut,
		 * mapped to indices 0, 5, 4, 1, 2, 3, 6, 15 (flagGer gives index 1). If no flag is true,
		 * the back keeps its layout text, and that text becomes OtherLanguage.
		 */
		public void ChangeBackFrontText()
		{
			
			Buttonfront.setText(CommonStringAndFunction.arrayTopFlag.get(CommonStringAndFunction.AppLanguageFlag));
			
			if(CommonStringAndFunction.flagChi==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(0));
			}
			
			else if(CommonStringAndFunction.flagEng==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(5));
			}
			
			else if(CommonStringAndFunction.flagFre==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(4));
			}
			else if(CommonStringAndFunction.flagGer==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(1));
			}
			
			else if(CommonStringAndFunction.flagIta==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(2));
			}
			
			else if(CommonStringAndFunction.flagPor==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(3));
			}
			
			else if(CommonStringAndFunction.flagSpa==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(6));
			}
			
			else if(CommonStringAndFunction.flagDut==true)
			{
				ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(15));
			}
			
			OtherLanguage=ButtonBack.getText().toString();
		}
		
		
		/**
		 * Picks the card text from boolLanguage alone and ignores boolCardFlip, so callers reset
		 * the flip state alongside it. With index 2 and boolLanguage true, it shows
		 * StrOtherLanguage of the third card. An empty card list makes ArrayList.get throw
		 * IndexOutOfBoundsException.
		 */
		public void fillLayout()
		{
			if(boolLanguage==false)
			{
				ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrEnglish);
			}
			else
			{
				ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrOtherLanguage);
			}
		}
		
		/**
		 * Clears the container and adds 19 icons using drawables wl1..wl19, each 60x60 and placed
		 * 100 px further right, so icon i sits at a left margin of 100*i and the last one at 1800.
		 * The icon at CurrentSelected gets the dark background.
		 */
		void SetLayout()
		{
			
			/*
			 * In this section we are set 19 lession button 
			 * when we click on image of button then it display the lesson accordingly
			 * */
			
			
			container.removeAllViews();
			int LeftMar=0;
			FlashCardbutton = new ImageView[19];

			for(int i=0;i<19;i++)
			{
				FlashCardbutton[i]=new ImageView (this);
				int id = getResources().getIdentifier("wl"+(i+1), "drawable", "com.FendaVo.German.Main"); 
				FlashCardbutton[i].setImageResource(id);

				FlashCardbutton[i].setBackgroundResource(R.drawable.icons_bg_light);
				
				
				LayoutParams layoutParams = new LayoutParams(60, 60);
				layoutParams.setMargins(LeftMar, 0, 0, 0);
				container.addView(FlashCardbutton[i], layoutParams);
				LeftMar=LeftMar+100;
				
			// The loop index is copied to a final local so each listener keeps its own icon
			// position.
			final int position=i;

			FlashCardbutton[i].setOnClickListener(new Button.OnClickListener()
			{
			  public void onClick(View v)
			  {
				  	// Loads the set whose key is at position*2 and whose heading is at
				  	// position*2+1; the fifth icon (position 4) reads entries 8 and 9. It returns
				  	// to the first card on its front face and rebuilds the strip so the highlight
				  	// moves.
				  	MainDatabase myDbHelper=new MainDatabase(FlashDetails.this);
					myDbHelper.openDB();
					arrayFlagList=myDbHelper.Get_Flash_Cards_List(arrayFlashList.get(position*2));
					myDbHelper.CloseDB();
					
					CurrentIndexofCard=0;
					if(CurrentIndexofCard==0)
					{
						ButtonPrev.setVisibility(View.INVISIBLE);
					}
					fillLayout();
					
					TxtMainHeading.setText(arrayFlashList.get(position*2+1));
					
					
					// boolLanguage is left unchanged, so the chosen front language carries over to
					// the new set.
					boolCardFlip=false;
					
					ButtonCard.setBackgroundResource(R.drawable.english_flashcard);
					
					// Next is shown again because the previous set may have ended on its last
					// card, where Next was hidden.
					ButtonNext.setVisibility(View.VISIBLE);
					
					container.removeAllViews();
					CurrentSelected=position;
					SetLayout();
					return;
			  }
			});

			}
	
			// Runs after the loop so the highlight overrides the light background; CurrentSelected
			// must be within 0..18 for this index.
			FlashCardbutton[CurrentSelected].setBackgroundResource(R.drawable.icons_bg);
			
		}
		
		
		/**
		 * One handler serves every button. The Topnavigation test is a separate if, so that tap
		 * then falls through to an else-if chain that no other id matches.
		 */
		public void onClick(View v) 
		{
			System.gc();
			
			if(R.id.Topnavigation==v.getId())
			{
				if(BoolNavigation==true)
				{
					// The strip and the bar take turns: opening the bar clears the strip, and
					// closing the bar rebuilds the strip with SetLayout.
					LayNavigation.getLayoutParams().height =54;
					LayNavigation.requestLayout();	
					BoolNavigation=false;
					container.removeAllViews();
					
				}
				else
				{
					
					LayNavigation.getLayoutParams().height =0;
					LayNavigation.requestLayout();
					BoolNavigation=true;
					SetLayout();
				}
			}

			if(v.getId()==R.id.ButFront)
			{
				// Tapping either label toggles boolLanguage and swaps the two labels, so the front
				// label always names the language shown on the card. applyRotation blanks the
				// button text, but the setText calls that follow refill it at once.
				applyRotation(-1, 180, 360,Buttonfront);
				
				if(boolLanguage==true)
				{
					boolLanguage=false;
				}
				else
				{
					boolLanguage=true;
				}
				
				if(boolLanguage==false)
				{
					ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrEnglish);
					Buttonfront.setText(CommonStringAndFunction.arrayTopFlag.get(CommonStringAndFunction.AppLanguageFlag));
					ButtonBack.setText(OtherLanguage);
				}
				else
				{
					ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrOtherLanguage);
					Buttonfront.setText(OtherLanguage);
					ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(CommonStringAndFunction.AppLanguageFlag));
				}
				
			}
			
			else if(v.getId()==R.id.ButBack)
			{
				// Mirrors the front-label branch, so both labels act as the same language toggle.
				applyRotation(-1, 180, 360,ButtonBack);
				
				if(boolLanguage==true)
				{
					boolLanguage=false;
				}
				else
				{
					boolLanguage=true;
				}
				
				if(boolLanguage==false)
				{
					ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrEnglish);
					Buttonfront.setText(CommonStringAndFunction.arrayTopFlag.get(CommonStringAndFunction.AppLanguageFlag));
					ButtonBack.setText(OtherLanguage);
				}
				else
				{
					ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrOtherLanguage);
					Buttonfront.setText(OtherLanguage);
					ButtonBack.setText(CommonStringAndFunction.arrayTopFlag.get(CommonStringAndFunction.AppLanguageFlag));
				}
			}
			
			else if(v.getId()==R.id.ButCard || v.getId()==R.id.ButFlip)
			{
				// The first flip shows the language opposite the front label: if the front reads
				// OtherLanguage (boolLanguage true), English appears, otherwise the other
				// language. The second flip tests the back label, which names the front language,
				// and so returns to it. The background marks which side is up.
				applyRotation(-1, 180, 360,ButtonCard);
				
				if(boolCardFlip==false)
				{
					if(Buttonfront.getText().toString().equals(OtherLanguage))
					{
						ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrEnglish);
					}
					else
					{
						ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrOtherLanguage);
					}
					
					boolCardFlip=true;
					ButtonCard.setBackgroundResource(R.drawable.spanish_flashcard);
				}
				else
				{
					if(ButtonBack.getText().toString().equals(OtherLanguage))
					{
						ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrEnglish);
					}
					else
					{
						ButtonCard.setText(arrayFlagList.get(CurrentIndexofCard).StrOtherLanguage);
					}
					
					boolCardFlip=false;
					ButtonCard.setBackgroundResource(R.drawable.english_flashcard);
				}
			}
			
			else if(v.getId()==R.id.ButPrev)
			{
				// The index is clamped at 0. Next is always re-shown, Prev hides itself on the
				// first card, and the card returns to its front side.
				if(CurrentIndexofCard>0)
				{
					CurrentIndexofCard--;
				}
				
				fillLayout();
				
				ButtonNext.setVisibility(View.VISIBLE);
				if(CurrentIndexofCard==0)
				{
					ButtonPrev.setVisibility(View.INVISIBLE);
				}
				
				boolCardFlip=false;
				ButtonCard.setBackgroundResource(R.drawable.english_flashcard);
			}
			
			else if(v.getId()==R.id.ButNext)
			{
				
				// The index is clamped at the last card. With 5 cards it stops at 4, where Next is
				// hidden; with a single card, index 0 already equals size-1, so Next hides after
				// the first tap.
				if(CurrentIndexofCard<arrayFlagList.size()-1)
				{
					CurrentIndexofCard++;
				}
				
				fillLayout();
				ButtonPrev.setVisibility(View.VISIBLE);
				if(CurrentIndexofCard==arrayFlagList.size()-1)
				{
					ButtonNext.setVisibility(View.INVISIBLE);
				}
				
				boolCardFlip=false;
				ButtonCard.setBackgroundResource(R.drawable.english_flashcard);
			}
			else if(v.getId()==R.id.ButAudio)
			{
				System.gc();
				// Builds the raw clip name from the card key: spaces and dots become underscores
				// and "WL" becomes lowercase, so "WL 1.2" becomes "wl_1_2", in line with Android's
				// lowercase resource names.
				String MP3Name=arrayFlagList.get(CurrentIndexofCard).StrWL.replace(' ', '_').replace('.', '_').replaceAll("WL", "wl");
				// Stops the current clip so two clips never play at once.
				if(mp.isPlaying())
				{
					mp.stop();
					System.gc();
				}
				// If no raw clip has that name, MediaPlayer.create returns null, and the resulting
				// exception is swallowed, so the tap is silent and the last player stays.
				try
				{
					int id = getResources().getIdentifier(MP3Name, "raw", "com.FendaVo.German.Main"); 
					MediaPlayer clip=MediaPlayer.create(this, id);
					clip.start();
					// The old player is released only after the new clip has started, then
					// replaced, so mp always holds the latest player for onDestroy to release.
					mp.release();
					mp=clip;
				}
				catch(Exception ex)
				{
					
				}
				
			}
			else if(v.getId()==R.id.Lesson || R.id.ImageFlag==v.getId())
			{
				// The flag image leads to the same lesson list as the Lesson button.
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
				// Closes this screen, returning to whatever launched it.
				finish();
			}
			
			else if(v.getId()==R.id.Share)
    		{
				new CommonStringAndFunction().Shareapplication(FlashDetails.this);
    		}
			 else if(v.getId()==R.id.More)
			 {
				 // finish comes first, so backing out of MoreOption skips this screen.
				 finish();
				 Intent i = new Intent(this, MoreOption.class);
			    startActivity(i);
			 }
			
		}	
		
		
		
		
		 /**
		  * Blanks the button and rotates it from 180 to 360 degrees about its centre over 500 ms
		  * with an accelerating curve. Fill-after keeps the end transform, and the listener
		  * refreshes the view when the rotation ends. Every caller passes -1 as position, which is
		  * only carried through to the listener.
		  */
		 private void applyRotation(int position, float start, float end,Button button) {
		       

		        button.setText("");
		        final float centerX 						= button.getWidth() / 2.0f;
		        final float centerY 						= button.getHeight() / 2.0f;
		        final Rotate3dAnimation rotation 			= new Rotate3dAnimation(start, end, centerX, centerY, 0f, true);
		        rotation.setDuration(500);
		        rotation.setFillAfter(true);
		        rotation.setInterpolator(new AccelerateInterpolator());
		        rotation.setAnimationListener(new DisplayNextView(position,button));

		        button.startAnimation(rotation);
		    }
		 
		
		 @Override
		public void onStart() 
		 {
		     super.onStart();
		     // Opens an analytics session for each span the screen is visible; onStop closes it.
		     FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		}

		@Override
		public void onStop() {
		    super.onStop();
		    FlurryAgent.onEndSession(this);	
		}

		@Override
		protected void onDestroy() {
		    super.onDestroy();
		    // Releases whichever player mp holds at that point, either the initial one or the last
		    // clip.
		    mp.release();
		}

		
		 /**
		  * When the rotation ends, posts a SwapViews to the button's message queue, so the refresh
		  * runs after the animation callback has returned.
		  */
		 private final class DisplayNextView implements Animation.AnimationListener {
		        private final int mPosition;

		       
		        private Button button=null;
		        private DisplayNextView(int position,Button button) {
		            mPosition = position;
		            this.button=button;
		        }

		        public void onAnimationStart(Animation animation) {
		        }

		        public void onAnimationEnd(Animation animation) 
		        {
		        	 button.post(new SwapViews(mPosition,button));
		        }

		        public void onAnimationRepeat(Animation animation) {
		        }
		        
		        
		    }
		 
		 private final class SwapViews implements Runnable {
		        private final int mPosition;

		      
		       private Button button=null;
		        public SwapViews(int position,Button button) {
		            mPosition = position;
		            this.button=button;
		        }

		        /**
		         * Turning visibility off and then on forces the rotated button to redraw, and
		         * requestFocus gives it focus again.
		         */
		        public void run() {
		            button.setVisibility(View.INVISIBLE);
		            button.setVisibility(View.VISIBLE);
		            button.requestFocus();
		            return;
		        }
		    }	
}
