/*
 * Hands out session managers: every get call creates a new NoOpHttpSessionManager rather than
 * reusing one.
 */
package com.github.quatavio.jstressy.httpsession

import com.github.quatavio.jstressy.api.httpsession.HttpSessionManager
import com.github.quatavio.jstressy.api.httpsession.HttpSessionManagerService

class StressyHttpSessionManagerService : HttpSessionManagerService {
    override fun get(): HttpSessionManager = NoOpHttpSessionManager()
}
