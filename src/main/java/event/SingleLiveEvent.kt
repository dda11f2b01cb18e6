package event

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that delivers each set value only once, to a single observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by setValue and cleared by the first forwarding wrapper, so each value is delivered
     * once.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Maps each caller's observer to the forwarding wrapper registered for it.
     */
    private val wrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    companion object Companion {
        private const val TAG = "SingleLiveEvent"
    }


    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Every wrapper shares the single pending flag, so only one observer receives each value.
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only if it has not been consumed yet
        val wrapper = Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Forward a value only if it has not been consumed yet
        val wrapper = Observer<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
            return
        }
        wrappers.values.remove(observer)
        super.removeObserver(observer)
    }


    @MainThread
    override fun setValue(t: T?) {
        // Must be set before super.setValue, which dispatches to active observers straight away.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Sets a null value, which is delivered like any other value.
     */
    @MainThread
    fun clearValue() {
        // A null still sets pending, so one observer receives null once.
        value = null
    }
}
