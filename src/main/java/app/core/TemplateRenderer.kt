package app.core

/** A template and the renderer its expansion goes to. */
class TemplateRenderer(@JvmField val template: Template, @JvmField val render: (Any?) -> Any?) {
    fun interface Template {
        fun expand(): Any?
    }
}
