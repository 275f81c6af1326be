/*
 * Models the question-set picker: its state, the entries it lists, and the actions that change the
 * state. update is a copy whose mask picks, field by field, either the value already in the state
 * or the value passed in. lastId is never passed, so update always keeps it.
 */
package items

/** The question-set picker's state: the sets offered, the one selected, the page and kind shown. */
data class ItemState(
    val loading: Boolean,
    val page: Int,
    val kind: ItemKind,
    val items: List<*>,
    val selectedId: String?,
    val lastId: String?,
    val flag: Boolean
) {
    /**
     * Example: mask 40 (8 + 32) keeps page and items and takes loading, kind, selectedId and flag
     * from the arguments. kind and items go through !!, so when bit 4 or bit 5 is clear they must
     * be non-null or update throws.
     */
    companion object {
        /** copy(): each field whose bit is set in [mask] keeps its value in [state] (1 loading, 3 page, 4 kind, 5 items, 6 selectedId, 7 flag). */
        @JvmStatic
        fun update(state: ItemState, loading: Boolean, page: Int, kind: ItemKind?, items: ArrayList<*>?, selectedId: String?,
                   flag: Boolean, mask: Int) = state.copy(
            loading = if (mask and 2 != 0) state.loading else loading,
            page = if (mask and 8 != 0) state.page else page,
            kind = if (mask and 16 != 0) state.kind else kind!!,
            items = if (mask and 32 != 0) state.items else items!!,
            selectedId = if (mask and 64 != 0) state.selectedId else selectedId,
            flag = if (mask and 128 != 0) state.flag else flag
        )
    }
}

/** Which kind of question sets the picker shows. */
data class ItemKind(val index: Int) {
    companion object {
        /**
         * Has index 0. Data class equality makes any ItemKind(0) equal to it.
         */
        @JvmField val initial = ItemKind(0)
    }
}

/** A question set with the user's progress in it. */
data class ItemEntry(val group: Group, val progress: Progress, val completed: Boolean) {
    /**
     * A group's id with its questions; Progress holds the count answered.
     */
    data class Group(val id: String, val questions: List<*>)
    data class Progress(val answered: Int)
}

/** What changes the picker's state. */
sealed class ItemAction

/**
 * Each action carries one new value for the state. IdSelected's id is non-null, while
 * ItemState.selectedId can be null.
 */
data class ItemsLoaded(val items: List<ItemEntry>) : ItemAction()

data class PageChanged(val page: Int) : ItemAction()

data class KindSelected(val kind: ItemKind) : ItemAction()

data class IdSelected(val id: String) : ItemAction()

data class LoadingChanged(val loading: Boolean) : ItemAction()

data class FlagChanged(val enabled: Boolean) : ItemAction()
