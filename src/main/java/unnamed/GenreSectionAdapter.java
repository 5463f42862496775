/*
 * Lays out the home screen as a vertical list of sections. Each section row shows its title over a
 * horizontal RecyclerView of that section's cards. The holder sets up the horizontal layout once
 * when the row is inflated, and each bind swaps in a new card adapter for the section at that
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** The home sections: each a title over a horizontal row of its cards. */
public class GenreSectionAdapter extends RecyclerView.Adapter<GenreSectionAdapter.SectionViewHolder> {
    public final Context context;
    public final List<SectionItem> sections;

    public GenreSectionAdapter(Context context, List<SectionItem> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the cards' adapter gets the context passed to
        // the constructor.
        return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionItem section = sections.get(position);
        holder.title.setText(section.getTitle());
        // Builds a new RelatedAdapter on every bind, so a recycled row drops the previous
        // section's cards and shows those of the section now at its position.
        holder.row.setAdapter(new RelatedAdapter(context, section.getItems()));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView row;

        public SectionViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            row = view.findViewById(R.id.recyclerView);
            // Set once per holder, since binding only changes the adapter, never the layout.
            row.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
