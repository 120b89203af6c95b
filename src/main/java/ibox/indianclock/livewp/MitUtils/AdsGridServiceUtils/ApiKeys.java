/*
 * Holds the endpoint and form-field names for the ad server requests, plus the body content type.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

public class ApiKeys {

    public static final String DISPLAY_ADS = "display_ads";
    public static final String PACKAGE_NAME = "package_name";
    public static final String COUNTRY = "country";
    public static final String VERSION_CODE = "version_code";
    public static final String CHECK_VERSION_CODE = "check_version_code";
    public static final String FROM_PACKAGE_NAME = "from_package_name";
    public static final String TO_PACKAGE_NAME = "to_package_name";

    /**
     * Both request classes send this as their Content-Type, so the server reads the body as
     * URL-encoded UTF-8 form fields.
     */
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}
