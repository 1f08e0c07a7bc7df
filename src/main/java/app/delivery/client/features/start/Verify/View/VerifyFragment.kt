/*
 * Runs a four-digit verification-code screen for the phone number stored in the customer
 * repository, with a countdown that controls when the resend link appears. onCreate builds the
 * view-model factory, onViewCreated obtains the view model and binds its LiveData to the handlers
 * below, and onActivityCreated wires the back and resend buttons and the per-digit listeners, then
 * starts the countdown. Loading, error and timer state all meet in setLoadingState, setErrorState
 * and the timerFinished flag.
 */
package app.delivery.client.features.start.Verify.View

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import app.delivery.client.AndroidApplication
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleEditText
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import app.di.AppComponent2
import extensions.hide
import extensions.setBackground
import extensions.show
import kotlinx.android.synthetic.main.fragment_verify.*
import livedata.observe
import ph.vroomvroom.R
import app.prefs.CountdownTimer
import app.prefs.ResourceUtils
import utils.TextWatcherAdapter
import app.verify.VerifyViewModel
import verify2.VerifyCodeBackspaceListener1
import verify2.VerifyCodeBackspaceListener2
import verify2.VerifyCodeBackspaceListener3
import verify2.VerifyCodeCompleteWatcher
import verify2.VerifyCodeWatcher1
import verify2.VerifyCodeWatcher2
import verify2.VerifyCodeWatcher3
import app.viewmodel.ViewModelFactory

import java.util.Collections
import java.util.concurrent.TimeUnit

class VerifyFragment : BaseFragment<MainActivity>() {

    /**
     * Null until onViewCreated, so the calls in onActivityCreated go through ?. and would quietly
     * do nothing if it were still null.
     */
    @JvmField var viewModel: VerifyViewModel? = null
    @JvmField var num2BackspaceCount = 0
    @JvmField var num3BackspaceCount = 0
    @JvmField var num4BackspaceCount = 0

    var countdownTimer:CountdownTimer?=null
    /**
     * Holds the last argument passed to setLoadingState.
     */
    @JvmField var progressVisible = false
    /**
     * The countdown callbacks write this flag, and setLoadingState reads it to choose between the
     * timer and the resend link.
     */
    var timerFinished = false

    companion object {
        const val NO_CODE_STATE = 0
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An alpha of 99 out of 255 renders the light text colour at about 39% opacity.
        requireView().findViewById<BoldTextView>(R.id.timerTextView).setTextColor(
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(requireContext(), R.color.textLight),
                99
            )
        )
        // The phoneNumber observer is already registered in onViewCreated, so this assignment
        // fills in the description text right away.
        viewModel?.let { it.phoneNumber.value = it.repository.customerLocalRepo.address }
        requireView().findViewById<AppCompatImageView>(R.id.backImageView).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<BoldTextView>(R.id.resendCodeTextView).setOnClickListener {
            // A successful resend reaches handelResendCodeSuccess through resendCodeSuccess;
            // otherwise handleFailure runs through failure.
            viewModel?.let { it.resendVerificationCode(it.repository.customerLocalRepo.address) }
        }
        // Each digit field gets its own watcher class, and each watcher receives this fragment;
        // the fourth field uses the completion watcher.
        requireView().findViewById<SimpleEditText>(R.id.num1EditText)
            .addTextChangedListener(
                TextWatcherAdapter((VerifyCodeWatcher1(this)))
            )
        requireView().findViewById<SimpleEditText>(R.id.num2EditText)
            .addTextChangedListener(
                TextWatcherAdapter(
                    (VerifyCodeWatcher2(this))
                )
            )
        requireView().findViewById<SimpleEditText>(R.id.num3EditText)
            .addTextChangedListener(
                TextWatcherAdapter(
                    (VerifyCodeWatcher3(this))
                )
            )
        requireView().findViewById<SimpleEditText>(R.id.num4EditText)
            .addTextChangedListener(
                TextWatcherAdapter(
                    (VerifyCodeCompleteWatcher(this))
                )
            )
        // Only fields two to four get backspace key listeners; the first field has none.
        requireView().findViewById<SimpleEditText>(R.id.num2EditText)
            .setOnKeyListener(VerifyCodeBackspaceListener1(this))
        requireView().findViewById<SimpleEditText>(R.id.num3EditText)
            .setOnKeyListener(VerifyCodeBackspaceListener2(this))
        requireView().findViewById<SimpleEditText>(R.id.num4EditText)
            .setOnKeyListener(VerifyCodeBackspaceListener3(this))

