/*
 * Acts as a client-side Binder proxy to a remote service identified by the
 * android.support.customtabs.ICustomTabsService interface token. Each method obtains request and
 * reply Parcels, writes the token and its arguments, and calls transact on the remote binder with
 * a fixed code: 2 for warmup, 3 for newSession and 4 for mayLaunchUrl. readException rethrows any
 * exception the remote side reported, and a nonzero int in the reply counts as true. The Parcels
 * are recycled in finally, so they return to the pool even when transact or readException throws.
 * The remote field must be non-null before any call.
 */
package customtabs;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsServiceProxy implements CustomTabsServiceInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean mayLaunchUrl(v.b callback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(callback);
            // A 1 or 0 marker tells the receiving side whether a Uri follows, so a null uri is
            // sent as 0 alone.
            if (uri != null) {
                data.writeInt(1);
                uri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // No extras bundle and no list of further likely URLs are sent.
            data.writeInt(0);
            data.writeTypedList(null);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean newSession(v.b callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(callback);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeLong(0L);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
