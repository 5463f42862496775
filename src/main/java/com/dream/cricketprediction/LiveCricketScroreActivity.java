/*
 * Themes itself from the "dark" flag in the "push" preferences, sets up the toolbar with an Up
 * arrow, and adds a SectionFragment for the "live_score" section into fragment_container on first
 * creation only. Up closes the screen.
 */
package com.dream.cricketprediction;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dream.team.prediction.proapps.R;

import unnamed.SectionFragment;

/** The drawer's live cricket scores: the content API's "live_score" section (SectionFragment) under a toolbar. */
public class LiveCricketScroreActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the views inflated
        // below take its colours.
        setTheme(getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false) ? R.style.AppThemeDark : R.style.AppThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cricket_score);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.live_cricket_score);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the fragment it already holds; adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            SectionFragment fragment = new SectionFragment();
            fragment.setArguments(SectionFragment.section("live_score"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just finishes this activity instead of navigating to a declared parent; other items
        // go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
