/*
 * Receives a failed version-check request and writes the error to the log.
 */
package ibox.indianclock.livewp;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionCheckErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    VersionCheckErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs; getMessage can be null, which prints as "null".
        Log.e("TAG", "Version check: " + error.getMessage());
    }
}
