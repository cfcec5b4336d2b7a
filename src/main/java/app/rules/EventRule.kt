/*
 * Keeps a process-wide set of named keyword rules parsed from a JSON string and exposes them
 * through accessors guarded by CrashShieldHandler. updateRules replaces the shared set's contents
 * with entries parsed from that string, and the getters read the set or copies of it. The guarded
 * members return early, giving null where a value is expected, when CrashShieldHandler reports the
 * object or class as crashing. They also pass any Throwable to handleThrowable and return null.
 */
package app.rules

import androidx.annotation.RestrictTo
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class EventRule private constructor(private val name: String, private val keywords: List<String>, private val value: String) {
    fun getName(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            name
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    fun getValue(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            value
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    /**
     * Returns a fresh ArrayList, so callers can change the list without touching this rule's own
     * keywords.
     */
    fun getKeywords(): List<String>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            ArrayList(keywords)
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            null
        }
    }

    companion object {
        /**
         * Iteration over a CopyOnWriteArraySet works on a snapshot, so a reader is not disturbed
         * by a concurrent clear and refill.
         */
        private val rules: MutableSet<EventRule> = CopyOnWriteArraySet()

        @JvmStatic
        val allRules: Set<EventRule>?
            get() {
                if (CrashShieldHandler.isObjectCrashing(EventRule::class.java)) {
                    return null
                }
                return try {
                    ruleSet
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, EventRule::class.java)
                    null
                }
            }

        /**
         * Collects each rule's name; getName may yield null, hence the nullable element type.
         */
        val ruleNames: Set<String?>
            get() {
                val result: MutableSet<String?> = HashSet()
                for (rule in getRules()!!) {
                    result.add(rule.getName())
                }
                return result
            }

        /**
         * A HashSet copy, so allRules callers get a snapshot that later updates do not change.
         */
        val ruleSet: Set<EventRule>
            get() = HashSet(getRules()!!)

        @JvmStatic
        fun getRules(): MutableSet<EventRule>? {
            return if (CrashShieldHandler.isObjectCrashing(EventRule::class.java)) {
                null
            } else try {
                rules
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, EventRule::class.java)
                null
            }
        }

        @JvmStatic
        fun updateRules(rulesFromServer: String) {
            if (CrashShieldHandler.isObjectCrashing(EventRule::class.java)) {
                return
            }
            try {
                setRulesFromServer(rulesFromServer)
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, EventRule::class.java)
            }
        }

        /**
         * Clears before parsing, so a string the JSONObject constructor rejects leaves no rules
         * rather than the old ones.
         */
        fun setRulesFromServer(rulesFromServer: String) {
            try {
                getRules()!!.clear()
                val jsonObject = JSONObject(rulesFromServer)
                parseRules(jsonObject)
            } catch (e: JSONException) {
                // malformed rules leave the set empty
            }
        }

        /**
         * Each top-level key becomes a rule name; its object's "k" is split on commas into
         * keywords and "v" becomes the value. For {"buy":{"k":"pay,order","v":"x"}} this adds rule
         * buy with keywords [pay, order] and value x. Entries that are not objects, or whose "k"
         * is missing or empty, are skipped.
         */
        private fun parseRules(inputRules: JSONObject) {
            val it = inputRules.keys()
            while (it.hasNext()) {
                val key = it.next()
                val rule = inputRules.optJSONObject(key)
                if (rule != null) {
                    val keywords = rule.optString("k")
                    val value = rule.optString("v")
                    if (keywords.isNotEmpty()) {
                        getRules()!!.add(EventRule(key, keywords.split(","), value))
                    }
                }
            }
        }
    }
}
