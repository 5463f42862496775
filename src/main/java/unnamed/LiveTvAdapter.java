/*
 * Shows ListItem cards (title plus a Picasso-loaded image) in a RecyclerView and routes each tap
 * through an AdManager interstitial before running access checks. Those checks may send the user
 * to login or subscription screens, or hand an inactive subscription to AppUtils; only a tap that
 * passes reaches the ItemClickListener. Each position animates once, the first time it is bound in
 * increasing order, and after the first scroll state change the animation gets -1 instead of the
 * position. With no listener set, a permitted tap does nothing further.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.LoginActivity;
import com.dream.cricketprediction.SubscriptionActivity;
import com.dream.team.prediction.proapps.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LiveTvAdapter extends   RecyclerView.Adapter<LiveTvAdapter.CardViewHolder> {

    public List<ListItem> items = new ArrayList<>();
    public Activity activity;
    public LiveTvAdapter.ItemClickListener listener;
    /**
     * Starting at -1 lets position 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;
    public boolean animationEnabled = true;
    public int animationStyle = 2;

    public LiveTvAdapter(List<ListItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public interface ItemClickListener {
        void onItemClick(ListItem item);
    }

    @Override
    public void onBindViewHolder(final LiveTvAdapter.CardViewHolder holder, int position) {
        final ListItem item = items.get(position);

        holder.nameText.setText(item.getTitle());
        Picasso.get().load(item.getImageUrl()).into(holder.image);

        // Handle item click
        holder.layoutParent.setOnClickListener(v -> {
            // The access checks and the listener call run only inside the callback given to
            // showInterstitial, so nothing happens until AdManager invokes it.
            AdManager.getInstance().showInterstitial(activity, () -> {

                // When access is not restricted, every tap goes straight to notifyItemClick. Each
                // early return below skips the listener.
                if (AppUtils.isAccessRestricted(activity)){
                    if (!AppUtils.isLoggedIn(activity)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }else {
                        // Only the exact string "1" marks an item as premium. Any other value lets
                        // a logged-in user through without subscription checks.
                        if (item.premium.equals("1")){
                            if (!AppUtils.isSubscribed(activity)){
                                activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                                return;
                            }else {
                                if (!AppUtils.isSubscriptionActive(activity)) {
                                    AppUtils.handleInactiveSubscription(activity);
                                    return;
                                }
                            }
                        }
                    }
                }
                notifyItemClick(item);
            }, AdManager.innerClickCount);
        });

        // Add animation
        animateItem(holder.itemView, position);
    }

    @Override
    public LiveTvAdapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_live_tv_home, parent, false);
        return new LiveTvAdapter.CardViewHolder(view);
    }

    public final void notifyItemClick(ListItem item) {
        if (listener != null) listener.onItemClick(item);
    }

    /**
     * For example, binding positions 0, 1 and 2 animates each one and leaves lastAnimatedPosition
     * at 2. Scrolling back to 1 does not animate again, because 1 is not greater than 2.
     */
    public final void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            ItemAnimation.animate(view, animationEnabled ? position : -1, animationStyle);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(LiveTvAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change clears the flag, and this adapter never sets it back to
                // true. Later entries are animated with -1 rather than their position.
                animationEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The child views are looked up once per inflated card and reused on every rebind.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nameText;
        public View layoutParent;

        public CardViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            nameText = v.findViewById(R.id.name);
            layoutParent = v.findViewById(R.id.lyt_parent);
        }
    }
}
