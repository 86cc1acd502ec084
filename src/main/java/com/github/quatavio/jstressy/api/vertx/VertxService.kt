/*
 * Service interface through which bundles obtain the Vert.x instance.
 */
package com.github.quatavio.jstressy.api.vertx

import io.vertx.reactivex.core.Vertx

interface VertxService {
    fun getVertx(): Vertx
}
