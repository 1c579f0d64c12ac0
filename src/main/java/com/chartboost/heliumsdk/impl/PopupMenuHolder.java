/*
 * Shows a popup menu when the view given a click listener is tapped. Each click builds a new
 * PopupMenu on the clicked view, using its context and popupGravity. The listener, if set, fills
 * the menu in onMenuCreated before show and gets onMenuShown after it. The latest menu is kept in
 * popupMenu.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.yandex.div.R;

public class PopupMenuHolder {

    @NonNull
    private final Context context;
    @NonNull private final View anchor;
    private int gravity = Gravity.TOP | Gravity.LEFT;

    @ColorInt private int color = Color.WHITE;
    @IntRange(from = 0, to = 255) private int alpha = 255;

    /**
     * These hold dimension resource IDs, not pixel values.
     */
    @DimenRes private final int xOffset;
    @DimenRes private final int yOffset;

    @Nullable private final ViewGroup parent;
    @Nullable private MenuListener listener;

    /**
     * This is the gravity passed to each new PopupMenu; the default is bottom-left.
     */
    private int popupGravity = Gravity.BOTTOM | Gravity.LEFT;
    @DrawableRes private int iconRes = R.drawable.OvzgN8Tv;

    @Nullable private PopupMenu popupMenu;
    @Nullable private View[] views = null;
    @Nullable private View[] otherViews = null;
    private boolean isShown = false;

    /**
     * Uses the library's default offset dimension resources.
     */
    public PopupMenuHolder(
        @NonNull Context context,
        @NonNull View anchor,
        @Nullable ViewGroup parent
    ) {
        this(context, anchor, parent,
            R.dimen.r4Kc,
            R.dimen.k387Zyr);
    }

    public PopupMenuHolder(
        @NonNull Context context,
        @NonNull View anchor,
        @Nullable ViewGroup parent,
        @DimenRes int xOffset,
        @DimenRes int yOffset
    ) {
        this.context = context;
        this.anchor = anchor;
        this.parent = parent;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * onMenuCreated runs before show, so items added there are present when the menu appears. With
     * no listener the menu is shown empty of any items the listener would add. The field is
     * replaced on every call, overwriting any earlier menu reference.
     */
    private void showMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v, popupGravity);
        if (listener != null) {
            listener.onMenuCreated(popupMenu);
        }
        popupMenu.show();
        if (listener != null) {
            listener.onMenuShown();
        }
        this.popupMenu = popupMenu;
    }


    /**
     * Each call returns a new listener object; the menu anchors to whatever view was clicked, not
     * to the anchor field.
     */
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        };
    }

    /**
     * Sets both gravity fields; only menus created after this call use the new value. Returns this
     * for chaining.
     */
    @NonNull
    public PopupMenuHolder setGravity(int gravity) {
        this.gravity = gravity;
        this.popupGravity = gravity;
        return this;
    }

    @NonNull
    public PopupMenuHolder setListener(@NonNull final MenuListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callbacks around a menu's display: creation comes before show, and shown comes after it.
     */
    public interface MenuListener {

        void onMenuCreated(@NonNull PopupMenu menu);

        void onMenuShown();

        /**
         * Implements onMenuShown as a no-op and leaves onMenuCreated abstract.
         */
        abstract class EmptyMenuListener implements MenuListener {

            @Override
            public void onMenuShown() {

            }
        }
    }
}
