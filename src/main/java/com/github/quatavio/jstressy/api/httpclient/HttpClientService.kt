/*
 * Service interface handing out a reactive Vert.x HTTP client.
 */
package com.github.quatavio.jstressy.api.httpclient

import io.vertx.reactivex.core.http.HttpClient

interface HttpClientService {
    fun get(): HttpClient
}
