/*
 * Volley string request for the download_app endpoint that posts only the app's package name as a
 * URL-encoded form.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DownloadRequest extends StringRequest {
        final AdsLoader loader;

        DownloadRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            this.loader = loader;
        }

        @Override
        protected Map<String, String> getParams() {
            Map<String, String> parameters = new HashMap<>();
            // Read through the loader's activity when the body is built; unlike AdsRequest, no
            // country is sent.
            parameters.put(ApiKeys.PACKAGE_NAME, loader.activity.getPackageName());
            return parameters;
        }

        @Override
        public String getBodyContentType() {
            return ApiKeys.CONTENT_TYPE_FORM;
        }
    }
