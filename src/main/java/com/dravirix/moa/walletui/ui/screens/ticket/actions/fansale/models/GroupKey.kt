package com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models

/**
 * Composite key of order and TDL position.
 * Ordered by orderId, then tdlPositionId, with null treated as empty.
 */
data class GroupKey(
    val orderId: String?,
    val tdlPositionId: String?
) : Comparable<GroupKey> {
    override fun compareTo(other: GroupKey): Int {
        val o1 = orderId.orEmpty()
        val o2 = other.orderId.orEmpty()
        // Lexicographic, not numeric: id "10" sorts before "9", and null ties with an empty id.
        val orderCmp = o1.compareTo(o2)
        if (orderCmp != 0) return orderCmp
        val t1 = tdlPositionId.orEmpty()
        val t2 = other.tdlPositionId.orEmpty()
        return t1.compareTo(t2)
    }
}
