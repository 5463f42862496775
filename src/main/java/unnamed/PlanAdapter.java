/*
 * Inflates one item_plan row per PlanModel, reading the list by position as it was given, and
 * wires both buttons at bind time. Each button starts a new activity from the held Activity, so
 * that Activity has to stay alive while the list is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.PapalPaymentActivity;
import com.dream.cricketprediction.StripePaymentActivity;
import com.dream.team.prediction.proapps.R;

import java.util.List;

/**
 * The plans on sale: each with its name and price, a card button (StripePaymentActivity, the plan as "package") and a
 * PayPal button. PayPal payments are not rebuilt, so that one shows PapalPaymentActivity with the "state" unavailable.
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
    private final List<PlanModel> plans;
    private final Activity activity;

    public PlanAdapter(List<PlanModel> plans, Activity activity) {
        this.plans = plans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final, so the click lambdas below capture the plan bound at this position.
        final PlanModel plan = plans.get(position);
        holder.name.setText(plan.getName());
        holder.price.setText(plan.getPrice());
        // PlanModel is Serializable, so putExtra stores the whole plan under "package" for the
        // payment screen to read back.
        holder.cardButton.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, StripePaymentActivity.class).putExtra("package", plan)));
        // Only the unavailable-message string is sent with this intent; the plan itself is not
        // passed.
        holder.paypalButton.setOnClickListener(v -> activity.startActivity(new Intent(activity, PapalPaymentActivity.class)
                .putExtra("state", activity.getString(R.string.paypal_unavailable))));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private fields, filled once in the constructor from item_plan's view ids.
         */
        final TextView name, price;
        final Button cardButton, paypalButton;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.plan_name);
            price = view.findViewById(R.id.plan_price);
            cardButton = view.findViewById(R.id.card_bt);
            paypalButton = view.findViewById(R.id.paypal_bt);
        }
    }
}
