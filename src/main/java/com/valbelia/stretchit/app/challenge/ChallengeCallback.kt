/*
 * Routes several unrelated callback interfaces through one class, choosing what each override does
 * by the mode fixed at construction. e and f return objects based on mode, apply and b only cast
 * their argument, and c(z) carries most of the logic: every branch in it does nothing unless z is
 * true. Most branches of c first ask B5.a.b with a class or instance as key, skip the work when
 * that returns true, and pass any Throwable from the work to B5.a.a with the same key. Many
 * branches write static fields of other classes, so their effect outlives this object and is
 * shared with every other instance.
 */
package com.valbelia.stretchit.app.challenge

import C3.F_2

import android.util.Log

import com.google.firebase.datatransport.TransportRegistrar

import f5.A_2
import f5.D_2
import f5.H_2
import f5.M_2
import f5.w_2

import g5.m_2
import g5.n

import l3.k_2
import l3.o_2

import n8.f_2

import org.json.JSONException

import p5.g_2
import p5.h_2
import p5.i_2

import q5.j_2

import q6.u

import w5.I_2
import w5.q_2
import w5.s_2
import w5.y_2

/**
 * mode is the only field and is never reassigned, so the branch each method takes is fixed for the
 * life of the instance.
 */
class ChallengeCallback(val mode: Int) : j.b, M7.e_2, w5.p_2, y7.e_2, R2.p_2 {

    /**
     * Only mode 28 yields the k_2 element built from o3.j_2.D and 16; every other mode, including
     * 1 and 2 used by f, yields a single m3.d_2. Each call builds a fresh one-element array.
     */
    override fun e(): Array<R2.m_2> {
        return when (mode) {
            28 -> {
                arrayOf<R2.m_2>(k_2(o3.j_2.D, 16))
            }

            else -> {
                arrayOf<R2.m_2>(m3.d_2())
            }

        }
    }

