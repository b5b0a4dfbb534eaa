package app.serbian.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The app's one screen and its start. It loads the word list from OtherRecords and OtherRecords20,
 * then looks a word up by its English headword or by its Serbian form in Cyrillic or Latin.
 */
public class Menu extends Activity {

    /**
     * Every row passed to loadrecords, each once, in the order it was first passed. It is static, so
     * it outlives a Menu that Android creates again, and a row passed again is not stored twice.
     */
    static final Set<List<String>> records = new LinkedHashSet<>();

    private EditText word;
    private TextView message;
    private ArrayAdapter<String> results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of a Menu. A row already in records is not stored a second time,
        // so recreating the screen adds no rows.
        OtherRecords.check();
        OtherRecords20.check();
        setContentView(R.layout.menu);
        word = findViewById(R.id.word);
        message = findViewById(R.id.message);
        results = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.results)).setAdapter(results);
        findViewById(R.id.search).setOnClickListener(view -> search());
    }

    /** Stores one row: the English headword, the Serbian form in Cyrillic and the same in Latin. */
    static void loadrecords(String english, String cyrillic, String latin) {
        // Lists with equal strings in the same order are equal, so the set keeps a repeated row
        // only once.
        records.add(Arrays.asList(english, cyrillic, latin));
    }

    /**
     * Shows every row whose English, Cyrillic or Latin string equals the typed word, trimmed and in
     * lower case, or the not-found message when none does.
     */
    private void search() {
        // Locale.ROOT keeps lower-casing the same on every device locale. Only rows whose stored
        // strings are already lower case can match.
        String typed = word.getText().toString().trim().toLowerCase(Locale.ROOT);
        // Clears lines left from the previous search.
        results.clear();
        for (List<String> row : records) {
            // Each row is added at most once, even if both of its Serbian forms equal the typed
            // word.
            if (row.contains(typed)) {
                results.add(row.get(0) + ": " + row.get(1) + " / " + row.get(2));
            }
        }
        // The empty string removes a not-found message left by an earlier search.
        message.setText(results.isEmpty() ? getString(R.string.not_found) : "");
    }
}
