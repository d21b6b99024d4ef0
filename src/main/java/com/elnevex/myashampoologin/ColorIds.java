package com.elnevex.myashampoologin;

import com.elnevex.droid.commander.R;

/**
 * The colours the login module reads, from the app's resources.
 */
public final class ColorIds {

    public static final int fuchsia = R.color.fuchsia;
    public static final int greyy = R.color.greyy;

    private ColorIds() {
    }
}
