package com.example.ui.screens

// Maps a list index to the key of the item at that index.
internal class `ComposableSingletons$HousingScreenKt$lambda__721706941$lambda$13$lambda$12$lambda$11$$inlined$items$default$2`(
	private val key: Function1<Any?, Any?>,
	private val items: List<Any?>
): Function1<Int, Any?> {
	/**
	 * The index must lie within items; otherwise get throws IndexOutOfBoundsException.
	 */
	override fun invoke(index: Int): Any? {
		return key(items.get(index))
	}
}
