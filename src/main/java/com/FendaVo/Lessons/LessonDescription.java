/*
 * Shows one lesson in eight sections picked from a side column: situation text, lesson text,
 * two-language text, say-it and write-it sentence practice with audio, a vocabulary web page, and
 * a five-question multiple-choice quiz. onCreate reads the heading, image and lesson id from the
 * intent extras, fills the side buttons from database rows, then sends a synthetic click for the
 * first side button. Almost every control routes through onClick, which shows one panel by giving
 * its RelativeLayout a height and setting the others to zero. The fields position, booleanSayit,
 * SortSentanceEnglish and the MediaPlayer mp link the say-it, write-it and playback buttons. Audio
 * is read from a folder on external storage; when a file fails to play, DownloadAudio builds the
 * file list and asks whether to download it.
 */
package com.FendaVo.Lessons;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.TorveRia.CommonStringAndFunction;
import com.TorveRia.DownLoadAudio;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.LaunchingScreen;
import com.FendaVo.German.Main.R;
import com.FendaVo.More.MoreOption;
import com.FendaVo.Notes.Hello_Notes;
import com.FendaVo.Notes.NotesDialog;
import com.QuanoRix.SplashScreen;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that is its own click and key listener for most controls, and its own Runnable for the
 * thread started when whole-lesson audio begins to play.
 */
public class LessonDescription extends ListActivity implements OnClickListener, Runnable, OnKeyListener {
	/**
	 * Taken from the "Heading" extra and shown in TxtMainHeading.
	 */
	private String Strheading = null;
	/**
	 * Labels for the three level buttons; SetLevelButton overwrites them according to the language
	 * flags.
	 */
	private String[] Level_Button = { "Level 1", "Level 2", "Level 3" };
	/**
	 * Drawable id from the "ImageId" extra, shown in ImgDescriptionImage.
	 */
	private int ResID = 0;
	/**
	 * From the "LessonId" extra; keys every database query, every audio file name and the extras
	 * passed to the notes and side-by-side screens.
	 */
	private int LessonId = 0;
	/**
	 * Option picked for each quiz row, 1 to 4, with 0 meaning nothing picked; its five slots match
	 * the adapter's fixed count of 5, and ButtonClickSeven replaces it with a zeroed array.
	 */
	private int[] YourAnswer = new int[5];
	/**
	 * False while the quiz is being answered; once the submit button sets it, the adapter marks
	 * the chosen and correct options.
	 */
	private boolean FlagSubmit = false;
	/**
	 * Flat list from getSideButton, read in title/description pairs: even index for a title, the
	 * next odd index for its text. Side button i (1 to 7) is labelled with entry (i-1)*2, and
	 * GetHtmlData reads pairs up to (10, 11).
	 */
	private ArrayList<String> SideButtonandTextList = new ArrayList<String>();
	/**
	 * One question string per quiz row, read by position 0 to 4.
	 */
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	/**
	 * Eight entries per question: option texts at offsets 0, 2, 4 and 6 and a marker at each
	 * following odd offset, which the adapter checks for "IC" after submit.
	 */
	private ArrayList<String> PracticeSolution = new ArrayList<String>();

	/**
	 * Lesson sentences in the app language, indexed by position; the write-it check compares only
	 * the part after the first colon.
	 */
	private ArrayList<String> SortSentanceEnglish = new ArrayList<String>();
	/**
	 * The same sentences in the selected language, read at the same position by the translate
	 * button.
	 */
	private ArrayList<String> PracticeSolutionOtherLang = new ArrayList<String>();
	private ArrayList<String> ListofVoc = new ArrayList<String>();
	private TextView TxtMainDescription = null;
	private TextView TxtFullDescription = null;
	private Button ButtonOne = null;
	private Button ButtonTwo = null;
	private Button ButtonThree = null;
	/**
	 * The eight side buttons, found by the resource names SideButton1 to SideButton8.
	 */
	private Button[] SideButton = new Button[8];
	private Button ButPlayPrev = null;
	private Button ButPlayPlay = null;
	private Button ButPlayNext = null;
	private Button ButSubmit = null;
	private RelativeLayout LayRelativeLayOne = null;
	private RelativeLayout LayRelativeLayTwo = null;
	private RelativeLayout LayRelativeLaySayit = null;
	private RelativeLayout LayRelativeLayWriteit = null;
	private RelativeLayout LayRelativeLayThree = null;
	private ImageView ImgDescriptionImage = null;
	private ImageView BackGround = null;
	private Button ButShowText = null;
	private Button ButTranslate = null;
	private TextView TxtShowText = null;
	private TextView TxtTranslate = null;
	/**
	 * Toggled by the show-text button: true while the current sentence is shown.
	 */
	private boolean booleanTranslate = false;
	/**
	 * True only in sections 4 and 5; it makes prev and next step through single sentences and
	 * their audio files instead of seeking within the whole-lesson audio.
	 */
	private boolean booleanSayit = false;
	/**
	 * Index of the current sentence in SortSentanceEnglish; reset to 0 when section 4 or 5 opens
	 * and kept between 0 and size-1 by prev and next.
	 */
	private int position = 0;
	private EditText EdtText = null;
	private Button ButWithPun = null;
	private Button ButWithOutPun = null;
	private ImageView ImgRightOrWrong = null;
	private TextView TxtRightText = null;
	private WebView webBuildYourVoc = null;
	private Handler mHandler = new Handler();
	/**
	 * HTML page built by ButtonClickSix and loaded into the vocabulary WebView.
	 */
	private String Voc = "";
	/**
	 * Single player shared by every playback button; it is released in onPause and onStop and
	 * replaced in onRestart and onResume, and each replacement needs its own completion listener.
	 */
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * With mppause this gives three play-button states: both false means stopped, mpplaying means
	 * playing, mppause means paused.
	 */
	private boolean mpplaying = false;
	private boolean mppause = false;
	private Typeface font = null;
	private RelativeLayout LayNavigation = null;
	private Button ButtonNavigation = null;
	/**
	 * True while the top navigation bar is collapsed to height 0, which is how onCreate leaves it.
	 */
	private boolean BoolNavigation = true;
	private SlidingDrawer sliderDrawer = null;
	private Button ButtonSideNotes = null;
	private Button ButtonSideNotesClick = null;
	public Button ButLesson = null;
	public Button ButNote = null;
	public Button ButFlashCard = null;
	public Button ButShareApp = null;
	public Button ButMore = null;
	private TextView TxtMainHeading = null;
	public Button ButNavToNextOption = null;
	public Button ButNavToPrevOption = null;
	/**
	 * Number of the current side section, 1 to 8; the next and previous option buttons move it and
	 * dispatch a click for SideButton<n>.
	 */
	public int Navigation_Counter = 1;
	/**
	 * Sentence count per lesson, read at index LessonId-1 to name that lesson's sentence audio
	 * files.
	 */
	private ArrayList<Integer> SentanceList = new ArrayList<Integer>();
	/**
	 * First holds the word-list names of this lesson, then is reused for the name and count pairs
	 * that getWorldList returns.
	 */
	private ArrayList<String> WorldList = new ArrayList<String>();
	/**
	 * Audio file names collected by DownloadAudio and handed to DownLoadAudio when the user
	 * confirms the download.
	 */
	private ArrayList<String> List = new ArrayList<String>();
	public Button ButSideBySideText = null;
	private ImageView ImgBackGround = null;
	/**
	 * External storage root; all lesson audio is read from root + "/Hello_Audio_German/".
	 */
	private String root = Environment.getExternalStorageDirectory().getAbsolutePath();

