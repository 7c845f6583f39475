package app.core

/** Cause of a playback failure, as StreamErrorClassifier reports it. */
enum class DeviceType2 {
    MEMORIA_LLENA, CUENTA_NO_EXISTE, CUENTA_VENCIDA, PAUSA, SIN_RED, SIN_INTERNET,
    BLOQUEADO, SERVIDOR, LISTA_VACIA, INTERNET_LENTO, OTRA
}
