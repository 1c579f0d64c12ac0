/*
 * Implements IAppUtils by forwarding each call unchanged to the matching PackageUtils helper, so
 * the label, version, installed and updated-user queries share one implementation.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.IAppUtils

class AppUtilsImpl : IAppUtils {
    override fun getAppLabel(context: Context, packageName: String): String {
        return PackageUtils.getAppLabel(context, packageName)
    }

    override fun getAppVersionCode(context: Context, packageName: String): Int {
        return PackageUtils.getVersionCode(context, packageName)
    }

    override fun getAppVersionName(context: Context, packageName: String): String {
        return PackageUtils.getVersionName(context, packageName)
    }

    override fun isAppExist(context: Context, packageName: String): Boolean {
        return PackageUtils.isPackageInstalled(context, packageName)
    }

    /**
     * Takes no package name, so PackageUtils.isAppUpdated decides from the context alone.
     */
    override fun isUpdateUser(context: Context): Boolean {
        return PackageUtils.isAppUpdated(context)
    }
}
