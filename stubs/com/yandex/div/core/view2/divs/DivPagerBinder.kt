// Stand-in for DivKit's pager binder (DivKit is not served): a type the DI names only.
package com.yandex.div.core.view2.divs

interface DivPagerBinder
