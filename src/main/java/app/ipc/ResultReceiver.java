/*
 * Carries a result callback across processes as a parcelable binder. Writing an instance to a
 * parcel lazily creates a local stub whose incoming calls run onReceiveResult on this object.
 * Reading it back in another process yields a proxy, so send there travels back over binder to the
 * writer. In the same process the unparceled copy reaches the stub directly. onReceiveResult does
 * nothing here, so only subclasses that override it see results.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

/**
 * Parcelable wrapper that delivers result codes and bundles through an {@link IResultReceiver} binder.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ResultReceiver implements Parcelable {
    /**
     * Null only when the parceled binder was null; writeToParcel then puts a stub in its place.
     */
    public IResultReceiver receiver;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two threads writing at once from creating two different stubs.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public void send(int resultCode, Bundle resultData) {
        IResultReceiver receiver = this.receiver;
        if (receiver != null) {
            // A RemoteException is dropped, so send to a dead receiving side silently does
            // nothing.
            try {
                receiver.send(resultCode, resultData);
            } catch (RemoteException e) {
            }

        }
    }

    public ResultReceiver(Parcel p) {
        IBinder binder = p.readStrongBinder();
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local implementation when the binder lives in this process, otherwise a proxy.
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = iin instanceof IResultReceiver ? (IResultReceiver) iin : IResultReceiver.Stub.asInterface(binder);
        }
        this.receiver = receiver;
    }

    public class ResultReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
