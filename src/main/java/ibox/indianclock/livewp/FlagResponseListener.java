package ibox.indianclock.livewp;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ibox.indianclock.livewp.util.PrefsHelper;

class FlagResponseListener implements com.android.volley.Response.Listener<String> {
    final MainActivity activity;

    FlagResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        Log.e("TAG", "onResponse: " + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            activity.updateAvailable = jsonObject.getBoolean("flag");
            activity.remindMeLater = PrefsHelper.getInstance().getBoolean("is_remind_me_later");
            long remindMeLaterDate = PrefsHelper.getInstance().getLong("date_first_launch", 0);
            Log.e("TAG", "onCreate: " + activity.updateAvailable);
            if (activity.updateAvailable) {
                if (activity.remindMeLater) {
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
