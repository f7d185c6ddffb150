package com.example.ui.screens

// Default item key for lazy lists: no explicit key.
object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so no item gets an explicit key.
     */
    override fun invoke(it: Any?): Nothing? = null
}
