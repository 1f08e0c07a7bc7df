/*
 * Receiving side of a Binder interface that dispatches incoming transactions by code. Codes above
 * 16777215, the highest user transaction code in Binder, go first to Binder's built-in handling.
 * Any other code must carry this stub's interface token. Codes 3, 4, 6, 7, 8 and 9 are unpacked;
 * other codes return false so the caller sees the call as unhandled.
 */
package app.ipc2;

import ac.AuthRequest;
import ac.ResultPayload;
import ac.ServiceListener;
import ac.ServiceListenerStub;
import ac.SessionInfo;

import bb.ProfileInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {

        return this;
    }

    @Override
    public final boolean onTransact(
            int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            // If Binder's built-in handling declines a high code, execution continues to the
            // switch without an interface check, and such a code reaches the default case.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // The cast runs for every handled code, so the runtime object must be a
        // ServiceListenerStub or a ClassCastException is thrown.
        final ServiceListener listener = (ServiceListenerStub) this;
        // Except for code 8, the payloads are read from the parcel and ignored.
        switch (code) {
            case 3:
                PArcelExt.readTyped(data, ProfileInfo.CREATOR);
                PArcelExt.readTyped(data, AuthRequest.CREATOR);
                break;

            case 4:
                PArcelExt.readTyped(data, Status.CREATOR);
                break;

            case 6:
                PArcelExt.readTyped(data, Status.CREATOR);
                break;

            case 7:
                PArcelExt.readTyped(data, Status.CREATOR);
                PArcelExt.readTyped(data, GoogleSignInAccount.CREATOR);
                break;

            case 8:
                listener.handleResultPayload(PArcelExt.readTyped(data, ResultPayload.CREATOR));
                break;

            case 9:
                PArcelExt.readTyped(data, SessionInfo.CREATOR);
                break;

            default:
                return false;
        }
        // Writing no exception lets the sender's readException, as in
        // ServiceProxy.transactAndRead, return normally.
        reply.writeNoException();
        return true;
    }
}
