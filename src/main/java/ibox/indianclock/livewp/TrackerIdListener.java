package ibox.indianclock.livewp;

class TrackerIdListener implements com.android.volley.Response.Listener<String> {
    final Tracker tracker;

    TrackerIdListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void onResponse(String response) {
        this.tracker.response = response;
    }
}
