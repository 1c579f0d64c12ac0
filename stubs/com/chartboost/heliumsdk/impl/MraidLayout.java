// Stand-in for the IAB renderer's MRAID layout type, which MraidCommandHandler returns. A type
// only: no file declares it and nothing in the app makes one.
package com.chartboost.heliumsdk.impl;

public class MraidLayout {
}
