package ibox.indianclock.livewp;

class TrackerErrorListener implements com.android.volley.Response.ErrorListener {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
