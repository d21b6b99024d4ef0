package testutil;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * A device with a removable card: the app's files folder on the second volume lies under card.
 * Use with @Config(shadows = CardVolume.class) and set card first.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class CardVolume extends ShadowContextImpl
{
    public static File card;

    @Implementation
    @Override
    protected File[] getExternalFilesDirs(String type)
    {
        return new File[]{getExternalFilesDir(type), new File(card, "Android/data/com.elnevex.droid.commander/files")};
    }
}
