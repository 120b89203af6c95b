/*
 * Volley string request for the tracker. It sends two form fields: the caller-supplied source
 * package name and this app's own package name as the target.
 */
package ibox.indianclock.livewp;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.ApiKeys;

class TrackerRequest extends StringRequest {
    final String fromPackageName;
    final Tracker tracker;

    TrackerRequest(Tracker tracker, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String fromPackageName) {
        super(method, url, listener, errorListener);
        this.tracker = tracker;
        this.fromPackageName = fromPackageName;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(ApiKeys.FROM_PACKAGE_NAME, this.fromPackageName);
        parameters.put(ApiKeys.TO_PACKAGE_NAME, Constants.PACKAGE_NAME);
        return parameters;
    }

    @Override
    public String getBodyContentType() {
        return ApiKeys.CONTENT_TYPE_FORM;
    }
}
