/* Stand-in for the Tex ad SDK (not served): a provider slot of DependentInterface; nothing in the app shows what the SDK asks of it, so it has no members. */
package com.texad.android.adapter;

public interface IThread {
}
