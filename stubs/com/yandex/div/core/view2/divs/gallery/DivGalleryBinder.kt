// Stand-in for DivKit's gallery binder (DivKit is not served): the constructor its DI factory calls,
// which keeps nothing.
package com.yandex.div.core.view2.divs.gallery

import com.chartboost.heliumsdk.impl.ClockSource2
import com.chartboost.heliumsdk.impl.ConfigStore
import com.chartboost.heliumsdk.impl.DeviceInfo
import com.chartboost.heliumsdk.impl.TagHandlerRegistry
import javax.inject.Provider

class DivGalleryBinder(
    configStore: ConfigStore, deviceInfo: DeviceInfo, binder: Provider<ClockSource2>, registry: TagHandlerRegistry,
    itemSpacing: Float,
)
