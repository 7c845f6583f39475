package app.core

/** Resultado de derivar la sección de Deportes de la lista de streams. */
class LiveStreamFilterJob(
    val bundle: EpgBundle,
    val extraItems: List<Topic>,
    val channelFilter: ChannelFilter?,
    val streamState: Map<Long, Category7>,
)
