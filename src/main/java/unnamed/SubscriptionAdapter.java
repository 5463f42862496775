/*
 * Lists SubscriptionDetails rows, each inflated from item_subscription_history and showing the
 * plan name and expiry date as sent. The list is kept by reference, so changes its owner makes
 * show after a notify call on this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;

import java.util.List;

/** The subscription history: each past plan with the date it expired. */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {
    private final List<SubscriptionDetails> items;
    private final Context context;

    public SubscriptionAdapter(List<SubscriptionDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subscription_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The expiry date is displayed as the raw string with no parsing or formatting, and a null
        // value shows as empty text.
        holder.planName.setText(items.get(position).getPlanName());
        holder.expireDate.setText(items.get(position).getExpireDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once per holder, so binding avoids repeated findViewById calls.
         */
        final TextView planName, expireDate;

        ViewHolder(View view) {
            super(view);
            planName = view.findViewById(R.id.plan_name);
            expireDate = view.findViewById(R.id.expire_date);
        }
    }
}
