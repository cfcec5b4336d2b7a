/*
 * Holds a bonus item's mutable display state, filled through setters and read through derived
 * checks. A status of 1 counts as active. Available also requires not paused and a non-null local
 * path, while pending means active but paused. isComplete and isFinished are independent: one
 * compares progress with 100, the other with total.
 */
package renralor

class BonusItemState {
    private var status: Int = 0
    private var localPath: String? = null
    private var title: String? = null

    private var progress: Int = 0
    private var total: Int = 0

    private var visible: Boolean = false
    private var locked: Boolean = false
    private var paused: Boolean = false

    /**
     * The default of -1 keeps isFirst false until setOrder(0) is called.
     */
    private var order = -1

    fun getTotal(): Int {
        return total
    }

    fun getStatus(): Int {
        return status
    }

    fun getTitle(): String? {
        return title
    }

    fun getLocalPath(): String? {
        return localPath
    }

    fun getProgress(): Int {
        return progress
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun isAvailable(): Boolean {
        return isActive() && !paused && localPath != null
    }

    fun isPending(): Boolean {
        return isActive() && paused
    }

    fun isActive(): Boolean {
        return status == 1
    }

    /**
     * This treats progress as a percentage, regardless of total.
     */
    fun isComplete(): Boolean {
        return progress >= 100
    }

    /**
     * With the defaults of progress 0 and total 0, this returns true before any setter runs. A
     * progress above total returns false.
     */
    fun isFinished(): Boolean{
        return progress == total
    }

    fun isFirst() = order == 0

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setOrder(order: Int) {
        this.order = order
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setTotal(total: Int) {
        this.total = total
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setLocalPath(localPath: String?) {
        this.localPath = localPath
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }
}
