/*
 * Fetches this app's advertised apps from a server and sorts them into per-placement lists. The
 * constructor reads the network country code and the server base URL, creates four empty lists,
 * adopts the activity as listener when it implements AdsListener, and starts loading when
 * connected. loadAds sends a one-off download_app POST on first launch, then the display-ads POST.
 * AdsResponseListener hands that reply to parseAds, which fills the lists for places 1, 2, 4 and 7
 * and calls onAdsReady once per matching place.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;

import ibox.indianclock.livewp.MitUtils.LoadMakSekure;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsLoader {

    private LoadMakSekure sekureLoader;
    Activity activity;
    public AdsListener listener;

    private String appKey = "";
    private String serverBaseUrl = "";

    /**
     * Read once in the constructor and sent with every display-ads request. TelephonyManager
     * returns an empty string when no network country is known.
     */
    String countryCode;
    /**
     * These lists are created once and only appended to by parseAds, so parsing a second response
     * adds to the earlier entries instead of replacing them.
     */
    public ArrayList<AdsItem> adsPlace1;
    public ArrayList<AdsItem> adsPlace4;
    public ArrayList<AdsItem> adsPlace2;

    public ArrayList<AdsItem> adsPlace7;

    private int retryCount = 0;

    public AdsLoader(Activity activity) {
        this.activity = activity;
        // Get the network's country code
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();
        Log.e("TAG", "Country Code: " + countryCode);

        sekureLoader = new LoadMakSekure(this.activity);

        // Endpoint names are appended to this value with no separator added, for example base +
        // "display_ads".
        serverBaseUrl = sekureLoader.MitAdsService();

        adsPlace1 = new ArrayList<>();
        adsPlace4 = new ArrayList<>();
        adsPlace2 = new ArrayList<>();


        adsPlace7 = new ArrayList<>();
        setListener(listener);
        // The listener is taken from the activity only when it implements AdsListener. Any other
        // caller must call setListener before a response is parsed.
        if (activity instanceof AdsListener) {
            listener = (AdsListener) activity;
        }
        // With no connection, nothing is requested here; loadAds can be called again later.
        if (ConnectivityReceiver.isConnected())
            loadAds();
    }

    /**
     * Invoked once for each of places 1, 2, 4 and 7 found in a response, after that place's list
     * has been filled.
     */
    public interface AdsListener{
        void onAdsReady();
    }

    private void loadDisplayAds() {
        try {
            String requestUrl = serverBaseUrl + ApiKeys.DISPLAY_ADS;

            // Passing this lets the request read the package name and country code when it builds
            // its form body, and routes the reply back to parseAds.
            AdsRequest request = new AdsRequest(this, Request.Method.POST, requestUrl, new AdsResponseListener(this), new AdsErrorListener(this));
            // The single-argument overload tags the request with AppController.TAG, so
            // cancelPendingRequests(AppController.TAG) would cancel it.
            AppController.getInstance().addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyPlace2Ready() {
        // The lists are assigned in the constructor, so this check passes after construction. The
        // four notify methods differ only in the list they check, and each calls the same
        // onAdsReady.
        if (adsPlace2!=null){
            listener.onAdsReady();
        }
    }

    private void notifyPlace1Ready() {
        if (adsPlace1!=null){
            listener.onAdsReady();
        }
    }
    private void notifyPlace4Ready() {
        if (adsPlace4!=null){
            listener.onAdsReady();
        }
    }
    private void notifyPlace7Ready() {
        if (adsPlace7!=null){
            listener.onAdsReady();
        }
    }

    private void loadDownloadApp() {
        try {
            // Sends only the package name. The reply is stored in response and is not parsed.
            String requestUrl = serverBaseUrl + "download_app";
            DownloadRequest request = new DownloadRequest(this, Request.Method.POST, requestUrl, new DownloadResponseListener(this), new DownloadErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used as a boolean key inside the preference file named after the package, not as a file
     * name.
     */
    private static String PREF_NAME = "install_pref";

    /**
     * Raw body of the last download_app reply, written by DownloadResponseListener.
     */
    String response = "";

    /**
     * Returns the stored flag and writes true when it was false, so it answers false only on the
     * first call after install or after app data is cleared.
     */
    private boolean hasLaunchedBefore() {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean hasLaunchedBefore = prefs.getBoolean(PREF_NAME, false);
        if (!hasLaunchedBefore) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(PREF_NAME, true);
            edit.apply();
        }
        return hasLaunchedBefore;
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }

    /**
     * On the very first call this also sends download_app; every call sends display_ads.
     */
    public void loadAds() {
        if (!hasLaunchedBefore())
            loadDownloadApp();
        loadDisplayAds();
    }

    /**
     * Expects {"places":[{"id":..,"ads":[{"name":..,"package_name":..,"icon":..}]}]}. Ids other
     * than 1, 2, 4 and 7 are skipped. A missing key throws JSONException, which stops the rest of
     * the loop; places already parsed keep their items and have already been notified.
     */
    void parseAds(String s){
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray placeArray = jsonObject.getJSONArray("places");
            for (int i=0; i<placeArray.length();i++){
                JSONObject place = placeArray.getJSONObject(i);
                String place_id = place.getString("id");
                // Ids are compared as strings, so a place id of 1 written as a JSON number still
                // matches through getString.
                if (place_id.equalsIgnoreCase("1")){
                    JSONArray adsArray = place.getJSONArray("ads");
                    for (int a=0; a<adsArray.length(); a++) {
                        JSONObject adsObject = adsArray.getJSONObject(a);

                        String name = adsObject.getString("name");
                        String pkg = adsObject.getString("package_name");
                        String img = adsObject.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(img);
                        adsPlace1.add(item);
                    }
                    // This runs even when "ads" is empty, so the listener can be called with an
                    // empty list.
                    notifyPlace1Ready();
                }
                if (place_id.equalsIgnoreCase("2")){
                    JSONArray adsArray = place.getJSONArray("ads");
                    for (int a=0; a<adsArray.length(); a++) {
                        JSONObject adsObject = adsArray.getJSONObject(a);

                        String name = adsObject.getString("name");
                        String pkg = adsObject.getString("package_name");
                        String img = adsObject.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(img);
                        adsPlace2.add(item);
                    }
                    notifyPlace2Ready();
                }
                if (place_id.equalsIgnoreCase("4")){
                    JSONArray adsArray = place.getJSONArray("ads");
                    for (int a=0; a<adsArray.length(); a++) {
                        JSONObject adsObject = adsArray.getJSONObject(a);

                        String name = adsObject.getString("name");
                        String pkg = adsObject.getString("package_name");
                        String img = adsObject.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(img);
                        adsPlace4.add(item);
                    }
                    notifyPlace4Ready();
                }

                if (place_id.equalsIgnoreCase("7")){
                    JSONArray adsArray = place.getJSONArray("ads");
                    for (int a=0; a<adsArray.length(); a++) {
                        JSONObject adsObject = adsArray.getJSONObject(a);

                        String name = adsObject.getString("name");
                        String pkg = adsObject.getString("package_name");
                        String img = adsObject.getString("icon");
                        AdsItem item = new AdsItem();
                        item.setName(name);
                        item.setPackageName(pkg);
                        item.setIcon(img);
                        adsPlace7.add(item);
                    }
                    notifyPlace7Ready();
                }

            }

        } catch (JSONException e) {
            // A malformed reply is only printed; no callback reports the failure.
            e.printStackTrace();
        }
    }
}
