/*
 * Tests lesson 1's screen section by section: the reading text, the side-by-side table, say it,
 * write it, vocabulary, practice, lesson audio, word-list downloads and notes. Each test opens the
 * lesson as a user would through AppHost. Audio is copied from stubs/server/audio into the
 * external Hello_Audio_German folder, where the screens look for downloaded clips. Players are
 * read from each screen's field named mp by reflection. After closes every screen and resets the
 * static DownLoadButton flag, because that flag outlives the screens and would otherwise carry
 * into the next test.
 */
package com.FendaVo.Lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.Database.MainDatabase;
import com.FendaVo.German.Main.AppHost;
import com.FendaVo.German.Main.R;
import com.FendaVo.Notes.Hello_Notes;
import com.FendaVo.Notes.NotesDialog;
import com.TorveRia.CommonStringAndFunction;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {

    @After
    public void close() {
        AppHost.closeAll();
        CommonStringAndFunction.DownLoadButton = false;
    }

    /** Lesson 1, the free one, opened from the lesson list as a user does. */
    private static LessonDescription openLessonOne(String language) {
        // Opens the lesson list, taps cell 0's image and takes the lesson screen it starts.
        Activity list = AppHost.tap(AppHost.launchIn(language), R.id.Lesson);
        GridView grid = (GridView) list.findViewById(R.id.GridView01);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgBackGround).performClick();
        return (LessonDescription) AppHost.next(list);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** As a finished download leaves it. */
    private static void downloaded(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Hello_Audio_German");
        folder.mkdirs();
        // Makes the folder first, then copies the server's file of that name byte for byte.
        Files.write(new File(folder, name).toPath(), Files.readAllBytes(new File("stubs/server/audio/" + name).toPath()));
    }

    private static MediaPlayer player(Object screen) {
        // Returns whatever player the screen holds in mp at the time of the call.
        return ReflectionHelpers.getField(screen, "mp");
    }

    /** Robolectric's player plays on in a wrong state, a released one too; a device's fails. */
    private static void failsAsOnADevice(Activity screen) {
        // Applies to the player the screen holds now, so a later leave-and-return shows whether
        // play still works from that player's state.
        shadowOf(player(screen)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // Gives the resource id that the drawable was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void readingSectionsShowSituationGermanTextAndTranslation() {
        LessonDescription lesson = openLessonOne("English");
        // The first section describes the situation.
        assertTrue(text(lesson, R.id.Description).contains("Anna meets Ben in the park"));
        // SideButton2 shows the German text alone, without the translation.
        tap(lesson, R.id.SideButton2);
        assertTrue(text(lesson, R.id.txtFullDescription).contains("Anna: Hallo! Ich heiße Anna."));
        assertFalse(text(lesson, R.id.txtFullDescription).contains("My name is Anna"));
        // The next option adds the English lines and asks about a full-screen side-by-side view.
        tap(lesson, R.id.navtonextoption);
        assertTrue(text(lesson, R.id.txtFullDescription).contains("Anna: Hello! My name is Anna."));
        assertTrue(text(lesson, R.id.txtFullDescription).contains("Anna: Hallo! Ich heiße Anna."));
        assertEquals("Do you want to see the text side by side in full screen ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The previous option returns to the lesson-text description.
        tap(lesson, R.id.navtoprevoption);
        assertTrue(text(lesson, R.id.Description).contains("Lesson text"));
    }

    @Test
    public void sideBySideTablePairsLinesAndPlaysTheLessonClipOrSendsBackToDownload() throws Exception {
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.SideButton3);
        // Answering yes starts the table screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Activity table = AppHost.next(lesson);
        String page = shadowOf((WebView) table.findViewById(R.id.gettheMeaning)).getLastLoadDataWithBaseURL().data;
        // Each row pairs a German line with its English line in two cells 210 wide.
        assertTrue(page.contains("<td width=\"210\" valign=\"Top\">Anna: Hallo! Ich heiße Anna.</td><td  width=\"210\" valign=\"Top\">Anna: Hello! My name is Anna.</td></tr>"));

        // Without LESSON_1.mp3, play shows a toast and finishes the table. The lesson, once
        // returned to, offers to download lesson 1's audio.
        tap(table, R.id.playPlay);
        assertEquals("Sorry Please Download Audio", ShadowToast.getTextOfLatestToast());
        assertTrue(table.isFinishing());
        AppHost.leaveAndReturn(lesson);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Downloading audio for entire Lessson 1"));

        downloaded("LESSON_1.mp3");
        // Once the file is there, the table is started directly with LessonId 1.
        table = AppHost.start(new Intent(lesson, GetTheMeaningLandScape.class).putExtra("LessonId", 1));
        tap(table, R.id.playPlay);
        assertTrue(player(table).isPlaying());
        tap(table, R.id.playPlay);
        assertFalse(player(table).isPlaying());
        // Each round sets device-like failure, leaves and returns, then plays again; play must
        // work after a return from a paused player and from a playing one.
        failsAsOnADevice(table);
        AppHost.leaveAndReturn(table);
        tap(table, R.id.playPlay);
        assertTrue(player(table).isPlaying());
        failsAsOnADevice(table);
        AppHost.leaveAndReturn(table);
        tap(table, R.id.playPlay);
        assertTrue(player(table).isPlaying());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Hello_Audio_German/LESSON_1.mp3").exists());
    }

    @Test
    public void sayItStepsThroughSentencesPlayingEachClip() throws Exception {
        // Only clip 1-2 is in the folder. The first Next plays it with Ben's line, and the second
        // Next finds its clip missing.
        downloaded("1-2.mp3");
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.SideButton4);
        tap(lesson, R.id.playNext);
        assertTrue(player(lesson).isPlaying());
        assertEquals("Ben: Hallo Anna! Ich bin Ben.", text(lesson, R.id.TxtShowText));
        // Translate shows the English version of the current line.
        tap(lesson, R.id.ButTranslateText);
        assertEquals("Ben: Hello Anna! I am Ben.", text(lesson, R.id.TxtTranslateText));
        // ShowText toggles: the first tap shows the line and relabels the button Hide Text, and
        // the second tap clears the line.
        tap(lesson, R.id.ButShowText);
        assertEquals("Ben: Hallo Anna! Ich bin Ben.", text(lesson, R.id.TxtShowText));
        assertEquals("Hide Text", text(lesson, R.id.ButShowText));
        tap(lesson, R.id.ButShowText);
        assertEquals("", text(lesson, R.id.TxtShowText));

        tap(lesson, R.id.playNext);
        assertEquals("Sorry Please Download Audio", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void writeItChecksWithAndWithoutPunctuation() {
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.SideButton5);
        EditText typed = (EditText) lesson.findViewById(R.id.EdtwriteText);
        View mark = lesson.findViewById(R.id.imgRightyawrong);

        // The check leaves out the speaker's name. With punctuation, case is ignored but the marks
        // must match, so the lowercase line passes and a comma in place of ! fails. Without
        // punctuation, the comma version passes, while a different word fails either way.
        typed.setText("hallo! ich heiße anna.");
        tap(lesson, R.id.ButWithPunText);
        assertEquals(R.drawable.right_icon, resourceOf(mark.getBackground()));
        assertEquals("Anna: Hallo! Ich heiße Anna.", text(lesson, R.id.TxtRightText));

        typed.setText("Hallo, ich heiße Anna");
        tap(lesson, R.id.ButWithPunText);
        assertEquals(R.drawable.wrong_icon, resourceOf(mark.getBackground()));
        tap(lesson, R.id.ButWithoutPunText);
        assertEquals(R.drawable.right_icon, resourceOf(mark.getBackground()));

        typed.setText("Hallo, ich bin Anna");
        tap(lesson, R.id.ButWithoutPunText);
        assertEquals(R.drawable.wrong_icon, resourceOf(mark.getBackground()));
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void vocabularyLinkOpensItsWordListWhoseWordsPlay() throws Exception {
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.SideButton6);
        WebView page = (WebView) lesson.findViewById(R.id.WebBuildyourVoc);
        // The page links the word list through clickOnAndroid with textclick:::12 under the text
        // Getränke.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("window.demo.clickOnAndroid('textclick:::12')\">Getränke</a>"));

        // Calls the page's demo interface directly, as a link click in the page would.
        Object demo = shadowOf(page).getJavascriptInterface("demo");
        demo.getClass().getMethod("clickOnAndroid", String.class).invoke(demo, "textclick:::12");
        HelloVocList words = (HelloVocList) AppHost.next(lesson);
        assertEquals("Drinks", text(words, R.id.Heading));
        ListView list = words.getListView();
        // Word list 12 has three words, each shown as the translation followed by the German in
        // brackets.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("coffee(der Kaffee)", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // Passes a null view; the click plays row 1's word and highlights that row in rgb(102,
        // 255, 255).
        list.performItemClick(null, 1, 1);
        assertTrue(player(words).isPlaying());
        assertEquals(Color.rgb(102, 255, 255), ((ColorDrawable) list.getAdapter().getView(1, null, list).getBackground()).getColor());

        // List 2's first clip is missing, so the click shows a toast and the list finishes; once
        // WL_2_1.mp3 is in the folder, the same row plays.
        demo.getClass().getMethod("clickOnAndroid", String.class).invoke(demo, "textclick:::2");
        words = (HelloVocList) AppHost.next(lesson);
        words.getListView().performItemClick(null, 0, 0);
        assertEquals("Sorry Please Download Audio", ShadowToast.getTextOfLatestToast());
        assertTrue(words.isFinishing());
        downloaded("WL_2_1.mp3");
        demo.getClass().getMethod("clickOnAndroid", String.class).invoke(demo, "textclick:::2");
        words = (HelloVocList) AppHost.next(lesson);
        words.getListView().performItemClick(null, 0, 0);
        assertTrue(player(words).isPlaying());
    }

    @Test
    public void practiceMarksTheRightAnswerGreenAndAWrongChoiceRed() {
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.SideButton7);
        ListView list = lesson.getListView();
        // Five questions are listed.
        assertEquals(5, list.getAdapter().getCount());
        View question = list.getAdapter().getView(0, null, list);
        assertEquals("Q.1.  Wie heißt die Frau?", ((TextView) question.findViewById(R.id.txtQuestion)).getText().toString());
        // Finds which option reads Anna. Index 0 of each id table is unused, so options are
        // numbered 1 to 4.
        int right = 0;
        for (int i = 1; i <= 4; i++) {
            if (((TextView) question.findViewById(new int[] { 0, R.id.txtoption1, R.id.txtoption2, R.id.txtoption3, R.id.txtoption4 }[i])).getText().toString().trim().equals("Anna")) {
                right = i;
            }
        }
        // Picks another option cyclically: right 4 gives 1, and right 2 gives 3.
        int wrong = right % 4 + 1;
        question.findViewById(new int[] { 0, R.id.option1, R.id.option2, R.id.option3, R.id.option4 }[wrong]).performClick();
        tap(lesson, R.id.submit);
        // The question row is rebuilt after submit, so it shows the marked colours.
        question = lesson.getListView().getAdapter().getView(0, null, list);
        int[] texts = { 0, R.id.txtoption1, R.id.txtoption2, R.id.txtoption3, R.id.txtoption4 };
        assertEquals(Color.GREEN, ((TextView) question.findViewById(texts[right])).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) question.findViewById(texts[wrong])).getCurrentTextColor());
    }

    @Test
    public void lessonAudioPlaysPausesResumesOrOffersTheDownload() throws Exception {
        LessonDescription lesson = openLessonOne("English");
        // With no audio, play shows a toast and a download offer. Yes downloads the lesson's
        // clips, and the wait ends once both 1-13.mp3 and WL_2_3.mp3 exist.
        tap(lesson, R.id.playPlay);
        assertEquals("Sorry Please Download Audio", ShadowToast.getTextOfLatestToast());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Hello_Audio_German");
        assertTrue(AppHost.waitFor(() -> new File(folder, "1-13.mp3").exists() && new File(folder, "WL_2_3.mp3").exists()));
        assertTrue(new File(folder, "LESSON_1.mp3").length() > 0);

        tap(lesson, R.id.playPlay);
        assertTrue(player(lesson).isPlaying());
        // Next moves the clip forward to at least 1000 ms.
        tap(lesson, R.id.playNext);
        assertTrue(player(lesson).getCurrentPosition() >= 1000);
        // Play toggles between pause and resume.
        tap(lesson, R.id.playPlay);
        assertFalse(player(lesson).isPlaying());
        tap(lesson, R.id.playPlay);
        assertTrue(player(lesson).isPlaying());
        // With device-like failure set, a pause followed by a switch to SideButton2 and play must
        // still start playing.
        failsAsOnADevice(lesson);
        tap(lesson, R.id.playPlay);
        tap(lesson, R.id.SideButton2);
        tap(lesson, R.id.playPlay);
        assertTrue(player(lesson).isPlaying());
    }

    @Test
    public void lessonDownloadKeepsAWordListThatASelectedOneBegins() {
        LessonDescription lesson = openLessonOne("English");
        SQLiteDatabase content = SQLiteDatabase.openDatabase(lesson.getDatabasePath("New26Jan.sqlite").getPath(), null, 0);
        // Adds a vocabulary row that names WL 3 and WL 31 joined by ^, and a word for WL 31. WL 31
        // begins with WL 3, yet its item WL 31.1 must still give WL_31_1.mp3 in the lesson's
        // download list.
        content.execSQL("INSERT INTO hhSentenceWL VALUES ('Vocabulary', 'WL 3^WL 31', 1, 'English')");
        content.execSQL("INSERT INTO hhWL VALUES ('WL 31', 'one', 'WL 31.1', 'English')");
        content.close();
        tap(lesson, R.id.playPlay);
        // Reads the lesson's private field named List, which holds the clip names to download.
        List<String> clips = ReflectionHelpers.getField(lesson, "List");
        assertTrue(clips.contains("WL_31_1.mp3"));
    }

    @Test
    public void sideNotesButtonWritesANoteForTheLesson() {
        LessonDescription lesson = openLessonOne("English");
        tap(lesson, R.id.NotesDialog);
        NotesDialog dialog = (NotesDialog) AppHost.next(lesson);
        // Saving an empty note is refused with a toast, and the dialog stays open.
        tap(dialog, R.id.ButSave);
        assertEquals("Please enter text ....", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        ((EditText) dialog.findViewById(R.id.EdtNotes)).setText("  Ben kommt aus London.  ");
        // All Notes saves the typed note trimmed, closes the dialog and opens the notes list.
        tap(dialog, R.id.ButAllNotes);
        assertTrue(dialog.isFinishing());
        assertEquals(Hello_Notes.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        MainDatabase database = new MainDatabase(dialog);
        database.openDB();
        // The note stored for lesson 1 is the trimmed text.
        assertEquals("Ben kommt aus London.", database.getSingleNotesList(1).get(1));
        database.CloseDB();

        // The lesson's Notes button opens the notes list.
        tap(lesson, R.id.Notes);
        assertEquals(Hello_Notes.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
    }
}
