package unnamed

import org.json.JSONObject

/**
 * The remote config as ConfigStore2 keeps it: `shipment.items` are its key/value entries (`size` is
 * the key, `price` the value; `imageUrl`, or `name` with `sku`, are the rich forms), `shipment.carrier`
 * its default value, `shipment.address` its config and variant values.
 */
class Order(val shipment: Shipment?) {
    class Shipment(val address: Address?, val carrier: String?, val items: List<Item>?)

    class Address(val postalCode: String?, val street: String?)

    class Item(val size: String?, val price: String?, val imageUrl: String?, val name: String?, val sku: String?)

    companion object {
        private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)

        @JvmStatic
        fun fromJson(json: JSONObject): Order {
            val shipment = json.optJSONObject("shipment") ?: return Order(null)
            val address = shipment.optJSONObject("address")?.let { Address(it.text("postalCode"), it.text("street")) }
            val items = shipment.optJSONArray("items")?.let { array ->
                (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
                    Item(it.text("size"), it.text("price"), it.text("imageUrl"), it.text("name"), it.text("sku"))
                }
            }
            return Order(Shipment(address, shipment.text("carrier"), items))
        }
    }
}
