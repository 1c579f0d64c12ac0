/*
 * Declares an empty package-private final class with no declared members.
 */
package com.chartboost.heliumsdk.impl;

final class Placeholder6 {
}
