/*
 * Lists three indicator styles: scale, worm and slider.
 */
package com.chartboost.heliumsdk.impl

enum class IndicatorStyle2 {
	SCALE,
	WORM,
	SLIDER
}
