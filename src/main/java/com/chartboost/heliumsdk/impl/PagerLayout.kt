package com.chartboost.heliumsdk.impl

import android.graphics.RectF

internal interface PagerLayout {
    /**
     * Sets the number of pages.
     *
     * @param count The number of pages in the pager.
     */
    fun setPageCount(count: Int)

    /**
     * Sets the child width.
     *
     * @param width Width of the child.
     */
    fun setChildWidth(width: Float)

    /**
     * Sets the spacing between pages.
     *
     * @param spaceBetweenCenters space between the centers of pages.
     */
    fun setPageSpacing(spaceBetweenCenters: Float)

    /**
     * @param position The index of the page.
     */
    fun getPageOffset(position: Int): Float

    /**
     * @param position The index of the page.
     */
    fun getPageInfo(position: Int): CornerShape

    /**
     * @param xOffset The horizontal offset.
     * @param yOffset The vertical offset.
     * @param viewportWidth The width of the viewport.
     * @param isLayoutRtl The layout direction.
     */
    fun getChildRect(xOffset: Float, yOffset: Float, viewportWidth: Float, isLayoutRtl: Boolean): RectF?

    /**
     * @param position The index of the page.
     */
    fun getPageLeft(position: Int): Int

    /**
     * @param position The index of the page.
     */
    fun getChildWidth(position: Int): Int

    /**
     * 페이지가 선택되을 때 호출되는 callback 함수
     */
    fun onPageSelected(position: Int)

    /**
     * 페이지가 스크롤되을 때 호출되는 callback 함수
     */
    fun onPageScrolled(position: Int, positionOffset: Float)
}
