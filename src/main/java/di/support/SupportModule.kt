/*
 * Factory that returns a new SupportPresenterImpl, with no arguments, on each call.
 */
package di.support

import com.rentania.mpuzzle.android.game.fragments.support.SupportPresenter
import com.rentania.mpuzzle.android.game.fragments.support.SupportPresenterImpl

class SupportModule {
    fun createSupportPresenter(): SupportPresenter = SupportPresenterImpl()
}
