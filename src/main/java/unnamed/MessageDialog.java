package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** A message in a dialog with an OK button, titled as an error or a success. */
public class MessageDialog {
    private final Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void showError(String message) {
        show("Error", message);
    }

    public void showSuccess(String message) {
        show("Success", message);
    }

    private void show(String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }
}
