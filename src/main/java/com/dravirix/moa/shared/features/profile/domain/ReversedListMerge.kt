package com.dravirix.moa.shared.features.profile.domain

// Passes the two lists to merge in swapped order.
internal class ReversedListMerge<T>(private val merge: (List<T>, List<T>) -> List<T>) {
    /**
     * Called with (anonymous, real), so merge receives the real list first.
     */
    public operator fun invoke(a: List<T>, b: List<T>): List<T> = merge(b, a)
}
