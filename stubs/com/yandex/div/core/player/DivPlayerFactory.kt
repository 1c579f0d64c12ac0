// Stand-in for DivKit's video player factory (DivKit is not served): a type the DI names only.
package com.yandex.div.core.player

interface DivPlayerFactory
