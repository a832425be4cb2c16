/*
 * Holds a fixed catalog of five image options, each with a display name, an index value and a key,
 * built once in the companion's init block. It looks an entry up by display name, by index or by
 * key. The index lookups return models[n] directly, so they only work while each entry's value
 * equals its position in the list.
 */
package com.allavio.ondeviceai.datamodel

class Models constructor(name: String, value: Int, key: String) {

    var name: String
    var value: Int
    var key: String


    init {
        this.name = name
        this.value = value
        this.key = key
    }

    companion object {

        private val models: MutableList<Models> = ArrayList()

        private val modelsStrings: MutableList<String> = ArrayList()

        /**
         * This block runs after models and modelsStrings are created, because companion
         * initializers execute in declaration order. The keys declared further down are
         * compile-time constants, so they are already usable here. On first access the list is
         * always empty, so the block fills both lists.
         */
        init {
            if (models.isEmpty()) {
                modelsStrings.add(BLUR_KEY)
                modelsStrings.add(GASUSSIAN_BLUR_KEY)
                modelsStrings.add(GLASS_BLUR_KEY)
                modelsStrings.add(MOTION_BLUR_KEY)
                modelsStrings.add(RESIZE_KEY)
                // Each value is set to match its list position (0 to 4), which getBlurString and
                // the lookup methods rely on.
                models.add(Models(BLUR, 0, BLUR_KEY))
                models.add(Models(GASUSSIAN_BLUR, 1, GASUSSIAN_BLUR_KEY))
                models.add(Models(GLASS_BLUR, 2, GLASS_BLUR_KEY))
                models.add(Models(MOTION_BLUR, 3, MOTION_BLUR_KEY))
                models.add(Models(RESIZE, 4, RESIZE_KEY))
            }
        }

        const val RESIZE_KEY = "resize"

        private const val BLUR_KEY = "blur"

        private const val MOTION_BLUR_KEY = "motion_blur"

        private const val GASUSSIAN_BLUR_KEY = "gaussian_blur"

        private const val GLASS_BLUR_KEY = "glass_blur"

        private const val RESIZE = "Resize"

        private const val BLUR = "Blur"

        private const val MOTION_BLUR = "Motion Blur"

        private const val GASUSSIAN_BLUR = "Gaussian Blur"

        private const val GLASS_BLUR = "Glass Blur"

        const val PERFECT_MODEL = "Resize"

        /**
         * Returns the backing mutable list itself, typed as a read-only List.
         */
        val modelsString: List<String>
            get() = modelsStrings


        /**
         * Matches display names exactly and case-sensitively. There is no branch for "Resize", so
         * that name, null and any other text all return null.
         */
        fun getModel(name: String?): Models? {
            return when (name) {
                BLUR -> {
                    models[0]
                }
                GASUSSIAN_BLUR -> {
                    models[1]
                }
                GLASS_BLUR -> {
                    models[2]
                }
                MOTION_BLUR -> {
                    models[3]
                }
                else -> null
            }
        }

        /**
         * Maps an index to its key. For example, 2 gives "glass_blur", while 5 or -1 falls outside
         * 0 until size and returns the display name "Resize".
         */
        fun getBlurString(blurStatus: Int): String {
            if (blurStatus < models.size && blurStatus >= 0) {
                return models[blurStatus].key
            }
            return RESIZE
        }

        /**
         * These literal keys equal the private key constants. "resize" is the only key reaching
         * models[4], and null or an unknown key returns null.
         */
        fun getModelWithKey(key: String?): Models? {
            return when (key) {

                "blur" -> {
                    models[0]
                }
                "gaussian_blur" -> {
                    models[1]
                }
                "glass_blur" -> {
                    models[2]
                }
                "motion_blur" -> {
                    models[3]
                }
                "resize" -> {
                    models[4]
                }
                else -> {
                    null
                }
            }
        }
    }
}
