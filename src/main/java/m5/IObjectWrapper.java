/*
 * Declares a binder interface and a stub base whose d0 turns an IBinder into an IObjectWrapper.
 */
package m5;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    abstract class a_3 extends s5.b_2 implements IObjectWrapper {
        public a_3() {
            // This descriptor is the same string that d0 passes to queryLocalInterface.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Uses the local implementation when the binder has one, else wraps the remote binder.
        public static IObjectWrapper d0(IBinder iBinder) {
            // A null binder gives null rather than a wrapper.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof IObjectWrapper ? (IObjectWrapper) queryLocalInterface : new d_2(iBinder);
        }
    }
}
