package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dream.team.prediction.proapps.R;

/** Shares a content item's title as plain text, through the system's share chooser. */
public class ShareUtils {
    public static void shareContent(Activity activity, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, title);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
