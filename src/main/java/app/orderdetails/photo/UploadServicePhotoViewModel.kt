package app.orderdetails.photo

import androidx.lifecycle.MutableLiveData
import app.model.OndemandOrderModel
import app.ui.click.BaseViewModel
import app.uploadphoto.UploadServicePhotoUsecase

/**
 * Uploads a service photo of an on-demand order; the updated order lands on uploadedPhoto, a
 * failure's message on errorMessage.
 */
class UploadServicePhotoViewModel(val uploadServicePhotoUsecase: UploadServicePhotoUsecase) : BaseViewModel() {

    /**
     * LiveData keeps its last value, so an observer added later gets the previous order at once.
     */
    val uploadedPhoto = MutableLiveData<OndemandOrderModel>()
    val errorMessage = MutableLiveData<String>()
}
