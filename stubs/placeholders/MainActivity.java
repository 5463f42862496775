/* Build placeholder, not a stand-in: SignUpActivity and LoginActivity start MainActivity, whose own source
 * (src/main/java/com/dream/cricketprediction/MainActivity.java) is still in pom.xml's excludes, which match that path
 * in every source root, hence this folder. This screen lets them compile and start it, and hosts HomeFragment with the
 * members it calls as the real one has them (darkTheme, openDrawer(), openSearch()); delete this file when MainActivity
 * joins the build. */
package com.dream.cricketprediction;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public boolean darkTheme;

    public void openDrawer() {
    }

    public void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }
}
