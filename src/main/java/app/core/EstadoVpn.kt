package app.core

/** The VPN's state; VpnStatusTask and SettingsContent rely on this order. */
enum class EstadoVpn { APAGADA, CONECTANDO, CONECTADA, FALLO, SIN_ACCESO }
