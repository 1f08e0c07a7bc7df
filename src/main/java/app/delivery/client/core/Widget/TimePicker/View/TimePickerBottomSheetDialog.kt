/*
 * Shows a bottom sheet for choosing a scheduled pickup time and reports the choice through a
 * RangeListener. Once the activity is created, it wires the buttons and sizes the peek height to
 * the content. It then starts calculateAvailableTime with this dialog on the IO dispatcher. The
 * OptionListener callback onOptionSelected loads a day's interval labels into the number wheel and
 * records that day. onDestroyView drops both the adapter and the listener.
 */
package app.delivery.client.core.Widget.TimePicker.View

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.parents.BaseBottomSheetDialog
import app.delivery.client.features.MainActivity.View.MainActivity
import app.delivery.tasks.AppViewModel
import app.delivery.tasks.AppViewModelFactory
import app.delivery.tasks.calculateAvailableTimeForSchedule as calculateAvailableTime
import app.di.AppComponent
import app.model.ScheduleDaysModel
import app.prefs.ResourceUtils
import app.viewmodel.ViewModelFactory
import calendar.CalendarAdapter
import callbacks.OptionListener
import callbacks.RangeListener
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ph.vroomvroom.R
import views.ViewUtils.hide
import views.ViewUtils.show

class TimePickerBottomSheetDialog(val startMillis: Long, val endMillis: Long, val step: Long, @JvmField var scheduleData: RangeListener?, @JvmField val intervalCount: Int, private val showPickupNow: Boolean):
	OptionListener,
	BaseBottomSheetDialog<MainActivity>() {
	override fun layoutId(): Int
		= R.layout.bottomsheet_time_picker
	
	override fun onOptionSelected(intervals: ArrayList<String>, selectedDay: String) {
		this.selectedDay = selectedDay
		
		// Wheel values run from 0 to size-1 and map straight onto the labels. With three
		// intervals, value 1 shows the second label. Wrapping lets the last label scroll round to
		// the first.
		requireView().findViewById<NumberPicker>(R.id.intervalsPicker).apply {
			minValue = 0
			maxValue = intervals.size - 1
			displayedValues = intervals.toTypedArray()
			setFadingEdgeEnabled(true)
			isScrollerEnabled = true
			typeface = ResourceUtils.getTypeface(requireContext())
			setSelectedTypeface(ResourceUtils.getTypeface(requireContext()))
			setWrapSelectorWheel(true)
			setAccessibilityDescriptionEnabled(true)
		}
	}
	
	@JvmField val days: ArrayList<ScheduleDaysModel> = arrayListOf()
	/**
	 * Empty until onOptionSelected records a day.
	 */
	@JvmField var selectedDay = ""
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		
		// The pickup-now button is visible only when the constructor's showPickupNow flag is true.
		if (showPickupNow) {
			show(requireView().findViewById<BoldTextView>(R.id.pickupNowButton))
		} else {
			hide(requireView().findViewById<BoldTextView>(R.id.pickupNowButton))
		}
		
		if (behavior != null) {
			// The read is deferred through postLayout so the container's height is taken later,
			// not now. That height plus 25 dp becomes the peek height.
			ResourceUtils.postLayout { behavior?.peekHeight = requireView().findViewById<LinearLayout>(R.id.container).height + ResourceUtils.dpToPx(25f) }
		}
		
		requireView().findViewById<BoldTextView>(R.id.saveButton).setOnClickListener(gallery.BackClickListener(this, 1))
		
		requireView().findViewById<BoldTextView>(R.id.pickupNowButton).setOnClickListener {
			// Zero start and end with the last argument true are what the listener receives for
			// this button, as opposed to a range picked on the wheel.
			scheduleData?.onRangeChanged(0L, 0L, intervalCount, true)
			dismissAllowingStateLoss()
		}
		
		// The calculation runs off the main thread on the IO dispatcher and is handed this dialog.
		GlobalScope.launch(Dispatchers.IO) { calculateAvailableTime(this@TimePickerBottomSheetDialog) }
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		val component = appComponent.activityComponent()
		
		// AppViewModel instances come from the shared AppViewModelFactory instance holder, cast to
		// a javax.inject Provider.
		viewModelFactory = ViewModelFactory(mapOf(AppViewModel::class.java to AppViewModelFactory.InstanceHolder.INSTANCE as javax.inject.Provider<AppViewModel>))
		date = component.parent.viewModelProvider.get()
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		
		adapter?.let {
			adapter = null
		}
		
		// Dropping the listener after the view is gone stops this dialog from keeping a reference
		// to the caller.
		scheduleData?.let { scheduleData = null }
	}
	
	@JvmField var adapter: CalendarAdapter? = null

	/**
	 * Returns null before the view exists or after it is destroyed, where requireView would throw.
	 */
	fun findViewCached(id: Int): View? = view?.findViewById(id)
}
