/*
 * Hosts a Mapbox MapView inside a fragment and implements the Map contract on top of it. Lifecycle
 * calls are forwarded to the view, and camera events are forwarded to the presenter. After
 * getMapAsync delivers the map, onMapReady(MapboxMap) requests a style through
 * StyleLoadedCallback. Marker, padding and camera operations read mapHelper and do nothing when it
 * is null, except getCurrentLocation. Camera listener registration is switched on by clearMap and
 * off by the no-argument onMapReady, with helper.listenersAdded keeping registration from
 * repeating.
 */
package app.delivery.client.core.Map.OSM

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.delivery.client.core.Map.Map
import app.payments.api.PaymentApi
import callbacks.MapViewListener
import callbacks.StyleLoadedCallback
import errors.InsufficientPointsException
import evdavia.MapHelper
import evdavia.MarkerMoveRunnable
import org.osmdroid.views.overlay.OverlayManager
import presenter.MapPresenter
import app.delivery.client.core.Map.mapModel.MapMarker as MapCameraState
import app.delivery.client.core.Map.mapModel.MapMarker as MarkerData
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.utils.MapFragmentUtils

/**
 * Each camera callback except onCameraMoveCanceled forwards to the inherited presenter, and is
 * skipped when presenter is null.
 */
class OsmFragment: Map, MapboxMap.OnCameraIdleListener, MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnCameraMoveCanceledListener, OnMapReadyCallback {

    /**
     * Created in onCreateView and cleared in onDestroyView. The lifecycle methods call it with ?.,
     * so calls made before it exists or after it is cleared do nothing.
     */
    var mapView: MapView? = null
    /**
     * Cleared in onDestroy and onDestroyView. The marker methods use helper.symbolManager instead
     * of this field.
     */
    var symbolManager: SymbolManager? = null
    var overlayManager: OverlayManager? = null
    var mapHelper: MapHelper? = null

    /**
     * Supplies the style URI, through getToken, when onMapReady builds the style.
     */
    var mapStyle: PaymentApi? = null
    var appContext: Context? = null

    companion object {
        const val INVALID_INDEX = 0
    }

    /**
     * Android recreates fragments through a public no-argument constructor. With this constructor,
     * mapStyle and appContext stay null.
     */
    constructor(): super()


    constructor(mapInit: MapPresenter, mapStyle: PaymentApi?, context: Context?) : super(mapInit) {
        this.mapStyle = mapStyle
        this.appContext = context
    }

    override fun onCameraMoveCanceled() {
    }

    override fun onCameraIdle() {
        presenter?.onCameraIdle()
    }

    override fun onCameraMove() {
        presenter?.onCameraMove()
    }

    /**
     * The reason code is dropped, so the presenter cannot tell a gesture from a programmatic move.
     */
    override fun onCameraMoveStarted(reason: Int) {
        presenter?.onCameraMoveStarted()
    }

    /**
     * Returns null when mapHelper is null, and then no symbol is created. The bitmap is decoded
     * from resId and stored under marker.iconId only while a style is loaded and that id is not
     * yet registered. A later marker with the same iconId reuses the first image, even if its
     * resId differs.
     */
    override fun addMarker(marker: MarkerData, resId: Int): MarkerData? {
        val helper = mapHelper
        if (helper != null) {
            // Register the icon with the style once
            if (helper.mapboxMap.style != null) {
                val style = helper.mapboxMap.style
                if (style?.getImage(marker.iconId) == null) {
                    helper.mapboxMap.style?.addImage(marker.iconId, BitmapFactory.decodeResource(helper.resources, resId), false)
                }
            }
            val manager = helper.symbolManager
            val options = SymbolOptions()
            val latLng = LatLng(marker.latitude, marker.longitude)
            // LatLng takes latitude first, while Point.fromLngLat takes longitude first, so the
            // two arguments are swapped here on purpose.
            options.withGeometry(Point.fromLngLat(latLng.longitude, latLng.latitude))
            options.withIconRotate(marker.rotation)
            options.withIconSize(1.0f)
            options.withIconImage(marker.iconId)
            marker.symbol = manager.create(options)
            return marker
        }
        return null
    }

    /**
     * Works like addMarker but takes a ready bitmap. If iconId is already registered, iconR is
     * ignored. A new symbol is always created, and marker.symbol is replaced with it.
     */
    override fun setMarkerIcon(marker: MarkerData, iconR: Bitmap): MarkerData? {
        val helper = mapHelper
        if (helper != null) {
            // Register the icon with the style once
            if (helper.mapboxMap.style != null) {
                val style = helper.mapboxMap.style
                if (style?.getImage(marker.iconId) == null) {
                    val map = helper.mapboxMap
                    if (map != null) {
                        map.style?.addImage(marker.iconId, iconR, false)
                    }
                }
            }
            val manager = helper.symbolManager
            val options = SymbolOptions()
            val latLng = LatLng(marker.latitude, marker.longitude)
            options.withGeometry(Point.fromLngLat(latLng.longitude, latLng.latitude))
            options.withIconRotate(marker.rotation)
            options.withIconSize(1.0f)
            options.withIconImage(marker.iconId)
            marker.symbol = manager.create(options)
            return marker
        }
        return null
    }

