/*
 * Stand-in for the support library's fragment manager and its transaction, handing on to the
 * framework's android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class n {

    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    public Transaction a() {
        return new Transaction(manager.beginTransaction());
    }

    public i a(String tag) {
        return (i) manager.findFragmentByTag(tag);
    }

    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction a(int containerId, i fragment, String tag) {
            transaction.add(containerId, fragment, tag);
            return this;
        }

        public Transaction a(int containerId, i fragment) {
            transaction.add(containerId, fragment);
            return this;
        }

        public Transaction a(i fragment, String tag) {
            transaction.add(fragment, tag);
            return this;
        }

        public Transaction b(int containerId, i fragment, String tag) {
            transaction.replace(containerId, fragment, tag);
            return this;
        }

        public int b() {
            return transaction.commit();
        }
    }
}
