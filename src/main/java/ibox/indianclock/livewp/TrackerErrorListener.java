/*
 * Volley error listener for tracker requests that ignores every error, so a failed request leaves
 * tracker.response unchanged.
 */
package ibox.indianclock.livewp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackerErrorListener implements Response.ErrorListener {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
