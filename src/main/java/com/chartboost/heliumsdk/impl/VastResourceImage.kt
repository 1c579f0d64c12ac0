package com.chartboost.heliumsdk.impl

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.imageLoader

@Composable
fun VastResourceImage(
    imageResource: VastIconModel.ImageResource,
    modifier: Modifier = Modifier,
) {
    // A null contentDescription marks the image as decorative for accessibility services.
    AsyncImage(
        model = imageResource.model,
        contentDescription = null,
        imageLoader = LocalContext.current.imageLoader,
        modifier = modifier
            .size(imageResource.width.dp, imageResource.height.dp)
    )
}
