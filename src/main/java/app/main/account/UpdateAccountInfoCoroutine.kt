/*
 * Extension that lets an AppDestroyViewModel refresh its accountInfo from a coroutine.
 */
package app.main.account

suspend fun AppDestroyViewModel.updateAccountInfo() {
    accountInfo.updateAccountInfo()
}
