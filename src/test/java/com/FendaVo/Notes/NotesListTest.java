/*
 * Robolectric test of the notes list. Notes are saved through NotesDialog for given lesson ids,
 * then Hello_Notes is opened from the home screen and its rows are read by building each adapter
 * view. The test checks the row order, the per-lesson filter buttons in innerContener, deletion
 * through a row's cross, and the View All button.
 */
package com.FendaVo.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.German.Main.AppHost;
import com.FendaVo.German.Main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest {

    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * Saves one note the way a user would: the dialog gets the lesson id as the LessonId extra,
     * the text is typed, and Save is clicked.
     */
    private static void write(Activity from, int lesson, String text) {
        Activity dialog = AppHost.start(new Intent(from, NotesDialog.class).putExtra("LessonId", lesson));
        ((EditText) dialog.findViewById(R.id.EdtNotes)).setText(text);
        dialog.findViewById(R.id.ButSave).performClick();
    }

    /**
     * Rows are built straight from the adapter rather than read from laid-out children. A row is
     * its note text, plus " / " and the Date text when the row has a Date view; filtered rows have
     * no Date view and give the bare text.
     */
    private static List<String> rows(Hello_Notes notes) {
        ListView list = notes.getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView date = (TextView) row.findViewById(R.id.Date);
            rows.add(((TextView) row.findViewById(R.id.Notes)).getText() + (date == null ? "" : " / " + date.getText()));
        }
        return rows;
    }

    /**
     * Deletes through the cross of a freshly built view for that position, relying on its click
     * listener to act on the adapter's data.
     */
    private static void delete(Hello_Notes notes, int row) {
        ListView list = notes.getListView();
        list.getAdapter().getView(row, null, list).findViewById(R.id.ButCross).performClick();
    }

    @Test
    public void listsFiltersAndDeletesNotesByLesson() {
        Activity home = AppHost.launchIn("English");
        write(home, 2, "Clara ist Kellnerin.");
        write(home, 1, "Anna kommt.");
        write(home, 1, "Ben studiert.");
        // Lesson 2's note is written first, yet lesson 1's rows come first, and within lesson 1
        // Anna stays before Ben, as written.
        Hello_Notes notes = (Hello_Notes) AppHost.tap(home, R.id.Notes);

        List<String> all = rows(notes);
        assertEquals(3, all.size());
        // The date column starts with "Lesson 1 : ", and what follows is not pinned.
        assertTrue(all.get(0).startsWith("Anna kommt. / Lesson 1 : "));
        assertTrue(all.get(2).startsWith("Clara ist Kellnerin. / Lesson 2 : "));
        ViewGroup buttons = (ViewGroup) notes.findViewById(R.id.innerContener);
        // There is one filter button per lesson that has notes.
        assertEquals(2, buttons.getChildCount());
        assertEquals("Lesson 2", ((Button) buttons.getChildAt(1)).getText().toString());

        // Tapping lesson 1 shows only its notes, without the date text, and gives that button the
        // blue background.
        buttons.getChildAt(0).performClick();
        assertEquals(List.of("Anna kommt.", "Ben studiert."), rows(notes));
        assertEquals(R.drawable.notes_background_blue, shadowOf(buttons.getChildAt(0).getBackground()).getCreatedFromResId());
        delete(notes, 0);
        assertEquals(List.of("Ben studiert."), rows(notes));
        // Deleting the last note of lesson 1 removes its button, and the list then shows the one
        // remaining note, Clara's.
        delete(notes, 0);
        assertEquals(1, buttons.getChildCount());
        assertEquals(1, rows(notes).size());
        assertTrue(rows(notes).get(0).startsWith("Clara ist Kellnerin."));

        // Even after View All, deleting the final note leaves no rows and no buttons.
        buttons.getChildAt(0).performClick();
        notes.findViewById(R.id.ButViewAll).performClick();
        delete(notes, 0);
        assertEquals(0, rows(notes).size());
        assertEquals(0, buttons.getChildCount());
    }
}
