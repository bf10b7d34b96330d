/*
 * An (ConfigMenuEvent) -> Unit that forwards each event to the view model's configPlayerEvent.
 */
package com.valbelia.stretchit.app.the_class

import com.valbelia.stretchit.app.the_class.config_menu.ConfigMenuEvent

internal class ConfigPlayerEventReference(receiver: ClassViewModel) : (ConfigMenuEvent) -> Unit by receiver::configPlayerEvent
