/*
 * Skin callback; its value type is Void, so callers pass null.
 */
package skin

import loader.Callback2

interface SkinAction : Callback2<Void>
