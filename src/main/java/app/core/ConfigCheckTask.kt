package app.core

class ConfigCheckTask(private val dataSource: ChannelBundle, private val panel: SectionHomeScreen) {

    suspend fun run() {
        // When the check fails, navigation is left as it is.
        if (MainDialogs.variantFifteen.checkValidity(dataSource)) {
            panel.refreshNavigation()
        }
    }
}
