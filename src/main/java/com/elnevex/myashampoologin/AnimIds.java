package com.elnevex.myashampoologin;

import com.elnevex.droid.commander.R;

/**
 * The slide animations the login module reads, from the app's resources.
 */
public final class AnimIds {

    public static final int slide_in = R.anim.slide_in;
    public static final int slide_out = R.anim.slide_out;
    public static final int slide_in_from_left = R.anim.slide_in_from_left;
    public static final int slide_out_to_left = R.anim.slide_out_to_left;

    private AnimIds() {
    }
}
