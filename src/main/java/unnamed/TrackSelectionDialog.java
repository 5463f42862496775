/*
 * create() stores the track selector and dismiss listener on a new instance. onCreateDialog walks
 * the selector's current mapped track info and, for every track of each audio renderer, collects a
 * label and a renderer, group and track index triple in the same order. A pick looks up the triple
 * by list position and applies it as a selection override on the selector.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's audio track picker: lists the audio tracks of what the player has loaded and makes the picked one the
 * selection; closing it runs the caller's dismiss listener.
 */
public class TrackSelectionDialog extends DialogFragment {
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog create(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> labels = new ArrayList<>();
        List<int[]> tracks = new ArrayList<>();
        // This is null before the player has mapped any tracks; the loop condition then stops at
        // once and the dialog lists no items.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        for (int renderer = 0; info != null && renderer < info.getRendererCount(); renderer++) {
            if (info.getRendererType(renderer) != C.TRACK_TYPE_AUDIO) {
                continue;
            }
            TrackGroupArray groups = info.getTrackGroups(renderer);
            for (int group = 0; group < groups.length; group++) {
                for (int track = 0; track < groups.get(group).length; track++) {
                    Format format = groups.get(group).getFormat(track);
                    // The label prefers the language, then the format label, and otherwise a
                    // numbered fallback; for example, a third unlabelled track becomes "Audio 3"
                    // because labels already holds two entries.
                    labels.add(format.language != null ? format.language : format.label != null ? format.label : "Audio " + (labels.size() + 1));
                    // Kept index-aligned with labels so that the clicked position maps back to its
                    // track.
                    tracks.add(new int[]{renderer, group, track});
                }
            }
        }
        return new AlertDialog.Builder(requireContext()).setTitle("Audio")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int[] picked = tracks.get(which);
                    // Building on the current parameters keeps other settings; the override picks
                    // one track of one group for that renderer's track groups.
                    trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(picked[0],
                            info.getTrackGroups(picked[0]), new DefaultTrackSelector.SelectionOverride(picked[1], picked[2])));
                }).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs after the framework's own dismissal, and the listener is called without a
        // check, so create() needs a non-null listener.
        onDismissListener.onDismiss(dialog);
    }
}
