/* Build placeholder, not a stand-in: SignUpActivity and LoginActivity start MainActivity, whose own source
 * (src/main/java/com/dream/cricketprediction/MainActivity.java) is still in pom.xml's excludes, which match that path
 * in every source root, hence this folder. This empty screen lets them compile and start it; delete this file when
 * MainActivity joins the build. */
package com.dream.cricketprediction;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
