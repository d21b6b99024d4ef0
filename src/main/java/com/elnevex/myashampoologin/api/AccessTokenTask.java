/*
 * Exchanges an access token and API key for a server check in the background, then either shows an
 * error or finishes the login screen. The caller must call bind before execute, because
 * doInBackground reads the bound context. Results pass from the background step to the UI thread
 * through the failed flag and the response field, which onPostExecute reads.
 */
package com.elnevex.myashampoologin.api;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.elnevex.myashampoologin.LoginActivity;
import com.elnevex.myashampoologin.StringIds;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class AccessTokenTask extends AsyncTask<String, Void, ApiResponse> {

    private ApiResponse response;
    public boolean failed = false;
    public View progressView;
    public Context context;
    private TextView errorView;

    /**
     * Shows the progress view at once; onPostExecute hides it again whatever the outcome.
     */
    public void bind(View progressIndicator, Context context, TextView error) {
        progressView = progressIndicator;
        progressIndicator.setVisibility(View.VISIBLE);
        this.context = context;
        errorView = error;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        HashMap<String, Object> request = new HashMap<>();

        String accessToken = params[0];
        String apiKey = params[1];

        request.put("accessToken", accessToken);
        request.put("apiKey", apiKey);

        response = request(context.getPackageName(), request);

        // Any non-200 code counts as failure, including code 0 when the call threw and the default
        // response came back.
        if (response.code != 200) {
            failed = true;
        }

        return response;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // Only 403 and 500 change the message. Another failure code, such as 0, leaves the text as
        // it was, but the return still keeps the screen open.
        if (failed && this.response != null) {
            if (this.response.code == 403) {
                errorView.setText(context.getString(StringIds.wrong_email_password_combination));
            }
            if (this.response.code == 500) {
                errorView.setText(context.getString(StringIds.error));
            }
            return;
        }

        ((LoginActivity) context).finish();
    }

    private static ApiResponse request(String packageName, HashMap<String, Object> request) {

        ApiResponse response = new ApiResponse();
        try {
            response = ApiClient.call(packageName, request, ApiClient.ACCESS_TOKEN);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        return response;

    }

}
