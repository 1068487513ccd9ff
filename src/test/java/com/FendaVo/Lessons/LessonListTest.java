/*
 * Tests the lesson grid. It covers the level tabs that list ten lessons in the chosen language,
 * the prices from the price service, the billing reports that lock and unlock lessons, and the
 * audio download for a level. A lesson cell shows butPrice while the lesson is locked, and tapping
 * a locked cell starts nothing. Purchases come in through ResponseHandler.purchaseResponse, as
 * billing reports them, and the main looper is idled so the screen reacts before it is checked.
 */
package com.FendaVo.Lessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.FendaVo.German.Main.AppHost;
import com.FendaVo.German.Main.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonListTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * Opens the lesson list from the home screen of a user who chose this language.
     */
    private static LessonList openIn(String language) {
        return (LessonList) AppHost.tap(AppHost.launchIn(language), R.id.Lesson);
    }

    /**
     * Builds a fresh cell from the adapter, so each call shows the cell's state at the time of the
     * call.
     */
    private static View cell(Activity list, int position) {
        GridView grid = (GridView) list.findViewById(R.id.GridView01);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String title(Activity list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.txtLessonText)).getText().toString();
    }

    /**
     * A visible price button marks a locked lesson.
     */
    private static boolean locked(Activity list, int position) {
        return cell(list, position).findViewById(R.id.butPrice).getVisibility() == View.VISIBLE;
    }

    /** Taps the lesson's cell; the lesson screen it opens, or null. */
    private static Intent open(Activity list, int position) {
        // Clicks the cell's background image. getNextStartedActivity then reads and removes the
        // next started intent, which is null when nothing was started.
        cell(list, position).findViewById(R.id.imgBackGround).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void levelTabsListTenLessonsInTheChosenLanguageAndOpenTheFreeOne() {
        LessonList list = openIn("Chinese");
        assertEquals(10, ((GridView) list.findViewById(R.id.GridView01)).getAdapter().getCount());
        assertEquals("认识新朋友 1", title(list, 0));
        assertFalse(locked(list, 0));
        // Only the first lesson is free; the second is locked.
        assertTrue(locked(list, 1));

        // After the tap, the third tab reads its level in Chinese and the grid lists that level's
        // lessons, with cell 9 being the tenth.
        list.findViewById(R.id.LessonButtonthree).performClick();
        assertEquals("第3阶段", ((Button) list.findViewById(R.id.LessonButtonthree)).getText().toString());
        assertEquals("问路 10", title(list, 9));

        // Switching back to level one makes position 0 lesson 1, which opens with LessonId 1.
        list.findViewById(R.id.LessonButtonOne).performClick();
        Intent lesson = open(list, 0);
        assertEquals(LessonDescription.class.getName(), lesson.getComponent().getClassName());
        assertEquals(1, lesson.getIntExtra("LessonId", 0));
        assertEquals("认识新朋友 1", lesson.getStringExtra("Heading"));
    }

    @Test
    public void buyAllPanelShowsThePricesOfThePriceServiceAndKeepsThem() throws Exception {
        // Reads the file that the price service serves; trim drops any trailing newline.
        String served = new String(Files.readAllBytes(new File("stubs/server/prices.json").toPath())).trim();
        LessonList list = openIn("English");
        // The prices arrive from a background fetch, so the test waits until the buy-all button
        // shows a dollar price.
        assertTrue(AppHost.waitFor(() -> ((Button) list.findViewById(R.id.ButPriceAll)).getText().toString().startsWith("$")));
        JSONObject prices = new JSONObject(served);
        assertEquals("$" + prices.getString("CompleteCourse"), ((Button) list.findViewById(R.id.ButPriceAll)).getText().toString());
        // The discount reads as the number, then %, a newline and "off"; a single lesson's price
        // has a leading space.
        assertEquals(prices.getString("Discount") + "%\noff", ((Button) list.findViewById(R.id.ButDiscount)).getText().toString());
        assertEquals(" $" + prices.getString("Lesson"), ((Button) cell(list, 1).findViewById(R.id.butPrice)).getText().toString());
        // The raw response is kept in preferences under jsonResponse and compared after trimming.
        assertEquals(served, list.getSharedPreferences("preferences", 0).getString("jsonResponse", "").trim());
    }

    @Test
    public void billingAnswersUnpaidAndOnlyAReportedPurchaseUnlocks() {
        LessonList list = openIn("English");
        // A locked lesson starts no screen.
        assertNull(open(list, 1));
        assertTrue(locked(list, 1));

        // Reports lesson 2's product as purchased, with 0 and null for the remaining arguments.
        ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, "phone_hhgerman_lesson_2", 0, null);
        ShadowLooper.idleMainLooper();
        assertFalse(locked(list, 1));
        assertEquals(2, open(list, 1).getIntExtra("LessonId", 0));

        // A refund of the same product locks the lesson again.
        ResponseHandler.purchaseResponse(Consts.PurchaseState.REFUNDED, "phone_hhgerman_lesson_2", 0, null);
        ShadowLooper.idleMainLooper();
        assertTrue(locked(list, 1));
        assertNull(open(list, 1));

        // Tapping buy-all keeps the panel until a purchase is reported. The all-lessons product
        // then removes the panel and unlocks every lesson, which is checked on the last one.
        list.findViewById(R.id.RelBuyAllLesson).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(list.findViewById(R.id.RelBuyAllLesson));
        ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, "phone_hhgerman_lesson_all", 0, null);
        ShadowLooper.idleMainLooper();
        assertNull(list.findViewById(R.id.RelBuyAllLesson));
        assertFalse(locked(list, 9));
    }

    @Test
    public void downloadFetchesTheLevelsClipsAndSkipsThoseThere() throws Exception {
        LessonList list = openIn("English");
        File folder = new File(Environment.getExternalStorageDirectory(), "Hello_Audio_German");
        // Level two is chosen, so that level's clips, such as LESSON_11, are fetched, while level
        // one's LESSON_1 is not.
        list.findViewById(R.id.LessonButtonTwo).performClick();
        list.findViewById(R.id.DownloadAudio).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second tap while the first download runs is refused with a toast.
        list.findViewById(R.id.DownloadAudio).performClick();
        assertEquals("Another download is running Please wait..!", ShadowToast.getTextOfLatestToast());
        // The download is over when its progress dialog closes.
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(new File(folder, "LESSON_11.mp3").length() > 0);
        assertTrue(new File(folder, "20-13.mp3").length() > 0);
        assertTrue(new File(folder, "WL_1_3.mp3").length() > 0);
        assertFalse(new File(folder, "LESSON_1.mp3").exists());

        // A one-byte LESSON_12 that is already in the folder still has one byte after the next
        // download, so files that exist are skipped.
        Files.write(new File(folder, "LESSON_12.mp3").toPath(), new byte[] { 1 });
        list.findViewById(R.id.DownloadAudio).performClick();
        assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(1, new File(folder, "LESSON_12.mp3").length());
    }
}
