/*
 * Drives the one Menu screen under Robolectric: it types into the field, clicks search and reads
 * the list and message back. Menu.records is static, so rows stay loaded across tests and across
 * activities built in one test.
 */
package app.serbian.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private Menu menu;

    @Before
    public void start() {
        // setup() runs onCreate, so both slices are loaded and the search listener is set before
        // each test.
        menu = Robolectric.buildActivity(Menu.class).setup().get();
    }

    /** Types the word, presses search and returns the lines the result list shows. */
    private List<String> search(String word) {
        ((EditText) menu.findViewById(R.id.word)).setText(word);
        // performClick returns true only when a listener handled the click, so this fails if the
        // button was not wired.
        assertTrue(menu.findViewById(R.id.search).performClick());
        ListAdapter shown = ((ListView) menu.findViewById(R.id.results)).getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            lines.add(shown.getItem(i).toString());
        }
        return lines;
    }

    private String message() {
        return ((TextView) menu.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void startLoadsBothSlicesOnce() {
        assertNotNull(menu.findViewById(R.id.results));
        int[] field = new int[2];
        menu.findViewById(R.id.word).getLocationInWindow(field);
        // The word field must sit at or below the action bar's height, so the bar does not cover
        // it.
        assertTrue(field[1] >= menu.getActionBar().getHeight());
        assertTrue(Menu.records.contains(Arrays.asList("able", "способан", "sposoban")));
        assertTrue(Menu.records.contains(Arrays.asList("zoom", "зум", "zum")));
        assertEquals(2254, Menu.records.size());
        // A second Menu runs onCreate again, but records is a set, so rows passed again add
        // nothing.
        Robolectric.buildActivity(Menu.class).setup();
        assertEquals(2254, Menu.records.size());
    }

    @Test
    public void englishHeadwordShowsAllItsRows() {
        assertEquals(Arrays.asList("whiskey: виски / viski", "whiskey: вискија / viskija"),
                search("whiskey"));
        assertEquals("", message());
        // search trims and lower-cases the typed word, so spaces and capitals still match.
        assertEquals(Collections.singletonList("whit monday: духови / duhovi"), search(" Whit Monday "));
        assertEquals(1, Collections.frequency(search("white"), "white: бела / bela"));
    }

    @Test
    public void serbianFormShowsItsHeadwordsInEitherScript() {
        List<String> and = Arrays.asList("and: а / a", "but: а / a", "on: а / a", "to: а / a");
        // row.contains checks all three columns, so the Cyrillic and Latin forms find the same
        // rows, in load order.
        assertEquals(and, search("а"));
        assertEquals(and, search("a"));
        assertEquals(Collections.singletonList("accuse: оптужити / optužiti"), search("optužiti"));
        assertEquals(Collections.singletonList("want: ванна / wanna"), search("ванна"));
    }

    @Test
    public void unknownWordOrEmptyFieldShowsNotFound() {
        String notFound = menu.getString(R.string.not_found);
        // Filling the list first shows that a later miss clears the old rows and sets the message.
        search("whiskey");
        assertEquals(Collections.emptyList(), search("xyzzy"));
        assertEquals(notFound, message());
        search("whiskey");
        assertEquals(Collections.emptyList(), search("  "));
        assertEquals(notFound, message());
    }
}
