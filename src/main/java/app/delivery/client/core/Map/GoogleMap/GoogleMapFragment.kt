/*
 * Hosts a Google MapView inside the Map base and turns the presenter's requests into Google Maps
 * calls. onCreateView builds the MapView, and onViewCreated creates it and asks for the map
 * asynchronously. onMapReady(GoogleMap) then wraps the map in mapHelper, and every map operation
 * checks mapHelper first, so calls made before that, or after destroy, do nothing or return null.
 * The fragment lifecycle callbacks are forwarded to the MapView, and the camera callbacks are
 * forwarded to the presenter.
 */
package app.delivery.client.core.Map.GoogleMap

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.delivery.client.core.Map.Map
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.map.CameraAnimator
import app.map.GoogleMapInitializer
import app.delivery.client.core.Map.mapModel.MapMarker as MapCameraState
import app.delivery.client.core.Map.mapModel.MapMarker
import app.payments.api.PaymentApi
import presenter.MapPresenter

class GoogleMapFragment : Map, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveCanceledListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, the lifecycle forwarding
     * does nothing.
     */
    var mapView:MapView? = null
    /**
     * Null until onMapReady and again after onDestroy or onDestroyView; isMapReady reports exactly
     * this.
     */
    var mapHelper:GoogleMapInitializer? = null
    var center:PaymentApi? = null

    val viewCache55:MutableMap<Int, View> = mutableMapOf()

    constructor():super(){}
    constructor(mapInit: MapPresenter, center: PaymentApi?, context: Context?): super(mapInit){
        this.center = center
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Amount index 1 is used as latitude and index 0 as longitude, each falling back to 0.0,
        // matching onCreateView.
        mapHelper = GoogleMapInitializer(this, googleMap, resources,
            this.center?.getAmounts()?.get(1) ?: 0.0,
            this.center?.getAmounts()?.get(0) ?: 0.0)
        // The presenter is told the map is attached before it is told the map is ready.
        presenter?.onMapAttached()
        presenter?.onMapReady()
    }



    override fun onCameraIdle() {
        presenter?.onCameraIdle()
    }

    override fun onCameraMove() {
        presenter?.onCameraMove()
    }

    override fun onCameraMoveStarted(reason: Int) {
        presenter?.onCameraMoveStarted()
    }


    /**
     * Stores the created Marker on the model so onMarkerClick can remove it later; returns null
     * before the map is ready.
     */
    override fun addMarker(mapMarker: MapMarker, iconResource:Int): MapMarker? {
        if (mapHelper == null) return null
        val markerOptions = MarkerOptions().position(LatLng(mapMarker.latitude, mapMarker.longitude))
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iconResource))
        mapMarker.marker = mapHelper?.map?.addMarker(markerOptions)
        return mapMarker
    }

    /**
     * Adds a new marker built from the bitmap and overwrites the model's marker reference with it.
     */
    override fun setMarkerIcon(mapMarker:MapMarker, img:Bitmap):MapMarker?{
        if (mapHelper == null) return null
        val markerOptions = MarkerOptions().position(LatLng(mapMarker.latitude, mapMarker.longitude))
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(img))
        mapMarker.marker = mapHelper?.map?.addMarker(markerOptions)
        return mapMarker
    }

    /**
     * Detaches the load and camera listeners from the map by setting each of them to null.
     */
    override fun onMapReady() {
        mapHelper?.map?.setOnMapLoadedCallback(null)
        mapHelper?.map?.setOnCameraIdleListener(null)
        mapHelper?.map?.setOnCameraMoveStartedListener(null)
        mapHelper?.map?.setOnCameraMoveListener(null)
        mapHelper?.map?.setOnCameraMoveCanceledListener(null)
    }

    override fun onMapPause() {
        mapHelper?.map?.clear()
    }

    // [longitude, latitude] of the camera target
    override fun getCurrentLocation(): Array<Double> {
        // Needs a ready map: with mapHelper null the expression is null and the !! throws. A
        // target of (35.7, 51.4) yields [51.4, 35.7].
        return (if(mapHelper == null) null else arrayOf(
                mapHelper?.map?.cameraPosition!!.target.longitude,
                mapHelper?.map?.cameraPosition!!.target.latitude))!!
    }



    override fun isMapReady(): Boolean {
        return mapHelper != null
    }


    override fun onMarkerDrag(markerModel: MapCameraState, lat:Double, lng:Double, speed:Float) {
        if(mapHelper!=null){
            try{
                if(markerModel.runnable!=null) markerModel.handler?.removeCallbacks(markerModel.runnable!!)
                if(markerModel.handler!=null) markerModel.handler = null
                if(markerModel.runnable!=null) markerModel.runnable = null
                markerModel.animator?.removeAllUpdateListeners()
                markerModel.runnable = CameraAnimator(markerModel, lat, lng)
                val handler = markerModel.handler ?: Handler()
                markerModel.handler = handler
                markerModel.handler!!.post(markerModel.runnable!!)
            }catch (e:Exception){}
        }
    }

    override fun clearViewCache() {
        viewCache55.clear()
    }

    override fun onMarkerClick(markerModel: MapCameraState) {
        try {
            // The marker is removed only when the map is ready, but release runs either way unless
            // the cast or the removal throws first.
            if(mapHelper!=null) (markerModel.marker as Marker).remove()
            markerModel.release()
        }
        catch (e:Exception){}
    }

    override fun onMapObjectUpdate(o: Any?) {
        if(mapHelper!=null) {
            // o must be a non-null Marker; null or any other type throws, and nothing here catches
            // it.
            val marker = (if (o != null) o as Marker else null)!!
            marker.remove()
        }
    }

    override fun clearMap() {
        mapHelper?.applyMapSettings()
    }

    override fun setMapPadding(start: Int, top: Int, end: Int, bottom: Int) {
        // Values are in dp and are converted through dpToPx, unlike the raw pixel padding in
        // drawPolygon.
        if(mapHelper!=null) mapHelper!!.map!!.setPadding(mapHelper!!.dpToPx(start), mapHelper!!.dpToPx(top), mapHelper!!.dpToPx(end), mapHelper!!.dpToPx(bottom))
    }

    /**
     * Only moves the camera, with no animation: coords is [longitude, latitude] and i is the zoom.
     * For example, [51.4, 35.7] with i=12 centers on (35.7, 51.4) at zoom 12.
     */
    override fun drawPolyline(coords:Array<Double>, i:Int) {
        if(mapHelper!=null){
            val latLng = LatLng(coords[1], coords[0])
            if (mapHelper!!.map != null) {
                MapsInitializer.initialize(mapHelper!!.fragment.requireContext())
                mapHelper!!.map!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                mapHelper!!.map!!.moveCamera(CameraUpdateFactory.zoomTo(i.toFloat()))
            }
        }
    }

    /**
     * Null points are skipped, and LatLngBounds.Builder.build throws if no point was included.
     * Padding is set only when pTop or pBottom is nonzero. The camera then animates over 700 ms to
     * fit the bounds in the full display size with a 100 px margin.
     */
    override fun drawPolygon(arrayList: Array<Array<Double>?>, pTop: Int, pBottom: Int) {
        if(mapHelper!=null){
            val builder = LatLngBounds.Builder()
            for (point in arrayList) {
                if (point != null) builder.include(LatLng(point[1], point[0]))
            }
            val latLng = builder.build()
            if(pTop!=0 || pBottom!=0) {
                mapHelper!!.map!!.setPadding(
                    0,
                    pTop,
                    0,
                    pBottom)
            }
            val width =
                mapHelper!!.resources.displayMetrics.widthPixels
            val height =
                mapHelper!!.resources.displayMetrics.heightPixels
            val paddingMap = 100
            val cu = CameraUpdateFactory.newLatLngBounds(latLng, width, height, paddingMap)
            mapHelper!!.map!!.animateCamera(cu, 700, null)
        }
    }

    override fun onCameraMoveCanceled() {
    }

    override fun onMapLoaded() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, viewGroup, savedInstanceState)
        val context: Context = this.requireContext()
        val args = arguments
        // Options come from onInflate's XML attributes when present; otherwise the camera starts
        // at center at zoom 9.
        val mapOptions = if (args != null && args.containsKey("MapOptions")) {
            args.getParcelable<GoogleMapOptions>("MapOptions")
        } else {
            GoogleMapOptions().camera(
                CameraPosition(LatLng(
                    center?.getAmounts()?.get(1) ?: 0.0,
                    center?.getAmounts()?.get(0) ?: 0.0), 9f, 0f, 0f))
        }
        // getParcelable can return null, and the !! turns that into an exception.
        return MapView(context, mapOptions!!).also {
            mapView = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only drops the helper; the MapView itself is destroyed in onDestroyView.
        mapHelper?.apply {
            mapHelper = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed before its reference is dropped, so it can release its
        // resources.
        mapView?.apply {
            onDestroy()
            mapView = null
        }
        mapHelper?.apply {
            mapHelper = null
        }
        viewCache55.clear()
    }

    /**
     * Saved under the same "MapOptions" key that onCreateView reads.
     */
    override fun onInflate(context: Context, attributeSet: AttributeSet, bundle_mapOptions: Bundle?) {
        super.onInflate(context, attributeSet, bundle_mapOptions)
        val mapOptions = GoogleMapOptions.createFromAttributes(context, attributeSet)
        val bundle = Bundle()
        bundle.putParcelable("MapOptions", mapOptions)
        arguments = bundle
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.apply {
            onLowMemory()
        }
    }

    /**
     * The MapView needs each fragment lifecycle event passed to it to render and free resources
     * correctly.
     */
    override fun onPause() {
        super.onPause()
        mapView?.apply {
            onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.apply {
            onResume()
        }
    }

    override fun onSaveInstanceState(instanceBundle: Bundle) {
        super.onSaveInstanceState(instanceBundle)
        mapView?.apply {
            onSaveInstanceState(instanceBundle)
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.apply {
            onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        mapView?.apply {
            onStop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mapView?.apply {
                // relax the thread policy while the map view is created
                val tmp = StrictMode.getThreadPolicy()
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(tmp).permitAll().build());
                try {
                    onCreate(savedInstanceState)
                } finally {
                    // Runs in finally, so the original policy comes back even if onCreate throws.
                    StrictMode.setThreadPolicy(tmp);
                }
            }
            // onMapReady(GoogleMap) arrives later. Any exception here is swallowed, so the map may
            // never become ready and mapHelper stays null.
            MapsInitializer.initialize(requireContext())
            mapView?.getMapAsync(this@GoogleMapFragment)
        }catch (e:Exception){
        }
    }
}
