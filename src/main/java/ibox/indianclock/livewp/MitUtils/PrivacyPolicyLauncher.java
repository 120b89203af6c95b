/*
 * Starts view intents for the privacy policy page and for an app's store listing, the latter with
 * a web fallback.
 */
package ibox.indianclock.livewp.MitUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ibox.indianclock.livewp.R;

public class PrivacyPolicyLauncher {

    public static void openPrivacyPolicy(Context context) {
        // The address is read from the privacy_policy_url string resource at each call.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    public static void openStorePage(Activity activity, String packageName) {
        try {
            // The market scheme needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Falls back to the store's web details page for the same package, which a browser can
            // open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
