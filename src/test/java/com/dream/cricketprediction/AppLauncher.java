/*
 * Runs the launch test once through JUnit from a plain main method and turns its outcome into the
 * process exit code. The test builds MainActivity through Robolectric's setup and visible stages,
 * then idles the main looper for a while so answers from background threads run before anything is
 * captured. The view-tree dump and the screenshot both come from the same decor view. A dialog
 * showing on top is dumped separately because it has its own window.
 */
package com.dream.cricketprediction;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part for the app. It starts the local server on a free loopback port (through
 * SharedServer, which points the config library's ad-panel setting at it), starts MainActivity as the launcher
 * intent does, prints the visible screen as a view tree with its texts and writes a screenshot to target/screen.png.
 * Run: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    public static void main(String[] args) {
        // Exit code 0 only when no test failed, so a calling script can check the result.
        int failures = JUnitCore.runClasses(AppLauncher.class).getFailureCount();
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        System.out.println("local server: " + SharedServer.base());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dream.team.prediction.proapps", MainActivity.class.getName());
        // visible() attaches the window, so the views are measured and laid out before they are
        // printed and drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();
        // 100 rounds of idling and a 20 ms sleep, about two seconds, let background work post its
        // results to the paused main looper, which runs them only when idled here.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The bitmap takes the root's laid-out size, which comes from the screen set by the Config
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Ids assigned at runtime have no resource entry, so the lookup throws and the raw number
        // is printed instead.
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generatedId) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // One line per view: class, optional id and text, then left and top relative to its parent
        // and the size in pixels.
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
