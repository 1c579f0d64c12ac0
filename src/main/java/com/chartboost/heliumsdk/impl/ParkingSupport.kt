/*
 * Resolves the current thread's parking implementation, defaulting to ThreadParking; parking is
 * allowed unless that is ParkingDisallowed.
 */
package com.chartboost.heliumsdk.impl

private val parkingImplHolder = ThreadLocal<ParkingImpl<Thread>?>()
val parkingImpl : ParkingImpl<Thread> @JvmName("getParkingImpl") get() = parkingImplHolder.get() ?: ThreadParking
val isParkingAllowed: Boolean @JvmName("isParkingAllowed") get() = parkingImpl !== ParkingDisallowed