    /**
     * The failure listener is attached before the style request, so a load error can reach
     * MapViewListener. Any exception thrown while building or setting the style is swallowed,
     * which leaves the map without a style and with no error raised.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        val view = mapView
        if (view != null) {
            view.addOnDidFailLoadingMapListener(MapViewListener(this))
        }
        try {
            val builder = Style.Builder()
            val style = mapStyle
            builder.fromUri(if (style != null) style.getToken() else "")
            mapboxMap.setStyle(
                builder,
                StyleLoadedCallback(this, mapboxMap)
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Removes all four camera listeners and resets listenersAdded, so the next clearMap registers
     * them again. If a removal throws, the flag keeps its old value.
     */
    override fun onMapReady() {
        val helper = mapHelper
        if (helper != null) {
            // Unregister this fragment from all camera listener lists
            try {
                helper.mapboxMap?.let {
                    it.removeOnCameraIdleListener(helper.fragment)
                }
                helper.mapboxMap?.let {
                    it.removeOnCameraMoveListener(helper.fragment)
                }
                helper.mapboxMap?.let {
                    it.removeOnCameraMoveStartedListener(helper.fragment)
                }
                helper.mapboxMap?.let {
                    it.removeOnCameraMoveCancelListener(helper.fragment)
                }
                helper.listenersAdded = false
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The symbols are copied into a list first, because removing entries from annotations while
     * indexing it would shift later entries. For example, with three entries, removing index 0
     * would move the next symbol to index 0, and index 1 would then skip it. updateSource is
     * called once at the end to push all removals to the map.
     */
    override fun onMapPause() {
        val helper = mapHelper
        if (helper != null) {
            // Remove every symbol currently on the map
            val list = ArrayList<Symbol>()
            val symbolArray = helper.symbolManager.annotations
            val size = symbolArray.size()
            for (i in 0 until size) {
                list.add(symbolArray.valueAt(i))
            }
            val manager = helper.symbolManager
            for (symbol in list) {
                manager.annotations.remove(symbol.id)
            }
            manager.updateSource()
        }
    }

    /**
     * Builds the MapView from arguments that come from onInflate or from the caller.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // appContext is set only by the three-argument constructor; after the empty constructor it
        // is null and the fragment's own context is used.
        val mapContext = appContext ?: requireContext()
        // The options are always resolved with the fragment's own context, even when appContext is
        // used for the view.
        val options = MapFragmentUtils.resolveArgs(requireContext(), arguments)
        mapView = MapView(mapContext, options)
        return mapView
    }

    override fun onDestroy() {
        super.onDestroy()
        symbolManager = null
    }

    /**
     * mapView.onDestroy runs before the reference is dropped. After that, the forwarding lifecycle
     * methods do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.onDestroy()
        mapView = null
        mapHelper = null
        symbolManager = null
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Turns the XML attributes into MapboxMapOptions stored as fragment arguments, which
        // onCreateView reads back.
        arguments = MapFragmentUtils.createFragmentArgs(MapboxMapOptions.createFromAttributes(context, attrs))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // onCreate must come before getMapAsync. The map is then delivered to
            // onMapReady(MapboxMap). Exceptions from either call are swallowed.
            mapView?.onCreate(savedInstanceState)
            mapView?.let {
                it.getMapAsync(this)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Throws NullPointerException when mapHelper is null. Returns [longitude, latitude], the same
     * order that drawPolyline and drawPolygon read.
     */
    override fun getCurrentLocation(): Array<Double> {
        val center = mapHelper!!.mapboxMap.cameraPosition.target
        return arrayOf(center.longitude, center.latitude)
    }

    /**
     * True only when the helper exists and holds a map.
     */
    override fun isMapReady(): Boolean {
        return mapHelper?.mapboxMap != null
    }

    /**
     * Any runnable still pending on the marker's old handler is removed before the handler
     * reference is cleared. Because handler is set to null just above, the check at 281 always
     * passes here. Each call therefore posts the new MarkerMoveRunnable on a fresh Handler bound
     * to the calling thread's looper.
     */
    override fun onMarkerDrag(markerModel: MapCameraState, lat: Double, lng: Double, zoomAnim: Float) {
        val helper = mapHelper
        if (helper != null) {
            try {
                // Cancel any pending move before scheduling the new one
                val pending = markerModel.moveRunnable
                if (pending != null) {
                    markerModel.handler?.removeCallbacks(pending)
                }
                if (markerModel.handler != null) {
                    markerModel.handler = null
                }
                if (markerModel.moveRunnable != null) {
                    markerModel.moveRunnable = null
                }
                // Detaches update listeners from the marker's previous animator so its callbacks
                // stop reaching the marker.
                markerModel.animator?.removeAllUpdateListeners()
                val runnable = MarkerMoveRunnable(markerModel, lat, lng, helper)
                markerModel.moveRunnable = runnable
                if (markerModel.handler == null) {
                    val handler = Handler()
                    markerModel.handler = handler
                    handler.post(runnable)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * If the helper is missing, the symbol is left alone, but release still runs. A failed cast or
     * a failed removal skips release, because the exception is caught around both.
     */
    override fun onMarkerClick(markerModel: MapCameraState) {
            try {
                val helper = mapHelper
                if (helper != null) {
                    val symbol = markerModel.symbol as Symbol
                    val manager = helper.symbolManager
                    if (manager != null) {
                        manager.annotations.remove(symbol.id)
                        manager.updateSource()
                    }
                }
                markerModel.release()
            }catch(e: Exception){

            }
    }

    /**
     * Unlike onMarkerClick, there is no try block here, so a marker that is not a Symbol throws
     * ClassCastException to the caller.
     */
    override fun onMapObjectUpdate(marker: Any?) {
        val helper = mapHelper
        if (helper != null) {
            val symbol = marker as Symbol
            val manager = helper.symbolManager
            if (manager != null) {
                manager.annotations.remove(symbol.id)
                manager.updateSource()
            }
        }
    }


    /**
     * listenersAdded keeps repeated calls from registering the same listener twice. It stays true
     * until the no-argument onMapReady resets it.
     */
    override fun clearMap() {
        val helper = mapHelper
        if (helper != null && !helper.listenersAdded) {
            // Register this fragment in all camera listener lists
            helper.mapboxMap?.let { it.addOnCameraIdleListener(helper.fragment) }
            helper.mapboxMap?.let { it.addOnCameraMoveListener(helper.fragment) }
            helper.mapboxMap?.let { it.addOnCameraMoveStartedListener(helper.fragment) }
            helper.mapboxMap?.let { it.addOnCameraMoveCancelListener(helper.fragment) }
            helper.listenersAdded = true
        }
    }

    override fun setMapPadding(start: Int, top: Int, end: Int, bottom: Int  ) {
        val helper = mapHelper
        if (helper != null) {
            val map = helper.mapboxMap
            // The padding array is ordered start, top, end, bottom, as the parameters are, and
            // each value is converted from dp to pixels first.
            val padding = doubleArrayOf(helper.dpToPx(start), helper.dpToPx(top), helper.dpToPx(end), helper.dpToPx(bottom))
            // paddingTo changes only the camera padding, not the target or the zoom.
            val update = CameraUpdateFactory.paddingTo(padding)
            map.moveCamera(update)
        }
    }

    /**
     * Only the first two entries are read, and a shorter array throws. The camera jumps to the
     * point, then zooms over 300 ms to a level taken from duration.
     */
    override fun drawPolyline(polylineList: Array<Double>, duration: Int) {
        val helper = mapHelper
        if (helper != null) {
            // The array holds longitude first, then latitude
            val latLng = LatLng(polylineList[1], polylineList[0])
            val map = helper.mapboxMap
            if (map != null) {
                val update = CameraUpdateFactory.newLatLng(latLng)
                map.moveCamera(update)
                helper.mapboxMap.animateCamera(CameraUpdateFactory.zoomTo(duration.toDouble()), 300)
            }
        }
    }


    /**
     * Null entries are skipped. Fewer than two remaining points throws InsufficientPointsException
     * with the count found.
     */
    override fun drawPolygon(finalPointsList: Array<Array<Double>?>, duration: Int, top: Int) {
        val helper = mapHelper
        if (helper != null) {
            val list = ArrayList<LatLng>()
            for (point in finalPointsList) {
                if (point != null) {
                    list.add(LatLng(point[1], point[0]))
                }
            }
            if (list.size < 2) {
                throw InsufficientPointsException(list.size)
            }
            // Bounds enclosing all points
            var south = 90.0
            var west = Double.MAX_VALUE
            var north = -90.0
            var east = -Double.MAX_VALUE
            for (latLng in list) {
                val latitude = latLng.latitude
                val longitude = latLng.longitude
                south = Math.min(south, latitude)
                west = Math.min(west, longitude)
                north = Math.max(north, latitude)
                east = Math.max(east, longitude)
            }
            // LatLngBounds.from takes its arguments in the order north, east, south, west.
            val bounds = LatLngBounds.from(north, east, south, west)
            val width = helper.resources.displayMetrics.widthPixels.toDouble()
            // Side padding is a fifth of the screen width
            val sidePadding = (width * 0.2).toInt()
            // sidePadding fills the left and right padding slots. The camera animation then runs
            // over 700 ms.
            val update = CameraUpdateFactory.newLatLngBounds(bounds, sidePadding, duration, sidePadding, top)
            helper.mapboxMap.animateCamera(update, 700)
        }
    }

}
