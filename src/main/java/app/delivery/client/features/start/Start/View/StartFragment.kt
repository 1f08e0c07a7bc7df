/*
 * Runs the start screen, which offers phone sign-up, sign-in, Google sign-in and a language
 * picker. Tapping the Google button starts the sign-in intent through signInLauncher. Its result
 * stores the ID token in googleTokens and starts checkGoogleAccountCoroutine on the view model.
 * The view model then answers through LiveData streams observed in onViewCreated: one starts
 * googleSignInCoroutine with the stored token, one opens sign-up with profile fields, and two
 * rebuild the application component and return to the splash screen. A parallel Facebook set of
 * observers reads facebookTokens, but its buttons are hidden here.
 */
package app.delivery.client.features.start.Start.View

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.delivery.client.AndroidApplication
import app.delivery.client.core.Widget.BoldTextView
import app.delivery.client.core.Widget.SimpleTextView
import app.delivery.client.core.parents.BaseFragment
import app.delivery.client.features.MainActivity.View.MainActivity
import app.prefs.ResourceUtils
import app.start.signin.SignInViewModel
import app.start.signin.checkGoogleAccountCoroutine
import app.start.signin.facebookSignInCoroutine
import app.start.signin.googleSignInCoroutine
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch
import livedata.observe
import navigation.navigateSafe
import ph.vroomvroom.R
import extensions.gone
import extensions.show

class StartFragment: BaseFragment<MainActivity>() {
    /**
     * Assigned near the end of onViewCreated. The launcher callback and several observers reach
     * the view model only through this field, so they do nothing while it is null.
     */
    private var viewModel: SignInViewModel? = null
    /**
     * Holds a single key, "idToken", written by the launcher callback. The messageData observer
     * and the resultData sign-up bundle read it later.
     */
    private val googleTokens = HashMap<String, String>()
    /**
     * Read under the key "accessToken" by the tokenData observer and the dialogData bundle.
     */
    private val facebookTokens = HashMap<String, String>()

    /**
     * Created in onViewCreated. Until then it is null, and a tap on the Google button does
     * nothing.
     */
    @JvmField var signInClient: GoogleSignInClient? = null

