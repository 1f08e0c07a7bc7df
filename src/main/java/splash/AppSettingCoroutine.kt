/*
 * Fetches app settings for the lock checker, splitting a successful result into the banners and
 * update LiveData; on error, only halted, accepted or rejected sources reach failure.
 */
package splash

import app.model.BannerModel
import app.model.UpdateModel
import app.result.Outcome
import app.util2.FetchState
import app.util2.ResultState

suspend fun OptionsLockChecker.loadAppSetting() {
    val result = useCase.getAppSetting()
    when(result) {
        is Outcome.Error -> {
            val error = result.error
            when(error.source) {
                is FetchState.Halted, is ResultState.Accepted, is ResultState.Rejected -> {
                    failure.value = error
                }
                else -> {}
            }
        }
        is Outcome.Success -> {
            val data = result.data
            // A missing key, or a value of another type, makes either cast throw.
            banners.value = data["banners"] as ArrayList<BannerModel>
            updateModel.value = data["appUpdate"] as UpdateModel
        }
    }
}
