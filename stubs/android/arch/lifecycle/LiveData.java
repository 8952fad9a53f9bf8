/*
 * Stand-in for the architecture components' observable value: each new value goes to every
 * observer at once, on the thread that sets it.
 */
package android.arch.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class LiveData<T> {
    private final List<Observer<T>> observers = new ArrayList<>();
    private T value;

    public void observe(Activity owner, Observer<T> observer) {
        observers.add(observer);
    }

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        for (Observer<T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }
}
