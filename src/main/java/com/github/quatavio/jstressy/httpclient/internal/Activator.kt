/*
 * Waits for the Vert.x and configuration services to appear in the OSGi registry, builds an HTTP
 * client service from the pair and registers it under the HttpClientService name. Both lookups are
 * merged with combineLatest, so construction happens only once both services are available. A
 * timeout bounds the wait, and any failure is only logged. The resulting subscription is kept so
 * that stop can cancel a wait still in progress.
 */
package com.github.quatavio.jstressy.httpclient.internal

import com.github.quatavio.jstressy.api.config.ConfigurationService
import com.github.quatavio.jstressy.api.httpclient.HttpClientService
import com.github.quatavio.jstressy.api.vertx.VertxService
import com.github.quatavio.jstressy.httpclient.StressyHttpClientService
import com.github.quatavio.jstressy.utils.StressyUtils
import com.github.quatavio.jstressy.utils.logging.LazyLogging
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import org.osgi.framework.BundleActivator
import org.osgi.framework.BundleContext

class Activator : BundleActivator {
    /**
     * Null until start runs; stop relies on it to cancel the pending wait.
     */
    private var subscription: Disposable? = null

    companion object : LazyLogging()

    override fun start(context: BundleContext) {
        logger.info("Starting HTTP Client service activator")

        // we need VertX and Configuration services
        val vertxService: Single<VertxService> = StressyUtils.observeService(VertxService::class.java.name, context)
        val configurationService: Single<ConfigurationService> = StressyUtils.observeService(ConfigurationService::class.java.name, context)

        /**
         * Because each Single yields at most one value, combineLatest fires at most once, so at
         * most one client service is built and registered.
         */
        subscription = Observable.combineLatest(
                vertxService.toObservable(),
                configurationService.toObservable(),
                BiFunction<VertxService, ConfigurationService, StressyHttpClientService> { vxService, configService -> StressyHttpClientService(vxService, configService) })
                .doOnSubscribe { logger.info("HTTP client service subscribes on VertX and Configuration services") }
                .timeout(StressyUtils.serviceAwaitTimeout().toMilliseconds(), TimeUnit.MILLISECONDS)
                .doOnNext { logger.info("Registering HTTP client service") }
                .subscribe(
                        { httpClientService -> context.registerService(HttpClientService::class.java.name, httpClientService, Hashtable<String, Any>()) },
                        { t -> logger.error("Error registering HTTP client service", t) }
                )
    }

    override fun stop(context: BundleContext) {
        logger.info("Stopping HTTP client service")
        // Disposing cancels a pending wait; it does not itself unregister a service already
        // registered.
        subscription?.dispose()
    }

}
