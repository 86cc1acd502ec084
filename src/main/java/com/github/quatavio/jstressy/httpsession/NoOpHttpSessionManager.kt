/*
 * Implements HttpSessionManager without any session state: it adds no extra headers, and requests
 * and responses come back untouched.
 */
package com.github.quatavio.jstressy.httpsession

import com.github.quatavio.jstressy.api.httpsession.HttpRequestHeader
import com.github.quatavio.jstressy.api.httpsession.HttpSessionManager
import io.reactivex.Single
import io.vertx.reactivex.core.http.HttpClientRequest
import io.vertx.reactivex.core.http.HttpClientResponse

class NoOpHttpSessionManager : HttpSessionManager {
    override fun getHeaders(): Collection<HttpRequestHeader> = emptyList()

    /**
     * Returns the same Single, so subscribing to it and setting up the request stay entirely with
     * the caller.
     */
    override fun processRequest(request: Single<HttpClientRequest>) = request

    override fun processResponse(response: HttpClientResponse) = response
}
