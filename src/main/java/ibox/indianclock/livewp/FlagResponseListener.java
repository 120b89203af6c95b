/*
 * Handles the update-check reply for the main screen. It parses the JSON body and stores the
 * "flag" value and the saved remind-me-later choice on the activity. It then shows the update
 * dialog either at once or only after a week has passed.
 */
package ibox.indianclock.livewp;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ibox.indianclock.livewp.util.PrefsHelper;

class FlagResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    FlagResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("TAG", "onResponse: " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            // getBoolean throws JSONException when "flag" is missing or not a boolean, so nothing
            // below runs and the catch only prints the trace.
            activity.updateAvailable = jsonObject.getBoolean("flag");
            activity.remindMeLater = PrefsHelper.getInstance().getBoolean(Constants.REMIND_ME_LATER);
            long remindMeLaterDate = PrefsHelper.getInstance().getLong(Constants.DATE_FIRST_LAUNCH, 0);
            Log.e("TAG", "onCreate: " + activity.updateAvailable);
            if (activity.updateAvailable) {
                if (activity.remindMeLater) {
                    // Seven days is 604,800,000 ms, which still fits in an int. For example, a
                    // stored value of 1,000,000 lets the dialog show once the clock reaches
                    // 605,800,000. With nothing stored, the default 0 makes this pass at once.
                    if (System.currentTimeMillis() >= remindMeLaterDate + (7 * 24 * 60 * 60 * 1000)) {
                        MainActivity.showUpdateDialog(activity.activity);
                    }
                } else {
                    MainActivity.showUpdateDialog(activity.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
