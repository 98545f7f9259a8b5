// Stand-in for an obfuscated library's clean-up collection: g_2 gives each closeable of its list a clean-up,
// E_2 runs the collection.
package W

class g_2(val list: List<Any?>, val cleanUps: ArrayList<suspend () -> Unit>, val continuation: Any?) {
    fun collect() {
        for (item in list) {
            if (item is AutoCloseable) cleanUps.add { item.close() }
        }
    }
}

class E_2 {
    fun a(collector: g_2) = collector.collect()
}
