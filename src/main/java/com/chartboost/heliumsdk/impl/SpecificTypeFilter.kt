/*
 * Predicate that returns true only for MediaResource.Static resources.
 */
package com.chartboost.heliumsdk.impl

internal object SpecificTypeFilter : Function1<MediaResource, Boolean> {
    override fun invoke(it: MediaResource) = it is MediaResource.Static
}
