package com.chartboost.heliumsdk.impl

import android.app.Activity

internal fun createModules(activity: Activity): AdMarkupLoader {
    return VastResponseProcessor(
        actionParser = ActionBindings.instance(),
        variableParser = VariableBindings.instance(),
        trackingVisitor = NoopTrackingSink.instance,
        fontManager = TypefaceProvider.instance(),
        imageManager = ImageLoader4.instance(),
        viewPreloadManager = ViewPreloader.create(activity),
    )
}
