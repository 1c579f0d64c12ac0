package com.chartboost.heliumsdk.impl

sealed class BaseTemplate
