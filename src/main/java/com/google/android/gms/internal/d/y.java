/*
 * A task bound to an outer m instance: b() passes the key name, key value, flag and callback to
 * the owner's j.a in that order, while a() reports null to the callback.
 */
package com.google.android.gms.internal.d;

import android.os.RemoteException;

final class y extends m.b {

    private final m.a f;
    private final String d, c;
    private final boolean e;
    private final m g;

    y(m owner, String keyName, String keyValue, boolean flag, m.a callback) {
        owner.super();
        this.g = owner;
        this.c = keyName;
        this.d = keyValue;
        this.e = flag;
        this.f = callback;
    }

    @Override
    final void b() throws RemoteException {
        this.g.j.a(this.c, this.d, this.e, this.f);
    }

    @Override
    protected final void a() {
        this.f.a(null);
    }
}
