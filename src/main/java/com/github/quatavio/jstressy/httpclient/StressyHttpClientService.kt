/*
 * Builds one Vert.x HTTP client from the registered Vert.x instance and hands that same client to
 * every caller.
 */
package com.github.quatavio.jstressy.httpclient

import com.github.quatavio.jstressy.api.config.ConfigurationService
import com.github.quatavio.jstressy.api.httpclient.HttpClientService
import com.github.quatavio.jstressy.api.vertx.VertxService
import io.vertx.core.http.HttpClientOptions
import io.vertx.core.json.JsonObject
import io.vertx.reactivex.core.http.HttpClient

class StressyHttpClientService(vertxService: VertxService, configurationService: ConfigurationService) : HttpClientService {
    /**
     * Options come from the "httpClient" configuration object, read once at construction; when it
     * is absent, default client options apply.
     */
    private val client = vertxService.getVertx().createHttpClient(
            HttpClientOptions(configurationService.getConfiguration().getJsonObject("httpClient", JsonObject())))

    override fun get(): HttpClient = client
}
