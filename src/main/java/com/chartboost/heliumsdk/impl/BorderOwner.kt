/*
 * Declares what a border-capable element exposes: its border style, its border drawer, and a way
 * to set the border.
 */
package com.chartboost.heliumsdk.impl

interface BorderOwner {
    val border: BorderStyle?
    val divBorderDrawer: DivBorderDrawer?
    fun setBorder(border: BorderStyle?, resolver: Resolver)
}
