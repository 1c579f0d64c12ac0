package com.chartboost.heliumsdk.impl

/**
 * 弹窗状态
 */
internal class PopupState(val popupWindow: AppPopupWindow, private val div: DivContent, var ticket: TicketProvider.Ticket? = null, var dismissed : Boolean = false)
