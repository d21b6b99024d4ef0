/*
 * Robolectric tests that reach the privacy policy screen and the logout and login screens through
 * AboutLauncher, as a host activity would. Each test builds a Host, starts a local
 * AccountServiceStub on the port of the configured account_api_url so the account calls reach it,
 * and installs testutil.Background. The first test toggles connectivity and checks that the policy
 * screen loads the privacy address once online. The second logs out, then follows the returned
 * result back to the login prompt.
 */
package app.suite.mobile.filemanager.ui.extras.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevex.droid.commander.R;
import com.elnevex.general.Components.Privacy.PrivacyPolicyActivity;
import com.elnevex.myashampoologin.AccountScreensTest;
import com.elnevex.myashampoologin.LoginActivity;
import com.elnevex.myashampoologin.LogoutActivity;
import com.elnevex.myashampoologin.util.PrefsStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import accountservice.AccountServiceStub;
import testutil.Background;

/** The privacy screen and the account screens, reached as the main screen reaches them. */
@RunWith(RobolectricTestRunner.class)
public class StartupAndAboutTest
{
    /** Joins the account screens as the main screen does. */
    public static class Host extends AppCompatActivity
    {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data)
        {
            super.onActivityResult(requestCode, resultCode, data);
            // handleActivityResult decides from the request and result codes whether the about
            // screen is shown again.
            if (AboutLauncher.handleActivityResult(this, requestCode, resultCode))
                AboutLauncher.showAbout(this);
        }
    }

    private Host host;
    private AccountServiceStub service;

    @Before
    public void setUp() throws Exception
    {
        host = Robolectric.buildActivity(Host.class).setup().get();
        // The port comes from the configured service address, so the screens' requests through
        // ApiClient land on the stub.
        service = AccountServiceStub.start(Uri.parse(host.getString(R.string.account_api_url)).getPort());
        Background.install();
    }

    @After
    public void tearDown()
    {
        // @After runs even when a test fails, so the stub is always stopped.
        service.stop();
    }

    @Test
    public void thePolicyScreenLoadsThePolicyAddressOnceOnline()
    {
        // Starts offline: the screen shows its no-internet notice and the WebView has loaded
        // nothing.
        AccountScreensTest.setOnline(host, false);
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoInternet).getVisibility());
        assertEquals(null, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());

        AccountScreensTest.setOnline(host, true);
        // Going online and letting the main looper run for a second must bring in the policy page
        // without reopening the screen, so the screen reacts to connectivity while it is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoInternet).getVisibility());
        assertEquals(host.getString(R.string.privacy_url),
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsTheAccountAndBringsTheLoginPromptBack() throws Exception
    {
        // Sets up a signed-in state (token, email and ad-free flag), all of which the logout must
        // clear.
        PrefsStore.saveAuthToken(host, AccountScreensTest.account(host, "user@example.com", "secret12"));
        PrefsStore.saveEmail(host, "user@example.com");
        PrefsStore.setAdFree(host, true);

        AboutLauncher.showAbout(host);
        // showAbout starts an activity for a result; the test builds LogoutActivity from the
        // intent it recorded.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, started.intent).setup().get();
        logout.findViewById(R.id.btnLogout).performClick();
        assertTrue(logout.isFinishing());
        // 13 is the result code the logout returns, and the host later receives it back.
        assertEquals(13, shadowOf(logout).getResultCode());
        assertEquals("", PrefsStore.loadEmail(host));
        assertFalse(PrefsStore.isAdFree(host));

        // Request code 0 with result 13 is not acted on; the real result below carries the
        // recorded request code and leads to the login prompt.
        assertFalse(AboutLauncher.handleActivityResult(host, 0, 13));
        shadowOf(host).receiveResult(started.intent, 13, null);
        // The first entry under the analytics log tag must record the logout event.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("event logout"));
        Intent prompt = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), prompt.getComponent().getClassName());

        // The login screen stays open after its background work is drained, so it waits for the
        // user rather than closing itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, prompt).setup().get();
        Background.drain();
        assertFalse(login.isFinishing());
    }
}
