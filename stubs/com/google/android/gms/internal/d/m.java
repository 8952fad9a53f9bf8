/*
 * Stand-in for a Play services internal client: only what its calls x and y use. Nothing in this
 * app creates one.
 */
package com.google.android.gms.internal.d;

import android.os.RemoteException;

class m {
    c j;

    interface a {
        void a(Object result);
    }

    interface c {
        void b(a callback) throws RemoteException;

        void a(String keyName, String keyValue, boolean flag, a callback) throws RemoteException;
    }

    abstract class b {
        abstract void b() throws RemoteException;

        protected abstract void a();
    }
}
