package com.solnevo.printedit.ui

// Items have no content type; the lookup only touches the item.
private class ItemContentTypeLookup(private val items: List<Any?>) :
    (Int) -> Any? by {
        /**
         * Indexing still throws for an index outside the list, even though the result is
         * discarded.
         */
        items[it]
        null
    }
