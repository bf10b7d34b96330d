// The app's Amplitude client holder, written from its caller (AppModelImpl.logout).
package analytics

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient

class AmplitudeHolder(private val client: AmplitudeClient) {
    fun logout() {
        client.setUserId(null)
        client.regenerateDeviceId()
    }

    companion object {
        fun getInstance() = AmplitudeHolder(Amplitude.getInstance())
    }
}
