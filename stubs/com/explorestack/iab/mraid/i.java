// Stand-in for the IAB renderer's MRAID view type (com.explorestack.iab, obfuscated name `i`). A
// type only: MraidCommandHandler names it and nothing in the app makes one.
package com.explorestack.iab.mraid;

public class i {
}
