package com.example.ui.screens

// Always yields null, whatever the item.
internal object `ComposableSingletons$HousingScreenKt$lambda__721706941$lambda$13$lambda$12$lambda$11$$inlined$items$default$1`: Function1<Any?, Nothing?> {
    /**
     * The return type Nothing? admits only null, so callers can rely on it.
     */
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
