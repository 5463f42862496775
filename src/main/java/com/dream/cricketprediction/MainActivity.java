/*
 * Runs the app's main screen. It reads a dark-theme flag from the "push" preferences and applies
 * the theme before the layout is inflated. Unless a VPN is reported active, it fills a drawer
 * RecyclerView with navigation entries from one of two resource array pairs, chosen by whether the
 * device is offline. Most taps pass through an interstitial callback before a fragment is swapped
 * into the container or another activity starts, and the tapped row is then highlighted. The same
 * preferences file also holds the first-run flag behind the terms dialog, and toggling the theme
 * switch writes the flag and restarts the activity.
 */
package com.dream.cricketprediction;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.team.prediction.proapps.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBootstrap;
import unnamed.AdManager;
import unnamed.AccountFragment;
import unnamed.AppUtils;
import unnamed.ConfigLoader;
import unnamed.DensityUtil;
import unnamed.GridSpacingDecoration;
import unnamed.HomeFragment;
import unnamed.NavItem;
import unnamed.NavItemAdapter;
import unnamed.NewsFragment;
import unnamed.PointsFragment;
import unnamed.PushNotifier;
import unnamed.ScheduleFragment;
import unnamed.SeriesFragment;
import unnamed.SessionManager;
import unnamed.StorageHelper;
import unnamed.VideosFragment;
import unnamed.VpnChecker;

