package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** What the event payload builder reads about the session: its facts, the context and the game level. */
public interface AdSessionProvider {
    SessionConfig getSessionConfig();

    Context getContext();

    LevelSource getLevelSource();

    /** The player's level; -1 when unknown. An override of 0 or more wins. */
    interface LevelSource {
        int getLevel();

        int getOverrideLevel();
    }
}