	@Override
	protected void onPause() {
		super.onPause();
		try {
			mp.stop();
			mpplaying = false;
			mppause = false;
			mp.release();
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		// Ends the analytics session that onStart opened, then stops and releases the player in
		// the same way as onPause.
		super.onStop();
		FlurryAgent.onEndSession(this);
		try {
			mp.stop();
			mpplaying = false;
			mp.release();
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (CommonStringAndFunction.DownLoadButton) {
			DownloadAudio();
			CommonStringAndFunction.DownLoadButton = false;
		}
		// onRestart is followed by onResume, which replaces this player once more before the user
		// can play anything.
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mpplaying = false;
				ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same one-time download prompt as in onRestart, for a resume that did not pass through
		// onRestart.
		if (CommonStringAndFunction.DownLoadButton) {
			DownloadAudio();
			CommonStringAndFunction.DownLoadButton = false;
		}
		// onPause released the old player, so a new one is made here, and the one it replaces (the
		// first start's or onRestart's) is released. The completion listener belongs to each
		// player, so it has to be attached again.
		mp.release();
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mpplaying = false;
				ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lesson_description);
		// Extras passed by the calling screen
		final Bundle extras = getIntent().getExtras();

		// The caller must supply these extras; if the intent has none, getExtras returns null and
		// this line throws.
		Strheading = extras.getString("Heading");
		ResID = extras.getInt("ImageId");
		LessonId = extras.getInt("LessonId");
		// Set the user font type.
		font = Typeface.createFromAsset(getAssets(), "ARIAL.TTF");
		FillCommonLayout();
		TxtFullDescription = (TextView) findViewById(R.id.txtFullDescription);
		TxtMainDescription = (TextView) findViewById(R.id.Description);
		ImgDescriptionImage = (ImageView) findViewById(R.id.imgDescription);
		LayRelativeLayOne = (RelativeLayout) findViewById(R.id.LayoutOne);
		LayRelativeLayTwo = (RelativeLayout) findViewById(R.id.LayoutTwo);
		LayRelativeLaySayit = (RelativeLayout) findViewById(R.id.layout_for_say_it);
		LayRelativeLayWriteit = (RelativeLayout) findViewById(R.id.layout_for_write_it);
		LayRelativeLayThree = (RelativeLayout) findViewById(R.id.LayoutThree);
		ButSubmit = (Button) findViewById(R.id.submit);
		ButPlayPrev = (Button) findViewById(R.id.playPrev);
		ButPlayPlay = (Button) findViewById(R.id.playPlay);
		ButPlayNext = (Button) findViewById(R.id.playNext);
		ButShowText = (Button) findViewById(R.id.ButShowText);
		ButTranslate = (Button) findViewById(R.id.ButTranslateText);
		TxtShowText = (TextView) findViewById(R.id.TxtShowText);
		TxtTranslate = (TextView) findViewById(R.id.TxtTranslateText);
		EdtText = (EditText) findViewById(R.id.EdtwriteText);
		ButWithPun = (Button) findViewById(R.id.ButWithPunText);
		ButWithOutPun = (Button) findViewById(R.id.ButWithoutPunText);
		ImgRightOrWrong = (ImageView) findViewById(R.id.imgRightyawrong);
		TxtRightText = (TextView) findViewById(R.id.TxtRightText);
		webBuildYourVoc = (WebView) findViewById(R.id.WebBuildyourVoc);
		ButtonNavigation = (Button) findViewById(R.id.Topnavigation);
		LayNavigation = (RelativeLayout) findViewById(R.id.BottamBody);
		sliderDrawer = (SlidingDrawer) findViewById(R.id.slideMenu);
		TxtMainHeading = (TextView) findViewById(R.id.TextHead);
		ButtonSideNotes = (Button) findViewById(R.id.NotesDialog);
		ButtonSideNotesClick = (Button) findViewById(R.id.NotesDialogClick);

		ButNavToNextOption = (Button) findViewById(R.id.navtonextoption);
		ButNavToPrevOption = (Button) findViewById(R.id.navtoprevoption);

		ButSideBySideText = (Button) findViewById(R.id.ButSideText);
		ButSideBySideText.setOnClickListener(this);

		ButLesson = (Button) findViewById(R.id.Lesson);
		ButNote = (Button) findViewById(R.id.Notes);
		ButFlashCard = (Button) findViewById(R.id.FlashCard);
		ButShareApp = (Button) findViewById(R.id.Share);
		ButMore = (Button) findViewById(R.id.More);
		Button imgFlag = (Button) findViewById(R.id.ImageFlag);

		ImgBackGround = (ImageView) findViewById(R.id.BackGroundImage);

		imgFlag.setOnClickListener(this);

		// ---------------------Bottom Button------------------------------------------
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNote.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		// Share and More take entries 7 and 8 of the shared bottom-button labels.
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));

		TxtMainHeading.setText(Strheading);

		ButNavToNextOption.setOnClickListener(this);
		ButNavToPrevOption.setOnClickListener(this);
		ButtonNavigation.setOnClickListener(this);
		ButtonSideNotes.setOnClickListener(this);
		ButtonSideNotesClick.setOnClickListener(this);

		// The navigation bar starts at height 0, matching BoolNavigation being true; the
		// Topnavigation button toggles it between 0 and 54.
		LayoutParams lp = LayNavigation.getLayoutParams();
		lp.height = 0;
		LayNavigation.requestLayout();

