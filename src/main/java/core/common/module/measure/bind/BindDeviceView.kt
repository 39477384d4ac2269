package core.common.module.measure.bind

import android.app.Dialog
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import io.reactivex.Observable

/** The bind screen as BindDevicePresenter drives it. */
interface BindDeviceView : BasePresenter.BaseView {
    fun onBindSuccess()

    /** A scale of a known model was found. */
    fun onDeviceFound(result: ScanDevice)

    fun hasLocationPermission(): Boolean

    /** Asks the user for the location; emits whether it was granted. */
    fun requestPermissions(): Observable<Boolean>

    fun onPermissionDenied()

    fun onPermissionGranted()

    fun onDetectionLayoutReady()

    /** The dialog that tells why the location is needed; its second button agrees. */
    fun createDialog(listener: BaseDialog.OnButtonClickListener): Dialog
}
