/*
 * Wraps an OSGi service tracker in a Single so callers await the first matching service, and
 * supplies a 30-second wait limit.
 */
package com.github.quatavio.jstressy.utils

import io.dropwizard.util.Duration
import io.reactivex.Single
import org.osgi.framework.BundleContext
import org.osgi.framework.ServiceReference
import org.osgi.util.tracker.ServiceTracker

object StressyUtils {
    /** Emits the first service registered under [className], now or later; disposing stops tracking. */
    fun <T : Any> observeService(className: String, context: BundleContext): Single<T> = Single.create { emitter ->
        val tracker = object : ServiceTracker<T, T>(context, className, null) {
            override fun addingService(reference: ServiceReference<T>): T = super.addingService(reference).also(emitter::onSuccess)
        }
        // Set before open(), which may emit at once for an already-registered service; each
        // success or disposal then closes the tracker.
        emitter.setCancellable(tracker::close)
        tracker.open()
    }

    fun serviceAwaitTimeout(): Duration = Duration.seconds(30)
}
