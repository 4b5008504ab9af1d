/*
 * Captures publishing settings and delivers them to the listener's onPublishingUpdated callback
 * when invoked.
 */
package co.torvavel

import co.torvavel.settings.PublishingSettings

internal class PublishingUpdatedEvent(
    private val settings: PublishingSettings
) : (CallClientListener) -> Unit {
    override fun invoke(listener: CallClientListener) {
        listener.onPublishingUpdated(settings)
    }
}
