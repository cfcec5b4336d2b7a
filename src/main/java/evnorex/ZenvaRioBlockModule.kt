/*
 * Supplies the block dialog's presenter and router. The router wraps the app navigator, and the
 * presenter wraps whatever router it is given. A caller therefore builds the router first and then
 * passes it to provideZenvaRioBlockPresenter.
 */
package evnorex

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.NavigationZenvaRioBlockRouter

class ZenvaRioBlockModule()
{
    fun provideZenvaRioBlockPresenter(
        router: ZenvaRioBlockRouter
    ): ZenvaRioBlockPresenter = ZenvaRioBlockPresenterImpl(router)

    fun provideZenvaRioBlockRouter(
        navigation: AppNavigator
    ): ZenvaRioBlockRouter = NavigationZenvaRioBlockRouter(navigation)
}
