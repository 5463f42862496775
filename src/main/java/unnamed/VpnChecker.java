package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The screens' VPN guard: is a VPN connected, and the alert that asks the user to close it. */
public class VpnChecker {
    private final Context context;

    public VpnChecker(Context context) {
        this.context = context;
    }

    public boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnectedOrConnecting();
    }

    /** A non-cancelable alert; its button closes the app, which the user opens again without the VPN. */
    public void showVpnAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finishAffinity()).show();
    }
}
