/*
 * A task bound to an outer m instance: b() hands the callback to the owner's j.b, and a() reports
 * null to that callback.
 */
package com.google.android.gms.internal.d;

import android.os.RemoteException;

final class x extends m.b {

    private final m.a c;
    private final m d;

    x(m owner, m.a callback) {
        owner.super();
        this.d = owner;
        this.c = callback;
    }

    @Override
    final void b() throws RemoteException {
        this.d.j.b(this.c);
    }

    @Override
    protected final void a() {
        this.c.a(null);
    }
}
