// Functions callers import from utils that no file declared; written from their calls.
package com.valbelia.stretchit.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.android.billingclient.api.ProductDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.Navigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/** Remote config value of key for environment; null when unset. */
fun getString(environment: Environment, key: RemoteConfigKey): String? =
    FirebaseRemoteConfig.getInstance().getString(key.getEnvKey(environment)).ifEmpty { null }

fun getInt(environment: Environment, key: RemoteConfigKey): Int =
    FirebaseRemoteConfig.getInstance().getLong(key.getEnvKey(environment)).toInt()

/** Shows message in a dialog; emits once when it is closed. */
fun showMessage(context: Context, message: String): Observable<Unit> = Observable.create { emitter ->
    context.showMessageClassic(message) { emitter.onNext(Unit); emitter.onComplete() }
}

fun showError(context: Context, error: Throwable?): Observable<Unit> =
    showMessage(context, error?.message.orEmpty())

fun showErrorClassic(context: Context, error: Throwable): Dialog =
    context.showMessageClassic(error.message.orEmpty())

fun <T : Any> BehaviorSubject<T>.bind(to: BehaviorSubject<T>): Disposable = subscribe(to::onNext)

fun EditText.bind(to: BehaviorSubject<String>) = doAfterTextChanged { to.onNext(it.toString()) }

/** Shows text with the first occurrence of highlight in color. */
fun TextView.setWithHighlight(text: String, highlight: String, color: Int) {
    val spannable = SpannableString(text)
    val start = text.indexOf(highlight)
    if (start >= 0) {
        spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
}

/** Shows html; a tap on one of its links passes the link's url to onClick. */
fun TextView.setFromHtml(html: String, onClick: (String) -> Unit) {
    val spanned = SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        spanned.removeSpan(span)
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(span.url)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spanned
    movementMethod = LinkMovementMethod.getInstance()
}

/** 950 -> "950", 12000 -> "12K", 3400000 -> "3M". */
fun Int.suffixed(): String = when {
    this >= 1_000_000 -> "${this / 1_000_000}M"
    this >= 1_000 -> "${this / 1_000}K"
    else -> toString()
}

/** Minutes as hours:minutes, e.g. 135 -> "2:15". */
fun Int.mmss(): String = "%d:%02d".format(this / 60, this % 60)

/** ISO 8601 billing period of the last pricing phase of the last offer. */
val ProductDetails.lastBillingPeriod: String?
    get() = subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod

val Activity.backstack: Backstack get() = Navigator.getBackstack(this)

val Fragment.backstack: Backstack get() = Navigator.getBackstack(requireContext())

fun Backstack.replaceHistory(vararg keys: Any) = setHistory(keys.toList(), StateChange.REPLACE)

/** The key this fragment was created for (BaseKey.newFragment stores it under "KEY"). */
@Suppress("DEPRECATION")
fun <T : Parcelable> Fragment.getKey(): T = requireArguments().getParcelable<T>("KEY")!!
