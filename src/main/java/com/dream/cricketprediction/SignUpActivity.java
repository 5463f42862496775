/*
 * Registers a user either with email, password and name against the app's API server, or through a
 * FirebaseUI sign-in flow for phone, Facebook or Google whose Firebase identity is then sent to
 * the server. The provider flows start in the startXAuth methods and return through
 * onActivityResult, keyed by the three static request codes, which hands off to the matching
 * loginWithX method. Every successful path stores the server's UserInfo through SessionManager and
 * copies its session key into the static ApiUrls.sessionKey. Each path then ends in
 * requestUserProfile, which saves the subscription details and opens MainActivity on a cleared
 * task. The progress bar and the progress dialog are shared UI state that the failure branches
 * hide again.
 */
package com.dream.cricketprediction;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dream.team.prediction.proapps.R;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.AuthApi;
import unnamed.MessageDialog;
import unnamed.UserInfo;
import unnamed.EmailSignUpApi;
import unnamed.SubscriptionService;
import unnamed.ApiUrls;
import unnamed.ApiClient;
import unnamed.SubscriptionDetails;
import unnamed.SessionManager;

public class SignUpActivity extends AppCompatActivity {

    public TextInputEditText emailInput, passwordInput, nameInput;
    public Button signUpButton;



    public View backgroundView;
    public ProgressBar progressBar;
    public FirebaseAuth firebaseAuth;
    public ImageView phoneAuthButton, facebookAuthButton, googleAuthButton;
    public TextView loginLink;
    /**
     * Distinct request codes that tell onActivityResult which FirebaseUI launch a result belongs
     * to.
     */
    public static int phoneRequestCode = 1231, facebookRequestCode = 1241, googleRequestCode = 1251;
    /**
     * Shown only by the email sign-up path, and not cancelable, so it stays up until a network
     * callback calls cancel on it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityBootstrap.init(this);
        // The "dark" flag in the "push" preferences picks the theme; setTheme must run before
        // super.onCreate and setContentView, or the inflated views keep the default theme.
        SharedPreferences pref = getSharedPreferences("push", MODE_PRIVATE);
        boolean isDark = pref.getBoolean("dark", false);
        if (isDark) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar colour follows the same dark flag read above, since the theme alone does not
        // set it here.
        if (!isDark)
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        else toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SignUp");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics mFirebaseAnalytics;
        // Logs a select_content analytics event that tags this screen as "sign_up_activity".
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "sign_up_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);

        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        passwordInput = findViewById(R.id.password);

        signUpButton = findViewById(R.id.signup);
        backgroundView = findViewById(R.id.background_view);
        progressBar = findViewById(R.id.progress_bar);

         phoneAuthButton = findViewById(R.id.phoneAuthButton);
         facebookAuthButton = findViewById(R.id.facebookAuthButton);
         googleAuthButton = findViewById(R.id.googleAuthButton);



        loginLink = findViewById(R.id.login);


        // In dark mode the background and the sign-up button drawable are swapped; light mode
        // keeps the layout's own values.
        if (isDark) {
            backgroundView.setBackgroundColor(getResources().getColor(R.color.nav_head_bg));
            Drawable buttonBackground = ContextCompat.getDrawable(this, R.drawable.login_field_button_dark);
            signUpButton.setBackground(buttonBackground);
        }



        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: email format first, then a non-empty password, then
                // a non-empty name; the first failure shows an error dialog and nothing is sent. A
                // password of only spaces passes, because only equals("") is tested.
                if (!isValidEmail(getEmailField(SignUpActivity.this).getText().toString()))
                    new MessageDialog(SignUpActivity.this).showError("please enter valid email");
                else if (getPasswordField(SignUpActivity.this).getText().toString().equals("")) {
                    new MessageDialog(SignUpActivity.this).showError("please enter password");
                }
                else if (getNameField(SignUpActivity.this).getText().toString().equals("")) {
                    new MessageDialog(SignUpActivity.this).showError("please enter name");
                }
                else {
                    // Fields are read again at this point and passed to signUpWithEmail, which
                    // forwards to performEmailSignUp.
                    String emailStr = getEmailField(SignUpActivity.this).getText().toString();
                    String passwordStr = getPasswordField(SignUpActivity.this).getText().toString();
                    String nameStr = getNameField(SignUpActivity.this).getText().toString();
                    signUpWithEmail(SignUpActivity.this,emailStr,passwordStr,nameStr);


                }
            }
        });


        facebookAuthButton.setVisibility(View.VISIBLE);
        googleAuthButton.setVisibility(View.VISIBLE);
        phoneAuthButton.setVisibility(View.VISIBLE);


        // This field must be assigned before any provider button can be tapped, because
        // startFacebookAuth and startPhoneAuth read it directly.
        firebaseAuth = FirebaseAuth.getInstance();

        phoneAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPhoneButtonClick(SignUpActivity.this);
            }
        });

        facebookAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFacebookButtonClick(SignUpActivity.this);
            }
        });


        googleAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoogleButtonClick(SignUpActivity.this);
            }
        });

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes sign-up from the back stack, so Back from the login screen does
                // not return here.
                Intent loginActivityIntent = new Intent(SignUpActivity.this, LoginActivity.class);
                startActivity(loginActivityIntent);
                finish();
            }
        });


    }

    /**
     * With no Firebase user, this hides the spinner and launches a FirebaseUI screen offering only
     * Facebook, with Smart Lock off; the result comes back under facebookRequestCode. If any
     * Firebase user already exists with a non-empty uid, whatever provider it came from, its name,
     * email and photo go straight to loginWithFacebook.
     */
    public final void startFacebookAuth() {
        progressBar.setVisibility(View.VISIBLE);
        if (firebaseAuth.getCurrentUser() == null) {
            progressBar.setVisibility(View.GONE);
            List<AuthUI.IdpConfig> providers = Arrays.asList(
                    new AuthUI.IdpConfig.FacebookBuilder().build());
            // Create and launch sign-in intent
            startActivityForResult(
                    AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(providers)
                            .setIsSmartLockEnabled(false)
                            .build(),
                    facebookRequestCode);
        } else if (!FirebaseAuth.getInstance().getCurrentUser().getUid().isEmpty()) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            String name = user.getDisplayName();
            String email = user.getEmail();
            // String.valueOf turns the photo Uri into text because loginWithFacebook takes a
            // String and parses it back into a Uri.
            String photoURL=  String.valueOf(user.getPhotoUrl());

            loginWithFacebook(name,photoURL,email);
        }
    }



    /**
     * With no Firebase user, this opens a Google-only FirebaseUI flow that asks for an ID token
     * for the app's web client id, plus email and profile; the result returns under
     * googleRequestCode. If a user already exists, it skips the picker and calls loginWithGoogle
     * with that user.
     */
    public final void startGoogleAuth() {
        progressBar.setVisibility(View.VISIBLE);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            progressBar.setVisibility(View.VISIBLE);
            GoogleSignInOptions gsoGoogle = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().requestProfile().build();
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers = Arrays.asList(
                    new AuthUI.IdpConfig.GoogleBuilder().
                            setSignInOptions(gsoGoogle).
                            build());
            // Create and launch sign-in intent
            startActivityForResult(
                    AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(providers)
                            .setIsSmartLockEnabled(false)
                            .build(),
                    googleRequestCode);

        } else {
            loginWithGoogle();
        }


    }


    public  boolean isValidEmail(String email) {
        String emailRegex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(emailRegex);
        return pattern.matcher(email).matches();
    }

    /**
     * Launches a phone-only FirebaseUI flow, whose result returns under phoneRequestCode, whenever
     * there is no user or the user has no phone number. Only a user that has both a uid and a
     * phone number goes straight to loginWithPhone.
     */
    public final void startPhoneAuth() {
        progressBar.setVisibility(View.VISIBLE);
        // A user signed in without a phone number (Google, Facebook) is asked for one too.
        if (firebaseAuth.getCurrentUser() == null || TextUtils.isEmpty(firebaseAuth.getCurrentUser().getPhoneNumber())) {
            progressBar.setVisibility(View.GONE);
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.PhoneBuilder().build());
            // Create and launch sign-in intent
            startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build(),
                    phoneRequestCode);

        } else if (!FirebaseAuth.getInstance().getCurrentUser().getUid().isEmpty() &&
                !FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().isEmpty())
            loginWithPhone();


    }



    /**
     * Used by the email path only. Beyond the user object, it writes the name, email and id plus
     * both the "status" and "login_status" flags into the "login_status" preferences. The stored
     * user is replaced and the session key set before the subscription request is sent.
     */
    public void saveSession(UserInfo userInfo,  String username, String email, String id) {
        SharedPreferences.Editor editor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
        editor.putString("name", username);
        editor.putString("email", email);
        editor.putString("id", id);
        editor.putBoolean("status", true);
        editor.putBoolean("login_status", true);

        editor.apply();


        SessionManager sessionManager = new SessionManager(this);
        sessionManager.clearUser();
        sessionManager.saveUser(userInfo);
        ApiUrls.sessionKey = userInfo.getSessionKey();
        requestUserProfile(userInfo.getId());
    }

    /**
     * Sends the current Firebase uid and phone number to phoneLogin, so it requires a signed-in
     * Firebase user with a phone number.
     */
    public final void loginWithPhone() {
        progressBar.setVisibility(View.VISIBLE);

        String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();


        AuthApi apiHandler = ApiClient.getClient().create(AuthApi.class);
        Call<UserInfo> loginCall = apiHandler.phoneLogin(AppConfig.apiServerUrl, uid, phoneNumber);

        loginCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // Only an exact 200 counts as success; any other code, including other 2xx codes,
                // takes the generic-toast branch below.
                if (response.code() == 200) {
                    if (response.body().getStatus().equals("success")) {
                        UserInfo userInfo = response.body();
                        // Replaces the stored user and sets the session key and "login_status"
                        // flag the same way saveSession does, but writes no name, email or id
                        // preferences.
                        SessionManager sessionManager = new SessionManager(SignUpActivity.this);
                        sessionManager.clearUser();
                        sessionManager.saveUser(userInfo);
                        ApiUrls.sessionKey = userInfo.getSessionKey();
                        SharedPreferences.Editor editor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
                        editor.putBoolean("login_status", true);
                        editor.apply();
                        editor.commit();



                        // Hands off to requestUserProfile, which hides nothing and navigates on
                        // success; the spinner stays up until that call finishes.
                        requestUserProfile(userInfo.getId());


                    } else {
                        // The server answered but without "success": the spinner is hidden and the
                        // user sees a generic message.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // The request did not complete at all, for example no connection or an unparseable
                // body; the handling is the same as a server error.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });


    }

    public final void loginWithFacebook(String name, String photo, String  email) {
        progressBar.setVisibility(View.VISIBLE);
        // The uid is read from the current Firebase user, so this may run only after a Facebook or
        // other Firebase sign-in has produced one.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        AuthApi apiHandler = ApiClient.getClient().create(AuthApi.class);
        // The photo text is parsed back into a Uri for the request; a missing photo arrives here
        // as the text produced by String.valueOf(null).
        Call<UserInfo> loginCall = apiHandler.facebookLogin(AppConfig.apiServerUrl, uid, name,email,Uri.parse(photo));


        loginCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.code() == 200) {
                    // Same success handling as the phone path: replace the stored user, set the
                    // session key and the "login_status" flag, then fetch the subscription.
                    if (response.body().getStatus().equals("success")) {
                        UserInfo userInfo = response.body();
                        SessionManager sessionManager = new SessionManager(SignUpActivity.this);
                        sessionManager.clearUser();
                        sessionManager.saveUser(userInfo);
                        ApiUrls.sessionKey = userInfo.getSessionKey();
                        SharedPreferences.Editor editor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
                        editor.putBoolean("login_status", true);
                        editor.apply();
                        editor.commit();



                        requestUserProfile(userInfo.getId());


                    } else {
                        // Non-success status and, below, non-200 codes both end with the spinner
                        // hidden and a generic toast.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });


    }

    public final void loginWithGoogle() {
        progressBar.setVisibility(View.VISIBLE);
        // Reads every profile field from the current Firebase user, which onActivityResult or
        // startGoogleAuth must have confirmed exists.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String name = user.getDisplayName();
        String email = user.getEmail();
        Uri photoURL=  user.getPhotoUrl();
        String uid = user.getUid();
        // The mobile number defaults to an empty string, so the server gets "" rather than null
        // when the Google account has no phone number.
        String mobile = "";
        if(user.getPhoneNumber()!=null)mobile = user.getPhoneNumber();

        Log.d("SignUpActivity", "onActivityResult: " + user.getEmail());
        Log.d("SignUpActivity", "onActivityResult: " + user.getDisplayName());
        Log.d("SignUpActivity", "onActivityResult: " + user.getPhoneNumber());


        AuthApi apiHandler = ApiClient.getClient().create(AuthApi.class);
        // The photo Uri is passed as returned by Firebase, unlike the Facebook path, which
        // round-trips it through a String.
        final Call<UserInfo> loginCall = apiHandler.googleLogin(AppConfig.apiServerUrl, uid, email, name,
                photoURL, mobile);

        loginCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.code() == 200) {
                    // On "success" the same session replacement as the other provider paths runs,
                    // followed by the subscription fetch.
                    if (response.body().getStatus().equals("success")) {
                        UserInfo userInfo = response.body();
                        SessionManager sessionManager = new SessionManager(SignUpActivity.this);
                        sessionManager.clearUser();
                        sessionManager.saveUser(userInfo);
                        ApiUrls.sessionKey = userInfo.getSessionKey();
                        SharedPreferences.Editor editor = getSharedPreferences("login_status", MODE_PRIVATE).edit();
                        editor.putBoolean("login_status", true);
                        editor.apply();
                        editor.commit();

                        requestUserProfile(userInfo.getId());


                    } else {
                        // A non-success status or non-200 code hides the spinner and shows the
                        // generic toast, and the user stays on this screen.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SignUpActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void performEmailSignUp(String emailStr, String passwordStr,String name) {
        // The dialog opened here stays up through registration and the later subscription request;
        // the error branches below and requestUserProfile's callbacks cancel it.
        progressDialog.show();
        EmailSignUpApi apiHandler = ApiClient.getClient().create(EmailSignUpApi.class);
        Call<UserInfo> registerCall = apiHandler.register(AppConfig.apiServerUrl, emailStr, passwordStr, name);
        registerCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // The null check must come before getStatus, which would otherwise be called on a
                // missing body.
                UserInfo responseBody = response.body();
                // A failed HTTP response carries no body
                if (responseBody == null) {
                    new MessageDialog(SignUpActivity.this).showError(getString(R.string.something_went_wrong));
                    progressDialog.cancel();
                    return;
                }
                // On "success" the server's name and id are stored, but the email saved comes from
                // the input field rather than the response.
                if (responseBody.getStatus().equals("success")) {
                    new MessageDialog(SignUpActivity.this).showSuccess("Successfully registered");
                    saveSession(responseBody, responseBody.getName(), getEmailField(SignUpActivity.this).getText().toString(), responseBody.getId());
                } else if (responseBody.getStatus().equals("error")) {
                    new MessageDialog(SignUpActivity.this).showError(responseBody.getMessage());
                    progressDialog.cancel();
                }


            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // Transport failures append the exception message to the dialog text and print the
                // stack trace.
                new MessageDialog(SignUpActivity.this).showError("Something went wrong." + t.getMessage());
                t.printStackTrace();
                progressDialog.cancel();
            }
        });
    }

    /**
     * The last step of every sign-in path: it fetches the subscription details for the server user
     * id and only then leaves this screen.
     */
    public final void requestUserProfile(String userId) {

        SubscriptionService apiHandler = ApiClient.getClient().create(SubscriptionService.class);
        Call<SubscriptionDetails> requestUserProfile = apiHandler.getSubscriptionDetails(AppConfig.apiServerUrl, userId);
        requestUserProfile.enqueue(new Callback<SubscriptionDetails>() {
            @Override
            public void onResponse(Call<SubscriptionDetails> call, Response<SubscriptionDetails> response) {
                // cancel is called on every response, including the provider paths where the
                // dialog was never shown.
                progressDialog.cancel();
                // A non-200 code or an empty body keeps the user on this screen with an error
                // dialog, while the session saved earlier stays in place.
                if (response.code() != 200 || response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    new MessageDialog(SignUpActivity.this).showError(getResources().getString(R.string.something_went_wrong));
                    return;
                }
                final SubscriptionDetails subscriptionDetails = response.body();
                SessionManager sessionManager = new SessionManager(SignUpActivity.this);
                // Replaces any previously stored subscription with the one just fetched.
                sessionManager.clearSubscription();
                sessionManager.saveSubscription(subscriptionDetails);

                Intent mainActivityIntent = new Intent(SignUpActivity.this, MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK starts MainActivity as the only activity in a
                // fresh task, so Back cannot reach sign-up or login; NO_ANIMATION suppresses the
                // transition.
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(mainActivityIntent);
                finish();
            }

            @Override
            public void onFailure(Call<SubscriptionDetails> call, Throwable t) {
                // On transport failure both progress indicators are hidden, so whichever one the
                // calling path used is cleared.
                t.printStackTrace();
                progressDialog.cancel();
                progressBar.setVisibility(View.GONE);
                new MessageDialog(SignUpActivity.this).showError(getResources().getString(R.string.something_went_wrong));
            }
        });
    }


    //region  -  AuthCallBacks

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each of the three request codes follows the same pattern. RESULT_OK returns early into a
        // login call, so the shared toast at the end is skipped. A null IdpResponse means the user
        // backed out of the FirebaseUI screen. Otherwise the error code picks the toast text.
        super.onActivityResult(requestCode, resultCode, data);
        Toast toast = null;
        if (requestCode == phoneRequestCode) {
            IdpResponse idpResponse = IdpResponse.fromResultIntent(data);
            if (resultCode == RESULT_OK) {
                // After a successful phone flow, a user with a phone number goes on to the server
                // login; otherwise the phone flow is launched again.
                if (!FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().isEmpty())
                    loginWithPhone();
                else
                    startPhoneAuth();
                return;
            } else if (idpResponse == null) {
                progressBar.setVisibility(View.GONE);
                toast = Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                toast = Toast.makeText(this, "No internet", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                toast = Toast.makeText(this, "Error !!", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
            }
        } else if (requestCode == facebookRequestCode) {
            IdpResponse idpResponse = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // A non-empty uid sends the Firebase profile to loginWithFacebook; an empty one
                // restarts the Facebook flow.
                if (!user.getUid().isEmpty()) {
                    loginWithFacebook(user.getDisplayName(), String.valueOf(user.getPhotoUrl()),user.getEmail());
                } else
                    startFacebookAuth();
                return;
            } else if (idpResponse == null) {
                progressBar.setVisibility(View.GONE);
                toast = Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                toast = Toast.makeText(this, "No internet", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                toast = Toast.makeText(this, "Error !!", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
            }
        } else if (requestCode == googleRequestCode) {
            IdpResponse idpResponse = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                // Same rule for Google: a non-empty uid continues to loginWithGoogle, otherwise
                // the Google picker is launched again.
                if (!FirebaseAuth.getInstance().getCurrentUser().getUid().isEmpty())
                    loginWithGoogle();
                else
                    startGoogleAuth();
                return;
            } else if (idpResponse == null) {
                progressBar.setVisibility(View.GONE);
                toast = Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                toast = Toast.makeText(this, "No internet", Toast.LENGTH_SHORT);
            } else if (idpResponse.getError().getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                toast = Toast.makeText(this, "Error !!", Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
            }
        } else {
            // Results for any other request code are ignored, so the toast below is reached only
            // after one of the branches above has assigned it.
            return;
        }
        // For every non-OK result the message is shown and the spinner hidden, whichever provider
        // was used.
        toast.show();
        progressBar.setVisibility(View.GONE);
    }
    //endregion

    public static void onPhoneButtonClick(SignUpActivity activity) {
        // Static entry point that the phone button's listener calls; it forwards to
        // startPhoneAuth.
        activity.startPhoneAuth();
    }

    /**
     * Like the surrounding static helpers, this forwards to an instance method of the given
     * activity rather than acting on its own.
     */
    public static void onFacebookButtonClick(SignUpActivity activity) {
        activity.startFacebookAuth();
    }

    public static void onGoogleButtonClick(SignUpActivity activity) {
        activity.startGoogleAuth();
    }
    /**
     * The click listener reads the form fields through these static getters instead of the fields
     * directly.
     */
    public static TextInputEditText getEmailField(SignUpActivity activity) {
        return activity.emailInput;
    }

    public static TextInputEditText getPasswordField(SignUpActivity activity) {
        return activity.passwordInput;
    }

    public static TextInputEditText getNameField(SignUpActivity activity) {
        return activity.nameInput;
    }

    public static void signUpWithEmail(SignUpActivity activity, String emailStr, String passwordStr, String name) {
        // Starts email registration; the static form lets the listener call it with the activity
        // passed in.
        activity.performEmailSignUp(emailStr,passwordStr,name);
    }

    /**
     * Returns the shared progress dialog, the same object performEmailSignUp shows and
     * requestUserProfile cancels.
     */
    public static ProgressDialog getProgressDialog(SignUpActivity activity) {
        return activity.progressDialog;
    }

    public static void fetchUserProfile(SignUpActivity activity, String userId) {
        // Forwards to requestUserProfile, so calling it leads to MainActivity on success, like
        // every sign-in path.
        activity.requestUserProfile(userId);
    }

    public static ProgressBar getProgressBar(SignUpActivity activity) {
        return activity.progressBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow, which onCreate enables with
        // setDisplayHomeAsUpEnabled; tapping it just closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
