/*
 * Uploads a bitmap as a service photo through the view model's usecase, with path passed as the id
 * argument. On success the result goes to uploadedPhoto, and on error the message goes to
 * errorMessage.
 */
package app.orderdetails.photo

import android.graphics.Bitmap
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

internal class UploadServicePhoto(private val viewModel:UploadServicePhotoViewModel,private val path:String,private val bitmap: Bitmap) {
    suspend fun run() {
        when(val result = viewModel.uploadServicePhotoUsecase.uploadOndemandOrderServicePhoto(id = path, file = bitmap)){
            is Outcome.Success -> {
                viewModel.uploadedPhoto.setValue(result.data!!)
            }
            is Outcome.Error -> {
                // The message is set only when the source is ResultState.Accepted,
                // ResultState.Rejected or FetchState.Halted; any other source leaves errorMessage
                // untouched.
                when(result.error.source){
                    is ResultState.Accepted -> {
                        viewModel.errorMessage.setValue((result.error.message))
                    }
                    is ResultState.Rejected -> {
                        viewModel.errorMessage.setValue((result.error.message))
                    }
                    is FetchState.Halted -> {
                        viewModel.errorMessage.setValue((result.error.message))
                    }
                }
            }
        }
    }
}
