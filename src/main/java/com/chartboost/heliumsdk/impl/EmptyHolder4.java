/*
 * Declares a final class with no members, so it holds no state and does nothing.
 */
package com.chartboost.heliumsdk.impl;

public final class EmptyHolder4 {
}
