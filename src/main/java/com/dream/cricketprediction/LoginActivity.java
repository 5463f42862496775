/*
 * Reuses the whole SignUpActivity screen and its inherited fields, then in onCreate retitles it,
 * hides the name field and replaces the click listeners of the main button and the bottom link.
 * The button checks the email with the inherited isValidEmail and then that the password is not
 * empty, and shows a MessageDialog for the first check that fails. Only when both pass does
 * performEmailLogin post the credentials through AuthApi to AppConfig.apiServerUrl. A "success"
 * status goes to the inherited saveSession; any other reply or a network failure cancels the
 * progress dialog and shows the server's message or a generic error.
 */
package com.dream.cricketprediction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dream.team.prediction.proapps.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiClient;
import unnamed.AuthApi;
import unnamed.MessageDialog;
import unnamed.UserInfo;

/**
 * The login screen: SignUpActivity's screen with its provider buttons, without the name field. Its button logs in
 * by email and password and saves the session as sign-up does; its link opens SignUpActivity.
 */
public class LoginActivity extends SignUpActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: it builds the layout and assigns the inherited fields
        // that are changed below.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Login");
        nameInput.setVisibility(View.GONE);
        signUpButton.setText("Login");
        loginLink.setText("No account? Sign up");

        // Setting a new listener replaces whatever sign-up action the superclass attached to this
        // button.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailStr = emailInput.getText().toString();
                String passwordStr = passwordInput.getText().toString();
                if (!isValidEmail(emailStr))
                    new MessageDialog(LoginActivity.this).showError("please enter valid email");
                else if (passwordStr.equals(""))
                    new MessageDialog(LoginActivity.this).showError("please enter password");
                else
                    performEmailLogin(emailStr, passwordStr);
            }
        });

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() removes the login screen, so Back from the sign-up screen does not
                // return here.
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
            }
        });
    }

    public final void performEmailLogin(final String emailStr, String passwordStr) {
        progressDialog.show();
        AuthApi apiHandler = ApiClient.getClient().create(AuthApi.class);
        apiHandler.emailLogin(AppConfig.apiServerUrl, emailStr, passwordStr).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // body() is null for an unsuccessful HTTP status or an empty body; that case falls
                // through to the generic error text below.
                UserInfo userInfo = response.body();
                if (userInfo != null && userInfo.getStatus().equals("success")) {
                    // Passes the email as the user typed it, together with the name and id the
                    // server returned.
                    saveSession(userInfo, userInfo.getName(), emailStr, userInfo.getId());
                    return;
                }
                progressDialog.cancel();
                new MessageDialog(LoginActivity.this).showError(userInfo != null ? userInfo.getMessage()
                        : getString(R.string.something_went_wrong));
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                progressDialog.cancel();
                new MessageDialog(LoginActivity.this).showError(getString(R.string.something_went_wrong));
            }
        });
    }
}
