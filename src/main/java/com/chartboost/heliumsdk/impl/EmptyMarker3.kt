/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.chartboost.heliumsdk.impl

class EmptyMarker3
