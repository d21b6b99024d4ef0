/*
 * Sends email, password and API key to the login endpoint off the UI thread. On a 200 reply that
 * mentions a token, it stores the token, marks the account ad-free, saves the email, sets result
 * 10 and finishes the LoginActivity. Views and context are held only through weak references, so
 * each use checks for a collected referent. bind must run before execute, and the background step
 * and onPostExecute share the failed flag and the response field.
 */
package com.elnevex.myashampoologin.api;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elnevex.myashampoologin.LoginActivity;
import com.elnevex.myashampoologin.StringIds;
import com.elnevex.myashampoologin.util.JsonUtils;
import com.elnevex.myashampoologin.util.PrefsStore;
import com.elnevex.myashampoologin.util.UiUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;

public class LoginTask extends AsyncTask<String, Void, ApiResponse> {

    private ApiResponse response;
    private boolean failed = false;

    private WeakReference<TextView> errorView;
    private WeakReference<View> progressView;
    private WeakReference<Context> contextRef;

    public void bind(View progressIndicator, Context context, TextView error) {
        progressView = new WeakReference<>(progressIndicator);
        errorView = new WeakReference<>(error);
        contextRef = new WeakReference<>(context);
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        HashMap<String, Object> request = new HashMap<String, Object>();
        String email = params[0];
        String password = params[1];
        String apiKey = params[2];

        request.put("email", email);
        request.put("password", password);
        request.put("apiKey", apiKey);

        // If the context was collected, the literal "packageName" is sent in place of the real
        // package name.
        response = request(contextRef.get() != null ? contextRef.get().getPackageName() : "packageName",
                request);
        String jsonResponse = response.body;

        // A thrown call yields code 0 and lands here as a failure. A 200 reply is only searched
        // for the substring "token", so a body holding "access_token" qualifies before any JSON
        // parsing.
        if (response.code != 200) {
            failed = true;
        } else if (jsonResponse.contains("token")) {
            // Taken once: a collected context leaves nothing stored and nothing to finish.
            Context context = contextRef.get();
            PrefsStore.saveAuthToken(context, JsonUtils.parseAccessToken(response.body));

            String token = PrefsStore.loadAuthToken(context);
            // The token is read back from prefs, and only a stored token longer than 3 characters
            // makes the account ad-free and finishes the login.
            if (token != null && token.length() > 3) {
                PrefsStore.setAdFree(context, true);
                finishWithEmail(context, email);
            }
        }

        return response;
    }

    /**
     * The context must be a LoginActivity or the casts throw ClassCastException; the email is
     * saved before result code 10 is set.
     */
    private void finishWithEmail(Context context, String email) {
        PrefsStore.saveEmail(context, email);
        ((LoginActivity) context).setResult(10);
        ((LoginActivity) context).finish();
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        if (progressView != null && progressView.get() != null) {
            progressView.get().setVisibility(View.GONE);
        }
        // All four references must still be live, otherwise nothing is shown. For codes other than
        // 403 and 500, the view becomes visible with its previous text.
        if (failed && this.response != null && errorView.get() != null && contextRef.get() != null) {
            if (this.response.code == 403) {
                errorView.get().setText(contextRef.get().getString(StringIds.wrong_email_password_combination));
            }
            if (this.response.code == 500) {
                errorView.get().setText(contextRef.get().getString(StringIds.error));
            }
            errorView.get().setVisibility(View.VISIBLE);
            UiUtils.hideKeyboard(contextRef.get(), errorView.get());
        }
    }

    private static ApiResponse request(String packageName, HashMap<String, Object> request) {
        ApiResponse response = new ApiResponse();
        try {
            response = ApiClient.call(packageName, request, ApiClient.LOGIN);
        } catch (IOException | JSONException e) {
            // These lines log the default response, code 0 and an empty body, since the assignment
            // above never took place.
            Log.e("%%%", "error = " + response.code);
            Log.e("%%%", "error = " + response.body);
            e.printStackTrace();
        }
        return response;
    }

}
