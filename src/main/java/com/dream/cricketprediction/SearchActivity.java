/*
 * Built around one SearchView. Typing does nothing, and each submit starts SearchResultActivity
 * with the text under the "q" extra. This screen stays on the back stack, so the user can return
 * and search again. The theme follows the stored dark flag, and Up closes the screen.
 */
package com.dream.cricketprediction;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;

/** The search screen: a query box; a submitted query opens SearchResultActivity with it ("q"). */
public class SearchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false) ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("q", query);
                startActivity(intent);
                // Returning false leaves the SearchView's own submit handling in place alongside
                // starting the result screen.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No live suggestions: text changes are left to the view's default behaviour.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
