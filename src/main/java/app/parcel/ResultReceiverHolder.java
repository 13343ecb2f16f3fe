/*
 * Wraps a binder-based result receiver so it can cross process boundaries inside a Parcel. Reading
 * rebuilds the receiver from a strong binder. Writing sends the binder of the held receiver, and
 * creates a local stub first if none is held, so a holder that arrived without a binder still
 * writes a live callback binder.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultReceiverHolder implements Parcelable {

    public ResultReceiverInterface resultReceiver;

    /**
     * A null binder in the parcel leaves resultReceiver null, and writeToParcel fills it in later.
     */
    public ResultReceiverHolder(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        int transactionCode = ResultReceiverInterface.ResultReceiverStub.transactionCode;
        ResultReceiverInterface receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Use the local implementation when the binder lives in this process, otherwise a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = localInterface instanceof ResultReceiverInterface
                    ? (ResultReceiverInterface) localInterface
                    : new ResultReceiverInterface.ResultReceiverStub.Proxy(binder);
        }
        resultReceiver = receiver;
    }

    public class LocalResultStub extends ResultReceiverInterface.ResultReceiverStub{

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Locking on this keeps two concurrent writes from each creating a stub, so every parcel
        // written from this holder carries the same binder.
        synchronized (this) {
            if (resultReceiver == null) {
                resultReceiver = new LocalResultStub();
            }
            parcel.writeStrongBinder(resultReceiver.asBinder());
        }
    }

    /**
     * The Parcel framework uses this to rebuild holders; newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<ResultReceiverHolder> CREATOR
            = new Parcelable.Creator<ResultReceiverHolder>() {
        public ResultReceiverHolder createFromParcel(Parcel in) {
            return new ResultReceiverHolder(in);
        }

        public ResultReceiverHolder[] newArray(int size) {
            return new ResultReceiverHolder[size];
        }
    };

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
