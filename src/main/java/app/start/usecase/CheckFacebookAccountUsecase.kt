package app.start.usecase

import service.ApiService
import usecase.UseCase

/**
 * Facebook counterpart of CheckGoogleAccountUsecase. The sign-in view model takes it but keeps no
 * reference (the Facebook entry is hidden), so it has no call of its own.
 */
class CheckFacebookAccountUsecase(private val authRepo: ApiService) : UseCase()
