/*
 * Holds the remote service, user preferences and token store, and adds no calls.
 */
package app.start.usecase

import app.data.UserPreferences
import service.ApiService
import service.TokenStore
import usecase.UseCase

class StartUsecase(
    val authRepo: ApiService,
    val customerLocalRepo: UserPreferences,
    val authLocalRepo: TokenStore
) : UseCase()
