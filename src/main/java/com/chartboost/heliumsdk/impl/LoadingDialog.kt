/*
 * A full-screen dialog with a transparent background that shows a 135dp looping Lottie animation
 * in the center. showSafely opens it as non-cancelable and starts a 3-second timer. When the timer
 * ends, back-press and outside-touch cancelling are turned on. Callers close it with
 * dismissWithSuccess or dismissWithError. These set the status, notify the listener once and then
 * clear it. A plain dismiss reports whatever status is currently stored.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class LoadingDialog(context: Context) :
    Dialog(context) {
    companion object {
        fun create(activity: Activity): LoadingDialog {
            return LoadingDialog(activity)
        }

        const val STATUS_SHOWING = 0
        const val STATUS_DISMISSED = 1
        const val STATUS_FAILED = 2
    }

    private var listener: DialogListener? = null
    private var locked = true
    private var status = STATUS_SHOWING

    private var timer: CountDownTimer? = null

    fun showSafely() {
        try {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            status = STATUS_SHOWING
            // The timer is started before show(), so the 3 seconds are counted from this call.
            startTimer()
            show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startTimer() {
        // Cancelling first keeps only one timer running when showSafely is called again.
        cancelTimer()
        // The interval equals the total length, so onTick does no real work and only onFinish
        // matters, after 3000 ms.
        timer = object : CountDownTimer(3000, 3000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                locked = false
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                DebugLog.log(
                    StringFog.decrypt("")
                )
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    override fun dismiss() {
        super.dismiss()
        // Reached from cancel as well, for example after the timer has made the dialog cancelable.
        // In that case the status is still STATUS_SHOWING.
        listener?.onDialogClosed(status)

    }

    fun dismissWithSuccess() {
        // Does nothing if the dialog is not showing, so a second call sends no second callback.
        if (!isShowing) return
        cancelTimer()
        status = STATUS_DISMISSED
        listener?.onDialogClosed(STATUS_DISMISSED)
        // The listener is cleared before dismiss(), so the overridden dismiss sends no second
        // onDialogClosed.
        listener = null
        dismiss()
    }


    fun dismissWithError(natAdError: ErrorInfo) {
        if (!isShowing) return
        cancelTimer()
        status = STATUS_FAILED
        listener?.onDialogClosed(STATUS_FAILED, natAdError)
        listener = null
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Requested before setContentView, because Dialog rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        var loadingRootView = RelativeLayout(context)
        loadingRootView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        loadingRootView?.gravity = Gravity.CENTER

        val lottieView = LottieAnimationView(context)
        val lp = FrameLayout.LayoutParams(
            ViewUtils.dp2px(context, 135F),
            ViewUtils.dp2px(context, 135F)
        )
        lottieView.layoutParams = lp
        lottieView.setAnimation(StringFog.decrypt(""))
        lottieView.loop(true)
        lottieView.playAnimation()
        loadingRootView?.addView(lottieView)

        setContentView(loadingRootView!!)

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a restart is non-cancelable again until the timer unlocks it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setListener(loadingDialogListener: DialogListener) {
        listener = loadingDialogListener
    }

    interface DialogListener {
        fun onDialogClosed(dialogStatus: Int, natAdError: ErrorInfo? = null)
    }
}