    /**
     * Mode 1 goes to TransportRegistrar.c and mode 2 to TransportRegistrar.b; every other value,
     * including 28, falls to TransportRegistrar.a with the same container.
     */
    override fun f(container: B2.p_2): Any? {
        return when (mode) {
            1 -> TransportRegistrar.c(container)
            2 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Null passes through the nullable cast, while a non-null object that is not an o_2 makes the
     * cast throw ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return o as o_2?
    }

    /**
     * Forwards to ChallengeActivity.onPermissionResult whatever the mode; the argument must be a
     * Boolean, since the non-null cast throws for null or any other type.
     */
    override fun b(o: Any?) {
        ChallengeActivity.onPermissionResult(o as Boolean)
    }

    /**
     * Dispatches on mode, and a false z makes every branch a no-op. Modes not listed below, such
     * as 0 through 5 or 25 and above, take the else branch.
     */
    override fun c(z: Boolean) {
        when (mode) {
            6 -> {
                // Needs M_2.c() as well as z; the three s_2.a calls register one f_2 value each
                // against the crash, error and ANR report kinds, in that order.
                if (z && M_2.c()) {
                    s_2.a(
                        f_2(23),
                        q_2.CrashReport
                    )
                    s_2.a(
                        f_2(24),
                        q_2.ErrorReport
                    )
                    s_2.a(
                        f_2(25),
                        q_2.AnrReport
                    )
                }
            }

            7 -> {
                if (z && !B5.a.b(n::class.java)) {
                    try {
                        // Each call with z true builds a fresh m_2 and adds it to y_2.e before
                        // y_2.d() is called.
                        val supportsImplicitLogging = m_2()

                        y_2.e.add(supportsImplicitLogging)
                        y_2.d()
                    } catch (th: Throwable) {
                        B5.a.a(th, n::class.java)
                    }
                }
            }

            // Modes 8, 9 and 10 only switch on w_2.l, w_2.m and w_2.n_2 respectively; nothing in
            // this class ever sets them back to false.
            8 -> {
                if (z) {
                    w_2.l = true
                }
            }

            9 -> {
                if (z) {
                    w_2.m = true
                }

            }

            10 -> {
                if (z) {
                    w_2.n_2 = true
                }

            }

            11 -> {
                if (z) {
                    if (!B5.a.b(h5.a::class.java)) {
                        try {
                            try {
                                // Exceptions from handing F_2(6) to the executor returned by
                                // w_2.c() are swallowed by the inner catch, so only non-Exception
                                // throwables reach B5.a.a.
                                w_2.c().execute(F_2(6))
                            } catch (e: Exception) {
                                // ignored
                            }
                        } catch (th2: Throwable) {
                            B5.a.a(th2, h5.a::class.java)
                        }
                    }

                }

            }

            12 -> {
                if (z) {
                    if (!B5.a.b(o5.q_2::class.java)) {
                        try {
                            // When j_2.c() is false, o5.p_2.l() runs instead; otherwise o5.q_2.e
                            // is set to true before o5.q_2.d() is called.
                            if (!j_2.c()) {
                                o5.p_2.l()
                            } else {
                                o5.q_2.e.set(true)
                                o5.q_2.d()
                            }
                        } catch (th: Throwable) {
                            B5.a.a(th, o5.q_2::class.java)
                        }
                    }

                }

            }

            13 -> {
                if (z && !B5.a.b(i_2::class.java)) {
                    try {
                        // i_2.b acts as a done marker, so once it is set later calls skip the
                        // fetch. It is set only when c or d ends up non-empty, so an empty result
                        // lets the next call try again.
                        if (!i_2.b) {
                            val instance = i_2.a_3
                            if (!B5.a.b(instance)) {
                                try {
                                    // A null result from y_2.k leaves the instance untouched, but
                                    // the flag check after this block still runs on whatever c and
                                    // d already hold.
                                    val information = y_2.k(
                                        w_2.b(),
                                        false
                                    )

                                    if (information != null) {
                                        instance.a(information.r)
                                    }
                                } catch (th: Throwable) {
                                    B5.a.a(th, instance)
                                }
                            }


                            i_2.b = !i_2.c.isEmpty() || !i_2.d.isEmpty()
                        }
                    } catch (th2: Throwable) {
                        B5.a.a(th2, i_2::class.java)
                    }
                }
            }

            14 -> {
                if (z && !B5.a.b(p5.f_2::class.java)) {
                    try {

                        // The flag is raised before a_3.a() runs, so if a() throws, b stays true
                        // and the throwable goes to B5.a.a.
                        p5.f_2.b = true
                        p5.f_2.a_3.a()
                    } catch (th: Throwable) {
                        B5.a.a(th, p5.f_2::class.java)
                    }
                }

            }

            15 -> {
                if (z && !B5.a.b(p5.d_2::class.java)) {
                    try {
                        val instance = p5.d_2.a_3
                        if (!B5.a.b(instance)) {
                            try {
                                val information = y_2.k(
                                    w_2.b(),
                                    false
                                )

                                if (information != null) {
                                    // p5.d_2.c keeps its previous value when the fetch returns
                                    // null or throws, and b turns true whenever c is non-null,
                                    // whatever its content.
                                    p5.d_2.c = information.n
                                }
                            } catch (th: Throwable) {
                                B5.a.a(th, instance)
                            }
                        }


                        if (p5.d_2.c != null) {
                            p5.d_2.b = true
                        }
                    } catch (th2: Throwable) {
                        B5.a.a(th2, p5.d_2::class.java)
                    }
                }

            }

            16 -> {
                if (z && !B5.a.b(p5.b::class.java)) {
                    try {
                        val instance = p5.b.a
                        if (!B5.a.b(instance)) {
                            try {
                                val information = y_2.k(
                                    w_2.b(),
                                    false
                                )

                                if (information != null) {
                                    // A null set from I_2.g leaves p5.b.c as it was; b becomes
                                    // true only for a non-empty set, so a set of two entries
                                    // enables it and an empty one does not.
                                    val set = I_2.g(information.o)
                                    if (set != null) {
                                        p5.b.c = set
                                    }
                                }
                            } catch (th: Throwable) {
                                B5.a.a(th, instance)
                            }
                        }


                        val hashSet2 = p5.b.c
                        if (hashSet2 != null && !hashSet2.isEmpty()) {
                            p5.b.b = true
                        }
                    } catch (th2: Throwable) {
                        B5.a.a(th2, p5.b::class.java)
                    }
                }
            }

            17 -> {
                if (z) {
                    if (!B5.a.b(g_2::class.java)) {
                        try {

                            // a_3.a() runs first so that c is read after it returns; b is raised
                            // only if g_2.c is non-empty and is never lowered here.
                            g_2.a_3.a()

                            val hashSet = g_2.c
                            if (!hashSet.isEmpty()) {
                                g_2.b = true
                            }
                        } catch (th: Throwable) {
                            B5.a.a(th, g_2::class.java)
                        }
                    }

                }
            }

            18 -> {
                if (z) {
                    if (!B5.a.b(h_2::class.java)) {
                        try {

                            h_2.a_3.a()

                            val s6 = h_2.c
                            val s62 = h_2.d
                            // b becomes true when either c or d has entries and false when both
                            // are empty, so unlike mode 17 this branch can clear the flag.
                            h_2.b = if (!s6.isEmpty()) true else !s62.isEmpty()
                        } catch (th: Throwable) {
                            B5.a.a(th, h_2::class.java)
                        }
                    }

                }
            }

            19 -> {

                if (z) {
                    val logger = f5.I_2.APP_EVENTS
                    // Only JSONException is caught, so any other throwable from building or
                    // logging the request, or from d(), escapes c. The request is a GET with
                    // A_2(1) as its callback, and d() is called right after the request is logged
                    // under the "L6.e" tag.
                    try {
                        val callback = A_2(1)

                        val graphRequest = D_2(
                            null,
                            kotlin.jvm.internal.m_2.l("/cloudbridge_settings", w_2.b()),
                            null,
                            H_2.GET,
                            callback
                        )


                        u.c(
                            logger,
                            "L6.e",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            graphRequest
                        )
                        graphRequest.d()
                    } catch (th: JSONException) {

                        u.c(
                            logger,
                            "L6.e",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            Z3.a.E(th)
                        )
                    }
                }

            }

            20 -> {
                if (z) {
                    if (!B5.a.b(m5.b::class.java)) {
                        try {

                            m5.b.b = true
                        } catch (th: Throwable) {
                            B5.a.a(th, m5.b::class.java)
                        }
                    }

                }
            }

            21 -> {
                if (z) {
                    // tag is read before the B5.a.b guard. Whatever g5.h_2.t() or the following
                    // line throws as an Exception, NoClassDefFoundError or NoSuchMethodError is
                    // logged as a warning under that tag and does not reach B5.a.a.
                    val tag = n5.a.b
                    if (!B5.a.b(n5.a::class.java)) {
                        try {
                            w_2.a()
                            try {
                                g5.h_2.t()
                                throw NullPointerException()
                            } catch (exc: Exception) {
                                Log.w(tag, kotlin.jvm.internal.m_2.l(exc.message, "Failed to get CustomAudienceManager: "))
                            } catch (err: NoClassDefFoundError) {
                                Log.w(tag, kotlin.jvm.internal.m_2.l(err.message, "Failed to get CustomAudienceManager: "))
                            } catch (err: NoSuchMethodError) {
                                Log.w(tag, kotlin.jvm.internal.m_2.l(err.message, "Failed to get CustomAudienceManager: "))
                            }
                        } catch (th: Throwable) {
                            B5.a.a(th, n5.a::class.java)
                        }
                    }

                }
            }

            22 -> {
                if (z) {
                    if (!B5.a.b(t5.b::class.java)) {
                        try {

                            // As in modes 14 and 24, the flag is set before the call, so it stays
                            // true even if t5.b.a_3.b() throws.
                            t5.b.b = true
                            t5.b.a_3.b()
                        } catch (th: Throwable) {
                            B5.a.a(th, t5.b::class.java)
                        }
                    }

                }
            }

            23 -> {
                if (z) {
                    if (!B5.a.b(r5.e_2::class.java)) {
                        try {

                            // Hands an F_2 built with 11 to I_2.M; nothing else in this branch
                            // changes state.
                            I_2.M(F_2(11))
                        } catch (th: Throwable) {
                            B5.a.a(th, r5.e_2::class.java)
                        }
                    }

                }
            }

            24 -> {
                if (z) {
                    if (!B5.a.b(l5.b::class.java)) {
                        try {

                            l5.b.b = true
                            l5.b.a_3.a()
                        } catch (th: Throwable) {
                            B5.a.a(th, l5.b::class.java)
                        }
                    }

                }
            }

            else -> {
                if (z) {
                    if (!B5.a.b(p5.a::class.java)) {
                        try {

                            // p5.a.b marks completion: when it is already true the whole fetch is
                            // skipped. It is reassigned from whether p5.a.c ended non-empty, so an
                            // empty result lets the next call retry.
                            if (!p5.a.b) {
                                val instance = p5.a.a_3
                                if (!B5.a.b(instance)) {
                                    try {
                                        val information = y_2.k(
                                            w_2.b(),
                                            false
                                        )

                                        if (information != null) {
                                            val string = information.s
                                            var hashSet: HashSet<String>? = null
                                            if (!B5.a.b(instance)) {
                                                try {
                                                    // A null result from I_2.g or any Exception while it
                                                    // runs yields an empty HashSet, so with a non-null
                                                    // fetch result p5.a.c is replaced by an empty set
                                                    // rather than kept.
                                                    hashSet = try {
                                                        I_2.g(string) ?: HashSet()
                                                    } catch (e: Exception) {
                                                        HashSet()
                                                    }
                                                } catch (th: Throwable) {
                                                    B5.a.a(th, instance)
                                                }
                                            }

                                            p5.a.c = hashSet
                                        }
                                    } catch (th: Throwable) {
                                        B5.a.a(th, instance)
                                    }
                                }

                                p5.a.b = !p5.a.c.isEmpty()
                            }
                        } catch (th2: Throwable) {
                            B5.a.a(th2, p5.a::class.java)
                        }
                    }

                }
            }
        }


    }

}
