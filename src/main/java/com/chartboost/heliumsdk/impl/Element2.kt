/*
 * Declares the properties every element of the layout model shares: identity, alignment, opacity,
 * background, border, size, spacing, transform, visibility and accessibility. It also covers
 * actions, tooltips, local variables and functions, and appearance and transition animations. Many
 * style values are wrapped in Expression, and nullable members mark optional parts.
 */
package com.chartboost.heliumsdk.impl

interface Element {
    val id: String?

    val alignmentHorizontal: Expression<HorizontalAlignment>?

    val alignmentVertical: Expression<VerticalAlignment>?

    val alpha: Expression<Double>

    val background: List<Background>?

    val border: BorderStyle

    val width: Size2

    val height: Size2

    val margins: Padding

    val paddings: Padding

    val transform: Transform

    val extensions: List<Extension>?

    val visibility: Expression<Visibility>

    val accessibility: Accessibility

    val actions: List<Action2>?

    val focusAction: Action2?

    val tooltips: List<Tooltip>?

    val variables: List<Variable>?

    val variableTriggers: List<Action>?

    val functions: List<Function>?

    val aspectRatio: Expression<Long>?

    val maxHeight: Expression<Long>?

    val offset: Offset?

    val appearanceAnimation: Animation?

    val enterTransition: Transition?

    val exitTransition: Transition?

}
