/*
 * Describes a device that supports recipes, as returned by getSupportedRecipeProducts; only
 * proIcon is nullable.
 */
package com.evnovo.recipes.webservice

data class SupportedRecipeProducts(
    val description: String,
    val descriptionList: List<Description>,
    val gifHeight: Int,
    val gifImg: String,
    val gifWidth: Int,
    val proIcon: String?,
    val proModel: String,
    val proName: String,
    val productId: Int,
    val productWifiStartNameList: List<ProductWifiStartName>
)
