/*
 * Shows a list of Comment objects in a RecyclerView, one card_comment row per entry, filling the
 * row's name and comment views from the entry at that position. The adapter keeps the caller's
 * list itself, not a copy, so adding or removing comments shows only after the caller notifies the
 * adapter of the change.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** A content item's comments: each writer's name and comment. */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private final Activity activity;
    private final List<Comment> comments;

    public CommentAdapter(Activity activity, List<Comment> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row itself, but passes parent
        // so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.name.setText(comment.getUserName());
        holder.comment.setText(comment.getComment());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder, so rebinding a recycled row does no view
         * search.
         */
        public final TextView name, comment;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            comment = view.findViewById(R.id.comment);
        }
    }
}
