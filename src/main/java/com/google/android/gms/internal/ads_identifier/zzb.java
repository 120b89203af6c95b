/*
 * A Binder that also implements IInterface, but both of its methods throw NoSuchMethodError, so
 * any caller that reaches asBinder or onTransact fails at run time.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zzb extends Binder implements IInterface {
    private static a_2 zzc;

    @Override
    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }
}
