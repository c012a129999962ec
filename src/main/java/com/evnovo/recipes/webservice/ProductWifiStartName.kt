/*
 * Immutable wrapper around a single wifiStartName string, with data class equality.
 */
package com.evnovo.recipes.webservice

data class ProductWifiStartName(
    val wifiStartName: String
)
