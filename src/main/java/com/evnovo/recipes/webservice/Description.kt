package com.evnovo.recipes.webservice

/**
 * An entry of a product's description list. Nothing in the app reads its fields.
 */
class Description
