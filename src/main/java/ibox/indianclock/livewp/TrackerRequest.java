package ibox.indianclock.livewp;

import java.util.HashMap;
import java.util.Map;

class TrackerRequest extends com.android.volley.toolbox.StringRequest {
    final String fromPackageName;
    final Tracker tracker;

    TrackerRequest(Tracker tracker, int i, String str, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String fromPackageName) {
        super(i, str, listener, errorListener);
        this.tracker = tracker;
        this.fromPackageName = fromPackageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("from_package_name", this.fromPackageName);
        hashMap.put("to_package_name", Constants.PACKAGE_NAME);
        return hashMap;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
