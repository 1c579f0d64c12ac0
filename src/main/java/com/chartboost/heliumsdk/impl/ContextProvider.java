package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** What SessionInfoCollector reads its session facts from: the context, a count and whom to tell of a change. */
public interface ContextProvider {
    Context getContext();

    Counter getCounter();

    ChangeNotifier getChangeNotifier();

    interface Counter {
        int getCount();
    }

    interface ChangeNotifier {
        void notifyChanged();
    }
}
