package com.google.android.gms.internal.ads_identifier;

/** Stand-in for the Mobile Ads SDK's internal type that zzb names: empty. */
class a_2 {
}
