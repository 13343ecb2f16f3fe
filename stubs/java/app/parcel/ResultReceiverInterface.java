package app.parcel;

/*
 * Stand-in shape of androidx.core's IResultReceiver (its Stub.Proxy is package-private there) that the dead library copy
 * app/parcel compiles against; no job of the app reaches it.
 */
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ResultReceiverInterface extends IInterface {

    /**
     * Unlike the androidx.core Stub, this one neither attaches its interface nor overrides
     * onTransact, so an incoming call is never unpacked or dispatched.
     */
    abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface {

        public static int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ResultReceiverInterface {

            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