        // The countdown starts last, once the views exist, because its callbacks write to
        // timerTextView.
        startCountdown()
    }


    override fun layoutId(): Int {
        return(R.layout.fragment_verify)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects the view model factory and preferences from the shared component
        val component = appComponent.shareComponent() as AppComponent2.ShareComponentImpl
        // The factory map has a single entry, so VerifyViewModel is the only type this factory can
        // supply.
        viewModelFactory = ViewModelFactory(Collections.singletonMap(VerifyViewModel::class.java, component.verifyViewModelProvider))
        date = component.appComponent.viewModelProvider.get()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the timer stops ticks from writing to views after they are destroyed.
        countdownTimer?.disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(VerifyViewModel::class.java)
        // The observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed, even though the view model lives on.
        viewModel?.apply {
            observe(viewLifecycleOwner, failure, ::handleFailure)
            observe(viewLifecycleOwner, resendCodeSuccess, ::handelResendCodeSuccess)
            observe(viewLifecycleOwner, verificationCodeInvalid, ::handleVerificationCodeInvalid)
            observe(viewLifecycleOwner, phoneNumber, ::handleGetPhonenumber)
            observe(viewLifecycleOwner, verificationCodeSuccess, ::handleSendVerificationCodeSuccess)
        }
    }

//view

    fun findChildView(id: Int): View? = view?.findViewById(id)

    /**
     * All four digit fields and the error label switch together, so the fields never show mixed
     * styles.
     */
    fun setErrorState(error:Boolean){
        if(error==true){
            errorVerificationCodeTextView.show()
            num1EditText.setBackground(R.drawable.edit_text_error_bg)
            num2EditText.setBackground(R.drawable.edit_text_error_bg)
            num3EditText.setBackground(R.drawable.edit_text_error_bg)
            num4EditText.setBackground(R.drawable.edit_text_error_bg)
        }else{
            errorVerificationCodeTextView.hide()
            num1EditText.setBackground(R.drawable.edit_text_bg)
            num2EditText.setBackground(R.drawable.edit_text_bg)
            num3EditText.setBackground(R.drawable.edit_text_bg)
            num4EditText.setBackground(R.drawable.edit_text_bg)

        }
    }


    /**
     * When loading ends, timerFinished decides what shows: after onFinish has run, the resend link
     * appears, and in the middle of a countdown the timer text appears.
     */
    fun setLoadingState(loading:Boolean){
        progressVisible = loading
        if(loading==true){
            progressBar.show()
            resendCodeTextView.hide()
            timerTextView.hide()
        }else{
            progressBar.hide()
            resendCodeTextView.hide()
            // Resend is offered only once the countdown has run out
            if(timerFinished){
                timerTextView.hide()
                resendCodeTextView.show()
            }else{
                timerTextView.show()
                resendCodeTextView.hide()
            }

        }
    }

    fun startCountdown(){
        countdownTimer?.disposable?.dispose()
        // Each tick writes the time value into the timeLeftResend format string on timerTextView.
        countdownTimer =  object : CountdownTimer( 120,1, 0,TimeUnit.SECONDS){
            override fun onTick(time: Int) {
                // Every tick clears the flag, so a restarted countdown hides resend again the next
                // time loading ends.
                timerFinished=false
                timerTextView.text=String.format(ResourceUtils.getString(requireContext(),R.string.timeLeftResend),time)

            }

            // When time runs out, any error styling is cleared and the resend link takes the
            // timer's place.
            override fun onFinish() {
                timerFinished=true
                setErrorState(false)
                resendCodeTextView.show()
                timerTextView.hide()
                timerTextView.text=""
                progressBar.hide()

            }
        }
        // A new timer replaces the field after the old one is disposed, so only one countdown
        // runs at a time; onDestroyView disposes the latest timer.
        countdownTimer?.startCountdown()
    }


    //observer
    private fun handleFailure(error:String){
        // The snackbar needs a view, so it is skipped when the view is gone, while the keyboard
        // and loading state are still reset.
        ResourceUtils.hideKeyboard(hostActivity)
        setLoadingState(false)
        view?.let { showSnackbar(it, error) }


    }
    /**
     * Restarting the countdown disposes any timer still running, so repeated resends never leave
     * two countdowns writing to the same text.
     */
    private fun handelResendCodeSuccess(message:String){
        setLoadingState(false)
        setErrorState(false)
        resendCodeTextView.hide()
        timerTextView.show()
        startCountdown()
    }

    /**
     * The view model's message replaces the error label text after setErrorState has made the
     * label visible.
     */
    private fun handleVerificationCodeInvalid(message:String){
        setLoadingState(false)
        setErrorState(true)
        errorVerificationCodeTextView.show()
        errorVerificationCodeTextView.text=message

    }

    private fun handleGetPhonenumber(phoneNumber:String){
        verifyDescTextView.text=String.format(ResourceUtils.getString(requireContext(),R.string.verificationCodeDesc),phoneNumber)

    }


    /**
     * The application component is rebuilt and reinjected before navigating to the splash
     * destination.
     */
    private fun handleSendVerificationCodeSuccess(message:String){
        (hostActivity.application as AndroidApplication).initComponent()
        (hostActivity.application as AndroidApplication).injectComponent()
        setLoadingState(false)
        findNavController().navigate(R.id.action_back_to_splashFragment)
    }




}
