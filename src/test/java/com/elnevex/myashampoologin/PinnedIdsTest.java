package com.elnevex.myashampoologin;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.elnevex.droid.commander.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login module reads resources by the numbers of its tables; the app's resources must answer them. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest
{
    @Test
    public void tableNumbersAreTheAppsResourceIds()
    {
        assertEquals(R.id.tvErrorLogin, ViewIds.tvErrorLogin);
        assertEquals(R.id.webView, ViewIds.webView);
        assertEquals(R.string.offline, StringIds.offline);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.registered_already), context.getString(StringIds.registered_already));
    }
}
