package app.modules.common.shared;

import android.content.Context;

import com.elnevex.general.Components.Privacy.PrivacyPolicyDialog;

import common.library.core.helpers.InfoDialogs;
import common.library.core.helpers.utils.PrivacyPrefs;

/**
 * What runs at the start of the app: the privacy policy dialog until the policy is accepted.
 */
public class StartupHelper {

    /**
     * Runs onAccepted at once when the policy is accepted already; else shows the policy dialog,
     * whose info button shows the credits, and runs onAccepted when the user accepts.
     */
    public static void showStartupDialog(Context context, Runnable onAccepted, String credits,
                                         int buildVersion) {
        if (PrivacyPrefs.isPolicyAccepted(context)) {
            onAccepted.run();
            return;
        }
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(context, 0);
        dialog.setInfoAction(() -> InfoDialogs.showAppInfo(context, credits, buildVersion));
        dialog.showDialog(onAccepted);
        dialog.show();
    }
}
