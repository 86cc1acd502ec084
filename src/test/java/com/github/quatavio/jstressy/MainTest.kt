/*
 * Runs one end-to-end GET through the booted framework: a local Vert.x server answers "hello", its
 * port becomes the client's defaultPort through configuration, and the request and response pass
 * through the session manager before the body is checked.
 */
package com.github.quatavio.jstressy

import com.github.quatavio.jstressy.api.httpclient.HttpClientService
import com.github.quatavio.jstressy.api.httpsession.HttpSessionManagerService
import io.vertx.core.http.HttpMethod
import io.vertx.core.json.JsonObject
import io.vertx.reactivex.core.Vertx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osgi.util.tracker.ServiceTracker

class MainTest {
    @Test
    fun sendsRequestThroughSessionManager() {
        // Port 0 lets the system pick a free port, read back by actualPort().
        val server = Vertx.vertx().createHttpServer().requestHandler { it.response().end("hello") }.rxListen(0).blockingGet()
        val framework = start(JsonObject().put("httpClient", JsonObject().put("defaultPort", server.actualPort())))
        val context = framework.bundleContext
        val tracker = ServiceTracker<HttpClientService, HttpClientService>(context, HttpClientService::class.java, null).apply { open() }
        // Awaited up to ten seconds because start() does not register it directly; on timeout
        // get() fails on null.
        val client = tracker.waitForService(10000).get()
        val manager = context.getService(context.getServiceReference(HttpSessionManagerService::class.java)).get()
        val body = manager.processRequest(client.rxRequest(HttpMethod.GET, "/"))
                .flatMap { it.rxSend() }.map(manager::processResponse).flatMap { it.rxBody() }
        assertEquals("hello", body.blockingGet().toString())
        assertTrue(manager.getHeaders().isEmpty())
        framework.stop()
        framework.waitForStop(10000)
    }
}
