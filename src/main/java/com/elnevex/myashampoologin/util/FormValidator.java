/*
 * Checks login and registration input before any request is sent and writes the first failing
 * rule's message into a shared error view. Each show method makes the view visible and hides the
 * keyboard. showApiError only sets the text, so its caller handles visibility.
 */
package com.elnevex.myashampoologin.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnevex.myashampoologin.StringIds;

public class FormValidator {

    /**
     * Email is checked first; a rejected password reports a wrong email/password combination, not
     * an invalid password.
     */
    public static boolean validateLogin(Context context, String email, String password, TextView error) {

        if (!isValidEmail(email)) {
            showInvalidEmail(context, error);
            return false;
        }

        if (!isValidPassword(password)) {
            showWrongCredentials(context, error);
            return false;
        }

        return true;

    }

    /**
     * The order decides which single message appears: email, then matching repeat, then password
     * rules. The mismatch message does not hide the keyboard.
     */
    public static boolean validateRegistration(Context context, String email, String password, String passwordRepeat, TextView error) {

        if (!FormValidator.isValidEmail(email)) {
            FormValidator.showInvalidEmail(context, error);
            return false;
        } else if (!password.equals(passwordRepeat)) {
            error.setText(context.getString(StringIds.password_do_not_match));
            error.setVisibility(View.VISIBLE);
            return false;
        } else if (!FormValidator.isValidPassword(password)) {
            FormValidator.showInvalidPassword(context, error);
            return false;
        }
        return true;
    }

    public static void showInvalidPassword(Context c, TextView errorView) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(c.getString(StringIds.invalid_password));
        UiUtils.hideKeyboard(c, errorView);
    }

    public static void showInvalidEmail(Context c, TextView errorView) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(c.getString(StringIds.invalid_email_address));
        UiUtils.hideKeyboard(c, errorView);
    }

    public static boolean isValidPassword(String password) {
        return true;
    }

    public static boolean isValidEmail(String email) {
        return (email.length() > 3) && email.contains("@") && email.contains(".");
    }

    public static void showWrongCredentials(Context c, TextView errorView) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(c.getString(StringIds.wrong_email_password_combination));
        UiUtils.hideKeyboard(c, errorView);
    }

    /**
     * Maps an API error code to text: 403 gives the wrong-combination message, 601 the
     * already-registered one, and 500 or any other code, including 0, the generic error.
     */
    public static void showApiError(Context c, TextView errorView, int code) {
        if (code == 403) {
            errorView.setText(c.getString(StringIds.wrong_email_password_combination));
        } else if (code == 601) {
            errorView.setText(c.getString(StringIds.registered_already));
        } else if (code == 500) {
            errorView.setText(c.getString(StringIds.error));
        } else {
            errorView.setText(c.getString(StringIds.error));
        }
    }
}
