/* Build placeholder, not a stand-in: LiveTvAdapter and AppUtils send a user without a running subscription to
 * SubscriptionActivity, whose own source (src/main/java/com/dream/cricketprediction/SubscriptionActivity.java) is
 * still in pom.xml's excludes; this empty screen lets them compile and start it. Issue 7 deletes this file when
 * SubscriptionActivity joins the build. */
package com.dream.cricketprediction;

import androidx.appcompat.app.AppCompatActivity;

public class SubscriptionActivity extends AppCompatActivity {
}
