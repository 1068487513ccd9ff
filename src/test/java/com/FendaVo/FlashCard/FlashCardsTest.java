/*
 * Robolectric tests of the flash card screens for a user whose stored language is Spanish. They
 * cover the grid of sets opened from the home screen and the card screen started with a set's
 * word-list key and heading. Every test starts the app through AppHost, whose launchIn stores the
 * language before launching. The After method closes every screen the test started, so activities
 * and media players do not carry into the next test.
 */
package com.FendaVo.FlashCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.FendaVo.German.Main.AppHost;
import com.FendaVo.German.Main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FlashCardsTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void setGridShowsNineteenTitledSetsAndOpensOne() {
        // Taps the home screen's FlashCard button and takes the screen it starts, which must be
        // the set list.
        FlashList sets = (FlashList) AppHost.tap(AppHost.launchIn("Spanish"), R.id.FlashCard);
        GridView grid = (GridView) sets.findViewById(R.id.GridView01);
        // There are nineteen sets, the same count as the strip of sets on the card screen.
        assertEquals(19, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Animales", ((TextView) first.findViewById(R.id.icon_text)).getText().toString());
        // Clicking the cell's image starts the card screen, passing the set's word-list key and
        // its title as extras.
        first.findViewById(R.id.icon_image).performClick();
        Intent set = shadowOf(sets).getNextStartedActivity();
        assertEquals(FlashDetails.class.getName(), set.getComponent().getClassName());
        assertEquals("WL 50", set.getStringExtra("WL"));
        assertEquals("Animales", set.getStringExtra("Heading"));
    }

    @Test
    public void cardsTurnPageFlipPlayAndSwitchSet() {
        List<MediaPlayer> players = new ArrayList<>();
        Activity home = AppHost.launchIn("Spanish");
        // Records every MediaPlayer the app creates from here on, in creation order, so that later
        // checks can pick the newest and the first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Starts the card screen directly with the extras the grid would send.
        Activity cards = AppHost.start(new Intent(home, FlashDetails.class).putExtra("WL", "WL 50").putExtra("Heading", "Animales"));
        assertEquals("der Hund", text(cards, R.id.ButCard));
        assertEquals("Alemán", text(cards, R.id.ButFront));
        assertEquals("Español", text(cards, R.id.ButBack));
        // The first card has no previous card, so Prev is hidden.
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.ButPrev).getVisibility());

        // Choosing the back language shows the Spanish word first and moves Español to the front
        // label.
        cards.findViewById(R.id.ButBack).performClick();
        assertEquals("perro", text(cards, R.id.ButCard));
        assertEquals("Español", text(cards, R.id.ButFront));
        // Flip turns the card back to the German word and gives it the Spanish card background.
        cards.findViewById(R.id.ButFlip).performClick();
        assertEquals("der Hund", text(cards, R.id.ButCard));
        assertEquals(R.drawable.spanish_flashcard, shadowOf(cards.findViewById(R.id.ButCard).getBackground()).getCreatedFromResId());
        // Front restores German-first before paging, so the paging checks read German words.
        cards.findViewById(R.id.ButFront).performClick();

        // Two Next taps reach the third card, which is the last in this set, so Next hides; Prev
        // then returns to the second card.
        cards.findViewById(R.id.ButNext).performClick();
        cards.findViewById(R.id.ButNext).performClick();
        assertEquals("das Pferd", text(cards, R.id.ButCard));
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.ButNext).getVisibility());
        cards.findViewById(R.id.ButPrev).performClick();
        assertEquals("die Katze", text(cards, R.id.ButCard));

        cards.findViewById(R.id.ButAudio).performClick();
        MediaPlayer clip = players.get(players.size() - 1);
        assertTrue(clip.isPlaying());
        // The clip name pairs the set key with the card position: set WL 50 and the second card
        // give wl_50_2.
        assertEquals(DataSource.toDataSource("android.resource://com.FendaVo.German.Main/" + R.raw.wl_50_2), shadowOf(clip).getDataSource());
        // A second Audio tap ends the playing player and creates a new one that plays; the first
        // player created is ended as well.
        cards.findViewById(R.id.ButAudio).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // The strip holds one entry per set. Tapping the fourth entry loads that set on the same
        // screen and marks the entry with icons_bg.
        ViewGroup strip = (ViewGroup) cards.findViewById(R.id.innerContener);
        assertEquals(19, strip.getChildCount());
        strip.getChildAt(3).performClick();
        assertEquals("Colores", text(cards, R.id.TextHead));
        assertEquals("rot", text(cards, R.id.ButCard));
        assertEquals(R.drawable.icons_bg, shadowOf(((ViewGroup) cards.findViewById(R.id.innerContener)).getChildAt(3).getBackground()).getCreatedFromResId());
    }
}
