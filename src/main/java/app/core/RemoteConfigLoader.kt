/*
 * Fetches the panel configuration, passes its adult-content settings and the listaTalCual flag to
 * global state, and returns the configuration.
 */
package app.core

import com.lantatix.canales.model.RemoteConfig

class RemoteConfigLoader {

    suspend operator fun invoke(): RemoteConfig {
        val result = ApiRepository.fetchPanelConfig()
        AdultContentFilter.configure(result.adultMasterPin, result.adultKeywords, result.adultMaster)
        // A null flag counts as false.
        ShortcutRules.initialized = result.listaTalCual == true
        return result
    }
}
