// Stand-in for DivKit's tabs event manager (DivKit is not served): the type DivTabsAdapter is handed.
package com.yandex.div.core.view2.divs.tabs

class DivTabsEventManager
