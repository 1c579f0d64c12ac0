/*
 * Starts or stops animations on the direct children of a DivAnimator that is also a ViewGroup,
 * skipping children that are not DivAnimators; an animator that is not a ViewGroup is left
 * untouched.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;
import android.view.ViewGroup;

public final class DivAnimationUtils {
    /**
     * The animator's own startDivAnimation is never called here, only that of its children.
     */
    public static void startAnimations(DivAnimator animator) {
        if (animator instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) animator;
            int childCount = viewGroup.getChildCount();
            if (childCount < 0) {
                return;
            }
            int i = 0;
            // Runs up to childCount inclusive; the extra index yields a null child.
            while (true) {
                // With two children, i takes 0, 1 and 2; the child at index 2 is null, fails the
                // instanceof test, and the loop returns after it.
                int next = i + 1;
                View child = viewGroup.getChildAt(i);
                DivAnimator childAnimator = child instanceof DivAnimator ? (DivAnimator) child : null;
                if (childAnimator != null) {
                    childAnimator.startDivAnimation();
                }
                if (i == childCount) {
                    return;
                }
                i = next;
            }
        }
    }

    public static void stopAnimations(DivAnimator animator) {
        if (animator instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) animator;
            int childCount = viewGroup.getChildCount();
            if (childCount < 0) {
                return;
            }
            int i = 0;
            // Same walk as startAnimations; with no children only index 0 is visited, it yields
            // null, and the method returns without calling anything.
            while (true) {
                int next = i + 1;
                View child = viewGroup.getChildAt(i);
                DivAnimator childAnimator = child instanceof DivAnimator ? (DivAnimator) child : null;
                if (childAnimator != null) {
                    childAnimator.stopDivAnimation();
                }
                if (i == childCount) {
                    return;
                }
                i = next;
            }
        }
    }
}
