/*
 * Text-labelled toggle that moves through an ordered set of checkable nodes keyed by integer
 * state. Setting a state swaps the container's content to that key's node and refreshes its
 * checked flag, while getNextState lets callers step through the keys in insertion order, wrapping
 * around at the end.
 */
package app.ui.checkable

import org.andengine.entity.text.Text
import org.andengine.opengl.vbo.VertexBufferObjectManager

class MultiStateToggle(
    private val mStates: LinkedHashMap<Int, CheckableNode>,
    text: Text,
    width: Float,
    vboManager: VertexBufferObjectManager
) :
    SwitchableContainer(mStates[0], text, width, vboManager) {
    private var currentState: Int

    init {
        this.currentState = 0
        // Starts at key 0, the same node handed to the parent; if no key 0 exists, nothing is
        // applied.
        toggle()
    }

    private fun toggle() {
        val node = this.mStates[this.currentState]
        if (node != null) {
            setContent(node)
            onStateApplied()
        }
    }

    override fun onStateApplied() {
        val next = this.mStates[this.currentState]
        next?.setChecked(!isEnabled || state == 1)
    }

    // Key that follows the current state, or the first key when the current one is last or missing.
    fun getNextState(): Int {
        val keys = ArrayList(this.mStates.keys)
        var nextIndex = 0
        val size = keys.size - 1
        if (size > 0) {
            var index = 0
            do {
                val following = index + 1
                // With keys 0, 1, 2: current 1 returns 2, while current 2 is never compared
                // because the loop stops before the last key, so the result falls back to 0.
                if (keys.get(index) == this.currentState) {
                    nextIndex = following
                    break
                }
                index = following
            } while (index < size)
        }
        return keys.get(nextIndex)
    }

    fun getCurrentState(): Int {
        return this.currentState
    }

    fun setCurrentState(newState: Int) {
        this.currentState = newState
        toggle()
    }
}
