/*
 * A guide slide where the user picks a new password. The two entries are checked locally, then
 * posted with the stored user's identity to a set-password endpoint. initView wires the layout,
 * the confirm button and a soft-keyboard listener that pads the scroll view; onDestroyView removes
 * that listener. In confirm, the parsed reply or error goes through responseCallback into
 * NetWorkUtils, which reports to callback. Only callback's success branch marks the cached AppUser
 * as having a password, saves it to SpStore and finishes the host activity with RESULT_OK.
 */
package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.brinomex.androidbase.base.BaseFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.appintro.SlideSelectionListener
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils

class SetPasswordGuideFragment : BaseFragment(), SlideSelectionListener {


    /**
     * The user is read once, at construction, from the JSON stored under AppUser's class name. If
     * fromJson yields null, a blank AppUser is used, so the identity sent and the copy saved later
     * both come from that default.
     */
    private var mAppUser: AppUser =
        Gson().fromJson(
            SpStore.getUserSp().getString(AppUser::class.java.name),
            AppUser::class.java
        )
            ?: AppUser()

    private lateinit var viewKeyboardHeight: View
    private lateinit var btnConfirm: Button
    private lateinit var newPassword: TextInputEditText
    private lateinit var newPasswordAgain: TextInputEditText
    private lateinit var rootScrollView: ScrollView

    override fun layoutId(): Int = R.layout.fragment_app_guide_set_password

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        viewKeyboardHeight = mView.findViewById(R.id.view_keyboard_height)
        btnConfirm = mView.findViewById(R.id.btn_confirm)
        newPassword = mView.findViewById(R.id.newPassword)
        newPasswordAgain = mView.findViewById(R.id.newPasswordAgain)
        rootScrollView = mView.findViewById(R.id.root_view)
        val llSetNewPassword = mView.findViewById<View>(R.id.llSetNewPassword)
        val root = mView
        // The resize is posted because the root has no measured height until layout runs; read
        // earlier, mView.height would be 0 and the form block would collapse.
        root.post {
            llSetNewPassword.layoutParams.height = mView.height
            llSetNewPassword.requestLayout()
        }
        btnConfirm.setOnClickListener {
            confirm()
        }
        // The listener gets the current keyboard height, sizes the spacer view to it, and scrolls
        // by half of it. For example, a 600 px keyboard gives a 600 px spacer and a scroll to
        // y=300. It is registered on the activity window, so onDestroyView must unregister it.
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it.window
            ) { height: Int ->
                viewKeyboardHeight.layoutParams.height = height
                viewKeyboardHeight.requestLayout()
                rootScrollView.post { rootScrollView.smoothScrollTo(0, height / 2) }
            }
        }
    }

    override fun onSlideSelected() {
    }

    override fun onSlideDeselected() {
    }

    /**
     * Checks run in order and stop at the first failure with a toast: first field empty, second
     * field empty, first field's length outside 6..32, then mismatch. "abc12" twice fails on
     * length (5 chars); a valid 7-char entry followed by a different one fails on mismatch. Only
     * the first field's length is checked, because equality then covers the second.
     */
    fun confirm() {

        if (newPassword.text.toString().isEmpty()) {
            ToastUtils.showLong(R.string.input_password)
            return
        }
        if (newPasswordAgain.text.toString().isEmpty()) {
            ToastUtils.showLong(R.string.input_password_again)
            return
        }

        if (newPassword.text!!.length < 6 || newPassword.text!!.length > 32) {
            ToastUtils.showLong(R.string.length_passwords)
            return
        }

        val passwordData = newPassword.text.toString()
        val passwordAgain = newPasswordAgain.text.toString()
        if (passwordData != passwordAgain) {
            ToastUtils.showLong(R.string.inconsistent_passwords)
            return
        }

        val newMap = HashMap<String, String>()
        newMap["identity"] = mAppUser.identity
        newMap["projectId"] = "1"
        newMap["password"] = newPassword.text.toString()
        // Both paths of responseCallback hand this callback to NetWorkUtils. Its success branch is
        // the only place the saved user is changed and the activity closed.
        val callback = object : ResultCallback<String> {
            override fun handleResponse(responseData: String?) {
                ToastUtils.showLong(R.string.password_updated_successfully)
                mAppUser.passwordStatus = true
                SpStore.getUserSp().put(AppUser::class.java.name, Gson().toJson(mAppUser))
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            override fun handleError(error: String) {
                ToastUtils.showLong(error)
            }
        }
        val currentActivity = activity
        // The loading popup is anchored on the scroll view. It is dismissed after a parsed reply
        // and passed to errorData on failure.
        val okPopupWindow = NetWorkUtils.loadPopup(currentActivity, rootScrollView)
        val responseCallback = object : ResultCallback<Response<String>> {
            override fun handleResponse(responseData: Response<String>?) {
                var response = responseData
                LogUtils.d("responseData$response")
                // A null parsed reply is replaced with an empty Response coded -1000, so
                // responseWhenCheck always gets an object.
                if (response == null) {
                    response = Response<String>()
                    response.code = -1000
                }
                NetWorkUtils.responseWhenCheck(currentActivity, response, callback)
                okPopupWindow?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, callback, okPopupWindow)
            }
        }
        val objectClass = String::class.java
        val baseUrl: String =
            NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/kangyang/set/password")
        NetWorkUtils.printParam(baseUrl + "/kangyang/set/password", newMap)
        val url = baseUrl + "/kangyang/set/password"
        // Generic types are erased, so the Response<String> type token is built at runtime with
        // getParameterized, which makes the cast unchecked. The request is tagged with its own
        // url.
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.post(url)
            .addBodyParameter(newMap)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, objectClass) as TypeToken<Response<String>>,
                object : ParsedRequestListener<Response<String>> {
                    override fun onResponse(response: Response<String>) {
                        responseCallback.handleResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        LogUtils.d("errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}")
                        // Prefer the server's own code from the error body, else the transport error code
                        val errorObject = anError?.getErrorAsObject(Response::class.java)
                        // If anError itself is null, both sides are null and the text "null" is
                        // passed on as the code.
                        val code = if (errorObject != null) errorObject.code else anError?.errorCode
                        responseCallback.handleError(code.toString())
                    }
                }
            )
    }

    /**
     * Unregistering here stops the window listener from resizing views of a destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
    }
}
