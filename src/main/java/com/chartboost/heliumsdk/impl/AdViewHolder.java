package com.chartboost.heliumsdk.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdViewHolder<T extends View> {
    /**
     * The view being held.
     */
    @Nullable
    public T view;

    /**
     * The data driven style object used to format the view.
     */
    @Nullable
    public ViewStyle adData;

    /**
     * Click listener that is set on the held view each time it is shown.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Auxiliary var that step in if view is already scheduled for hiding
     */
    public boolean hideScheduled = false;


    /**
     * Prepared runnable for hiding task. Added as field for allowing easy cancelling of call
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideScheduled = false;
            // Fade out the view if it is still held and styled.
            if (view != null && adData != null) {
                view.animate()
                        .alpha(0.0f)
                        .setDuration(400)
                        .setListener(fadeListener)
                        .withLayer();
            }
        }
    };

    /**
     * Prepared animation listener for tracking end of animation. Added as field for allowing easy
     * cancelling of call
     */
    public final Animator.AnimatorListener fadeListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            animation.removeAllListeners();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The view may have been destroyed while the animation was running.
            if (view != null) {
                // The view should be made un-clickable once it is not visible.
                view.setClickable(view.getAlpha() != 0.0f);
            }
        }
    };

    /**
     * Constructor method.
     *
     * @param clickListener Click listener that is set on the held view each time it is shown.
     */
    public AdViewHolder(@Nullable View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    /**
     * The view being held.
     *
     * @return true if the view is held, and false otherwise.
     */
    public boolean hasView() {
        return this.view != null;
    }

    /**
     * Rebinds the held view with the current style, if a view is held.
     */
    public void rebind() {
        if (!hasView()) {
            return;
        }
        bindView(view.getContext(), view, adData);
    }

    /**
     * Creates a new view for the given style.
     *
     * @param context    The Activity Context.
     * @param descriptor The style describing the view that we want to display.
     * @return the created view.
     */
    @NonNull
    public abstract T createView(
            @NonNull Context context,
            @NonNull ViewStyle descriptor
    );

    /**
     * Override this to change how ViewStyle will be filled with extended data
     */
    @NonNull
    public abstract ViewStyle prepareData(
            @NonNull Context context,
            @Nullable ViewStyle adObject
    );

    /**
     * This should be overridden using the {@link View} wanted to show the ad data.
     * The implementation should update the {@link View} with the given ViewStyle.
     *
     * @param context    The Activity Context.
     * @param style      The View that is displayed to the user.
     * @param descriptor The style that is applied to the provided View.
     */
    public void bindView(
            @NonNull Context context,
            @NonNull T style,
            @NonNull ViewStyle descriptor
    ) {
    }

    /**
     * Returns whether a new view has to be created for the prospect style.
     * By default the icons of the old and the prospect style are compared.
     */
    public boolean hasDifferentId(
            @NonNull T view,
            @NonNull ViewStyle oldViewStyle,
            @NonNull ViewStyle prospectStyle
    ) {
        return !TextUtils.equals(oldViewStyle.getIcon(), prospectStyle.getIcon());
    }

    /**
     * Creates layout params. Override this to change layout params construction
     */
    public ViewGroup.MarginLayoutParams createLayoutParams(@NonNull Context context, @NonNull ViewStyle data) {
        return new ViewGroup.MarginLayoutParams(
                data.getWidth(context),
                data.getHeight(context)
        );
    }

    /**
     * Shows the view on top of provided {@link ViewGroup} with current ViewStyle
     * This method should be called if new ViewStyle arrived.
     *
     * @throws IllegalArgumentException if the parent is neither a FrameLayout nor a RelativeLayout
     */
    public void show(@NonNull Context context, @NonNull ViewGroup parent, @Nullable ViewStyle style) {
        // combine data from prepared style
        style = prepareData(context, style).combine(style);
        if (!style.getVisible()) {
            destroy();
            return;
        }

        // prepare layoutParams
        final ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(createLayoutParams(context, style));
            style.applyGravity((FrameLayout.LayoutParams) params);
        } else if (parent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(createLayoutParams(context, style));
            style.applyRelativeLayoutRules((RelativeLayout.LayoutParams) params);
        } else {
            throw new IllegalArgumentException("Parent should be instance of FrameLayout or RelativeLayout");
        }

        // apply style margins
        style.applyMargins(context, (ViewGroup.MarginLayoutParams) params);

        if (view == null || adData == null || hasDifferentId(view, adData, style)) {
            destroy();
            view = createView(context, style);
            parent.addView(view, params);
        } else {
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        }

        view.setAlpha(style.getAlpha());
        // apply style paddings
        style.applyPadding(context, view);
        view.setOnClickListener(clickListener);
        adData = style;

        applyStyle(view, adData);
        bindView(context, view, adData);
    }

    /**
     * Cancels animations, removes the held view and forgets the style.
     */
    public void destroy() {
        if (this.view != null) {
            cancelAnimations();
            DimensionUtils.removeFromParent(this.view);
            this.view = null;
            this.adData = null;
        }
    }

    /**
     * Set the visibility field on the view this is holding, if we are holding one.
     *
     * @param visibility The visibility constant to set on the View.
     */
    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Call the {@link android.view.View#bringToFront()} method on the view, if we are holding one.
     */
    public void bringToFront() {
        if (view != null) {
            view.bringToFront();
        }
    }

    /**
     * Called from {@link #show(Context, ViewGroup, ViewStyle)}.
     * Override this method if you going to change default style application logic.
     * By default the style is applied to views implementing {@link StyleAware}.
     *
     * @param view     resolved after creation
     * @param viewData ViewStyle that should be applied with all defaults
     */
    public void applyStyle(@NonNull T view, @NonNull ViewStyle viewData) {
        if (view instanceof StyleAware) {
            ((StyleAware) view).setStyle(viewData);
        }
    }

    /**
     * Schedules fading out the view after the delay given by the style, in seconds.
     */
    public void scheduleHide() {
        // if hide already has been scheduled we don't need to call it again
        // also view could be null if ad was not shown before, so we skip method too
        if (hideScheduled || view == null || adData == null) {
            return;
        }
        Float delay = adData.getCornerRadius();
        if (delay != null && delay != 0.0f) {
            // here we schedule delayed hide
            hideScheduled = true;
            view.postDelayed(hideRunnable, (long) (delay * 1000));
        }
    }

    /**
     * Cancels running animations and schedules hiding again, if a styled view is held.
     */
    public void refresh() {
        if (view == null || adData == null) {
            return;
        }
        cancelAnimations();
        scheduleHide();
    }

    /**
     * Cancels any animations currently active and restores clickability and alpha of the view.
     */
    public void cancelAnimations() {
        hideScheduled = false;
        if (view == null || adData == null) {
            return;
        }

        view.animate().cancel();
        view.removeCallbacks(hideRunnable);
        view.setClickable(true);
        view.setAlpha(adData.getAlpha());
    }

}
