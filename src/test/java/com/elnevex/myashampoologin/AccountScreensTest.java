/*
 * Drives the login and registration screens under Robolectric against an AccountServiceStub HTTP
 * server, started for each test. Background runs the screens' AsyncTask work, so
 * Background.drain() lets a step wait for the server's reply. The result codes checked are 10
 * after a login, 11 after a registration and 12 after a skip. account() and setOnline() are public
 * static helpers that need only a Context.
 */
package com.elnevex.myashampoologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnevex.droid.commander.R;
import com.elnevex.myashampoologin.api.ApiClient;
import com.elnevex.myashampoologin.util.JsonUtils;
import com.elnevex.myashampoologin.util.PrefsStore;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import accountservice.AccountServiceStub;
import testutil.Background;

/** The login module's screens against the account service stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest
{
    private Application app;
    private AccountServiceStub service;

    @Before
    public void setUp() throws Exception
    {
        app = RuntimeEnvironment.getApplication();
        // The port is read from the same string resource that holds the app's account URL, so
        // requests reach this server. install() must run before any screen starts an AsyncTask.
        service = AccountServiceStub.start(Uri.parse(app.getString(R.string.account_api_url)).getPort());
        Background.install();
    }

    @After
    public void tearDown()
    {
        // Stopping frees the port for the next test's server, and the server keeps accounts only
        // in its memory, so each test starts with none.
        service.stop();
    }

    /** Registers an account at the service and logs in; returns the access token. */
    public static String account(Context context, String email, String password) throws Exception
    {
        // Calls ApiClient directly on the test thread, not through the screens. Registering the
        // same email twice fails the assertion, because the server answers 409 for a duplicate.
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("passwordRepeat", password);
        params.put("apiKey", context.getString(R.string.account_api_key));
        assertEquals(200, ApiClient.call(context.getPackageName(), params, ApiClient.REGISTER).code);
        return JsonUtils.parseAccessToken(ApiClient.call(context.getPackageName(), params, ApiClient.LOGIN).body);
    }

    private LoginActivity openLogin()
    {
        Intent intent = LoginActivity.createIntent(app, "credits", 120, app.getString(R.string.account_api_key),
                "Droid Commander", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Draining here lets a login that starts on its own, from a stored token, finish before
        // the caller looks at the screen.
        Background.drain();
        return login;
    }

    private static void type(Activity activity, int id, String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void setOnline(Context context, boolean online)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active network, which the login screen treats as offline
        // (see the toast check further down).
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void registerFromTheLoginScreen()
    {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btnRegister).performClick();
        // The register button starts RegisterActivity for a result; its intent is reused below to
        // build the register screen a second time.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();

        // A mismatched repeat and a malformed address are both rejected without a request: no
        // drain is needed, and the progress view stays gone.
        register(register, "new@example.com", "secret12", "secret13");
        assertEquals(View.VISIBLE, register.findViewById(R.id.tvError).getVisibility());
        assertEquals(app.getString(R.string.password_do_not_match), text(register, R.id.tvError));
        register(register, "no-address", "secret12", "secret12");
        assertEquals(app.getString(R.string.invalid_email_address), text(register, R.id.tvError));
        assertEquals(View.GONE, register.findViewById(R.id.reLaProgressView).getVisibility());

        register(register, "new@example.com", "secret12", "secret12");
        Background.drain();
        assertEquals(View.VISIBLE, register.findViewById(R.id.liLaSuccessInfo).getVisibility());
        assertTrue(text(register, R.id.tvInfo).contains("new@example.com"));
        assertEquals(11, shadowOf(register).getResultCode());

        // The first registration already stored this email, so the server answers 409 with error
        // code 601, which the screen shows as registered_already.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        register(again, "new@example.com", "other123", "other123");
        Background.drain();
        assertEquals(app.getString(R.string.registered_already), text(again, R.id.tvError));
        assertEquals(View.GONE, again.findViewById(R.id.liLaSuccessInfo).getVisibility());

        // Handing result 11 back makes the login screen finish with the same code.
        shadowOf(login).receiveResult(started.intent, 11, null);
        assertTrue(login.isFinishing());
        assertEquals(11, shadowOf(login).getResultCode());
    }

    private static void register(RegisterActivity register, String email, String password, String repeat)
    {
        type(register, R.id.edRegisterEmail, email);
        type(register, R.id.edRegisterPassword, password);
        type(register, R.id.edRegisterPasswordRepeat, repeat);
        register.findViewById(R.id.btnRegisterSend).performClick();
    }

    @Test
    public void logInStoresTheAccountOrSaysWhatFailed() throws Exception
    {
        // The account exists before the screen opens, so only the typed password decides each
        // outcome below.
        account(app, "user@example.com", "right-pass");
        LoginActivity login = openLogin();
        // btnLogin only reveals the input fields; btnSend is what sends them.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.liLaLoginInput).getVisibility());
        type(login, R.id.edEmail, "user@example.com");

        type(login, R.id.edPassword, "wrong-pass");
        login.findViewById(R.id.btnSend).performClick();
        Background.drain();
        assertEquals(app.getString(R.string.wrong_email_password_combination), text(login, R.id.tvErrorLogin));
        assertFalse(login.isFinishing());
        // A failed login stores nothing, so the ad-free flag stays off.
        assertFalse(PrefsStore.isAdFree(app));

        // While offline the screen shows a toast instead of sending, so no drain is needed and the
        // activity stays open.
        setOnline(app, false);
        type(login, R.id.edPassword, "right-pass");
        login.findViewById(R.id.btnSend).performClick();
        assertEquals(app.getString(R.string.offline), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        setOnline(app, true);
        // The right password typed while offline is still in the field, so this send succeeds:
        // code 10, with the email, token and ad-free flag saved.
        login.findViewById(R.id.btnSend).performClick();
        Background.drain();
        assertTrue(login.isFinishing());
        assertEquals(10, shadowOf(login).getResultCode());
        assertEquals("user@example.com", PrefsStore.loadEmail(app));
        assertTrue(PrefsStore.loadAuthToken(app).length() > 3);
        assertTrue(PrefsStore.isAdFree(app));
    }

    @Test
    public void aStoredTokenLogsInByItselfOnlyWhenTheServiceAcceptsIt() throws Exception
    {
        // The server answers 403 to a token it never issued, and the screen shows this as the
        // wrong-combination error and stays open.
        PrefsStore.saveAuthToken(app, "a-token-the-service-never-gave");
        LoginActivity refused = openLogin();
        assertFalse(refused.isFinishing());
        assertEquals(app.getString(R.string.wrong_email_password_combination), text(refused, R.id.tvErrorLogin));

        // account() returns a token the server now holds, so the screen finishes by itself during
        // openLogin's drain, with code 10.
        PrefsStore.saveAuthToken(app, account(app, "auto@example.com", "secret12"));
        LoginActivity login = openLogin();
        assertTrue(login.isFinishing());
        assertEquals(10, shadowOf(login).getResultCode());
    }

    @Test
    public void skipLeavesTheAccountWithAds()
    {
        // The flag is set first so that the test shows skipping clears it.
        PrefsStore.setAdFree(app, true);
        LoginActivity login = openLogin();
        login.findViewById(R.id.btnSkipLogin).performClick();
        assertTrue(login.isFinishing());
        assertEquals(12, shadowOf(login).getResultCode());
        assertFalse(PrefsStore.isAdFree(app));
    }
}
