/*
 * Volley success listener that stores the raw response string in the tracker's response field.
 */
package ibox.indianclock.livewp;

import com.android.volley.Response;

class TrackerIdListener implements Response.Listener<String> {
    final Tracker tracker;

    TrackerIdListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void onResponse(String response) {
        this.tracker.response = response;
    }
}
