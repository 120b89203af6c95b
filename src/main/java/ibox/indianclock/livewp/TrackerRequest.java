package ibox.indianclock.livewp;

import java.util.HashMap;
import java.util.Map;

class TrackerRequest extends com.android.volley.toolbox.A {
    final String fromPackageName;
    final Tracker tracker;

    TrackerRequest(Tracker tracker, int i, String str, c.a.a.t.b_2 listener, c.a.a.t.a_2 errorListener, String fromPackageName) {
        super(i, str, listener, errorListener);
        this.tracker = tracker;
        this.fromPackageName = fromPackageName;
    }

    @Override
    protected Map<String, String> i() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("from_package_name", this.fromPackageName);
        hashMap.put("to_package_name", Constants.PACKAGE_NAME);
        return hashMap;
    }

    @Override
    public String c() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
