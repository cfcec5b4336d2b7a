/*
 * Contract for a permission flow: register the granted and denied callbacks, then receive the
 * confirm-dialog and system permission results routed back to it.
 */
package app.daily

import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.utils.Callback

interface PermissionCallbacks {
    fun setPermissionCallbacks(
        grantedCallback: Callback,
        deniedCallback: Callback
    )

    fun onConfirmPopupResult(
        requestCode: Int,
        resultType: ConfirmPopupFragment.ConfirmResult
    )

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
}
