/*
 * Shows in-progress downloads and finished files in two RecyclerViews that share one empty-state
 * view, coordinatorLayout. onCreate themes the screen from the "push" preferences and wires both
 * lists. It then observes DownloadViewModel's active downloads. On every change the observer
 * refills the active list first and then calls refreshDownloadedFiles, which rescans the download
 * directory. The empty state ends up shown only when both lists are hidden. A delete request from
 * the file adapter goes through a confirmation dialog to deleteDownloadedFile, which rescans
 * afterwards.
 */
package com.dream.cricketprediction;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.models.DownloadInfo;
import com.dream.team.prediction.proapps.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActiveDownloadAdapter;
import unnamed.ActivityBootstrap;
import unnamed.DownloadViewModel;
import unnamed.DownloadedFile;
import unnamed.DownloadedFileAdapter;
import unnamed.StorageHelper;

public class DownloadActivity extends AppCompatActivity implements DownloadedFileAdapter.OnFileDeleteListener {
    public TextView downloadedFileText, downloadingFileText;
    public RecyclerView downloadedFileRecycler;
    public RecyclerView downloadRecyclerView;
    /**
     * The adapter keeps this same list object, so refreshDownloadedFiles clears and refills it in
     * place rather than replacing it.
     */
    public List<DownloadedFile> downloadedFiles = new ArrayList<>();
    public DownloadedFileAdapter downloadedFilesAdapter;
    public Toolbar toolbar;
    public boolean autoRefresh = true;
    public boolean darkTheme;
    /**
     * Also passed by reference to the active-download adapter, which is why the observer uses
     * clear and addAll on it.
     */
    public List<DownloadInfo> downloadingItems = new ArrayList<>();
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout progressLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.init(this);
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("push", MODE_PRIVATE);
        // A missing "dark" key reads as false, giving the light theme and the primary toolbar
        // colour.
        darkTheme = sharedPreferences.getBoolean("dark", false);
        // The theme has to be set before setContentView so the inflated views pick it up.
        setTheme(darkTheme ? R.style.AppThemeDark : R.style.AppThemeLight);
        setContentView(R.layout.activity_download);
        downloadedFileText = findViewById(R.id.downloaded_file_tv);
        downloadingFileText = findViewById(R.id.downloading_file_tv);
        downloadedFileRecycler = findViewById(R.id.downloaded_file_rv);
        toolbar = findViewById(R.id.appBar);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        progressLayout = findViewById(R.id.progress_layout);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Downloads");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(darkTheme ? getResources().getColor(R.color.black_window_light) : getResources().getColor(R.color.colorPrimary));
        downloadRecyclerView = findViewById(R.id.download_rv);
        ActiveDownloadAdapter downloadingFileAdapter = new ActiveDownloadAdapter(this, downloadingItems);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        downloadRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        downloadRecyclerView.hasFixedSize();
        downloadRecyclerView.setAdapter(downloadingFileAdapter);
        RecyclerView.LayoutManager downloadedFileLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        downloadedFileRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        downloadedFileRecycler.setLayoutManager(downloadedFileLayoutManager);
        downloadedFilesAdapter = new DownloadedFileAdapter(this, downloadedFiles);
        downloadedFileRecycler.setHasFixedSize(true);
        downloadedFileRecycler.setAdapter(downloadedFilesAdapter);
        downloadedFilesAdapter.setOnFileDeleteListener(this);
        new ViewModelProvider(this)
                .get(DownloadViewModel.class)
                .getActiveDownloads()
                .observe(this, new Observer<List<DownloadInfo>>() {
                    @Override
                    public void onChanged(List<DownloadInfo> activeDownloads) {
                        // A null or empty list hides the active section and shows the empty state;
                        // refreshDownloadedFiles may hide that state again if finished files
                        // exist.
                        if (activeDownloads != null && activeDownloads.size() > 0) {
                            coordinatorLayout.setVisibility(View.GONE);
                            downloadRecyclerView.setVisibility(View.VISIBLE);
                            downloadingFileText.setVisibility(View.VISIBLE);
                            downloadingItems.clear();
                            downloadingItems.addAll(activeDownloads);
                            downloadingFileAdapter.notifyDataSetChanged();
                        } else {
                            downloadRecyclerView.setVisibility(View.GONE);
                            downloadingFileText.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                        // Then the finished files; their empty state shows only when nothing runs.
                        refreshDownloadedFiles();
                    }
                });
    }
    @Override
    public void onDeleteRequested(final DownloadedFile fileItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Attention");
        builder.setMessage("Do you want to delete this file?");
        builder.setIcon(R.drawable.ic_warning);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteDownloadedFile(fileItem);
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }
    /**
     * First tries File.delete on the canonical path. If the file still exists, it falls back to
     * Context.deleteFile with the bare name, which only looks in the app's private files
     * directory. A missing file deletes nothing, but the list is still refreshed.
     * The fallback deletes only a file that lies in that directory, never another file of the same name.
     */
    public final void deleteDownloadedFile(DownloadedFile fileItem) {
        File file = new File(fileItem.getPath());
        if (file.exists()) {
            try {
                File canonicalFile = file.getCanonicalFile();
                if (canonicalFile.delete()) {
                    Toast.makeText(DownloadActivity.this, "File deleted successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DownloadActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // An IOException from getCanonicalFile is only printed; the existence check below
                // still runs.
                e.printStackTrace();
            }
            // This is checked again because a canonical delete that failed or threw leaves the
            // file in place. A failed first attempt and a failed fallback therefore show two
            // toasts.
            if (file.exists()) {
                boolean deleted = getFilesDir().equals(file.getParentFile()) && getApplicationContext().deleteFile(file.getName());
                String msg = getString(R.string.something_went_text);
                if (deleted) {
                    msg = "File deleted successfully.";
                }
                Toast.makeText(DownloadActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
        refreshDownloadedFiles();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes this screen, and the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Rebuilds the finished-file list from the app-named folder under StorageHelper's local
     * directory, keeping each entry's name, path, size and modification time.
     */
    public void refreshDownloadedFiles() {
        downloadedFiles.clear();
        downloadedFileRecycler.removeAllViews();
        String root = StorageHelper.getLocalDirectory(this) + "/" + getResources().getString(R.string.app_name);
        File directory = new File(root);
        // listFiles returns null when the folder is missing or not a directory; that case falls
        // through to the empty state. Subfolders are not filtered out.
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                String filePath = files[i].getPath();
                // The match is on ".temp" anywhere in the name, so both "clip.mp4.temp" and
                // "a.temp.mp4" are skipped.
                if (!filename.contains(".temp")) {
                    DownloadedFile fileItem = new DownloadedFile();
                    fileItem.setName(filename);
                    fileItem.setLastModified(files[i].lastModified());
                    fileItem.setSize(files[i].length());
                    fileItem.setPath(filePath);
                    downloadedFiles.add(fileItem);
                }
            }
            // If every entry was a ".temp" file, the list stays empty and control falls through to
            // the hidden state below.
            if (downloadedFiles.size() > 0) {
                coordinatorLayout.setVisibility(View.GONE);
                downloadedFileText.setVisibility(View.VISIBLE);
                downloadedFileRecycler.setVisibility(View.VISIBLE);
                downloadedFilesAdapter.notifyDataSetChanged();
                return;
            }
        }
        downloadedFileText.setVisibility(View.GONE);
        downloadedFileRecycler.setVisibility(View.GONE);
        downloadedFileText.setVisibility(View.GONE);
        // The empty state shows only if the active list is hidden too. With no files and one
        // running download, the observer has just made downloadRecyclerView visible, so
        // coordinatorLayout stays GONE.
        coordinatorLayout.setVisibility(downloadRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
