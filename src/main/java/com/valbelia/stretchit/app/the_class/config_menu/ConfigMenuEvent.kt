/*
 * Sealed set of menu events: the Click and menu show/close variants carry no data, while
 * SelectSpeed, SelectVolume and SelectFlip carry the chosen value.
 */
package com.valbelia.stretchit.app.the_class.config_menu

sealed class ConfigMenuEvent {
    data object ClickSpeed : ConfigMenuEvent()

    data object ClickVolume : ConfigMenuEvent()

    data object ClickBack : ConfigMenuEvent()

    data object ClickFlip : ConfigMenuEvent()

    class SelectSpeed(val speed: Float) : ConfigMenuEvent()

    class SelectVolume(val volume: Int) : ConfigMenuEvent()

    class SelectFlip(val isFlip: Boolean) : ConfigMenuEvent()

    data object CloseMenu : ConfigMenuEvent()

    data object ShowMenu : ConfigMenuEvent()
}
