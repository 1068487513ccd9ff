/*
 * Shows a fixed eight-row list of interface languages. Tapping a row swaps the shared label tables
 * in CommonStringAndFunction to that language, saves the choice under the "language" key of the
 * "preferences" store, and restarts from LaunchingScreen. The inner ImageAdapter draws each row in
 * its own language and colours the current choice blue, reading the same static flags that
 * onListItemClick sets. A bottom bar links to lessons, notes, flash cards and sharing; it starts
 * collapsed and the top navigation button toggles it. Its captions come from arrayBottomButton,
 * which must be filled before this activity is created.
 */
package com.FendaVo.More;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.Database.MainDatabase;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.LaunchingScreen;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.Notes.Hello_Notes;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class Hello_Setting extends ListActivity implements View.OnClickListener {
	private TextView TxtMainHeading=null;
	public Button ButLesson=null;
	public Button ButNotes=null;
	public Button ButFlashCard=null;
	public Button ButShareApp=null;
	public Button ButMore=null;
	private RelativeLayout LayNavigation=null;
	private Button ButtonNavigation=null;
	/**
	 * True while the bottom bar is collapsed to zero height; onClick flips it on each press of the
	 * top navigation button.
	 */
	private boolean BoolNavigation=true;
	
	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		TxtMainHeading=(TextView)findViewById(R.id.TextHead);
		// Index 5 of arrayBottomButton is the settings caption in every table onListItemClick
		// installs, e.g. "Settings" in English or "Einstellungen" in German.
		TxtMainHeading.setText(CommonStringAndFunction.arrayBottomButton.get(5));
		
		ButtonNavigation=(Button)findViewById(R.id.Topnavigation);
		LayNavigation=(RelativeLayout)findViewById(R.id.BottamBody);
		
		Button imgFlag=(Button)findViewById(R.id.ImageFlag);
		imgFlag.setOnClickListener(this);
		ButtonNavigation.setOnClickListener(this);
		// The bottom bar starts collapsed; changing the layout params alone does not resize the
		// view, so requestLayout follows to apply the new height.
		LayNavigation.getLayoutParams().height=0;
		LayNavigation.requestLayout();
		
		ButLesson=(Button)findViewById(R.id.Lesson);
		ButNotes=(Button)findViewById(R.id.Notes);
		ButFlashCard=(Button)findViewById(R.id.FlashCard);
		ButShareApp=(Button)findViewById(R.id.Share);
		ButMore=(Button)findViewById(R.id.More);
		ButLesson.setOnClickListener(this);
		ButNotes.setOnClickListener(this);
		ButFlashCard.setOnClickListener(this);
		ButShareApp.setOnClickListener(this);
		ButMore.setOnClickListener(this);
		
		// Caption indices follow the order of the arrayBottomButton tables: 0 lessons, 1 notes, 2
		// flash cards, 7 share, 8 more; indices 3, 4 and 6 are used by MoreOption.
		ButLesson.setText(CommonStringAndFunction.arrayBottomButton.get(0));
		ButNotes.setText(CommonStringAndFunction.arrayBottomButton.get(1));
		ButFlashCard.setText(CommonStringAndFunction.arrayBottomButton.get(2));
		ButShareApp.setText(CommonStringAndFunction.arrayBottomButton.get(7));
		ButMore.setText(CommonStringAndFunction.arrayBottomButton.get(8));
		
		
        // Set the custom list adapter for this ListView
        getListView().setAdapter(new ImageAdapter(this));
        
	}

	public void onClick(View v)
	{
		if(R.id.Topnavigation==v.getId())
		{
			// Expands the bar to 54 pixels or collapses it to zero, alternating on each press as
			// tracked by BoolNavigation.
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
		
		// The flag image works as a second lessons button; only one branch of this chain runs per
		// click.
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
			// Here the More button just closes the settings screen, returning to whichever
			// activity started it.
			finish();
		}	
		
	}
	
	// Switches the interface language, stores the choice and restarts from the launching screen
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		// All eight language flags are cleared first, so after the matching branch below sets one,
		// exactly one is true; ImageAdapter relies on this to colour a single row blue.
		CommonStringAndFunction.flagChi=false;
		CommonStringAndFunction.flagEng=false;
		CommonStringAndFunction.flagFre=false;
		CommonStringAndFunction.flagGer=false;
		CommonStringAndFunction.flagIta=false;
		CommonStringAndFunction.flagPor=false;
		CommonStringAndFunction.flagSpa=false;
		CommonStringAndFunction.flagDut=false;
		
		MainDatabase myDbHelper=new MainDatabase(this);
		myDbHelper.openDB();
		// Default in case no branch matches; each position from 0 to 7 that the eight-row adapter
		// can produce overwrites it.
		String Language="English";
		// Positions match the row order in ImageAdapter.getView, where 7 is the Dutch row; the
		// order of these blocks does not matter because the positions exclude each other.
		if(position==7)
		{
			Language="Dutch";
			CommonStringAndFunction.flagDut=true;
			// Each branch replaces the whole lists rather than editing them, keeping the index
			// layout that screens such as this one read by position: nine bottom-button captions,
			// eight language-panel captions, and the notes captions, which here have a seventh
			// entry.
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lessen",
					"Aantekeningen","Geheugenkaartjes","Over ons","Neem contact met ons op","Instellingen","Help",
					"Share App","Meer"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"LTaal die ik aan het leren ben",
					"Mijn moedertaal","Laat tekst zien","Vertalen","Verberg tekst","Met interpunctie",
					"Zonder interpunctie","Aantekeningen"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Zie alle aantekeningen",
					"Opslaan","Aantekeningen","Invoeren","Lessen","Download Audio","Omdraaien"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="Here's the Situation";
		}
		if(position==0)
		{
			Language="English";
			CommonStringAndFunction.flagEng=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lessons","Notes",
					"FlashCards","About","Contact Us","Settings","Help","Share Application","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"Language I am Learning",
					"My Native Language","Show Text","Translate","Hide Text","With Punctuation",
					"Without Punctuation","Notes"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"View all Notes","Save",
					"Notes","Submit","Lesson","Download Audio"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="Here's the Situation";
		}
		if(position==1)
		{
			Language="Spanish";
			CommonStringAndFunction.flagSpa=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lecciones","Notas",
					"Tarjetas de vocabulario","Acerca de nosotros","Contáctenos","Configuración","Ayuda",
					"Compartir aplicación","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"El idioma que estoy aprendiendo",
					"Mi lengua nativa","el texto","Traducir","Ocultar texto","Con puntuación",
					"Sin puntuación","Notas"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="¡Ésta es la Situación!";
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Ver todas las notas",
					"Guardar","Notas","Presentación","Lecciones","Bajar Audio"}));
		}
		if(position==2)
		{
			Language="Portuguese";
			CommonStringAndFunction.flagPor=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lições",
					"Notas","Flashcards","Sobre Nós","Contate-nos","Configurações","Ajuda",
					"Compartilhar App","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"Idioma que estou aprendendo",
					"Minha língua nativa  ","Mostrar texto","Traduzir","Esconder texto",
					"Com Pontuação","\tSem Pontuação","Notas"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Ver todas as nota",
					"Salvar","Notas","Enviar","Lições","Baixar Audio"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="A Situação!";
		}
		if(position==3)
		{
			Language="Italian";
			CommonStringAndFunction.flagIta=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lezione","Note",
					"Flashcards","Chi siamo","Contattaci","Impostazioni","Aiuto","Condivisione Applicazione",
					"More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"La lingua che sto imparando",
					"La mia lingua madre","Dimostra testo","Tradurre","Nascondi testo","Con interpunzione",
					"Senza interpunzione","Note"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Visualizza tutte le note",
					"Salva","Note","Invio","Lezione","Scarica l'audio"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="Ecco la Situazione!";
		}
		if(position==4)
		{
			Language="German";
			CommonStringAndFunction.flagGer=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Lektionen",
					"Notizen","Vokabelkarten","Über uns","Kontakt","Einstellungen","Hilfe",
					"Applikation teilen","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"Sprache, die ich lerne",
					"Meine Muttersprache","Zeige Text","Übersetzen","Text nicht zeigen","Mit Zeichensetzung",
					"Ohne Zeichensetzung","Notizen"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="Das ist die Situation!";
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Alle Notizen ansehen",
					"Speichern","Notizen","Senden","Lektion","Hörtext herunterladen"}));
		}
		if(position==5)
		{
			Language="French";
			CommonStringAndFunction.flagFre=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"Leçons",
					"Remarques","Flashcards","A propos de nous","Contactez-nous","Configurations","Aide",
					"Partager applications","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"La langue que j'apprends",
					"Ma lange maternelle","Montrer le texte","Traduire","Cacher le texte","Avec ponctuation",
					"Sans ponctuation","Remarques"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"Voir toutes les remarques",
					"Sauvegarder","Remarques","Présenter","Leçons","Télécharger Audio"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="Voici la Situation!";
		}
		if(position==6)
		{
			Language="Chinese";
			CommonStringAndFunction.flagChi=true;
			CommonStringAndFunction.arrayBottomButton=new ArrayList<String>(Arrays.asList(new String[]{"课程",
					"笔记","识字卡","关于我们","联系我们",
					"设置","帮助","分享此应用程序","More"}));
			CommonStringAndFunction.arrayLanguage=new ArrayList<String>(Arrays.asList(new String[]{"我正在学习的语言",
					"我的母语","显示课文","翻译","隐藏课文",
					"带标点","不带标点","笔记"}));
			CommonStringAndFunction.arrayNotes=new ArrayList<String>(Arrays.asList(new String[]{"查看所有笔记",
					"保存","笔记","提交","课程","音频下载"}));
			CommonStringAndFunction.String_Lesson_descriptionTop="这儿是情景！";
		}
		myDbHelper.CloseDB();
		
		// Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the saved language is
		// stored before the restart below.
		SharedPreferences mPrefs=getSharedPreferences("preferences", 0);
		SharedPreferences.Editor ed=mPrefs.edit();
		ed.putString("language", Language);
		ed.commit();
		
		// Closing this screen and opening LaunchingScreen lets the app continue from a screen
		// created after the static lists were replaced.
		finish();
		Intent intent = new Intent(this,LaunchingScreen.class);
		startActivity(intent);
	}
	
	public void onStart()
	{
		super.onStart();
		// Each session opened here is closed in onStop, so the analytics calls pair with the
		// visible lifetime of the activity.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	 @Override
	  public void onStop(){
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	  }
	  
	/**
	 * Builds the eight language rows; positions here must stay aligned with the branches in
	 * onListItemClick, since a tap's position alone selects the language.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		Context mContext;
		private LayoutInflater mInflater;       
		public ImageAdapter(Context c)
		{
			mContext = c;
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			// Fixed at eight, one row per supported language, which keeps the positions
			// onListItemClick can receive within 0 to 7.
			return 8;
		}

		public Object getItem(int position) {
			// The position itself serves as both item and id, since rows carry no data beyond
			// their index.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder and a newly inflated row are made on every call, so each row's text and
			// colour are set from scratch; the holder is never attached to the view as a tag.
			ViewHolder holder=new ViewHolder();
            convertView = mInflater.inflate(R.layout.setting_row, null);
            holder.txtLanguage=(TextView)convertView.findViewById(R.id.TextRow);
            // Black is the default; only the row of the currently selected language is turned blue
            // below.
            holder.txtLanguage.setTextColor(Color.BLACK);
            if(position==0)
            {
            	holder.txtLanguage.setText("Choose English as language for translation");
            }
            if(position==1)
            {
            	holder.txtLanguage.setText("Seleccionar Español como el idioma para la traducción");
            }
            if(position==2)
            {
            	holder.txtLanguage.setText("Selecionar Português como idioma para tradução");
            }
            if(position==3)
            {
            	holder.txtLanguage.setText("Seleziona italiano per la traduzione in quella lingua.");
            }
            if(position==4)
            {
            	holder.txtLanguage.setText("Wähle Deutsch als Sprache für die Übersetzung");
            }
            if(position==5)
            {
            	holder.txtLanguage.setText("Choisir le francais comme langue pour la traduction");
            }
            if(position==6)
            {
            	holder.txtLanguage.setText("查看简体中文翻译");
            }
            if(position==7)
            {
            	holder.txtLanguage.setText("Kiezen Nederlands taal voor vertaling");
            }
            
            
            // The Dutch test stands apart from the else-if chain, which stops at its first match;
            // with the single flag set by onListItemClick, at most one row is blue, e.g. after
            // picking German only position 4 is.
            if(CommonStringAndFunction.flagDut && position==7)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            if(CommonStringAndFunction.flagChi && position==6)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagEng && position==0)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagFre && position==5)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagGer && position==4)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagIta && position==3)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagPor && position==2)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            else if(CommonStringAndFunction.flagSpa && position==1)
            {
            	holder.txtLanguage.setTextColor(Color.BLUE);
            }
            
 
            return convertView;
		}
		
	}
	/**
	 * Holds the row's text view; being static, it keeps no reference to the enclosing activity.
	 */
	static class ViewHolder 
	{		
		public TextView txtLanguage;
	}
}
