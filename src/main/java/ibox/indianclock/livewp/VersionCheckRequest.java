/*
 * Builds the version-check request: Volley sends the package name and build version code as form
 * fields to the given URL.
 */
package ibox.indianclock.livewp;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils.ApiKeys;

class VersionCheckRequest extends StringRequest {
    final MainActivity activity;

    VersionCheckRequest(MainActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when building the body for methods that carry one, such as POST, and
        // form-encodes the returned map.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(ApiKeys.PACKAGE_NAME, activity.getPackageName());
        // The version code is fixed at build time, so each installed build reports its own number.
        parameters.put(ApiKeys.VERSION_CODE, String.valueOf(BuildConfig.VERSION_CODE));
        return parameters;
    }

    @Override
    public String getBodyContentType() {
        // This header value tells the server how the getParams body is encoded, so it must name
        // form encoding.
        return ApiKeys.CONTENT_TYPE_FORM;
    }
}
