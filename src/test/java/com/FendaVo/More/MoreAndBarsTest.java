/*
 * Robolectric tests that drive the More screen, share sheet, home flag and bottom bar through
 * AppHost. launchIn opens the home screen in the named interface language, and start runs a given
 * intent. tap clicks a view, and the tests expect it to give back the activity that click started,
 * or null when it starts none. Each screen is checked by its label texts, by the page its web view
 * loaded, or by the intents Robolectric recorded as started.
 */
package com.FendaVo.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.FendaVo.AboutUs.AboutUs;
import com.FendaVo.AboutUs.Hello_Help;
import com.FendaVo.FlashCard.FlashList;
import com.FendaVo.German.Main.AppHost;
import com.FendaVo.German.Main.R;
import com.FendaVo.Lessons.LessonList;
import com.FendaVo.Notes.Hello_Notes;
import com.QuanoRix.SplashScreen;
import com.facebook.android.Example;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAndBarsTest {

    /**
     * Runs after each test, failed ones included.
     */
    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * Reads a label's text. A view with that id that is not a TextView throws ClassCastException,
     * and an id missing from the screen gives a NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the oldest intent the screen started that no earlier call has taken, or null if none
     * is left, so successive calls see the starts in order.
     */
    private static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String page(Activity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = screen.getAssets().open(url.substring("file:///android_asset/".length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void moreListsHelpSettingsAboutAndContact() {
        // The More screen is reached from the home screen's More button, here with French labels.
        Activity more = AppHost.tap(AppHost.launchIn("French"), R.id.More);
        assertEquals("Aide", text(more, R.id.ButHelp));
        assertEquals("Configurations", text(more, R.id.ButSetting));
        assertEquals("A propos de nous", text(more, R.id.ButAboutUs));
        assertEquals("Contactez-nous", text(more, R.id.ButConatactUs));
        assertTrue(AppHost.tap(more, R.id.ButSetting) instanceof Hello_Setting);
    }

    @Test
    public void helpAndAboutLoadTheChosenLanguagesPage() throws Exception {
        // Help and About are both opened from the same More screen, and each page is expected in
        // the chosen language, Italian here.
        Activity more = AppHost.tap(AppHost.launchIn("Italian"), R.id.More);
        Activity help = AppHost.tap(more, R.id.ButHelp);
        assertTrue(help instanceof Hello_Help);
        assertTrue(page(help).contains("Scegli una lezione dalla lista."));
        Activity about = AppHost.tap(more, R.id.ButAboutUs);
        assertTrue(about instanceof AboutUs);
        assertEquals("Chi siamo", text(about, R.id.TextHead));
        assertTrue(page(about).contains("Questo corso insegna il tedesco"));
    }

    @Test
    public void contactOpensAMailChooserToSupport() {
        Activity more = AppHost.tap(AppHost.launchIn("Portuguese"), R.id.More);
        // Clicked directly rather than through tap, because what starts is a chooser wrapping the
        // mail, read back from the recorded intents.
        more.findViewById(R.id.ButConatactUs).performClick();
        Intent chooser = started(more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail as its EXTRA_INTENT, and the subject is the
        // Portuguese one.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@app-feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello-Hello Alemão comentário/feedback(Phone)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareSheetMailsTheSharePageOrOpensFacebookOrCloses() {
        // Share opens the action sheet as a screen of its own.
        Activity sheet = AppHost.tap(AppHost.launchIn("Spanish"), R.id.Share);
        assertTrue(sheet instanceof ShareAppActionSheet);
        sheet.findViewById(R.id.Mail).performClick();
        Intent mail = started(sheet).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Súper Chévere Aplicación Android!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Aprenda alemán con esta aplicación Android"));
        // Sending the mail also finishes the sheet, so a fresh sheet is started below for the
        // other buttons.
        assertTrue(sheet.isFinishing());

        sheet = AppHost.start(new Intent(sheet, ShareAppActionSheet.class));
        Activity facebook = AppHost.tap(sheet, R.id.Facebook);
        assertTrue(facebook instanceof Example);
        // Cancel starts nothing and only finishes the sheet.
        sheet.findViewById(R.id.Cancel).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void homeFlagOpensTheInfoScreenWhoseImageOpensTheWebSite() {
        // Flagthree on the home screen opens SplashScreen, whose Lesson button here carries the
        // German label.
        Activity info = AppHost.tap(AppHost.launchIn("German"), R.id.Flagthree);
        assertTrue(info instanceof SplashScreen);
        info.findViewById(R.id.ImageHome).performClick();
        // The home image starts a VIEW intent for the site's address, which a browser outside the
        // app handles.
        Intent site = started(info);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(Uri.parse("http://www.lessons-app.example"), site.getData());
        assertEquals("Lektionen", text(info, R.id.Lesson));
        assertTrue(AppHost.tap(info, R.id.Lesson) instanceof LessonList);
        // Going on to the lessons also finishes the info screen.
        assertTrue(info.isFinishing());
    }

    @Test
    public void topButtonOpensAndClosesTheBottomBarWhoseButtonsGoOn() {
        // The same bar sits on the More, Notes, flash card and lesson screens. Its height is 0
        // while closed and 54 while open, and each click on Topnavigation switches between the
        // two.
        Activity home = AppHost.launchIn("English");
        Activity[] screens = { AppHost.tap(home, R.id.More), AppHost.tap(home, R.id.Notes), AppHost.tap(home, R.id.FlashCard), AppHost.tap(home, R.id.Lesson) };
        for (Activity screen : screens) {
            assertEquals(0, screen.findViewById(R.id.BottamBody).getLayoutParams().height);
            screen.findViewById(R.id.Topnavigation).performClick();
            assertEquals(54, screen.findViewById(R.id.BottamBody).getLayoutParams().height);
            screen.findViewById(R.id.Topnavigation).performClick();
            assertEquals(0, screen.findViewById(R.id.BottamBody).getLayoutParams().height);
        }
        // Each bar button opens its screen, except the button for the screen already shown: Notes
        // on the Notes screen starts nothing, so tap gives null.
        assertTrue(AppHost.tap(screens[0], R.id.Notes) instanceof Hello_Notes);
        assertNull(AppHost.tap(screens[1], R.id.Notes));
        assertTrue(AppHost.tap(screens[2], R.id.Lesson) instanceof LessonList);
        assertTrue(AppHost.tap(screens[3], R.id.FlashCard) instanceof FlashList);
        // Leaving the lesson screen for the flash cards finishes the lesson screen.
        assertTrue(screens[3].isFinishing());
    }
}
