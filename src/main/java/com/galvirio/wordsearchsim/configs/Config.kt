/*
 * Process-wide mutable ad flags, both nullable and initially false.
 */
package com.galvirio.wordsearchsim.configs

object Config {
    var readyForAds: Boolean? = false
    var showPersonalizedAds: Boolean? = false
}
