package com.chartboost.heliumsdk.impl

/** The resource a [ResourceHolder] holds (glide's `Resource` is the image loader's); nothing reads it. */
class Resource2
