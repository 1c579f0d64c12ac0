package com.chartboost.heliumsdk.impl

import android.content.Context
import com.quiz.lesad.MainApp

/** The application's context, which MainApp keeps from its start. */
class AppContextHolder2 private constructor() {
    fun getContext(): Context = MainApp.sContext

    companion object {
        private val instance = AppContextHolder2()

        @JvmStatic
        fun getInstance(): AppContextHolder2 = instance
    }
}
