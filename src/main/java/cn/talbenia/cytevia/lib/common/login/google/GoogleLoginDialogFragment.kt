/*
 * Shows a Google sign-in dialog. initData builds a sign-in client that asks for an ID token.
 * Tapping the Google icon launches the sign-in activity once the agreement box is ticked.
 * onActivityResult then turns the returned intent into an account, and its ID token goes to the
 * presenter's loginByGoogle. The presenter replies through onLoginSucceeded or onLoginFailed, and
 * success posts a LoginSuccessEvent on the default EventBus before closing the dialog. The loading
 * indicator shown before the presenter call is dismissed in onLoginSucceeded, onLoginFailed and
 * onSignInFailed.
 */
package cn.talbenia.cytevia.lib.common.login.google

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.fragment.app.FragmentManager

import event.LoginSuccessEvent

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment
import cn.talbenia.cytevia.lib.common.R
import cn.talbenia.cytevia.lib.common.databinding.FragmentDialogGoogleLoginBinding
import cn.talbenia.cytevia.lib.common.login.AgreementHelper

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import com.hi.dhl.binding.viewbind.FragmentViewBinding

import org.greenrobot.eventbus.EventBus

import utils.DisplayUtils
import utils.LogUtils
import app.common.StringUtils

class GoogleLoginDialogFragment : BaseDialogFragment<GoogleLoginPresenter>(), GoogleLoginView, View.OnClickListener {
    private val binding: FragmentDialogGoogleLoginBinding by FragmentViewBinding(FragmentDialogGoogleLoginBinding::class.java, this)
    /**
     * Assigned only in initData, so launchSignIn called before initData would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    companion object {
        val TAG = GoogleLoginDialogFragment::class.simpleName
        /**
         * TAG doubles as the fragment tag used by the FragmentManager.
         */
        fun show(fragmentManager: FragmentManager) {
            GoogleLoginDialogFragment().show(fragmentManager, TAG)
        }
    }

    override fun getBindingRootView(): View = binding.root

    override fun initData() {
        AgreementHelper.applyAgreementText(requireActivity(), binding.agreementDescText)
        // requestIdToken makes the returned account carry an ID token; without it idToken is null
        // and handleSignInResult would always report failure.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), signInOptions)
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not created yet, the whole block is skipped.
        dialog?.run {
            setCancelable(true)
            window?.run {
                setWindowAnimations(R.style.animate_dialog)
                // A transparent window background lets only the layout's own drawing show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setStatusBarColor(Color.TRANSPARENT)
            }
        }
    }

    override fun createPresenter(): GoogleLoginPresenter = GoogleLoginPresenter()

    override fun setListener() {
        binding.googleLoginIcon.setOnClickListener(this)
        binding.cancelText.setOnClickListener(this)
        binding.agreementDescText.setOnClickListener(this)
    }

    /**
     * Returns true only when the box is already ticked. Otherwise it shows the agreement dialog,
     * whose accept callback ticks the box and starts sign-in itself. It then returns false so the
     * click handler does not launch sign-in a second time.
     */
    private fun isAgreementChecked(): Boolean {
        if (!binding.agreementCheckBox.isChecked) {
            AgreementHelper.showAgreementDialog(requireContext()) {
                binding.agreementCheckBox.isChecked = true
                launchSignIn()
            }
            return false
        }
        return true
    }

    private fun onSignInFailed() {
        dismissLoading()
        DisplayUtils.showToast(R.string.login_fail)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed or cancelled sign-in as ApiException, handled in the
            // catch below.
            val account = completedTask.getResult(ApiException::class.java)
            // The ID token is what gets sent for login.
            val idToken = account.idToken
            // A null or empty token is treated the same as a failed sign-in.
            if (!StringUtils.isEmpty(idToken)) {
                loginWithToken(idToken!!)
            } else {
                onSignInFailed()
            }
        } catch (e: ApiException) {
            LogUtils.error(TAG, "signInResult:failed code=" + e.statusCode)
            onSignInFailed()
        }
    }

    private fun loginWithToken(idToken: String) {
        showLoading(DisplayUtils.getString(R.string.loading))
        // The presenter answers through onLoginSucceeded or onLoginFailed, both of which dismiss
        // the loading shown above.
        presenter(this).loginByGoogle(idToken)
    }

    private fun launchSignIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // 1999 is the request code matched in onActivityResult
        startActivityForResult(signInIntent, 1999)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored here after the superclass has seen them.
        if (requestCode == 1999) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onLoginSucceeded() {
        dismissLoading()
        // The event is posted before the dialog closes, so listeners learn of the login even if
        // dismissal is deferred.
        EventBus.getDefault().post(LoginSuccessEvent())
        DisplayUtils.showToast(R.string.login_succeed)
        // The state-loss variant avoids an IllegalStateException if the host has already saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onLoginFailed(errMsg: String?) {
        dismissLoading()
        showError(errMsg)
    }

    override fun onClick(v: View) {
        // Clicks that come too quickly after a previous one are dropped.
        if (DisplayUtils.isFastClick()) return
        when (v.id) {
            binding.cancelText.id -> {
                dismissAllowingStateLoss()
            }
            binding.googleLoginIcon.id -> {
                if (isAgreementChecked()) {
                    launchSignIn()
                }
            }
            binding.agreementDescText.id -> {
                // Tapping the agreement text toggles the checkbox, just as tapping the box itself
                // does.
                binding.agreementCheckBox.isChecked = !binding.agreementCheckBox.isChecked
            }
        }
    }
}
