package app.core

import org.json.JSONObject

/** What the panel answered to a VPN config request. */
internal sealed class ConstantRepository {
    /** Access granted, with the config JSON. */
    class Settings(val value: JSONObject) : ConstantRepository()

    /** The panel denied access. */
    object Domain : ConstantRepository()

    /** No answer (network, HTTP or parse failure). */
    object NoConfig : ConstantRepository()
}
