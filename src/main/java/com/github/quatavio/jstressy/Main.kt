/*
 * Launches an embedded Felix OSGi framework and publishes a shared Vert.x instance, the JSON
 * configuration and a session manager service into its system bundle context; main ties framework
 * shutdown to JVM exit.
 */
package com.github.quatavio.jstressy

import com.github.quatavio.jstressy.api.config.ConfigurationService
import com.github.quatavio.jstressy.api.httpsession.HttpSessionManagerService
import com.github.quatavio.jstressy.api.vertx.VertxService
import com.github.quatavio.jstressy.httpclient.internal.Activator
import com.github.quatavio.jstressy.httpsession.StressyHttpSessionManagerService
import io.vertx.core.json.JsonObject
import io.vertx.reactivex.core.Vertx
import java.io.File
import org.apache.felix.framework.Felix
import org.osgi.framework.launch.Framework

/**
 * start() comes first because the system bundle context exists only once the framework is starting
 * or active.
 */
fun start(configuration: JsonObject): Framework = Felix(mapOf("felix.systembundle.activators" to listOf(Activator()))).apply {
    start()
    val vertx = Vertx.vertx()
    bundleContext.registerService(VertxService::class.java, object : VertxService { override fun getVertx() = vertx }, null)
    bundleContext.registerService(ConfigurationService::class.java, object : ConfigurationService { override fun getConfiguration() = configuration }, null)
    bundleContext.registerService(HttpSessionManagerService::class.java, StressyHttpSessionManagerService(), null)
}

fun main(args: Array<String>) {
    // With no argument the configuration is an empty JsonObject; a file that isn't valid JSON
    // throws here.
    val framework = start(args.firstOrNull()?.let { JsonObject(File(it).readText()) } ?: JsonObject())
    Runtime.getRuntime().addShutdownHook(Thread { framework.stop(); framework.waitForStop(0) })
}
