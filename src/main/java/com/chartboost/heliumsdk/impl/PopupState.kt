package com.chartboost.heliumsdk.impl

import android.widget.PopupWindow

/**
 * 弹窗状态
 */
internal class PopupState(val popupWindow: PopupWindow, private val div: Div, var ticket: DivPreloader.Ticket? = null, var dismissed : Boolean = false)
