/*
 * Binds each NavItem into a row or card layout chosen once from the layout mode, resolves its icon
 * by drawable name at bind time, and passes each tap on to the listener with the view, the item,
 * the current position and the holder. The caller keeps track of the selected holder and calls
 * highlight to repaint the previous one; the adapter holds no selection state of its own.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** The drawer's list: each entry's icon and title, in a list row or a grid card ("grid" layout mode). */
public class NavItemAdapter extends RecyclerView.Adapter<NavItemAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, NavItem item, int position, ViewHolder holder);
    }

    private final Context context;
    private final List<NavItem> items;
    private final String layoutMode;
    private OnItemClickListener listener;

    public NavItemAdapter(Context context, List<NavItem> items, String layoutMode) {
        this.context = context;
        this.items = items;
        this.layoutMode = layoutMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Clears the previously selected entry's highlight, painting it back in the given colour. */
    public void highlight(ViewHolder previous, int position, int colorRes) {
        // A null previous holder means nothing was selected yet; a holder already at the given
        // position is left alone, so tapping the selected entry again keeps its highlight.
        if (previous != null && previous.getAdapterPosition() != position) {
            int color = context.getResources().getColor(colorRes);
            previous.cardView.setCardBackgroundColor(color);
            previous.itemLayout.setBackgroundColor(color);
            // The text always goes back to nav_text, whatever colorRes is given.
            previous.titleText.setTextColor(context.getResources().getColor(R.color.nav_text));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any mode other than exactly "grid", null included, gives the list row layout.
        int layout = "grid".equals(layoutMode) ? R.layout.nav_item_grid : R.layout.nav_item;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavItem item = items.get(position);
        holder.titleText.setText(item.getName());
        // getIdentifier returns 0 when the package has no drawable with that name.
        holder.image.setImageResource(context.getResources().getIdentifier(item.getImage(), "drawable", context.getPackageName()));
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind, so it stays
                // current after items move; it can be NO_POSITION during a pending layout change.
                listener.onItemClick(view, item, holder.getAdapterPosition(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final LinearLayout itemLayout;
        public final ImageView image;
        public final TextView titleText;

        public ViewHolder(View view) {
            super(view);
            // highlight needs both card_view and item_layout to exist in whichever layout was
            // inflated.
            cardView = view.findViewById(R.id.card_view);
            itemLayout = view.findViewById(R.id.item_layout);
            image = view.findViewById(R.id.image);
            titleText = view.findViewById(R.id.title);
        }
    }
}
