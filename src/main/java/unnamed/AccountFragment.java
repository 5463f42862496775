/*
 * Inflates fragment_account and fills it once in onCreateView from a new SessionManager: first the
 * stored user's name and email, then a plan line. The plan line shows the plan name and expiry
 * date only when the session reports both a positive subscription count and a positive plan id;
 * otherwise it shows a fixed no-subscription text. Nothing refreshes these views after creation.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dream.team.prediction.proapps.R;

/** The signed-in user's name and email, and their current plan, from SessionManager. */
public class AccountFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // getContext() is non-null while the fragment is attached, which holds during
        // onCreateView.
        SessionManager sessionManager = new SessionManager(getContext());
        UserInfo userInfo = sessionManager.getUserInfo();
        ((TextView) view.findViewById(R.id.user_name)).setText(userInfo.getName());
        ((TextView) view.findViewById(R.id.user_email)).setText(userInfo.getEmail());
        TextView plan = view.findViewById(R.id.plan);
        // Both values must be positive: a count with plan id 0, or a plan id with count 0, both
        // fall to the no-subscription text, and getSubscriptionDetails is read only on the
        // positive path.
        if (sessionManager.getSubscriptionCount() > 0 && sessionManager.getPlanId() > 0) {
            SubscriptionDetails details = sessionManager.getSubscriptionDetails();
            plan.setText(details.getPlanName() + " until " + details.getExpireDate());
        } else {
            plan.setText("No active subscription");
        }
        return view;
    }
}
