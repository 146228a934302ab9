/*
 * Single suspending entry point that runs an update sequence.
 */
package com.dravirix.moa.core.api.updatesequence

public interface UpdateSequenceDelegate {

    public suspend fun updateSequence()
}
