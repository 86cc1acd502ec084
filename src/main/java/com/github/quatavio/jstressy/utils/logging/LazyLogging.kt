package com.github.quatavio.jstressy.utils.logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Extended by a companion object: the logger is named after the class that holds it. */
open class LazyLogging {
    val logger: Logger by lazy { LoggerFactory.getLogger(javaClass.enclosingClass) }
}
