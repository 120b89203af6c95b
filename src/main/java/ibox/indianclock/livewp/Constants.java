/*
 * Shared string constants: preference keys for the first launch date and the remind-me-later flag,
 * this app's package name, and two non-final texts for the developer page and sharing.
 */
package ibox.indianclock.livewp;

public class Constants {
    public static final String DATE_FIRST_LAUNCH = "date_first_launch";
    public static final String PACKAGE_NAME = "ibox.indianclock.livewp";
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String SHARE_TEXT = "Created via - https://play.google.com/store/apps/details?id=ibox.indianclock.livewp";
    public static final String REMIND_ME_LATER = "is_remind_me_later";
}
