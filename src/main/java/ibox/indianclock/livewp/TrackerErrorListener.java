package ibox.indianclock.livewp;

class TrackerErrorListener implements c.a.a.t.a_2 {
    final Tracker tracker;

    TrackerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    public void a(c.a.a.y error) {
    }
}
