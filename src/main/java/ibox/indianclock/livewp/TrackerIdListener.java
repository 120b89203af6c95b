package ibox.indianclock.livewp;

class TrackerIdListener implements c.a.a.t.b_2<String> {
    final Tracker tracker;

    TrackerIdListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void a(String response) {
        this.tracker.response = response;
    }
}
