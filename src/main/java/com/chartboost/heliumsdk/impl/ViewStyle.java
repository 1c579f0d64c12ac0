/*
 * Holds optional styling for a view, covering colors, gravity, alpha, text, padding, margins and
 * size, with each field null until set. Getters give a default for unset fields, and those taking
 * a Context run dimensions through ViewUtils.dp2px. The apply methods write those results onto
 * layout params or a view. merge and combine layer one style over another field by field, and set
 * values in the override win. The string setters parse one to four space-separated numbers into
 * the four padding or margin edges.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class ViewStyle implements Serializable {
    /**
     * Every field uses null for unset: its getter then returns a default and merge skips it, so a
     * partial style can be layered over a fuller one.
     */
    @Nullable
    public Integer alignment;
    @Nullable
    public Integer textColor;
    @Nullable
    public Boolean clickable;
    @Nullable
    public Boolean visible;
    @Nullable
    public Integer horizontalGravity;
    @Nullable
    public Integer verticalGravity;
    @Nullable
    public String icon;
    @Nullable
    public Float alpha;
    @Nullable
    public Float cornerRadius;
    /**
     * Padding and margin fields hold the raw numbers given to the setters; only the Context
     * getters convert them through dp2px.
     */
    @Nullable
    public Integer paddingLeft;
    @Nullable
    public Integer paddingRight;
    @Nullable
    public Integer paddingTop;
    @Nullable
    public Integer paddingBottom;
    @Nullable
    public Integer marginLeft;
    @Nullable
    public Integer marginRight;
    @Nullable
    public Integer marginTop;
    @Nullable
    public Integer marginBottom;
    @Nullable
    public String text;
    @Nullable
    public Float borderWidth;
    /**
     * For height and width, -1 and -2 are kept as the MATCH_PARENT and WRAP_CONTENT layout values,
     * and any other number is a size that the getters convert.
     */
    @Nullable
    public Float height;
    @Nullable
    public Float width;
    @Nullable
    public Integer maxLines;
    @Nullable
    public Float textSize;

    /**
     * Starts with every field unset, so each getter returns its default.
     */
    public ViewStyle() {
    }

    /**
     * Copies every set field of other; a null other gives an empty style. The fields hold
     * immutable boxed values and Strings, so the copy shares no mutable state.
     */
    public ViewStyle(@Nullable ViewStyle other) {
        merge(other);
    }

    @NonNull
    public Integer getAlignment() {
        return alignment != null ? alignment : GravityDefaults.defaultAlignment;
    }

    /**
     * Tells an unset alignment apart from one explicitly set to the default value, which
     * getAlignment alone cannot do.
     */
    public boolean hasAlignment() {
        return alignment != null;
    }

    public void setAlignment(@Nullable Integer alignment) {
        this.alignment = alignment;
    }

    @NonNull
    public Integer getTextColor() {
        return textColor != null ? textColor : GravityDefaults.defaultTextColor;
    }

    public boolean hasTextColor() {
        return textColor != null;
    }

    public void setTextColor(@Nullable Integer textColor) {
        this.textColor = textColor;
    }

    @NonNull
    public Boolean getClickable() {
        // Unset means not clickable.
        return clickable != null ? clickable : false;
    }

    public void setClickable(@Nullable Boolean clickable) {
        this.clickable = clickable;
    }

    @NonNull
    public Boolean getVisible() {
        // Unset means visible.
        return visible != null ? visible : true;
    }

    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
    }

    /**
     * ORs the two gravity parts together; with neither set this is Gravity.LEFT (3) | Gravity.TOP
     * (48) = 51.
     */
    public int getGravity() {
        return getHorizontalGravity() | getVerticalGravity();
    }

    @NonNull
    public Integer getHorizontalGravity() {
        return horizontalGravity != null ? horizontalGravity : Gravity.LEFT;
    }

    public void setHorizontalGravity(@Nullable Integer horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    @NonNull
    public Integer getVerticalGravity() {
        return verticalGravity != null ? verticalGravity : Gravity.TOP;
    }

    public void setVerticalGravity(@Nullable Integer verticalGravity) {
        this.verticalGravity = verticalGravity;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @NonNull
    public Float getAlpha() {
        // Unset means fully opaque, 1f.
        return alpha != null ? alpha : 1f;
    }

    public void setAlpha(@Nullable Float alpha) {
        this.alpha = alpha;
    }

    @Nullable
    public Float getCornerRadius() {
        // Unlike most getters, this returns null when unset rather than a default.
        return cornerRadius;
    }

    public void setCornerRadius(@Nullable Float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @NonNull
    public Integer getPaddingLeft(@NonNull Context context) {
        // Stored values go through ViewUtils.dp2px before use; an unset edge gives 0
        // pixels.
        return paddingLeft != null ? ViewUtils.dp2px(context, paddingLeft) : 0;
    }

    @NonNull
    public Integer getPaddingRight(@NonNull Context context) {
        return paddingRight != null ? ViewUtils.dp2px(context, paddingRight) : 0;
    }

    @NonNull
    public Integer getPaddingTop(@NonNull Context context) {
        return paddingTop != null ? ViewUtils.dp2px(context, paddingTop) : 0;
    }

    @NonNull
    public Integer getPaddingBottom(@NonNull Context context) {
        return paddingBottom != null ? ViewUtils.dp2px(context, paddingBottom) : 0;
    }

    /**
     * Parameters run left, top, right, bottom, which differs from the top, right, bottom, left
     * order of the string form below.
     */
    public void setPaddings(@Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    // Set padding value on each edge with the following format:
    // args can be: 1, 2, 3 or 4 space-separated values.
    // 1 -> all edge
    // 2 -> vertical and horizontal
    // 3 -> top, horizontal, bottom
    // 4 -> top, right, bottom, left
    public void setPaddingFromString(@Nullable String paddings) {
        // A null or empty string clears all four edges back to unset.
        if (TextUtils.isEmpty(paddings)) {
            setPaddings(null, null, null, null);
            return;
        }

        // Splits on single spaces, so doubled or leading spaces add empty tokens that change the
        // count and get parsed too.
        String[] values = paddings.split(" ");
        int val1;
        int val2;
        int val3;
        int val4;

        // "8" sets all four edges to 8; five or more tokens match no branch and leave the current
        // paddings unchanged.
        if (values.length == 1) {
            val1 = DimensionUtils.parseInteger(values[0]);
            setPaddings(val1, val1, val1, val1);
        } else if (values.length == 2) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            // "4 8" gives top and bottom 4 and left and right 8, passed as (8, 4, 8, 4).
            setPaddings(val2, val1, val2, val1);
        } else if (values.length == 3) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            val3 = DimensionUtils.parseInteger(values[2]);
            // "4 8 12" gives top 4, left and right 8, and bottom 12.
            setPaddings(val2, val1, val2, val3);
        } else if (values.length == 4) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            val3 = DimensionUtils.parseInteger(values[2]);
            val4 = DimensionUtils.parseInteger(values[3]);
            // "1 2 3 4" gives top 1, right 2, bottom 3 and left 4, reordered to (4, 1, 2, 3) for
            // setPaddings.
            setPaddings(val4, val1, val2, val3);
        }
    }


    @NonNull
    public Integer getMarginLeft(@NonNull Context context) {
        return marginLeft != null ? ViewUtils.dp2px(context, marginLeft) : 0;
    }

    @NonNull
    public Integer getMarginRight(@NonNull Context context) {
        return marginRight != null ? ViewUtils.dp2px(context, marginRight) : 0;
    }

    @NonNull
    public Integer getMarginTop(@NonNull Context context) {
        return marginTop != null ? ViewUtils.dp2px(context, marginTop) : 0;
    }

    @NonNull
    public Integer getMarginBottom(@NonNull Context context) {
        return marginBottom != null ? ViewUtils.dp2px(context, marginBottom) : 0;
    }

    /**
     * Parameters run left, top, right, bottom, as in setPaddings.
     */
    public void setMargins(@Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    // Set margin value on each edge with the following format:
    // args can be: 1, 2, 3 or 4 space-separated values.
    // 1 -> all edge
    // 2 -> vertical and horizontal
    // 3 -> top, horizontal, bottom
    // 4 -> top, right, bottom, left
    public void setMarginsFromString(@Nullable String margins) {
        // A null or empty string clears all four margins back to unset.
        if (TextUtils.isEmpty(margins)) {
            setMargins(null, null, null, null);
            return;
        }

        // As with paddings, doubled spaces yield empty tokens, and five or more tokens leave the
        // margins unchanged.
        String[] values = margins.split(" ");
        int val1;
        int val2;
        int val3;
        int val4;

        if (values.length == 1) {
            val1 = DimensionUtils.parseInteger(values[0]);
            setMargins(val1, val1, val1, val1);
        } else if (values.length == 2) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            // "4 8" gives top and bottom 4 and left and right 8.
            setMargins(val2, val1, val2, val1);
        } else if (values.length == 3) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            val3 = DimensionUtils.parseInteger(values[2]);
            setMargins(val2, val1, val2, val3);
        } else if (values.length == 4) {
            val1 = DimensionUtils.parseInteger(values[0]);
            val2 = DimensionUtils.parseInteger(values[1]);
            val3 = DimensionUtils.parseInteger(values[2]);
            val4 = DimensionUtils.parseInteger(values[3]);
            // "1 2 3 4" maps to top 1, right 2, bottom 3 and left 4, passed as (4, 1, 2, 3).
            setMargins(val4, val1, val2, val3);
        }
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    @NonNull
    public Float getBorderWidth(@NonNull Context context) {
        // Converted with the same dp2px as the other dimensions; unset means no border width.
        return borderWidth != null ? (float) ViewUtils.dp2px(context, borderWidth) : 0.0f;
    }

    /**
     * Stores the raw number; getBorderWidth converts it with a Context.
     */
    public void setBorderWidth(@Nullable Float borderWidth) {
        this.borderWidth = borderWidth;
    }

    @NonNull
    public Integer getHeight(@NonNull Context context) {
        // Unset gives WRAP_CONTENT (-2), -1f or -2f are returned as -1 or -2 unconverted, and any
        // other value such as 50f goes through dp2px. The match is exact, so -1.5f is converted
        // like a size.
        return height != null ? height == -1f || height == -2f ? (int) (float) height : ViewUtils.dp2px(context, height) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Accepts any Number and stores it as a float, so Integer 100 becomes 100f.
     */
    public void setHeight(@Nullable Number height) {
        this.height = height != null ? height.floatValue() : null;
    }

    @NonNull
    public Integer getWidth(@NonNull Context context) {
        // Uses the same rule as getHeight: unset gives WRAP_CONTENT, -1 and -2 pass through, and
        // other values go through dp2px.
        return width != null ? width == -1f || width == -2f ? (int) (float) width : ViewUtils.dp2px(context, width) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setWidth(@Nullable Number width) {
        this.width = width != null ? width.floatValue() : null;
    }

    @NonNull
    public Integer getMaxLines() {
        // Unset gives 0.
        return maxLines != null ? maxLines : 0;
    }

    public void setMaxLines(@Nullable Integer maxLines) {
        this.maxLines = maxLines;
    }

    @NonNull
    public Float getTextSize(@NonNull Context context) {
        // Never unset: a missing size becomes 16f before the dp2px conversion, so the result is
        // always converted.
        return (float) ViewUtils.dp2px(context, (textSize != null ? textSize : 16f));
    }

    public void setTextSize(@Nullable Float textSize) {
        this.textSize = textSize;
    }

    // Set current style attributes with override attributes if not null
    public void merge(@Nullable ViewStyle override) {
        // A null override leaves this style unchanged.
        if (override == null) {
            return;
        }

        // Each field is copied only when the override sets it, so values set here but null in the
        // override survive. This style is changed in place.
        if (override.alignment != null) {
            alignment = override.alignment;
        }

        if (override.textColor != null) {
            textColor = override.textColor;
        }

        if (override.clickable != null) {
            clickable = override.clickable;
        }

        if (override.visible != null) {
            visible = override.visible;
        }

        if (override.horizontalGravity != null) {
            horizontalGravity = override.horizontalGravity;
        }


        if (override.verticalGravity != null) {
            verticalGravity = override.verticalGravity;
        }

        if (override.icon != null) {
            icon = override.icon;
        }

        if (override.alpha != null) {
            alpha = override.alpha;
        }

        if (override.cornerRadius != null) {
            cornerRadius = override.cornerRadius;
        }

        if (override.paddingLeft != null) {
            paddingLeft = override.paddingLeft;
        }

        if (override.paddingRight != null) {
            paddingRight = override.paddingRight;
        }

        if (override.paddingTop != null) {
            paddingTop = override.paddingTop;
        }

        if (override.paddingBottom != null) {
            paddingBottom = override.paddingBottom;
        }

        if (override.marginLeft != null) {
            marginLeft = override.marginLeft;
        }

        if (override.marginRight != null) {
            marginRight = override.marginRight;
        }

        if (override.marginTop != null) {
            marginTop = override.marginTop;
        }

        if (override.marginBottom != null) {
            marginBottom = override.marginBottom;
        }

        if (override.text != null) {
            text = override.text;
        }

        if (override.borderWidth != null) {
            borderWidth = override.borderWidth;
        }

        if (override.height != null) {
            height = override.height;
        }

        if (override.width != null) {
            width = override.width;
        }

        if (override.maxLines != null) {
            maxLines = override.maxLines;
        }

        if (override.textSize != null) {
            textSize = override.textSize;
        }
    }

    @NonNull
    public ViewStyle combine(@Nullable ViewStyle override) {
        // Neither this nor override is modified: the new style takes this style's set fields and
        // then the override's, so a field set in both ends with the override's value.
        ViewStyle combinedStyle = new ViewStyle();
        combinedStyle.merge(this);
        combinedStyle.merge(override);
        return combinedStyle;
    }

    public void applyGravity(@NonNull FrameLayout.LayoutParams layoutParams) {
        // Overwrites any gravity already on the params with the combined horizontal and vertical
        // value.
        layoutParams.gravity = getGravity();
    }

    public void applyRelativeLayoutRules(@NonNull RelativeLayout.LayoutParams layoutParams) {
        // horizontal
        switch (getHorizontalGravity()) {
            case Gravity.LEFT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case Gravity.RIGHT:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case Gravity.CENTER_HORIZONTAL:
            // Gravity.CENTER (17) contains both centering bits, so it centers horizontally here
            // and vertically in the next switch.
            case Gravity.CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
        }

        // vertical
        switch (getVerticalGravity()) {
            case Gravity.TOP:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case Gravity.BOTTOM:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
        }
    }

    public void applyMargins(@NonNull Context context, @NonNull ViewGroup.MarginLayoutParams layoutParams) {
        // Unset edges become 0, so any margins already on the params are replaced rather than
        // kept.
        layoutParams.leftMargin = getMarginLeft(context);
        layoutParams.topMargin = getMarginTop(context);
        layoutParams.rightMargin = getMarginRight(context);
        layoutParams.bottomMargin = getMarginBottom(context);
    }

    public void applyPadding(@NonNull Context context, @NonNull View view) {
        // setPadding takes left, top, right, bottom, and unset edges become 0.
        view.setPadding(getPaddingLeft(context), getPaddingTop(context), getPaddingRight(context), getPaddingBottom(context));
    }
}
