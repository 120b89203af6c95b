package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import c.a.a.t;

import com.android.volley.toolbox.A;

import java.util.HashMap;
import java.util.Map;

class DownloadRequest extends A {
        final AdsLoader loader;

        DownloadRequest(AdsLoader loader, int method, String url, t.b_2<String> listener, t.a_2 errorListener) {
            super(method, url, listener, errorListener);
            this.loader = loader;
        }

        @Override
        protected Map<String, String> i() {
            Map<String, String> parameters = new HashMap<>();
            parameters.put(ApiKeys.PACKAGE_NAME, loader.activity.getPackageName());
            return parameters;
        }

        @Override
        public String c() {
            return ApiKeys.CONTENT_TYPE_FORM;
        }
    }
