/*
 * A stateless singleton Contract that adds no members.
 */
package com.chartboost.heliumsdk.impl

internal object NoOpContract : Contract
