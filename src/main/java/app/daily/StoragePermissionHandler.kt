/*
 * Runs a storage permission request for one PermissionType and reports the outcome through two
 * callbacks. setPermissionCallbacks must be called first: it stores the callbacks and then either
 * grants at once, shows a rationale dialog, or asks the system. The host must forward the dialog
 * answer to onConfirmPopupResult and the system answer to onRequestPermissionsResult. The request
 * codes link each answer to this handler.
 */
package app.daily

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.Callback
import com.rentania.utils.IntentUtils
import com.google.android.material.snackbar.Snackbar

class StoragePermissionHandler(
    private val activity: FragmentLikeActivity,
    private val navigation: AppNavigator,
    private val fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val permissionType: PermissionType
) : PermissionCallbacks {
    private val permissionName: String
    /**
     * permissionRequestCode and confirmRequestCode are compared with incoming results, so this
     * handler ignores answers that carry other codes.
     */
    private val permissionRequestCode: Int
    private val confirmRequestCode: Int
    private val rationaleStringRes: Int
    /**
     * Both callbacks stay null until setPermissionCallbacks runs; invoking a null callback does
     * nothing.
     */
    private var grantedCallback: Callback? = null
    private var deniedCallback: Callback? = null


    init {
        this.confirmRequestCode = 7

        when (permissionType) {
            PermissionType.READ_STORAGE -> {
                this.permissionRequestCode = 11
                this.permissionName = Manifest.permission.READ_EXTERNAL_STORAGE
                this.rationaleStringRes = R.string.permission_for_create_puzzle_from_gallery
            }

            PermissionType.WRITE_STORAGE -> {
                this.permissionRequestCode = 12
                this.permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE
                this.rationaleStringRes = R.string.permission_for_save_assembled_picture
            }
        }
    }

    /**
     * On API 29 (Q) and above both types count as restricted, so setPermissionCallbacks reports
     * granted without checking or requesting.
     */
    private val isScopedStorageRestricted: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                when (permissionType) {
                    PermissionType.READ_STORAGE -> return true
                    PermissionType.WRITE_STORAGE -> return true
                    else -> {}
                }
            }
            return false
        }

    private fun invokeDeniedCallback() {
        deniedCallback?.call()
    }

    private fun invokeGrantedCallback() {
        grantedCallback?.call()
    }

    override fun setPermissionCallbacks(grantedCallback: Callback, deniedCallback: Callback) {
        this.grantedCallback = grantedCallback
        this.deniedCallback = deniedCallback

        // The order matters here. Restricted or already granted goes straight to the granted
        // callback. If Android asks for a rationale, the dialog appears first and the request
        // waits for YES in onConfirmPopupResult. Otherwise the system prompt opens directly.
        if (isScopedStorageRestricted) {
            invokeGrantedCallback()
        } else if (ContextCompat.checkSelfPermission(activity, permissionName) == PackageManager.PERMISSION_GRANTED) {
            invokeGrantedCallback()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permissionName
            )
        ) {
            navigation.showStringDialog(fragmentManager, rationaleStringRes, confirmRequestCode)
        } else {
            fragment.requestPermissions(arrayOf<String?>(permissionName), permissionRequestCode)
        }
    }

    override fun onConfirmPopupResult(requestCode: Int, resultType: ConfirmPopupFragment.ConfirmResult) {
        // Any answer other than YES, or a different request code, ends the flow without calling
        // either callback.
        if (resultType == ConfirmPopupFragment.ConfirmResult.YES && requestCode == confirmRequestCode) {
            fragment.requestPermissions(arrayOf<String?>(permissionName), permissionRequestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // An empty result array returns without calling either callback.
        if (grantResults.size == 0) {
            return
        }

        // Only the first entry is read, because a single permission is requested.
        val result: Int = grantResults[0]
        if (requestCode == permissionRequestCode) {
            when (result) {
                PackageManager.PERMISSION_GRANTED -> invokeGrantedCallback()
                PackageManager.PERMISSION_DENIED -> {
                    // Deny without "Never Ask Again" is possible only if user is warned about application need.
                    val showAppSettings: Boolean =
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permissionName
                        )
                    if (showAppSettings) {
                        val rootView: View? =
                            if (fragment is DialogFragment) fragment.view else activity.rootView
                        if (rootView != null) {
                            Snackbar.make(
                                rootView,
                                R.string.permission_text_choose_from_gallery,
                                Snackbar.LENGTH_LONG
                            )
                                .setAction(
                                    R.string.permission_btn_settings,
                                    View.OnClickListener { v: View? -> IntentUtils.openAppSettings(activity) })
                                .show()
                        }
                    }
                    invokeDeniedCallback()
                }
            }
        }
    }
}
