/*
 * Implements IAppActivate by handing the context and current time to ActivityDays.getDayCount and
 * returning its day count unchanged.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.IAppActivate

/**
 * 应用激活的实现类
 */
class AppActivateProvider : IAppActivate {
  override fun getActviteDay(context: Context, nowTime: Long): Int {
    return ActivityDays.getDayCount(context, nowTime)
  }
}
