/* Build placeholder, not a stand-in: HomeFragment opens the terms page in TermsActivity, whose own source
 * (src/main/java/com/dream/cricketprediction/TermsActivity.java) is still in pom.xml's excludes; this empty screen
 * lets it compile and start it. Issue 8 deletes this file when TermsActivity joins the build. */
package com.dream.cricketprediction;

import androidx.appcompat.app.AppCompatActivity;

public class TermsActivity extends AppCompatActivity {
}
