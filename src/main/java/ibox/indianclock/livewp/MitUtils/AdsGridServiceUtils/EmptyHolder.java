/*
 * Declares no fields or methods, so its instances carry no data or behavior.
 */
package ibox.indianclock.livewp.MitUtils.AdsGridServiceUtils;

class EmptyHolder {

}
