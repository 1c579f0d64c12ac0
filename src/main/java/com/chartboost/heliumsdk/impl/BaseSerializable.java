/*
 * Abstract base joining Logger3 with Java serialization for subclasses.
 */
package com.chartboost.heliumsdk.impl;

import java.io.Serializable;

abstract class BaseSerializable implements Logger3, Serializable {
}
