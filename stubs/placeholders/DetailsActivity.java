/* Build placeholder, not a stand-in: the home rows, lists and search open DetailsActivity, whose own source
 * (src/main/java/com/dream/cricketprediction/DetailsActivity.java) is still in pom.xml's excludes; this empty screen
 * lets them compile and start it. Issue 6 deletes this file when DetailsActivity joins the build. */
package com.dream.cricketprediction;

import androidx.appcompat.app.AppCompatActivity;

public class DetailsActivity extends AppCompatActivity {
}