    /**
     * Created as a field initializer because the Activity Result API requires launchers to be
     * registered before the fragment reaches STARTED.
     */
    @JvmField val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activityResult ->
        // Keep the ID token of the chosen Google account for the follow-up requests
        try {
            // getResult throws ApiException when the returned intent carries a failed or cancelled
            // sign-in, and that exception is caught below.
            val account = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                .getResult(ApiException::class.java)
            // If the account or its ID token is null, Kotlin's nullable toString stores the text
            // "null" rather than leaving the key absent.
            googleTokens["idToken"] = account?.idToken.toString()
            // The token is checked first: a known account signs in, a new one goes to sign-up.
            viewModel?.let { viewModel ->
                viewModel.viewModelScope.launch { checkGoogleAccountCoroutine(viewModel, googleTokens["idToken"].toString()) }
            }
        } catch (exception: ApiException) {
            // Sign-in was cancelled or failed
        }
    }

    override fun onResume() {
        super.onResume()

        (hostActivity as MainActivity).setStatusBarColor(R.color.white)
    }
    override fun layoutId() = R.layout.fragment_start

    override fun clearViews() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, before onViewCreated, because that method reads
        // viewModelFactory.
        appComponent.signInComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so the same instance and its LiveData survive
        // a view recreation.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)

        // The emitted value becomes a snackbar only while the fragment still has a view.
        viewModel.observe(viewLifecycleOwner, viewModel.titleData) {
            this.view?.let { fragmentView ->
                showSnackbar(fragmentView, it)
            }
        }

        // The token is read when the value is emitted, not when the observer is registered, so it
        // reflects the latest launcher result.
        viewModel.observe(viewLifecycleOwner, viewModel.messageData) {
            this.viewModel?.let { viewModel ->
                val idToken = googleTokens["idToken"].toString()
                viewModel.viewModelScope.launch {
                    googleSignInCoroutine(viewModel, idToken)
                }
            }
        }

        // Packs the received profile and the Google ID token into sign-up arguments, with "from"
        // set to "fromGoogle" to mark their origin.
        viewModel.observe(viewLifecycleOwner, viewModel.resultData) {
            val firstName: String = it.givenName
            val lastName: String = it.familyName
            val email: String = it.email
            val phone: String = it.phone
            val countryCode: String = it.countryCode

            val bundle = bundleOf(
                "firstName" to firstName,
                "lastName" to lastName,
                "email" to email,
                "phone" to phone,
                "countryCode" to countryCode,
                "idToken" to googleTokens["idToken"],
                "from" to "fromGoogle"
            )

            findNavController().navigateSafe(R.id.startFragment, R.id.action_startFragment_to_signUpFragment, bundle)
        }

        // The subtitleData and localeData observers behave the same way: they rebuild and
        // re-inject the application component, then navigate back to the splash fragment.
        viewModel.observe(viewLifecycleOwner, viewModel.subtitleData) {
            (hostActivity.application as AndroidApplication).initComponent()
            (hostActivity.application as AndroidApplication).injectComponent()
            findNavController().navigate(R.id.action_back_to_splashFragment)
        }

        viewModel.observe(viewLifecycleOwner, viewModel.tokenData) {
            this.viewModel?.let { viewModel ->
                val accessToken = facebookTokens["accessToken"].toString()
                viewModel.viewModelScope.launch {
                    facebookSignInCoroutine(viewModel, accessToken)
                }
            }
        }

        // Mirrors the resultData observer but carries the Facebook access token and "fromFacebook"
        // instead.
        viewModel.observe(viewLifecycleOwner, viewModel.dialogData) {
            val firstName: String = it.givenName
            val lastName: String = it.familyName
            val email: String = it.email
            val phone: String = it.phone
            val countryCode: String = it.countryCode

            val bundle = bundleOf(
                "firstName" to firstName,
                "lastName" to lastName,
                "email" to email,
                "phone" to phone,
                "countryCode" to countryCode,
                "accessToken" to facebookTokens["accessToken"],
                "from" to "fromFacebook"
            )

            findNavController().navigateSafe(R.id.startFragment, R.id.action_startFragment_to_signUpFragment, bundle)
        }

        viewModel.observe(viewLifecycleOwner, viewModel.localeData) {
            (hostActivity.application as AndroidApplication).initComponent()
            (hostActivity.application as AndroidApplication).injectComponent()
            findNavController().navigate(R.id.action_back_to_splashFragment)
        }

        // Set after every observer is registered. The observers read this field rather than the
        // local variable, so they work only once this line has run.
        this.viewModel = viewModel

        requireView().findViewById<BoldTextView>(R.id.signUpButton).setOnClickListener {
            findNavController().navigateSafe(R.id.startFragment, R.id.action_startFragment_to_checkPhoneFragment)
        }

        requireView().findViewById<BoldTextView>(R.id.googleTextView).setOnClickListener {
                // The click does nothing while signInClient is null.
                signInClient
                    ?.let { it1 ->
                        signInLauncher?.launch(
                            it1.signInIntent
                        )
                    }
        }

        requireView().findViewById<BoldTextView>(R.id.signInTextView).setOnClickListener {
            findNavController().navigateSafe(R.id.startFragment, R.id.action_startFragment_to_signInFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.langParent).setOnClickListener {
            ShowDialog.ConfirmLang(requireContext()) {

            }
        }

        viewModel?.let {
            // Shows the title for the current locale's "lang" parameter, as mapped by
            // ResourceUtils.languageTitle.
            requireView().findViewById<SimpleTextView>(R.id.langTitleTextView).text = ResourceUtils.languageTitle(it.appLocale.localeParams()["lang"].toString())
        }


        // Requesting an ID token with the server client id makes the chosen account carry the
        // idToken that the launcher stores.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()

        signInClient = GoogleSignIn.getClient(hostActivity, gso)

        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())

        // A silent sign-in is started only when Google already reports a previously signed-in
        // account.
        if(account != null) {
            signInClient?.silentSignIn()
        }

        // Hides the Facebook entry points, so the Facebook observers run only if the view model
        // emits on those streams by other means.
        requireView().findViewById<BoldTextView>(R.id.facebookTextView).gone()
        requireView().findViewById<AppCompatImageView>(R.id.facebookImageView).gone()

        val googleTextViewParams = requireView().findViewById<BoldTextView>(R.id.googleTextView).layoutParams
                as ViewGroup.MarginLayoutParams
        // Gives the Google button a 24 dp end margin, converted to pixels. The params are assigned
        // back on the next line so the view picks up the change.
        googleTextViewParams.setMarginEnd(ResourceUtils.dpToPx(24f))
        requireView().findViewById<BoldTextView>(R.id.googleTextView).layoutParams = googleTextViewParams

        // Makes the sign-up button and the "have an account" sign-in row visible.
        requireView().findViewById<BoldTextView>(R.id.signUpButton).show()
        requireView().findViewById<View>(R.id.haveAccountParent).show()
        requireView().findViewById<SimpleTextView>(R.id.haveAccountTextView).show()
        requireView().findViewById<BoldTextView>(R.id.signInTextView).show()

    }
}
