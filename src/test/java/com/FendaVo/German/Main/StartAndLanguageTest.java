/*
 * Checks the first start and the language choice. With no stored language, the launcher screen
 * copies the bundled database into the app's database path and starts the language list. Choosing
 * a row stores the language, finishes the list and starts the home screen, whose texts and the
 * shared top-flag list follow the chosen language.
 */
package com.FendaVo.German.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.More.Hello_Setting;
import com.TorveRia.CommonStringAndFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartAndLanguageTest {

    /**
     * Builds a fresh row from the adapter, so its text colour shows the adapter's state at the
     * time of the call.
     */
    private static TextView row(ListView list, int position) {
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void firstStartCopiesTheDatabaseAndAsksForTheLanguage() {
        // Uses launch, not launchIn, so no language is stored and the first-start path runs.
        Activity home = AppHost.launch();
        assertTrue(home instanceof LaunchingScreen);
        // A nonzero file length shows that the database was copied.
        assertTrue(AppHost.context().getDatabasePath("New26Jan.sqlite").length() > 0);
        Activity next = AppHost.next(home);
        assertTrue(next instanceof Hello_Setting);
        ListView list = ((Hello_Setting) next).getListView();
        assertEquals(8, list.getAdapter().getCount());
        // Row 4 offers German, and its text is in German; choosing it later stores German.
        assertEquals("Wähle Deutsch als Sprache für die Übersetzung", row(list, 4).getText().toString());
    }

    @Test
    public void choosingALanguageRestartsTheHomeInIt() {
        Hello_Setting settings = (Hello_Setting) AppHost.next(AppHost.launch());
        ListView list = settings.getListView();

        // Clicks row 0, passing the row itself as the view and 0 for both position and id.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("English", settings.getSharedPreferences("preferences", 0).getString("language", ""));
        assertTrue(settings.isFinishing());
        Activity home = AppHost.next(settings);
        assertEquals("Lessons", ((Button) home.findViewById(R.id.Lesson)).getText().toString());
        // The top-flag list is static in CommonStringAndFunction. After the home screen starts in
        // English it has 16 entries, with English at index 5.
        assertEquals("English", CommonStringAndFunction.arrayTopFlag.get(5));
        assertEquals(16, CommonStringAndFunction.arrayTopFlag.size());
        assertNotNull(home.findViewById(R.id.Flagten).getAnimation());
        // Row 0, read again after the click, is now blue.
        assertEquals(Color.BLUE, row(list, 0).getCurrentTextColor());

        // The same language list makes a second choice, even though it is already finishing.
        list.performItemClick(row(list, 4), 4, 4);
        assertEquals("German", settings.getSharedPreferences("preferences", 0).getString("language", ""));
        home = AppHost.next(settings);
        // An extra idle lets posted work on the new home screen finish before its button text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Lektionen", ((Button) home.findViewById(R.id.Lesson)).getText().toString());
        assertEquals("Deutsch", CommonStringAndFunction.arrayTopFlag.get(1));
        assertEquals(Color.BLUE, row(list, 4).getCurrentTextColor());
    }
}
