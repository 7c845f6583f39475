package app.core

/** Where the focus sits on HomeFeaturedScreen; DelayedRunnable2 checks BARRA. */
enum class FocusSection { ARRIBA, PORTADA, FILA, BARRA, OTRA }
