/*
 * Contract for session handling of HTTP traffic: a manager supplies extra request headers,
 * transforms a pending request before sending and processes each received response; the service
 * supplies managers.
 */
package com.github.quatavio.jstressy.api.httpsession

import io.reactivex.Single
import io.vertx.reactivex.core.http.HttpClientRequest
import io.vertx.reactivex.core.http.HttpClientResponse

data class HttpRequestHeader(val name: String, val value: String)

interface HttpSessionManager {
    fun getHeaders(): Collection<HttpRequestHeader>

    fun processRequest(request: Single<HttpClientRequest>): Single<HttpClientRequest>

    fun processResponse(response: HttpClientResponse): HttpClientResponse
}

interface HttpSessionManagerService {
    fun get(): HttpSessionManager
}
