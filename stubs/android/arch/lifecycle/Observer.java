/*
 * Stand-in for the architecture components' observer of a LiveData value.
 */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
