/*
 * Drives the download screen under Robolectric and checks which views are visible as a download
 * moves from nothing, to running, to finished, to deleted. Each test gets a freshly set-up
 * activity and starts work through the screen's view model against the shared local server.
 * Visibility is polled with waitFor, and every check first advances the main looper so posted UI
 * updates are applied. The second test depends on this order: the running list appears first, then
 * the finished list, and deletion is confirmed through the newest dialog.
 */
package com.dream.cricketprediction;

import static com.dream.cricketprediction.SignInTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import localserver.SettingsApi;
import unnamed.DownloadViewModel;
import unnamed.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Base URL of the shared test server; the file path is appended to it.
     */
    private static final String BASE = SharedServer.base();
    /**
     * JUnit builds a new test instance per method, so each test starts from its own activity that
     * has already gone through create, start and resume.
     */
    private final DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();

    private boolean shown(int id) {
        // Idling the main looper for 20 ms runs queued main-thread work before visibility is read,
        // so waitFor sees the current state and not a stale one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of a view in the first row of a list, or "" when the list shows no row. */
    private String firstRow(int list, int id) {
        RecyclerView rows = screen.findViewById(list);
        // Returning "" for an empty list lets waitFor predicates keep polling instead of failing
        // on a missing child.
        return rows.getChildCount() == 0 ? "" : ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void withNothingRunningOrFinishedTheEmptyStateShows() throws InterruptedException {
        waitFor(() -> shown(R.id.coordinator_lyt));
        assertFalse(shown(R.id.download_rv));
        assertFalse(shown(R.id.downloaded_file_rv));
        assertFalse(shown(R.id.downloaded_file_tv));
    }

    @Test
    public void aDownloadShowsAsRunningWithItsPercentageThenAsAFileThatCanBeDeleted() throws InterruptedException {
        // ViewModelProvider with the activity as owner returns the activity's own view model
        // instance, so the screen observes this download.
        new ViewModelProvider(screen).get(DownloadViewModel.class).startDownload(BASE + "/files/final-over.mp4", "final-over.mp4");
        // The pattern accepts 1% to 99%, e.g. "45%", but rejects "0%" and "100%", so the wait ends
        // only while the download is mid-transfer.
        waitFor(() -> shown(R.id.download_rv) && firstRow(R.id.download_rv, R.id.percentage).matches("[1-9][0-9]?%"));
        assertEquals("final-over.mp4", firstRow(R.id.download_rv, R.id.name));
        assertFalse(shown(R.id.coordinator_lyt));
        assertFalse(shown(R.id.downloaded_file_rv));

        // Completion shows as the running list hiding and the finished list appearing.
        waitFor(() -> !shown(R.id.download_rv) && shown(R.id.downloaded_file_rv));
        assertEquals("final-over.mp4", firstRow(R.id.downloaded_file_rv, R.id.name));
        assertTrue(shown(R.id.downloaded_file_tv));
        assertFalse(shown(R.id.coordinator_lyt));
        File file = new File(StorageHelper.getLocalDirectory(screen) + "/" + screen.getString(R.string.app_name), "final-over.mp4");
        // Full size plus a single entry in the folder means the whole file was written and nothing
        // else was left beside it.
        assertEquals(SettingsApi.FILE_SIZE, file.length());
        assertEquals(1, file.getParentFile().list().length);

        ((RecyclerView) screen.findViewById(R.id.downloaded_file_rv)).getChildAt(0).findViewById(R.id.delete).performClick();
        // Delete asks for confirmation; accepting the newest dialog performs it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shown(R.id.coordinator_lyt));
        assertFalse(file.exists());
        assertFalse(shown(R.id.downloaded_file_rv));
    }
}
