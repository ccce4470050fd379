/*
 * When the button is pressed, sends the typed email, trimmed, and the password as typed to the
 * login endpoint. A success reply whose body has no error flag stores the user and restarts the
 * app at HomeActivity in a cleared task. Any other reply toasts the server's message, or the HTTP
 * status message when there is no body, and a failed call toasts its error. The fields are not
 * checked locally, so empty values are sent as they are.
 */
package com.teldevan.a1restro.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import com.teldevan.a1restro.R;
import com.teldevan.a1restro.Utils;
import com.teldevan.a1restro.model.LoginResponse;
import com.teldevan.a1restro.storage.SharedPrefManager;
import com.teldevan.a1restro.view.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the user in against the API and keeps the user in SharedPrefManager.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText inputEmail;
    private EditText inputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputEmail = findViewById(R.id.inputEmail);
        inputPassword = findViewById(R.id.inputPassword);
        // Each press sends a new request, even while an earlier one is still waiting.
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Login");
        Utils.setSystemBarColor(this);
    }

    private void login() {
        // Only the email is trimmed, so spaces in or around the password are kept.
        Utils.getApi().userLogin(inputEmail.getText().toString().trim(), inputPassword.getText().toString())
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        LoginResponse body = response.body();
                        // All three checks are needed: a success status can still carry error set
                        // to true, with the reason in message.
                        if (response.isSuccessful() && body != null && !body.isError()) {
                            // The user is saved before HomeActivity starts, so its menu already
                            // reads Logout.
                            SharedPrefManager.getInstance(getApplicationContext()).saveUser(body.getUser());
                            // A new task, so the screens that read the user in onCreate start afresh.
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            // The HTTP status message is used only when no body was parsed.
                            Toast.makeText(LoginActivity.this, body != null ? body.getMessage() : response.message(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                        // Covers network and parsing failures; the typed fields stay as they are,
                        // so the user can press again.
                        Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
