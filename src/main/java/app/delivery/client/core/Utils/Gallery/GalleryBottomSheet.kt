/*
 * Shows a bottom sheet for choosing a picture from three sources: a grid of device images loaded
 * through a view model, the system content picker, or the camera. Each source ends by opening a
 * dialog nested under this sheet. CropDialog opens for a picked or clicked image, and CameraDialog
 * opens once camera permission is granted. Both get the sheet's OnBitmapReadyListener and the
 * sheet itself. Any caller holding the sheet as an OnCloseListener can close it through onClose.
 */
package app.delivery.client.core.Utils.Gallery

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.delivery.client.core.parents.BaseBottomSheetDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import app.prefs.ResourceUtils
import dialogs.ConfirmDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import gallery.GalleryActionListener
import gallery.GalleryAdapter
import gallery.GalleryListObserver
import gallery.GalleryViewModel
import gallery.OnBitmapReadyListener
import gallery.OnCloseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import ph.vroomvroom.R

class GalleryBottomSheet (private val pickerState: OnBitmapReadyListener? = null): GalleryActionListener, OnCloseListener, BaseBottomSheetDialog<MainActivity>() {
	companion object {
		const val DEFAULT_FLAG = 0

		/**
		 * Handles the content-picker result. A result code other than RESULT_OK, or a result with
		 * no Intent, is ignored. Otherwise the returned URI is parsed and opened in a CropDialog
		 * under the given sheet's child fragment manager.
		 */
		fun onImagePicked(galleryBottomSheet: GalleryBottomSheet, activityResult: ActivityResult) {
			if (activityResult.resultCode == Activity.RESULT_OK) {
				
				activityResult.data?.let {
					val uri = Uri.parse(it.data.toString())
					
					CropDialog(uri, galleryBottomSheet.pickerState, galleryBottomSheet).show(galleryBottomSheet.childFragmentManager, "")
				}
			}
		}
	}
	
	/**
	 * Kept only while the view exists, because onDestroyView sets it back to null.
	 */
	@JvmField var galleryAdapter: GalleryAdapter? = null

	/** The base sheet's view cache, as a field for the list observer. */
	@JvmField val findViewCache: MutableMap<Int, View> = viewCache
	
	override fun layoutId(): Int
		= R.layout.bottomsheet_gallery
	
	/**
	 * Dismissing with state loss allowed means the sheet can still close after the host has saved
	 * its instance state.
	 */
	override fun onClose() {
		dismissAllowingStateLoss()
	}
	
	/**
	 * Asks for any image MIME type through ACTION_GET_CONTENT, wrapped in a chooser. The result
	 * comes back through imagePickerLauncher.
	 */
	override fun onGalleryClick() {
		val intent = Intent().apply {
			type = "image/*"
			action = Intent.ACTION_GET_CONTENT
		}
		
		imagePickerLauncher.launch(Intent.createChooser(intent, "Select Picture"))
	}
	
	/**
	 * Registered in a field initializer because Activity Result launchers must be registered
	 * before the fragment is created. Launching from onGalleryClick then routes the result to
	 * onImagePicked.
	 */
	private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
		onImagePicked(this, activityResult)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		
		galleryAdapter?.let {
			galleryAdapter = null
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// A sheet recreated from saved state is closed at once. Recreation goes through the
		// no-argument constructor, so pickerState would be null.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss()
		}
		
		// The inflated view sits inside the bottom-sheet container, and that container's behavior
		// receives the 350 dp peek height set below.
		behavior = BottomSheetBehavior.from(view.parent as View)
		
		// Scoped to this sheet, so the view model and its image list last as long as the sheet.
		// The observer is tied to the sheet's lifecycle and is given the sheet itself.
		val galleryViewModel = ViewModelProvider(this)[GalleryViewModel::class.java]
		galleryViewModel.images.observe(this, GalleryListObserver(this))

		galleryViewModel.launch(Dispatchers.Main) { galleryViewModel.loadImages() }

		behavior?.peekHeight = ResourceUtils.dpToPx(350f)
	}
	
	override fun onCameraClick() {
		Dexter.withContext(requireContext())
			.withPermission(Manifest.permission.CAMERA)
			.withListener(object: PermissionListener {
				// Continuing the request lets the system permission prompt appear without a
				// rationale being shown first.
				override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
					token?.continuePermissionRequest()
				}
				
				override fun onPermissionGranted(response: PermissionGrantedResponse?) {
					CameraDialog(pickerState, this@GalleryBottomSheet).show(childFragmentManager, "")
				}
				
				override fun onPermissionDenied(response: PermissionDeniedResponse?) {
					// A denial that is not permanent only ends this call, and the next camera tap
					// runs the check again.
					if (response?.isPermanentlyDenied == true) {
						// The system no longer asks, so point the user to the app settings
						var dialog: Dialog? = null
						val builder = ConfirmDialog.Builder(
							requireContext(),
							ResourceUtils.getString(requireContext(), R.string.cameraPermissionTitle),
							ResourceUtils.getString(requireContext(), R.string.cameraPermissionDesc)
						)
						builder.positiveText = ResourceUtils.getString(requireContext(), R.string.setting)
						builder.negativeText = ResourceUtils.getString(requireContext(), R.string.cancel)
						// The lambda captures the dialog variable, which is assigned only by
						// build() below. It then opens this app's details page in system settings
						// through a package URI.
						builder.positiveListener = {
							dialog?.dismiss()
							startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
						}
						dialog = builder.build()
						dialog.show()
					}
				}
			}).check()
	}
	
	override fun onImageClick(path: String) {
		// A bare file path from the media store is turned into a file URI.
		val uri = Uri.parse(path).let { if (it.scheme == null) Uri.fromFile(File(path)) else it }
		CropDialog(uri, pickerState, this@GalleryBottomSheet).show(childFragmentManager, "")
	}
}
