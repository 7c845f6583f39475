package app.core

import androidx.lifecycle.ViewModel

/**
 * The view model StreamFactory creates as a ViewModelProvider.Factory; [stateAutomaticallyRetained]
 * tells whether its state is kept across configuration changes without being saved.
 */
class RetainedStateModel(@JvmField val stateAutomaticallyRetained: Boolean) : ViewModel()
