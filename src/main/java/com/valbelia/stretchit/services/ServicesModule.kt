// Koin bindings for the Rx services/*Servicing interfaces that screens and presenters inject (Retrofit builds
// each over the app's Retrofit, with an RxJava2 call adapter that calls on the io scheduler), and for RxBilling.
package com.valbelia.stretchit.services

import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.billing.RxBillingClient
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

val servicesModule = module {
    single(named("rx")) { get<Retrofit>().newBuilder().addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build() }
    single { get<Retrofit>(named("rx")).create(SelfUserServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(EventsServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(LessonsServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(PackagesServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(MediaServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(SubscriptionsServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(PurchaseServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(ChallengesServicing::class.java) }
    single { get<Retrofit>(named("rx")).create(RecommendationServicing::class.java) }
    single<RxBilling> { RxBillingClient(get()) }
}
