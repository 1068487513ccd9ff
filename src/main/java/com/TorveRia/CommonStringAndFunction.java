/*
 * Holds app-wide state in static fields: eight language flags, of which only one is meant to be
 * true, plus the localized label lists and headline that go with them. SetLanguage is the only
 * method that writes the flags and lists. Send_Mail, GetSelectedLangage and
 * ShareapplicationfromActionSheet read the flags to pick per-language text, so SetLanguage must
 * run first for their choice to match the labels. The static initializers start in the German
 * state, matching AppLanguage and flagGer. ReadFile turns an asset stream into the share text.
 */
package com.TorveRia;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.Html;

import com.FendaVo.More.ShareAppActionSheet;
import com.QuanoRix.SplashScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class CommonStringAndFunction {


    public static ArrayList<String> arrayTopFlag = new ArrayList<>();

    /**
     * These start as German to agree with flagGer below, but SetLanguage never updates them, so
     * they do not follow later language changes.
     */
    public static String AppLanguage = "German";
    public static int AppLanguageFlag = 1;
    /**
     * At most one flag ends up true, because SetLanguage clears all eight before setting one and
     * the defaults set only flagGer. Readers test the flags in a fixed if-else order, so if two
     * were ever set, the earlier branch would win.
     */
    public static boolean flagEng = false, flagGer = true,  flagChi = false, flagIta = false, flagPor = false,  flagFre = false, flagSpa = false, flagDut = false;

    public static int Selected_tab = 1;



    /**
     * Opens a chooser for an ACTION_SEND mail whose subject depends on the current language flag,
     * with "(Phone)" appended. Dutch gets the German subject through the flagGer || flagDut
     * branch.
     */
    public void Send_Mail(Context ctx){

        String mailSubject = null;
        if(flagChi)
            mailSubject = "Hello-Hello德语评论/反馈\t";
        else if(flagEng)
            mailSubject = "Hello-Hello German comment/feedback";
        else if(flagFre)
            mailSubject  =  "Hello-Hello Allemand commentaires/retour";
        else if(flagGer || flagDut)
            mailSubject  =  "Hello-Hello Deutsch Kommentar/Feedback";
        else if(flagIta)
            mailSubject  =  "Hello-Hello Tedesco commento/feedback";
        else if(flagPor)
            mailSubject  = "Hello-Hello Alemão comentário/feedback";
        else if(flagSpa)
            mailSubject  = "\tHello-Hello Alemán comentarios/opiniones";

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String[] recipients = new String[]{"support@app-feedback.example", ""};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject+"(Phone)");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Send from my Android");
        emailIntent.setType("text/html");
        // The chooser lists every app that handles ACTION_SEND for the text/html type. ctx must be
        // able to start activities.
        ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /**
     * The defaults are the same labels as the German branch of SetLanguage, so a UI built before
     * any SetLanguage call shows German. Callers read these lists by index, so every language's
     * list must keep the same order.
     */
    public static ArrayList<String> arrayBottomButton = new ArrayList<String>(
    Arrays.asList("Lektionen", "Notizen","Vokabelkarten", "Über uns", "Kontakt", "Einstellungen","Hilfe","Applikation teilen","More"));


    public static ArrayList<String> arrayLanguage = new ArrayList<String>(
            Arrays.asList("Sprache, die ich lerne", "Meine Muttersprache", "Zeige Text", "Übersetzen", "Text nicht zeigen", "Mit Zeichensetzung", "Ohne Zeichensetzung", "Notizen"));

    public static String String_Lesson_descriptionTop = "Das ist die Situation!";

    public static ArrayList<String> arrayNotes = new ArrayList<String>(
            Arrays.asList("Alle Notizen ansehen","Speichern", "Notizen", "Senden", "Lektion", "Hörtext herunterladen"));

    /**
     * Clears all eight flags first, then compares Language with exact, case-sensitive English
     * names and replaces the three label lists and the lesson headline. Any name that does not
     * match, including "English", falls to the else branch and selects English; for example,
     * SetLanguage("german") yields English labels. A null Language throws NullPointerException at
     * the first equals, after the flags have already been cleared, so no flag is left set.
     */
    public void SetLanguage(String Language){

        flagEng = false;
        flagGer = false;
        flagChi = false;
        flagIta = false;
        flagPor = false;
        flagFre = false;
        flagSpa = false;
        flagDut = false;


        if(Language.equals("Chinese")){

            flagChi = true;

            // Each branch assigns a new ArrayList instead of editing the old one, so code still
            // holding a reference to a previous list keeps the old labels.
            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("课程", "笔记","识字卡", "关于我们", "联系我们", "设置","帮助","分享此应用程序","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("我正在学习的语言", "我的母语", "显示课文", "翻译", "隐藏课文", "带标点", "不带标点", "笔记"));

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("查看所有笔记", "保存", "笔记", "提交", "课程","音频下载"));

            String_Lesson_descriptionTop = "这儿是情景！";
        }
        else if(Language.equals("French")){


            flagFre = true;
            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Leçons", "Remarques", "Flashcards", "A propos de nous", "Contactez-nous", "Configurations", "Aide","Partager applications","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("La langue que j'apprends", "Ma lange maternelle", "Montrer le texte", "Traduire", "Cacher le texte", "Avec ponctuation", "Sans ponctuation", "Remarques"));

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("Voir toutes les remarques", "Sauvegarder", "Remarques", "Présenter", "Leçons", "Télécharger Audio"));


            String_Lesson_descriptionTop = "Voici la Situation!";
        }
        else if(Language.equals("German")){

            flagGer = true;
            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lektionen", "Notizen","Vokabelkarten", "Über uns", "Kontakt", "Einstellungen","Hilfe","Applikation teilen","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("Sprache, die ich lerne", "Meine Muttersprache", "Zeige Text", "Übersetzen", "Text nicht zeigen", "Mit Zeichensetzung", "Ohne Zeichensetzung","Notizen"));

            String_Lesson_descriptionTop = "Das ist die Situation!";

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("Alle Notizen ansehen","Speichern", "Notizen", "Senden", "Lektion", "Hörtext herunterladen"));

        }
        else if(Language.equals("Italian")) {


            flagIta = true;

            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lezione", "Note", "Flashcards", "Chi siamo", "Contattaci", "Impostazioni", "Aiuto","Condivisione Applicazione","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("La lingua che sto imparando", "La mia lingua madre", "Dimostra testo", "Tradurre", "Nascondi testo", "Con interpunzione", "Senza interpunzione", "Note"));

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("Visualizza tutte le note", "Salva", "Note", "Invio", "Lezione", "Scarica l'audio"));

            String_Lesson_descriptionTop = "Ecco la Situazione!";
        }
        else if(Language.equals("Portuguese")) {


            flagPor = true;
            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lições", "Notas", "Flashcards", "Sobre Nós", "Contate-nos", "Configurações", "Ajuda","Compartilhar App","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("Idioma que estou aprendendo", "Minha língua nativa  ", "Mostrar texto", "Traduzir", "Esconder texto", "Com Pontuação", "\tSem Pontuação","Notas"));

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("Ver todas as nota", "Salvar", "Notas", "Enviar", "Lições", "Baixar Audio"));

            String_Lesson_descriptionTop = "A Situação!";
        }
        else if(Language.equals("Spanish")) {

            flagSpa = true;

            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lecciones", "Notas", "Tarjetas de vocabulario", "Acerca de nosotros", "Contáctenos", "Configuración", "Ayuda", "Compartir aplicación","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("El idioma que estoy aprendiendo", "Mi lengua nativa", "el texto", "Traducir", "Ocultar texto", "Con puntuación", "Sin puntuación", "Notas"));

            String_Lesson_descriptionTop = "¡Ésta es la Situación!";

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("Ver todas las notas", "Guardar", "Notas", "Presentación", "Lecciones", "Bajar Audio"));
        }
        else if(Language.equals("Dutch")) {

            flagDut = true;

            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lessen", "Aantekeningen", "Geheugenkaartjes", "Over ons", "Neem contact met ons op", "Instellingen", "Help", "Share App","Meer"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("LTaal die ik aan het leren ben", "Mijn moedertaal", "Laat tekst zien", "Vertalen", "Verberg tekst", "Met interpunctie", "Zonder interpunctie", "Aantekeningen"));

            arrayNotes = new ArrayList<String>(
                            Arrays.asList("Zie alle aantekeningen","Opslaan", "Aantekeningen", "Invoeren", "Lessen", "Download Audio","Omdraaien"));

            String_Lesson_descriptionTop = "Here's the Situation";
        }
        else{

            flagEng = true;
            arrayBottomButton = new ArrayList<String>(
                    Arrays.asList("Lessons", "Notes", "FlashCards", "About", "Contact Us", "Settings", "Help","Share Application","More"));

            arrayLanguage = new ArrayList<String>(
                    Arrays.asList("Language I am Learning","My Native Language","Show Text","Translate","Hide Text","With Punctuation","Without Punctuation","Notes"));

            arrayNotes = new ArrayList<String>(
                    Arrays.asList("View all Notes","Save", "Notes", "Submit", "Lesson", "Download Audio"));

            String_Lesson_descriptionTop = "Here's the Situation";

        }
    }

    /**
     * Maps the set flag back to the English name that SetLanguage accepts, so
     * SetLanguage(GetSelectedLangage()) restores the same state. Returns the empty string when no
     * flag is set.
     */
    public String GetSelectedLangage(){

        String Language="";

        if(flagEng)
            Language = "English";
        else if(flagChi)
            Language = "Chinese";
        else if(flagFre)
            Language = "French";
        else if(flagGer)
            Language = "German";
        else if(flagIta)
            Language = "Italian";
        else if(flagPor)
            Language = "Portuguese";
        else if(flagSpa)
            Language = "Spanish";
        else if(flagDut)
            Language = "Dutch";

        return Language;
    }

    //Share Application

    public void ShareapplicationfromActionSheet(Context ctx){

        // Picks an HTML asset and a subject for the current language, reads the asset into a
        // string, and sends it as ACTION_SEND text after Html.fromHtml turns the markup into
        // styled text. The Dutch branch reuses the English asset and subject.
        AssetManager  mngr = ctx.getAssets();
        InputStream is = null;
        String Subject="";

           try {

            if(flagEng){
                is = mngr.open("Eapp.html");
                Subject="Super Cool Android App!";
            }
            else if(flagChi){
                is = mngr.open("Capp.html");
                Subject="超酷的Android应用程序";
            }
            else if(flagFre){
                is = mngr.open("Fapp.html");
                Subject="Application Android super cool!";
            }
            else if(flagGer){
                is = mngr.open("Gapp.html");
                Subject="Super coole Android Applikation!";
            }
            else if(flagIta){
                is = mngr.open("Iapp.html");
                Subject="Una Meravigliosa Applicazione Android!";
            }
            else if(flagPor){
                is = mngr.open("Papp.html");
                Subject="Muito Legal Android App!";
            }
            else if(flagSpa){
                is = mngr.open("Sapp.html");
                Subject="Súper Chévere Aplicación Android!";
            }
                //Dutch Language
            else if(flagDut){
                is = mngr.open("Eapp.html");
                Subject="Super Cool Android App!";
            }
           }
        catch (IOException e) {
        }

        // The file is read after the try block has chosen the asset. ReadFile closes the stream
        // itself.
        String text=ReadFile(is);

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        emailIntent.setType("text/html");
        ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    /**
     * Starts the ShareAppActionSheet activity with no extras instead of sharing directly.
     */
    public void Shareapplication(Context ctx) {

        Intent intent = new Intent(ctx, ShareAppActionSheet.class);
        ctx.startActivity(intent);
    }

    /**
     * Copies the stream into memory in 5000-byte chunks until read returns 0 or -1, then closes
     * both streams. bo.toString() decodes the bytes with the platform default charset. If an
     * IOException occurs partway through, it returns the bytes gathered so far and leaves the
     * input stream open.
     */
    String ReadFile(InputStream  is){

        ByteArrayOutputStream    bo=new ByteArrayOutputStream();

        byte[]                   buffer=new byte[5000];


        try
        {
            int count;
            while ((count = is.read(buffer)) > 0) {
                bo.write(buffer, 0, count);
            }

            bo.close();
            is.close();
        }
        catch (IOException e)
        {


        }



        return bo.toString();
    }

    /**
     * Static, unlike the other helpers, so it can be called without an instance. It only starts
     * SplashScreen.
     */
    public static void InfoWeb(Context ctx){

        Intent intent = new Intent(ctx, SplashScreen.class);
        ctx.startActivity(intent);
    }
// End ShareApplication

    //Global Variable of Word Learning
    public static int WLLISTLEVEL1[] = {2,13,14,24,28,31,38,39,57,58,64,66,67,71,72};
    /**
     * These arrays are static and not final, so any class can change their contents, and every
     * reader sees the change.
     */
    public static int WLLISTLEVEL2[] = {1,4,7,9,15,16,17,18,26,27,32,36,43,44,45,48,51,54,65, 59, 68, 69, 81,82};
    public static int WLLISTLEVEL3[] = {6,8,10, 11,20,21,22,23,29,30,40,41,49,52,60,61,70,74,77,79,80};
    public static String WLLISTSELECTED[] = {"WL 3","WL 5","WL 12","WL 19","WL 25","WL 33","WL 34","WL 37"
            ,"WL 46","WL 47","WL 50","WL 53","WL 55","WL 56","WL 62","WL 73","WL 75","WL 76","WL 78"};


    /**
     * Starts false, and no method here changes it.
     */
    public static boolean DownLoadButton = false;
}
