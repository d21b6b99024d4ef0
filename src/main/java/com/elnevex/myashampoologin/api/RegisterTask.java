/*
 * Posts a registration form off the UI thread and afterwards either runs the caller's success
 * callback or shows an API error message. bind must be called before execute: it stores the
 * context, progress view, message view and callback, and shows the progress view.
 */
package com.elnevex.myashampoologin.api;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.elnevex.myashampoologin.util.FormValidator;
import com.elnevex.myashampoologin.util.JsonUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;

public class RegisterTask extends AsyncTask<String, Void, ApiResponse> {

    private ApiResponse response;
    public WeakReference<Context> contextRef;
    public WeakReference<View> progressView;
    private WeakReference<TextView> messageView;
    private Runnable onSuccess;
    public boolean succeeded = false;

    /**
     * A null response gives code 0, and an unparseable body gives 500 from parseErrorCode; both
     * end in the generic error text.
     */
    private void showError(ApiResponse response) {
        messageView.get().setVisibility(View.VISIBLE);

        if (response != null && response.body != null) {
            int code = JsonUtils.parseErrorCode(response.body);
            FormValidator.showApiError(contextRef.get(), messageView.get(), code);
        } else {
            FormValidator.showApiError(contextRef.get(), messageView.get(), 0);
        }
    }

    public void bind(Context context, View progressView, Runnable onSuccess, TextView error) {
        contextRef = new WeakReference<>(context);
        this.progressView = new WeakReference<>(progressView);
        messageView = new WeakReference<>(error);
        this.onSuccess = onSuccess;

        this.progressView.get().setVisibility(View.VISIBLE);
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        // Params are read by position: email, password, repeat, locale, API key, customer category
        // name.
        HashMap<String, Object> request = new HashMap<>();
        String email = params[0];
        String pwd = params[1];
        String pwdrepeat = params[2];
        String locale = params[3];
        String apiKey = params[4];
        String customerCategoryName = params[5];

        request.put("email", email);
        request.put("password", pwd);
        request.put("passwordRepeat", pwdrepeat);
        request.put("locale", locale);
        request.put("customerCategoryName", customerCategoryName);
        request.put("apiKey", apiKey);

        try {
            response = ApiClient.call(contextRef.get().getPackageName(), request,
                    ApiClient.REGISTER);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // If the call threw, response keeps its initial null and succeeded stays false, so
        // onPostExecute shows an error.
        if (response != null) {
            succeeded = response.code == 200;
        }

        return response;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        progressView.get().setVisibility(View.GONE);
        // The callback runs on the UI thread and only after a 200 reply.
        if (!succeeded) {
            showError(response);
        } else {
            onSuccess.run();
        }
    }

}
