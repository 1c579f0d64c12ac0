package com.chartboost.heliumsdk.impl

/** Intercepts a permission request; [PermissionUtils] holds its default handling. */
interface PermissionInterceptor
