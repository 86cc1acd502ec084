/*
 * Exposes the program's JSON configuration as an OSGi service interface.
 */
package com.github.quatavio.jstressy.api.config

import io.vertx.core.json.JsonObject

interface ConfigurationService {
    fun getConfiguration(): JsonObject
}