		ButLesson.setOnClickListener(this);
		ButNote.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);

		// Set listener to all the buttons.
		ButSubmit.setOnClickListener(this);
		ButShowText.setOnClickListener(this);
		ButTranslate.setOnClickListener(this);
		ButWithPun.setOnClickListener(this);
		ButWithOutPun.setOnClickListener(this);
		ButPlayPrev.setOnClickListener(this);
		ButPlayPlay.setOnClickListener(this);
		ButPlayNext.setOnClickListener(this);

		ButShowText.setText(CommonStringAndFunction.arrayLanguage.get(2));
		ButTranslate.setText(CommonStringAndFunction.arrayLanguage.get(3));
		ButWithPun.setText(CommonStringAndFunction.arrayLanguage.get(5));
		ButWithOutPun.setText(CommonStringAndFunction.arrayLanguage.get(6));
		ButSubmit.setText(CommonStringAndFunction.arrayNotes.get(3));

		TxtFullDescription.setTypeface(font);
		TxtMainDescription.setTypeface(font);
		TxtFullDescription.setTextSize(12);
		TxtMainDescription.setTextSize(12);
		TxtShowText.setTextSize(12);
		TxtTranslate.setTextSize(12);
		TxtRightText.setTextSize(12);
		TxtShowText.setMovementMethod(new ScrollingMovementMethod());
		TxtTranslate.setMovementMethod(new ScrollingMovementMethod());

		EdtText.setImeOptions(EditorInfo.IME_ACTION_DONE);

		ImgDescriptionImage.setImageResource(ResID);

		SetLevelButton(); // Set the Level buttons.

		// A bare View carrying the SideButton1 id is passed to onClick so the screen opens on
		// section 1 exactly as if that button had been tapped, which also sets Navigation_Counter
		// to 1 and highlights the button.
		View v = new View(this);
		v.setId(R.id.SideButton1);
		onClick(v);

		TxtMainDescription.requestFocus();

		// -----------------------------Hide the keyboard-----------------------------------
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(TxtMainDescription.getWindowToken(), 0);
		// Keeps the keyboard hidden when the window gains focus, since TxtMainDescription takes
		// focus first.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// --------------------------------------------------------------------------------------------------------------------------------
		mp.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mpplaying = false;
				ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
			}
		});

		EdtText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		EdtText.setOnKeyListener(this);
		EdtText.setOnClickListener(this);

		EdtText.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;

				// The keyboard's Done action restores the image heights of 90 and 110 that tapping
				// the EditText set to 0, then hides the keyboard.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Image Resize

					LayoutParams LavoutParam = ImgDescriptionImage.getLayoutParams();
					LavoutParam.height = 90;
					ImgDescriptionImage.requestLayout();

					LayoutParams LavoutParamBg = ImgBackGround.getLayoutParams();
					LavoutParamBg.height = 110;
					ImgBackGround.requestLayout();

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(EdtText.getWindowToken(), 0);
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

					handled = true;
				}
				return handled;
			}
		});
		// -------------------------------------------------Set Animation for
		// buttons----------------------------------------------------------------
		Button lessonside = (Button) findViewById(R.id.handle);
		// Fill-after keeps the side handle and the notes button in their rotated end state after
		// the animation ends.
		RotateAnimation ranim1 = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.myanim1);
		ranim1.setFillAfter(true);
		RotateAnimation ranim2 = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.myanim2);
		ranim2.setFillAfter(true);
		lessonside.setAnimation(ranim1);
		ButtonSideNotes.setAnimation(ranim2);
		lessonside.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButtonSideNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		lessonside.setTextSize(12);
		ButtonSideNotes.setTextSize(12);
		// The handle reads as the first bottom-button label followed by the lesson id, for example
		// "Lesson 3" when LessonId is 3.
		lessonside.setText(lessonside.getText() + " " + LessonId);
		// -------------------------------------------------------------------------------------------------------------------------------
	}

	/**
	 * Builds the file names to download, then asks the user. For LessonId 3 and a sentence count
	 * of 4 at index 2, List gets LESSON_3.mp3 and 3-1.mp3 to 3-4.mp3, followed by the word-list
	 * files computed below.
	 */
	public void DownloadAudio() {
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		SentanceList = myDbHelper.getSentanceList();
		WorldList = myDbHelper.getWorldListLesson(LessonId);
		String WL = "";
		int i = LessonId;
		List.add("LESSON_" + i + ".mp3");
		// SentanceList is read at LessonId-1, so LessonId must be 1 or higher and within the list.
		for (int j = 0; j < SentanceList.get(i - 1); j++)
			List.add(i + "-" + (j + 1) + ".mp3");
		String worldList = "";
		for (i = 0; i < WorldList.size(); i++)
			worldList = worldList + WorldList.get(i) + ",";
		// Turns the names into a quoted, comma-separated list: ["W1","W2"] becomes "W1,W2," then
		// "W1,W2", then "'W1,'W2", then "'W1','W2"; the closing quote is added next. Each letter W
		// in a name gains a quote in front of it, and WorldList must hold at least one name,
		// because substring(0, -1) throws on an empty string.
		worldList = worldList.substring(0, worldList.length() - 1).replaceAll("W", "'W").replaceAll(",", "',").replaceAll(" '", "'").replaceAll("  ", " ");
		worldList = worldList + "'";
		// Any WLLISTSELECTED entry found as a quoted item is cut out with its quotes as bounds,
		// which leaves the quotes behind. Removing W1 from "'W1','W2','W10'" gives "'','W2','W10'".
		for (int x = 0; x < CommonStringAndFunction.WLLISTSELECTED.length; x++) {
			if (worldList.indexOf("'" + CommonStringAndFunction.WLLISTSELECTED[x] + "'") != -1) {
				worldList = worldList.replace("'" + CommonStringAndFunction.WLLISTSELECTED[x] + "'", "''");
			}
		}
		// The result alternates a word-list name with the number of audio files it has, which is
		// the layout the loop below relies on.
		WorldList = myDbHelper.getWorldList(worldList);
		myDbHelper.CloseDB();

		// Even entries set the current name and odd entries give its file count; spaces become
		// underscores, so the pair ("Time words", "3") adds Time_words_1.mp3, Time_words_2.mp3 and
		// Time_words_3.mp3.
		for (i = 0; i < WorldList.size(); i++) {
			if (i % 2 == 0) {
				WL = WorldList.get(i);
			} else {
				for (int j = 1; j <= Integer.parseInt(WorldList.get(i)); j++) {
					WL = WL.replaceAll(" ", "_");
					List.add(WL + "_" + j + ".mp3");
				}
			}
		}

		// Only the positive button starts the download; "Later" leaves List filled but does
		// nothing with it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Downloading audio for entire Lessson " + LessonId + ". It will take 3-4 min.").setPositiveButton("Now", dialogClickListener)
				.setNegativeButton("Later", dialogClickListener).show();
	}

	/**
	 * Hands the collected file list and a "LESSON <id>" label to DownLoadAudio when the user
	 * chooses "Now".
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE :
					DownLoadAudio Obj = new DownLoadAudio();
					Obj.DownloadAudio("LESSON " + LessonId, LessonDescription.this, List);
					break;

				case DialogInterface.BUTTON_NEGATIVE :
					break;
			}
		}
	};
	/**
	 * Answer to the section-3 question: "Yes" opens the full-screen side-by-side text for this
	 * lesson, "No" keeps the current screen.
	 */
	DialogInterface.OnClickListener dialogClickListenerSayit = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE :
					Intent intent = new Intent(LessonDescription.this, GetTheMeaningLandScape.class);
					intent.putExtra("LessonId", LessonId);
					startActivity(intent);
					break;

				case DialogInterface.BUTTON_NEGATIVE :
					break;
			}
		}
	};
	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :fill the common layout of side button and main button
	// ----------------------------------------------------------------------------------------------------------------------------------
	public void FillCommonLayout() {
		ButtonOne = (Button) findViewById(R.id.LessonButtonOne);
		ButtonTwo = (Button) findViewById(R.id.LessonButtonTwo);
		ButtonThree = (Button) findViewById(R.id.LessonButtonthree);
		BackGround = (ImageView) findViewById(R.id.imgLessonImage);

		ButtonOne.setOnClickListener(this);
		ButtonTwo.setOnClickListener(this);
		ButtonThree.setOnClickListener(this);

		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		// Fetch the button list and text for details explanation
		SideButtonandTextList = myDbHelper.getSideButton();
		myDbHelper.CloseDB();
		ButtonOne.setTextSize(14);
		ButtonTwo.setTextSize(14);
		ButtonThree.setTextSize(14);
		ButtonOne.setTypeface(font);
		ButtonTwo.setTypeface(font);
		ButtonThree.setTypeface(font);
		for (int i = 0; i < SideButton.length; i++) {
			// getIdentifier resolves "SideButton1" to "SideButton8" in the app package; a missing
			// name returns 0, findViewById(0) finds nothing, and the next line would throw.
			int resId = getResources().getIdentifier("SideButton" + (i + 1), "id", "com.FendaVo.German.Main");
			SideButton[i] = (Button) findViewById(resId);
			SideButton[i].setOnClickListener(this);
			if (i != 0) {
				// Set side button text
				SideButton[i].setText(SideButtonandTextList.get((i - 1) * 2));
			}

			if (i == 0) {
				// Set side button text
				SideButton[i].setText(CommonStringAndFunction.String_Lesson_descriptionTop);
			}

			SideButton[i].setTextSize(12);
			SideButton[i].setTextColor(Color.WHITE);
			SideButton[i].setTypeface(font);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : Set the level button texts for the selected language.
	// ----------------------------------------------------------------------------------------------------------------------------------
	public void SetLevelButton() {
		if (CommonStringAndFunction.flagEng) {
			Level_Button[0] = "Level 1";
			Level_Button[1] = "Level 2";
			Level_Button[2] = "Level 3";
		} else if (CommonStringAndFunction.flagChi) {
			Level_Button[0] = "第1阶段";
			Level_Button[1] = "第2阶段";
			Level_Button[2] = "第3阶段";
		}

		if (CommonStringAndFunction.flagFre) {
			Level_Button[0] = "Niveau 1";
			Level_Button[1] = "Niveau 2";
			Level_Button[2] = "Niveau 3";
		}
		if (CommonStringAndFunction.flagGer || CommonStringAndFunction.flagDut) {
			Level_Button[0] = "Niveau 1";
			Level_Button[1] = "Niveau 2";
			Level_Button[2] = "Niveau 3";
		}
		if (CommonStringAndFunction.flagIta) {
			Level_Button[0] = "Livello 1";
			Level_Button[1] = "Livello 2";
			Level_Button[2] = "Livello 3";
		}
		if (CommonStringAndFunction.flagPor) {
			Level_Button[0] = "Nível 1";
			Level_Button[1] = "Nível 2";
			Level_Button[2] = "Nível 3";
		}
		if (CommonStringAndFunction.flagSpa) {
			Level_Button[0] = "Nivel 1";
			Level_Button[1] = "Nivel 2";
			Level_Button[2] = "Nivel 3";
		}
		ButtonOne.setText(Level_Button[0]);
		ButtonTwo.setText(Level_Button[1]);
		ButtonThree.setText(Level_Button[2]);
		View v = new View(this);
		// Tints the background for the level last chosen (1 to 3) and stored in the shared
		// Selected_tab; any other value leaves it unchanged.
		if (CommonStringAndFunction.Selected_tab == 1) {
			BackGround.setBackgroundResource(R.drawable.lesson_background_1);
		} else if (CommonStringAndFunction.Selected_tab == 2) {
			BackGround.setBackgroundResource(R.drawable.lesson_background_2);
		} else if (CommonStringAndFunction.Selected_tab == 3) {
			BackGround.setBackgroundResource(R.drawable.lesson_background_3);
		}
		// The bare View has no id, so onClick only closes the drawer and hides the right/wrong
		// image; no section branch matches.
		onClick(v);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : Restore the image sizes and hide the keyboard
	// ----------------------------------------------------------------------------------------------------------------------------------
	void setImage() {
		LayoutParams LavoutParam = ImgDescriptionImage.getLayoutParams();
		LavoutParam.height = 90;
		ImgDescriptionImage.requestLayout();

		LayoutParams LavoutParamBg = ImgBackGround.getLayoutParams();
		LavoutParamBg.height = 110;
		ImgBackGround.requestLayout();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(EdtText.getWindowToken(), 0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :Set Situation text to situation Text Box
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickOne() {

		setImage();
		ButPlayPrev.setBackgroundResource(R.drawable.prev);
		ButPlayNext.setBackgroundResource(R.drawable.next);
		MainDatabase obj = new MainDatabase(this);
		obj.openDB();
		String Situaltion_Text = obj.getSituationText(LessonId);
		obj.CloseDB();
		// Html.fromHtml renders the bold colored title and black body in the TextView.
		String Text = "<html><body>" + "<Font color=\"#20B0C8\"><b>" + CommonStringAndFunction.String_Lesson_descriptionTop + "</b></font>" + "<br/><br/>"
				+ "<Font color=\"Black\">" + Situaltion_Text + "</font>" + "</body></html>";
		TxtMainDescription.setText(Html.fromHtml(Text));
		TxtFullDescription.setText("");

		LayoutParams lp = LayRelativeLaySayit.getLayoutParams();
		lp.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp1 = LayRelativeLayWriteit.getLayoutParams();
		lp1.height = 0;
		LayRelativeLayWriteit.requestLayout();

		LayoutParams lp2 = LayRelativeLayThree.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp3 = LayRelativeLayTwo.getLayoutParams();
		lp3.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp4 = LayRelativeLayOne.getLayoutParams();
		lp4.height = 450;
		LayRelativeLayOne.requestLayout();
		booleanSayit = false;
		ButSideBySideText.setVisibility(View.GONE);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :Show the lesson text in the app language
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickTwo() {
		setImage();
		ButPlayPrev.setBackgroundResource(R.drawable.prev);
		ButPlayNext.setBackgroundResource(R.drawable.next);
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(0, 1)));
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();

		String StrHtmlSantance = "<br><br><b>" + CommonStringAndFunction.arrayLanguage.get(0) + " </b><br><br>"
				+ myDbHelper.getLesssonHtml(LessonId, CommonStringAndFunction.AppLanguage);
		myDbHelper.CloseDB();

		// Every occurrence of "Anne" in the lesson HTML is shown as "Ann"; the same replacement is
		// made in section 3 and for single sentences.
		StrHtmlSantance = StrHtmlSantance.replaceAll("Anne", "Ann");
		TxtFullDescription.setText(Html.fromHtml(StrHtmlSantance));
		TxtFullDescription.setTextSize(12);

		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 450;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLayTwo.getLayoutParams();
		lp1.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp2 = LayRelativeLayThree.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp3 = LayRelativeLaySayit.getLayoutParams();
		lp3.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = 0;
		LayRelativeLayWriteit.requestLayout();
		booleanSayit = false;
		ButSideBySideText.setVisibility(View.GONE);

	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :Show the lesson text in the app language and the selected language
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickThree() {
		setImage();
		ButPlayPrev.setBackgroundResource(R.drawable.prev);
		ButPlayNext.setBackgroundResource(R.drawable.next);
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(2, 3)));
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();

		String StrHtmlSantance = "<br><br><b>" + CommonStringAndFunction.arrayLanguage.get(0) + "</b><br><br>"
				+ myDbHelper.getLesssonHtml(LessonId, CommonStringAndFunction.AppLanguage);

		StrHtmlSantance += "<br><br><b>" + CommonStringAndFunction.arrayLanguage.get(1) + "</b><br><br>"
				+ myDbHelper.getLesssonHtml(LessonId, new CommonStringAndFunction().GetSelectedLangage());

		myDbHelper.CloseDB();
		StrHtmlSantance = StrHtmlSantance.replaceAll("Anne", "Ann");
		TxtFullDescription.setText(Html.fromHtml(StrHtmlSantance));
		TxtFullDescription.setTextSize(12);

		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 450;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLayTwo.getLayoutParams();
		lp1.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp2 = LayRelativeLayThree.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp3 = LayRelativeLaySayit.getLayoutParams();
		lp3.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = 0;
		LayRelativeLayWriteit.requestLayout();
		booleanSayit = false;
		// Only this section shows the side-by-side button; every other section that changes it
		// hides it.
		ButSideBySideText.setVisibility(View.VISIBLE);

	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : fetch the lesson sentences from database for the say-it section
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickFour() {
		setImage();
		// The prev and next buttons show backward and forward icons here because they now move
		// between sentences.
		ButPlayPrev.setBackgroundResource(R.drawable.backward_icon);
		ButPlayNext.setBackgroundResource(R.drawable.forward_icon);
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(4, 5)));
		MainDatabase ObjDatabase = new MainDatabase(this);
		ObjDatabase.openDB();
		SortSentanceEnglish = ObjDatabase.getLesssonArray(LessonId, CommonStringAndFunction.AppLanguage);
		PracticeSolutionOtherLang = ObjDatabase.getLesssonArray(LessonId, new CommonStringAndFunction().GetSelectedLangage());
		ObjDatabase.CloseDB();

		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 450;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLaySayit.getLayoutParams();
		lp1.height = 100;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp2 = LayRelativeLayTwo.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp3 = LayRelativeLayThree.getLayoutParams();
		lp3.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = 0;
		LayRelativeLayWriteit.requestLayout();

		TxtFullDescription.setText("");
		position = 0;
		booleanSayit = true;
		ButSideBySideText.setVisibility(View.GONE);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : fetch the lesson sentences from database for the write-it section
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickFive() {
		setImage();
		ButPlayPrev.setBackgroundResource(R.drawable.backward_icon);
		ButPlayNext.setBackgroundResource(R.drawable.forward_icon);
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(6, 7)));
		MainDatabase ObjDatabase = new MainDatabase(this);
		ObjDatabase.openDB();
		SortSentanceEnglish = ObjDatabase.getLesssonArray(LessonId, CommonStringAndFunction.AppLanguage);
		PracticeSolutionOtherLang = ObjDatabase.getLesssonArray(LessonId, new CommonStringAndFunction().GetSelectedLangage());
		ObjDatabase.CloseDB();

		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 450;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLaySayit.getLayoutParams();
		lp1.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp2 = LayRelativeLayTwo.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp3 = LayRelativeLayThree.getLayoutParams();
		lp3.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = LayoutParams.WRAP_CONTENT;
		LayRelativeLayWriteit.requestLayout();

		TxtFullDescription.setText("");
		position = 0;
		booleanSayit = true;
		ImgRightOrWrong.setBackgroundResource(0);
		TxtRightText.setText("");
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : fetch the vocabulary list from database
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickSix() {
		setImage();
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(8, 9)));
		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 0;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLayTwo.getLayoutParams();
		lp1.height = 0;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp2 = LayRelativeLayThree.getLayoutParams();
		lp2.height = 300;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp3 = LayRelativeLaySayit.getLayoutParams();
		lp3.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = 0;
		LayRelativeLayWriteit.requestLayout();
		booleanSayit = false;
		// Fetch Vocabulary list from database
		MainDatabase ObjDatabase = new MainDatabase(this);
		ObjDatabase.openDB();
		ListofVoc = ObjDatabase.getVocabularyList(LessonId);
		ObjDatabase.CloseDB();
		Voc = "<html>" + "<head><meta  http-equiv=\"Content-Type\" content=\"text/html;charset=utf-16le\" name=\"viewport\""
				+ " xcontent=\"width=305, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" />"
				+ "<script language=\"javascript\">function linkClicked(link) { document.location = link;  }</script>"
				+ "<style>body { /*margin-top: 1px; margin-left: 0px; margin-right: 0px;*/"
				+ " font-family: Helvetica, Arial, sans-serif; }.bodytext { color: #000000; font-size: 6px; }.bodytextlarge { color: #000000; font-size: 6px; font-weight: bold; }.linktext { color: #0000A0; font-size: 6px; text-decoration: underline; }"
				+ "</style></head>" + "<body>" + "<small><small><table " + "width=\"305\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">";
		for (int i = 0; i < ListofVoc.size(); i++) {
			Voc = Voc + "<br><br>" + ListofVoc.get(i);
		}
		// The rows call javascript:linkClicked; rewriting the call to window.demo.clickOnAndroid
		// routes a tap to DemoJavaScriptInterface, which is registered under the name "demo"
		// below.
		Voc = Voc.replaceAll("javascript: linkClicked", "window.demo.clickOnAndroid");
		// Inserting a style before each onClick attribute colors every clickable row.
		Voc = Voc.replaceAll("onClick", " style=\"color:#20B0C8\" onClick");

		// These three replacements put a closing anchor tag before fixed text fragments, and the
		// next one puts a ">" before another, changing how those rows render.
		Voc = Voc.replaceAll("Woman: but I also work as a", "</a>Woman: but I also work as a");
		Voc = Voc.replaceAll("Woman: and then going", "</a>Woman: and then going");
		Voc = Voc.replaceAll("Woman: It is at", "</a>Woman: It is at");
		Voc = Voc.replaceAll("It is quarter till three", ">It is quarter till three");
		// Each percent sign is written as an HTML character reference before the page is loaded.
		Voc = Voc.replaceAll("%", "&#037");

		webBuildYourVoc.getSettings().setJavaScriptEnabled(true);
		Log.d("World List ------------->", Voc);
		webBuildYourVoc.setWebChromeClient(new MyWebChromeClient());
		webBuildYourVoc.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
		// A null base URL and "UTF-8" encoding load the page from the string itself.
		webBuildYourVoc.loadDataWithBaseURL(null, Voc, "text/html", "UTF-8", null);

	}

	/**
	 * Turns a vocabulary link message into the word-list key passed to HelloVocList; for example
	 * "textclick:::12" becomes "WL 12".
	 */
	public void showDialog(String Message) {
		String StrWL = Message.replaceAll("textclick:::", "WL ");
		Intent intent = new Intent(this, HelloVocList.class);
		intent.putExtra("StrWL", StrWL); // World list to be passed
		startActivity(intent);
	}

	/**
	 * A JavaScript alert() on the vocabulary page opens the word-list screen with the alert text;
	 * returning true tells the WebView the alert was handled here, so it shows no dialog of its
	 * own.
	 */
	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			showDialog(message);
			return true;
		}
	}

	/**
	 * Exposed to the vocabulary page as "demo"; clickOnAndroid gets the text of the tapped link.
	 */
	final class DemoJavaScriptInterface {
		DemoJavaScriptInterface() {
		}

		public void clickOnAndroid(final String Message) {

			showDialog(Message);

			mHandler.post(new Runnable() {
				public void run() {
				}
			});

		}
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : load the practice questions and show them in the list
	// ----------------------------------------------------------------------------------------------------------------------------------
	private void ButtonClickSeven() {
		TxtMainDescription.setText(Html.fromHtml(GetHtmlData(10, 11)));
		LayoutParams lp = LayRelativeLayOne.getLayoutParams();
		lp.height = 0;
		LayRelativeLayOne.requestLayout();

		LayoutParams lp1 = LayRelativeLayTwo.getLayoutParams();
		lp1.height = 450;
		LayRelativeLayTwo.requestLayout();

		LayoutParams lp2 = LayRelativeLayThree.getLayoutParams();
		lp2.height = 0;
		LayRelativeLayThree.requestLayout();

		LayoutParams lp3 = LayRelativeLaySayit.getLayoutParams();
		lp3.height = 0;
		LayRelativeLaySayit.requestLayout();

		LayoutParams lp4 = LayRelativeLayWriteit.getLayoutParams();
		lp4.height = 0;
		LayRelativeLayWriteit.requestLayout();
		booleanSayit = false;

		MainDatabase ObjDatabase = new MainDatabase(this);
		ObjDatabase.openDB();
		PracticeQuestion = ObjDatabase.getPracticeQuestion(LessonId);
		PracticeSolution = ObjDatabase.getPracticeSolution(LessonId);
		ObjDatabase.CloseDB();
		FlagSubmit = false;
		YourAnswer = new int[5];
		setListAdapter(new Practice_Adeptor(this));

	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :prepare Html code to be display in TextBox
	// ----------------------------------------------------------------------------------------------------------------------------------
	private String GetHtmlData(int firstString, int SecondString) {
		return "<html><body>" + "<Font color=\"#20B0C8\"><b>" + SideButtonandTextList.get(firstString) + "</b></font>" + "<br/><br/>"
				+ "<Font color=\"Black\">" + SideButtonandTextList.get(SecondString) + "</font>" + "</body></html>";
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :open the notes dialog for this lesson
	// ----------------------------------------------------------------------------------------------------------------------------------
	public void NotesButtonOnClick() {
		Intent intent = new Intent(LessonDescription.this, NotesDialog.class);
		intent.putExtra("LessonId", LessonId);
		startActivity(intent);
	}

	/**
	 * Runs on its own thread once whole-lesson audio starts: it takes the duration at start, then
	 * checks the play position once a second and stops when that position reaches the duration or
	 * a call on mp throws.
	 */
	public void run() {
		int CurrentPosition = 0;
		int total = mp.getDuration();
		while (mp != null && CurrentPosition < total) {
			try {
				Thread.sleep(1000);
				CurrentPosition = mp.getCurrentPosition();
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * Keeps only ASCII letters A-Z and a-z; spaces, digits, punctuation and accented letters are
	 * all dropped, so "Wie geht's?" becomes "Wiegehts".
	 */
	public String stripPunctuation(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); ++i) {
			if ((s.charAt(i) >= 65 && s.charAt(i) <= 90) || (s.charAt(i) >= 97 && s.charAt(i) <= 122)) {
				sb = sb.append(s.charAt(i));
			}
		}

		return sb.toString();
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : Button click
	// ----------------------------------------------------------------------------------------------------------------------------------
	@SuppressWarnings("unused")
	public void onClick(View v) {
		if (sliderDrawer.isOpened()) {
			sliderDrawer.animateClose();
		}
		ImgRightOrWrong.setVisibility(View.INVISIBLE);
		if (R.id.Topnavigation == v.getId()) {
			if (BoolNavigation) {
				LayoutParams lp = LayNavigation.getLayoutParams();
				lp.height = 54;
				LayNavigation.requestLayout();
				BoolNavigation = false;
			} else {
				LayoutParams lp = LayNavigation.getLayoutParams();
				lp.height = 0;
				LayNavigation.requestLayout();
				BoolNavigation = true;
			}
		}

		if (v.getId() == R.id.ButWithPunText || v.getId() == R.id.ButWithoutPunText) {

		}
		// Audio keeps playing for the navigation toggle, translate, show-text and both check
		// buttons; any other control stops playing or paused audio, except the three playback
		// buttons, which handle it themselves.
		if ((mp.isPlaying() || mppause) && R.id.Topnavigation != v.getId() && R.id.ButTranslateText != v.getId() && R.id.ButShowText != v.getId() && v.getId() != R.id.ButWithoutPunText
				&& v.getId() != R.id.ButWithPunText) {
			if (v.getId() != R.id.playPrev && v.getId() != R.id.playNext && v.getId() != R.id.playPlay) {
				mp.stop();
				mpplaying = false;
				mppause = false;
				ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
			}
			System.gc();
		}
		if (v.getId() == R.id.ButWithPunText) {
			ImgRightOrWrong.setVisibility(View.VISIBLE);

			// With punctuation: compares the text after the first colon with the input, both
			// trimmed and upper-cased. "Anna: Guten Tag." matches "guten tag." but not "guten
			// tag". A sentence with no colon gives indexOf -1, so the whole sentence is compared.
			String TextTobeChecked = SortSentanceEnglish.get(position).trim();
			if (TextTobeChecked.substring(TextTobeChecked.indexOf(":") + 1, TextTobeChecked.length()).trim().toUpperCase().equals(EdtText.getText().toString().trim().toUpperCase())) {
				ImgRightOrWrong.setBackgroundResource(R.drawable.right_icon);
				TxtRightText.setText(SortSentanceEnglish.get(position));
			}

			else {
				ImgRightOrWrong.setBackgroundResource(R.drawable.wrong_icon);
				TxtRightText.setText(SortSentanceEnglish.get(position));
			}

		}

		else if (v.getId() == R.id.ButWithoutPunText) {
			ImgRightOrWrong.setVisibility(View.VISIBLE);

			// Without punctuation: both sides go through stripPunctuation after upper-casing, so
			// "Anna: Guten Tag." becomes "GUTENTAG" and matches the input "guten tag"; spaces are
			// removed as well, so word spacing does not matter.
			String TextTobeChecked = SortSentanceEnglish.get(position).trim().toUpperCase();
			String TextTobeChecked2 = stripPunctuation(EdtText.getText().toString().trim().toUpperCase());
			TextTobeChecked = TextTobeChecked.substring(TextTobeChecked.indexOf(":") + 1, TextTobeChecked.length());
			if (stripPunctuation(TextTobeChecked).trim().equals(TextTobeChecked2)) {
				ImgRightOrWrong.setBackgroundResource(R.drawable.right_icon);
				TxtRightText.setText(SortSentanceEnglish.get(position));
			} else {
				ImgRightOrWrong.setBackgroundResource(R.drawable.wrong_icon);
				TxtRightText.setText(SortSentanceEnglish.get(position));
			}
		} else if (v.getId() == R.id.playPrev) {
			// In say-it and write-it, moves back one sentence (not below 0), shows it and plays
			// <LessonId>-<position+1>.mp3; lesson 3 at position 0 plays 3-1.mp3. Elsewhere it
			// seeks the whole-lesson audio back one second, but only when more than a second has
			// played.
			if (booleanSayit) {
				TxtRightText.setText("");
				TxtTranslate.setText("");
				if (position > 0) {
					position--;
				}

				String StrHtmlSantance = SortSentanceEnglish.get(position).replaceAll("Anne", "Ann");
				// Pairs of double quotes in the stored sentence are shown as single double quotes.
				TxtShowText.setText(StrHtmlSantance.replaceAll("\"\"", "\""));
				try {
					String PATH_TO_FILE = root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3";
					mp.reset();
					mp.setDataSource(PATH_TO_FILE);

					mp.prepare();
					mp.start();
					mpplaying = true;
					ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
				} catch (Exception e) {
					// A file that cannot be played is deleted so it can be fetched again, and the
					// download dialog is offered.
					Toast.makeText(this, "Sorry Please Download Audio", Toast.LENGTH_LONG).show();
					File file = new File(root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3");
					file.delete();
					DownloadAudio();
				}

			} else {
				if (mp.isPlaying()) {
					try {
						if ((mp.getCurrentPosition() - 1000) > 0)
							mp.seekTo(mp.getCurrentPosition() - 1000);
					} catch (Exception e) {
					}
				}
			}
		} else if (v.getId() == R.id.playPlay) {
			// Three-way play button: from paused it resumes, from playing it pauses, and from
			// stopped it starts the current sentence file in say-it or write-it mode, otherwise
			// LESSON_<LessonId>.mp3 together with the monitor thread.
			if (mppause) {
				mp.start();
				mppause = false;
				mpplaying = true;
				ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
			} else if (mpplaying) {
				mpplaying = false;
				ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
				if (mp.isPlaying()) {
					try {
						mp.pause();
						mppause = true;
					} catch (Exception e) {
					}
				}
			} else {
				mpplaying = true;
				ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
				if (booleanSayit) {
					try {
						String PATH_TO_FILE = root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3";
						mp.reset();
						mp.setDataSource(PATH_TO_FILE);
						mp.prepare();
						mp.start();
					} catch (Exception e) {
						// When a single sentence fails to play, the file is deleted and the button
						// returns to play, but no download dialog is shown; the whole-lesson case
						// below also offers the download.
						Toast.makeText(this, "Sorry Please Download Audio", Toast.LENGTH_LONG).show();
						File file = new File(root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3");
						file.delete();
						mpplaying = false;
						ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
					}
				} else {
					try {
						String PATH_TO_FILE = root + "/Hello_Audio_German/LESSON_" + LessonId + ".mp3";
						mp.reset();
						mp.setDataSource(PATH_TO_FILE);
						mp.prepare();
						mp.start();
						new Thread(this).start();
					} catch (Exception e) {
						Toast.makeText(this, "Sorry Please Download Audio", Toast.LENGTH_LONG).show();
						File file = new File(root + "/Hello_Audio_German/LESSON_" + LessonId + ".mp3");
						file.delete();
						mpplaying = false;
						ButPlayPlay.setBackgroundResource(R.drawable.play_icon);
						DownloadAudio();
					}
				}
			}
		} else if (v.getId() == R.id.playNext) {
			// Mirrors playPrev: moves forward one sentence, stopping at the last index, and plays
			// its file; elsewhere it seeks one second ahead, but only when that stays before the
			// end.
			if (booleanSayit) {
				TxtRightText.setText("");
				TxtTranslate.setText("");
				if (position < SortSentanceEnglish.size() - 1) {
					position++;
				}

				String StrHtmlSantance = SortSentanceEnglish.get(position).replaceAll("Anne", "Ann");
				TxtShowText.setText(StrHtmlSantance.replaceAll("\"\"", "\""));
				try {
					String PATH_TO_FILE = root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3";
					mp.reset();
					mp.setDataSource(PATH_TO_FILE);
					mp.prepare();
					mp.start();
					mpplaying = true;
					ButPlayPlay.setBackgroundResource(R.drawable.pause_icon);
				} catch (Exception e) {
					Toast.makeText(this, "Sorry Please Download Audio", Toast.LENGTH_LONG).show();
					File file = new File(root + "/Hello_Audio_German/" + LessonId + "-" + (position + 1) + ".mp3");
					file.delete();
					DownloadAudio();
				}
			} else {
				if (mp.isPlaying()) {
					try {
						if ((mp.getCurrentPosition() + 1000) < mp.getDuration())
							mp.seekTo(mp.getCurrentPosition() + 1000);
					} catch (Exception e) {
					}
				}
			}
		} else if (v.getId() == R.id.ButTranslateText) {
			// Shows the selected-language sentence at the current position, with doubled quotes
			// collapsed.
			TxtTranslate.setText("");
			TxtTranslate.setText(PracticeSolutionOtherLang.get(position).replaceAll("\"\"", "\""));
		} else if (v.getId() == R.id.ButShowText) {
			// Toggles between showing the current app-language sentence and clearing both text
			// boxes; the button label switches between language entries 2 and 4.
			if (booleanTranslate) {
				booleanTranslate = false;
				TxtShowText.setText("");
				TxtTranslate.setText("");
				ButShowText.setText(CommonStringAndFunction.arrayLanguage.get(2).replaceAll("\"\"", "\""));
			} else {
				booleanTranslate = true;
				TxtShowText.setText("");
				TxtShowText.setText(SortSentanceEnglish.get(position));
				ButShowText.setText(CommonStringAndFunction.arrayLanguage.get(4).replaceAll("\"\"", "\""));
			}
		} else if (v.getId() == R.id.submit) {
			// A new adapter redraws all five rows, and with FlagSubmit set each row marks the
			// chosen and the correct option.
			FlagSubmit = true;
			setListAdapter(new Practice_Adeptor(this));
		} else if (v.getId() == R.id.SideButton1) {

			// Each side-button branch records its section number for the next and previous option
			// buttons, highlights button index number-1 and builds that section.
			Navigation_Counter = 1;
			SetSideButtonBackGround(0);
			ButtonClickOne();

		} else if (v.getId() == R.id.SideButton2) {
			Navigation_Counter = 2;
			SetSideButtonBackGround(1);
			ButtonClickTwo();

		} else if (v.getId() == R.id.SideButton3) {
			Navigation_Counter = 3;
			SetSideButtonBackGround(2);
			ButtonClickThree();
			// Section 3 also asks whether to open the full-screen side-by-side view; the answer
			// goes to dialogClickListenerSayit.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to see the text side by side in full screen ?").setPositiveButton("Yes", dialogClickListenerSayit)
					.setNegativeButton("No", dialogClickListenerSayit).show();

		} else if (v.getId() == R.id.SideButton4) {
			Navigation_Counter = 4;
			SetSideButtonBackGround(3);
			ButtonClickFour();

		} else if (v.getId() == R.id.SideButton5) {
			Navigation_Counter = 5;
			SetSideButtonBackGround(4);
			ButtonClickFive();

		} else if (v.getId() == R.id.SideButton6) {
			Navigation_Counter = 6;
			SetSideButtonBackGround(5);
			ButtonClickSix();

		} else if (v.getId() == R.id.SideButton7) {
			Navigation_Counter = 7;
			SetSideButtonBackGround(6);
			ButtonClickSeven();
		} else if (v.getId() == R.id.SideButton8) {
			// Section 8 opens another screen and does not change the button highlight.
			Navigation_Counter = 8;
			Intent intent = new Intent(this, SplashScreen.class);
			startActivity(intent);

		} else if (v.getId() == R.id.LessonButtonOne) {
			// Stores the chosen level in the shared Selected_tab and closes this screen; finish
			// only schedules the close, so the background line after it still runs.
			CommonStringAndFunction.Selected_tab = 1;
			finish();
			BackGround.setBackgroundResource(R.drawable.lesson_background_1);
		} else if (v.getId() == R.id.LessonButtonTwo) {
			CommonStringAndFunction.Selected_tab = 2;
			finish();
			BackGround.setBackgroundResource(R.drawable.lesson_background_2);
		} else if (v.getId() == R.id.LessonButtonthree) {
			CommonStringAndFunction.Selected_tab = 3;
			finish();
			BackGround.setBackgroundResource(R.drawable.lesson_background_3);
		} else if (v.getId() == R.id.ButSideText) {
			Intent intent = new Intent(this, GetTheMeaningLandScape.class);
			intent.putExtra("LessonId", LessonId);
			startActivity(intent);
		}

		else if (v.getId() == R.id.EdtwriteText) {
			LayoutParams LavoutParam = ImgDescriptionImage.getLayoutParams();
			LavoutParam.height = 0;
			ImgDescriptionImage.requestLayout();

			LayoutParams LavoutParamBg = ImgBackGround.getLayoutParams();
			LavoutParamBg.height = 0;
			ImgBackGround.requestLayout();
		}

		else if (R.id.ImageFlag == v.getId()) {
			Intent intent = new Intent(this, LaunchingScreen.class);
			startActivity(intent);
			finish();
		} else if (v.getId() == R.id.Lesson) {
			this.finish();
		} else if (v.getId() == R.id.Notes) {
			Intent intent = new Intent(this, Hello_Notes.class);
			startActivity(intent);

		} else if (v.getId() == R.id.FlashCard) {
			// startActivity still works after finish, so FlashList opens as this screen closes.
			this.finish();
			Intent intent = new Intent(this, FlashList.class);
			startActivity(intent);
		} else if (v.getId() == R.id.Share) {
			CommonStringAndFunction ObjCommon = new CommonStringAndFunction();
			ObjCommon.Shareapplication(this);
		} else if (v.getId() == R.id.More) {
			finish();
			Intent intent = new Intent(this, MoreOption.class);
			startActivity(intent);
		} else if (v.getId() == R.id.NotesDialog || v.getId() == R.id.NotesDialogClick) {
			NotesButtonOnClick();
		} else if (v.getId() == R.id.navtonextoption) {
			// Moves to the next section by dispatching a synthetic click for SideButton<n>; from 7
			// it opens section 8. From 8 the name SideButton9 resolves to id 0, no branch matches,
			// and the clamp below puts the counter back to 8.
			try {
				Navigation_Counter++;
				int resId = getResources().getIdentifier("SideButton" + (Navigation_Counter), "id", "com.FendaVo.German.Main");
				View view = new View(this);
				view.setId(resId);
				onClick(view);
			} catch (Exception e) {
				Navigation_Counter--;
			}
			if (Navigation_Counter >= 8) {
				Navigation_Counter = 8;
			}

		} else if (v.getId() == R.id.navtoprevoption) {
			// From section 1 the name SideButton0 resolves to id 0, nothing happens, and the clamp
			// below restores 1; otherwise the dispatched click opens the previous section and sets
			// the counter itself.
			try {
				Navigation_Counter--;
				int resId = getResources().getIdentifier("SideButton" + (Navigation_Counter), "id", "com.FendaVo.German.Main");
				View view = new View(this);
				view.setId(resId);
				onClick(view);
			} catch (Exception e) {
				Navigation_Counter++;
			}
			if (Navigation_Counter <= 1) {
				Navigation_Counter = 1;
			}

		}
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose :restore the image sizes and hide the keyboard on enter
	// ----------------------------------------------------------------------------------------------------------------------------------
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		LayoutParams LavoutParam = ImgDescriptionImage.getLayoutParams();
		LavoutParam.height = 90;
		ImgDescriptionImage.requestLayout();

		LayoutParams LavoutParamBg = ImgBackGround.getLayoutParams();
		LavoutParamBg.height = 110;
		ImgBackGround.requestLayout();
		boolean handledHere = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(EdtText.getWindowToken(), 0);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		} else
			handledHere = false;
		return handledHere;
	}

	// ******************************************** Practice
	// Question*******************************************************************************

	public class Practice_Adeptor extends BaseAdapter {
		Context mContext;
		private LayoutInflater mInflater;

		public Practice_Adeptor(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Fixed at five rows, which is the size of YourAnswer.
			return 5;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A fresh row is inflated on every call and convertView is not reused, so the highlights
		 * and colors come only from YourAnswer and FlagSubmit, and a redraw cannot carry marks
		 * over from another row.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			convertView = mInflater.inflate(R.layout.practice_layout, null);
			holder = new ViewHolder();
			holder.txtQuestion = (TextView) convertView.findViewById(R.id.txtQuestion);

			holder.rbtOption1 = (Button) convertView.findViewById(R.id.option1);
			holder.rbtOption2 = (Button) convertView.findViewById(R.id.option2);
			holder.rbtOption3 = (Button) convertView.findViewById(R.id.option3);
			holder.rbtOption4 = (Button) convertView.findViewById(R.id.option4);

			holder.txtOption1 = (TextView) convertView.findViewById(R.id.txtoption1);
			holder.txtOption2 = (TextView) convertView.findViewById(R.id.txtoption2);
			holder.txtOption3 = (TextView) convertView.findViewById(R.id.txtoption3);
			holder.txtOption4 = (TextView) convertView.findViewById(R.id.txtoption4);
			holder.txtQuestion.setText("Q." + (position + 1) + ".  " + PracticeQuestion.get(position));
			// Option texts sit at even offsets of the row's block of eight; the row at position 1
			// reads entries 8, 10, 12 and 14.
			holder.txtOption1.setText("  " + PracticeSolution.get(position * 8 + 0));
			holder.txtOption2.setText("  " + PracticeSolution.get(position * 8 + 2));
			holder.txtOption3.setText("  " + PracticeSolution.get(position * 8 + 4));
			holder.txtOption4.setText("  " + PracticeSolution.get(position * 8 + 6));

			final int Position = position;

			// Each option button stores its number (1 to 4) for this row and highlights only
			// itself; the choice lives in YourAnswer, so it survives the redraw that submit
			// triggers.
			holder.rbtOption1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					YourAnswer[Position] = 1;
					holder.rbtOption1.setBackgroundResource(R.drawable.checkboxselected);
					holder.rbtOption2.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption3.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption4.setBackgroundResource(R.drawable.checkbox);
				}
			});
			holder.rbtOption2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					YourAnswer[Position] = 2;
					holder.rbtOption1.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption2.setBackgroundResource(R.drawable.checkboxselected);
					holder.rbtOption3.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption4.setBackgroundResource(R.drawable.checkbox);
				}
			});
			holder.rbtOption3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					YourAnswer[Position] = 3;
					holder.rbtOption1.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption2.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption3.setBackgroundResource(R.drawable.checkboxselected);
					holder.rbtOption4.setBackgroundResource(R.drawable.checkbox);
				}
			});
			holder.rbtOption4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					YourAnswer[Position] = 4;
					holder.rbtOption1.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption2.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption3.setBackgroundResource(R.drawable.checkbox);
					holder.rbtOption4.setBackgroundResource(R.drawable.checkboxselected);
				}
			});

			// Restores the picked option's highlight when the row is redrawn.
			if (YourAnswer[position] == 1) {
				holder.rbtOption1.setBackgroundResource(R.drawable.checkboxselected);
			} else if (YourAnswer[position] == 2) {
				holder.rbtOption2.setBackgroundResource(R.drawable.checkboxselected);
			} else if (YourAnswer[position] == 3) {
				holder.rbtOption3.setBackgroundResource(R.drawable.checkboxselected);
			} else if (YourAnswer[position] == 4) {
				holder.rbtOption4.setBackgroundResource(R.drawable.checkboxselected);
			}

			// After submit the chosen option is painted wrong and red first, then the first option
			// whose marker lacks "IC" is painted right and green. For the row at position 1 with
			// entry 9 holding "IC" and entry 11 not, option 2 is right, and if the user chose 2
			// its wrong mark is replaced. If every marker holds "IC", no option is marked right.
			if (FlagSubmit) {

				if (YourAnswer[position] == 1) {
					holder.rbtOption1.setBackgroundResource(R.drawable.wrong);
					holder.txtOption1.setTextColor(Color.RED);
				} else if (YourAnswer[position] == 2) {
					holder.rbtOption2.setBackgroundResource(R.drawable.wrong);
					holder.txtOption2.setTextColor(Color.RED);
				} else if (YourAnswer[position] == 3) {
					holder.rbtOption3.setBackgroundResource(R.drawable.wrong);
					holder.txtOption3.setTextColor(Color.RED);
				} else if (YourAnswer[position] == 4) {
					holder.rbtOption4.setBackgroundResource(R.drawable.wrong);
					holder.txtOption4.setTextColor(Color.RED);
				}

				if (PracticeSolution.get(position * 8 + 1).indexOf("IC") == -1) {
					holder.rbtOption1.setBackgroundResource(R.drawable.right);
					holder.txtOption1.setTextColor(Color.GREEN);
				} else if (PracticeSolution.get(position * 8 + 3).indexOf("IC") == -1) {
					holder.rbtOption2.setBackgroundResource(R.drawable.right);
					holder.txtOption2.setTextColor(Color.GREEN);
				} else if (PracticeSolution.get(position * 8 + 5).indexOf("IC") == -1) {
					holder.rbtOption3.setBackgroundResource(R.drawable.right);
					holder.txtOption3.setTextColor(Color.GREEN);
				} else if (PracticeSolution.get(position * 8 + 7).indexOf("IC") == -1) {
					holder.rbtOption4.setBackgroundResource(R.drawable.right);
					holder.txtOption4.setTextColor(Color.GREEN);
				}
			}

			return convertView;

		}

	}

	/**
	 * Holds the views of one quiz row; getView builds a new one for each row it inflates.
	 */
	static class ViewHolder {
		public TextView txtQuestion;
		public Button rbtOption1;
		public Button rbtOption2;
		public Button rbtOption3;
		public Button rbtOption4;
		public TextView txtOption1;
		public TextView txtOption2;
		public TextView txtOption3;
		public TextView txtOption4;
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------------------

	public void SetSideButtonBackGround(int Selected_button_id) {
		for (int i = 0; i < SideButton.length; i++) {
			SideButton[i].setBackgroundResource(R.drawable.icons_bg_light);

		}
		SideButton[Selected_button_id].setBackgroundResource(R.drawable.icons_bg);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------
	// Purpose : Start Flurry Session
	// ----------------------------------------------------------------------------------------------------------------------------------
	public void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

}
