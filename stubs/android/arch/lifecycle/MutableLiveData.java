/*
 * Stand-in for the architecture components' settable observable value.
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    /** Sets the value and tells the observers. */
    public void a(T value) {
        setValue(value);
    }
}
