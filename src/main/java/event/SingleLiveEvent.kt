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
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.e(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Forward a value only if it has not been consumed yet
        super.observeForever {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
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
