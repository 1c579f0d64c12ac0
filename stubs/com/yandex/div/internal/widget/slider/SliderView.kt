// Stand-in for DivKit's slider view (DivKit is not served): the type whose config SliderViewEventsKt names.
package com.yandex.div.internal.widget.slider

class SliderView {
    class OvzgN8Tv
}
