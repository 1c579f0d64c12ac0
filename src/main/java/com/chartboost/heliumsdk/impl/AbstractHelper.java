/*
 * Declares an empty package-private abstract base type with no members.
 */
package com.chartboost.heliumsdk.impl;

abstract class AbstractHelper {
}
