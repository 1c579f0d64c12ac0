/*
 * Function object that returns a new StateHolder on every call.
 */
package com.chartboost.heliumsdk.impl

private object EmptyStateFactory : () -> StateHolder {
    override operator fun invoke(): StateHolder {
        return StateHolder()
    }
}
