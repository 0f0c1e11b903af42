/*
 * Provides one shared logger, keyed to TrafficMeter, for this package's code.
 */
package com.intellij.platform.split.connection.stats

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance(TrafficMeter::class.java)
