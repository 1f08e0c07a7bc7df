/*
 * Sync states are QrUtils values; each is one shared object, told apart by identity or is checks.
 */
package app.util2

sealed class SyncState : QrUtils() {
    object Conflict : SyncState()
    object Deferred : SyncState()
    object Merged : SyncState()
    object Started : SyncState()
    object Stopped : SyncState()
    object Synced : SyncState()
    object Syncing : SyncState()
    object Waiting : SyncState()
}