/**
 * Implements the drawer's menu listener, though real navigation comes from the RecyclerView click
 * listener set up in onCreate. The view and adapter fields are assigned only on the no-VPN path of
 * onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Serializable {

    public DrawerLayout drawerLayout;
    public LinearLayout navHeadLayout;
    public Switch themeSwitch;
    public RecyclerView recyclerView;
    public NavigationView navView;
    /**
     * Filled once in onCreate, and its order must match the click positions handled by the item
     * listener: index 0 is Home, 1 Series, and so on.
     */
    public List<NavItem> navItems = new ArrayList<>();
    public NavItemAdapter adapter;
    /**
     * Read as parallel arrays by index. Each image array must be at least as long as the name
     * array it pairs with, or building the items throws ArrayIndexOutOfBoundsException.
     */
    public String[] navItemNames2, navItemImages, navItemImages2;
    /**
     * Loaded from the "dark" key before super.onCreate. It drives the theme, the drawer colours,
     * the highlight colour and the terms dialog buttons.
     */
    public boolean darkTheme;
    public boolean vpnDetected;
    public VpnChecker vpnChecker;
    public SessionManager sessionManager;
    /**
     * True when AppUtils.isOffline reported offline during onCreate. It picks both the item set
     * and the meaning of positions 7 and above in the click listener.
     */
    public boolean offlineMode = false;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Comes from the stored session preferences. "grid" gives a two-column grid, and null or any
     * other value gives a vertical list.
     */
    public String layoutMode;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use the same value.
     */
    public final int permissionRequestCode = 100;

    public boolean[] flags = new boolean[3];


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before the theme is chosen and before super.onCreate, so it sees the activity
        // before any view exists.
        ActivityBootstrap.init(this);

        sessionManager = new SessionManager(this);

        // "push" is the preferences file shared by the theme flag ("dark") and the first-run flag
        // ("firstTime"), both written elsewhere in this class.
        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
        darkTheme = pref.getBoolean("dark", false);
        if (darkTheme) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        // setTheme has to be called before super.onCreate and setContentView, otherwise the
        // inflated views keep the default theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PushNotifier.with(this).setPushType(PushNotifier.PushType.Notification).setEnabled(true).init();

        AdManager.getInstance().exitAppIfVpnConnected(this);

        // When a VPN is active, only the alert is shown and the whole else branch is skipped.
        // Views, adapter, listeners and the first fragment then stay unset.
        vpnChecker = new VpnChecker(MainActivity.this);
        vpnDetected = vpnChecker.isVpnActive();
        if (vpnDetected) {
            // Show VPN warning to the user
            vpnChecker.showVpnAlert(MainActivity.this,getString(R.string.vpn_detected),getString(R.string.close_vpn));
        } else {
            ConfigLoader.load(this).start();
            // This value can be null, and the layout-manager choice below checks for that before
            // calling equals.
            layoutMode = sessionManager.getPreferences().getLayout().getValue();

            //Get Firebase Analytics instance
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Logs a SELECT_CONTENT event with a fixed id, name and content type on every creation
            // of the activity, including theme restarts.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_activity");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");

            // Send Event
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            // Defaults to true, so the terms dialog opens on every launch until the Accept button
            // stores false.
            boolean firstTime = pref.getBoolean("firstTime", true);
            if (firstTime) {
                showTermsDialog();
            }

            if (AppUtils.isOffline(this)) {
                AppUtils.checkConnectivity(MainActivity.this);
            }

            //RUN TIME PERMISSION FOR ACCESSING LOCAL DRIVE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    createLocalDirectory();
                } else {
                    requestStoragePermission();
                }
            } else {
                createLocalDirectory();
            }

            navView = findViewById(R.id.nav_view);
            drawerLayout = findViewById(R.id.drawer_layout);
            navHeadLayout = findViewById(R.id.nav_head_layout);
            themeSwitch = findViewById(R.id.theme_switch);
            // Set before the change listener is attached further down. That way this initial
            // setChecked cannot trigger the restart the listener performs.
            themeSwitch.setChecked(darkTheme);
            if (darkTheme) {
                navHeadLayout.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));
                navView.setBackgroundColor(getResources().getColor(R.color.black_window));
            } else {
                navHeadLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }

            navView.setNavigationItemSelectedListener(this);

            // Kept local because only the offline branch below uses it, paired with navItemImages.
            String[] navItemNames = getResources().getStringArray(R.array.nav_item_name);
            navItemImages = getResources().getStringArray(R.array.nav_item_image);
            navItemImages2 = getResources().getStringArray(R.array.nav_item_image_2);
            navItemNames2 = getResources().getStringArray(R.array.nav_item_name_2);

            recyclerView = findViewById(R.id.recyclerView);
            if (layoutMode == null) {
                RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(manager);
            } else {
                // A 15dp gap is converted to pixels for the current screen density. The
                // decoration's span count of 2 must match the GridLayoutManager's two columns, or
                // the spacing is laid out for the wrong number of columns.
                if (layoutMode.equals("grid")) {
                    RecyclerView.LayoutManager manager = new GridLayoutManager(this, 2);
                    int spanCount = 2;
                    int spacing = DensityUtil.dpToPx(MainActivity.this, 15);
                    boolean includeEdge = true;
                    recyclerView.setLayoutManager(manager);
                    recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));
                } else {
                    RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(manager);
                }
            }
            // Tells the RecyclerView that item changes do not resize it, so it can skip
            // remeasuring itself.
            recyclerView.setHasFixedSize(true);

            // Connectivity is read again here. Online, the navItemNames2/navItemImages2 pair is
            // used. Offline, the connectivity prompt is shown again and the
            // navItemNames/navItemImages pair is used.
            offlineMode = AppUtils.isOffline(MainActivity.this);
            if (offlineMode == false) {
                for (int i = 0; i < navItemNames2.length; i++) {
                    NavItem item = new NavItem(navItemImages2[i], navItemNames2[i]);
                    navItems.add(item);
                }
            } else {
                AppUtils.checkConnectivity(this);
                for (int i = 0; i < navItemNames.length; i++) {
                    NavItem item = new NavItem(navItemImages[i], navItemNames[i]);
                    navItems.add(item);
                }
            }

            // Preloads an interstitial with the first ad ids, so one can be ready before the first
            // tap calls showInterstitial.
            AdManager.getInstance().loadAdmobRewardedOrInterstitial(MainActivity.this, AdManager.admobInterstitialId1, AdManager.fbInterstitialId1);
            adapter = new NavItemAdapter(this, navItems, layoutMode);
            recyclerView.setAdapter(adapter);
            // A one-element array lets the anonymous listener replace the remembered holder,
            // because captured locals must be effectively final.
            final NavItemAdapter.ViewHolder[] selected = new NavItemAdapter.ViewHolder[1];
            selected[0] = null;

            // Positions 0 to 6 lead to the same screens in both modes. Above 6 the target depends
            // on offlineMode. A position with no matching branch does nothing except the highlight
            // and drawer close below.
            adapter.setOnItemClickListener(new NavItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, NavItem item, int position, NavItemAdapter.ViewHolder holder) {

                    if (position == 0) {
                        // Every ad-gated branch passes AdManager.mainClickCount and navigates only
                        // inside onFinished, so the destination opens only when AdManager invokes
                        // that callback.
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new HomeFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 1) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new SeriesFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 2) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new PointsFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 3) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new ScheduleFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 4) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new NewsFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 5) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new VideosFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (position == 6) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, LiveCricketScroreActivity.class);
                                        startActivity(intent);
                                    }
                                }, AdManager.mainClickCount);
                    } else if (!MainActivity.this.offlineMode && position == 7) {
                        // In online mode, positions 7 and 8 start their activity at once, with no
                        // interstitial.
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (!MainActivity.this.offlineMode && position == 8) {
                        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                        startActivity(intent);
                    } else if (offlineMode == true && position == 7) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, ProfileActivity.class);
                                        startActivity(intent);
                                    }
                                }, AdManager.mainClickCount);
                    } else if (offlineMode == true && position == 8) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        MainActivity.this.replaceFragment(new AccountFragment());
                                    }
                                }, AdManager.mainClickCount);
                    } else if (offlineMode == true && position == 9) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, DownloadActivity.class);
                                        startActivity(intent);
                                    }
                                }, AdManager.mainClickCount);
                    } else if (offlineMode == true && position == 10) {
                        AdManager.getInstance().showInterstitial(MainActivity.this,
                                new AdManager.PendingCallback() {
                                    @Override
                                    public void onFinished() {
                                        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                                        startActivity(intent);
                                    }
                                }, AdManager.mainClickCount);
                    } else if (offlineMode == true && position == 11) {
                        // Position 11 exists only in offline mode and asks for confirmation before
                        // logging out. Cancel just closes the dialog.
                        new AlertDialog.Builder(MainActivity.this).setMessage("Are you sure to logout ?")
                                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // signOut is skipped when no Firebase user is signed in.
                                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                            FirebaseAuth.getInstance().signOut();
                                        }

                                        // Resets the "login_status" flag, then clears the session
                                        // and user data before opening LoginActivity. finish()
                                        // takes this screen off the back stack, so Back cannot
                                        // return to it after logout.
                                        SharedPreferences sharedPreferences = getSharedPreferences("login_status", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putBoolean("login_status", false);
                                        editor.apply();
                                        editor.commit();

                                        new SessionManager(MainActivity.this).clear();
                                        AppUtils.clearUserData(MainActivity.this);

                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create().show();

                    }

                    // The check compares the displayed item names, not positions. Renaming these
                    // strings in resources changes which rows get highlighted, and a non-matching
                    // name is always highlighted.
                    if (item.getName().equals("Settings") || item.getName().equals("Login") || item.getName().equals("Sign Out")) {
                        //do nothing
                    } else {
                        if (MainActivity.this.darkTheme) {
                            // The adapter is handed the previously tapped holder plus a theme
                            // background, dark nav_bg or light white. The tapped holder is then
                            // styled directly below.
                            adapter.highlight(selected[0], position, R.color.nav_bg);
                        } else {
                            adapter.highlight(selected[0], position, R.color.white);
                        }
                        // Tapped-row example: in grid mode the card turns colorPrimary with white
                        // text, and in list mode the row gets the rounded grey drawable with
                        // colorPrimary text.
                        if ("grid".equals(layoutMode)) {
                            holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            holder.titleText.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            holder.itemLayout.setBackground(getResources().getDrawable(R.drawable.round_grey_transparent));
                            holder.titleText.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                        // Remembered so the next tap can hand it back to adapter.highlight.
                        // Settings, Login and Sign Out never replace it.
                        selected[0] = holder;
                    }
                    // Runs for every tap, including ones that only open the logout dialog or wait
                    // on an interstitial.
                    drawerLayout.closeDrawers();
                }
            });

            // The first screen is Home, shown directly without an interstitial.
            replaceFragment(new HomeFragment());

            // Stores the new "dark" value, starts a fresh MainActivity and finishes this one. The
            // new instance's onCreate reads the flag and applies the other theme.
            themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences.Editor editor;
                    if (isChecked) {
                        editor = getSharedPreferences("push", MODE_PRIVATE).edit();
                        editor.putBoolean("dark", true);
                    } else {
                        editor = getSharedPreferences("push", MODE_PRIVATE).edit();
                        editor.putBoolean("dark", false);
                    }
                    editor.apply();
                    drawerLayout.closeDrawers();
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Needs drawerLayout, which is assigned only when onCreate took the no-VPN path.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * replace() swaps out whatever is in fragment_container and adds no back-stack entry, so Back
     * shows the exit dialog instead of the previous fragment. Returns false only for a null
     * fragment.
     */
    public final boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Only marks the menu item checked and closes the drawer; no screen change happens here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Only when it is already closed does Back ask to exit.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawers();
        } else {
            new AlertDialog.Builder(this).setMessage("Do you want to exit ?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // finish() ends the activity, and System.exit(0) then ends the whole
                            // process, including any other activities still in it.
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).create().show();
        }
    }

    /**
     * Starts SearchActivity with no extras.
     */
    public void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The SearchView's query listener is attached only when the search item is selected.
        // Submitting opens SearchResultActivity with the text in the "q" extra, and returning
        // false leaves SearchView's default submit handling in place.
        if (itemId == R.id.action_search) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Intent intent = new Intent(MainActivity.this, SearchResultActivity.class);
                    intent.putExtra("q", query);
                    startActivity(intent);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks only the write permission, even though the request below asks for read as well.
     */
    public final boolean hasStoragePermission() {
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    public void createLocalDirectory() {
        // The folder is named after the app_name string and placed under StorageHelper's
        // directory. mkdirs creates any missing parents, and its boolean result is not checked.
        File folder = new File(StorageHelper.getLocalDirectory(this), this.getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public final void requestStoragePermission() {
        String[] permissionsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When Android says a rationale should be shown, only the toast appears and no request is
        // made on that launch. Otherwise both storage permissions are requested under code 100.
        if (shouldShowRequestPermissionRationale) {
            Toast.makeText(MainActivity.this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, permissionsArray, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // Only the first result is inspected, which is the write permission because it is
            // first in the requested array. An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                createLocalDirectory();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
            }
        }
    }

    /**
     * Shows the terms as a full-screen, title-less dialog. Close and Decline finish the activity
     * without saving anything, so the dialog returns on the next launch. Being cancelable, Back or
     * an outside tap just dismisses it with the activity left open and firstTime still true.
     */
    public final void showTermsDialog() {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_term_of_services);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change. They are applied
        // after show(), once the dialog window exists at its final size.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        WebView webView = dialog.findViewById(R.id.webView);
        Button buttonDecline = dialog.findViewById(R.id.bt_decline);
        Button buttonAccept = dialog.findViewById(R.id.bt_accept);

        // Returning false lets the WebView load links itself, so links in the terms stay inside
        // the dialog instead of opening an external browser.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        webView.loadUrl("https://terms-site.example/v111/terms/");

        // In light theme the buttons keep the drawables from the dialog layout.
        if (darkTheme) {
            buttonDecline.setBackground(getResources().getDrawable(R.drawable.btn_rounded_grey_outline));
            buttonAccept.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark));
        }

        ImageButton imageButton = dialog.findViewById(R.id.bt_close);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Accept writes firstTime = false, which stops onCreate from showing this
                // dialog again.
                SharedPreferences.Editor editor = getSharedPreferences("push", MODE_PRIVATE).edit();
                editor.putBoolean("firstTime", false);
                editor.apply();
                dialog.dismiss();
            }
        });

        buttonDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * onResume also runs straight after onCreate, so the VPN check runs again then, and again each
     * time the user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Initialize VPN checker
        vpnChecker = new VpnChecker(MainActivity.this);
        vpnDetected = vpnChecker.isVpnActive();
        if (vpnDetected) {
            // Show VPN warning to the user
            vpnChecker.showVpnAlert(MainActivity.this,getString(R.string.vpn_detected),getString(R.string.close_vpn));
        }
    }
}
