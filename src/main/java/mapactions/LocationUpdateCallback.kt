package mapactions

import com.google.android.gms.location.LocationCallback

/**
 * The callback MainActivity registers for fused location updates while it is in the foreground.
 * The updates keep the fused provider's last location current; the app reads that last location
 * (FusedLocationProviderClient.getLastLocation) when it centres the map, so the results need no
 * handling here.
 */
class LocationUpdateCallback : LocationCallback()
