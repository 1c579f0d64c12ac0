/*
 * Empty abstract base class; its package-private constructor means only classes in this package
 * can subclass it.
 */
package com.chartboost.heliumsdk.impl;

abstract class AbstractBaseHolder {
    AbstractBaseHolder() {
    }
}
