package com.lantatix.canales

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.HostCache
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.TimeZone

/** Test helper: runs stubs/server.py on a free port and signs the app in to it as activation does. */
class StubServer(vararg args: String) : AutoCloseable {
    private val process = ProcessBuilder(listOf("python3", "stubs/server.py", "--port", "0") + args).start()
    val host = "127.0.0.1:" + process.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim()

    /** Stores the host and the account's credentials where the app keeps them. */
    fun signIn(user: String = "demo", pass: String = "demo123"): Context {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("host", host).commit()
        ctx.getSharedPreferences("device", Context.MODE_PRIVATE).edit()
            .putString("user", user).putString("pass", pass).commit()
        HostCache.setHost(host)
        // The TV is online, as a connected device is: its network has internet access.
        val network = ctx.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return ctx
    }

    override fun close() = process.destroy()

    companion object {
        /** The views under [v] (itself first), and the texts of the TextViews among them. */
        fun views(v: View): List<View> =
            listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

        fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

        /** The zone of the stand-in's kick-offs (stubs/data/sports.json's tz_horas), for a device whose day is the schedule's day. */
        fun sportsZone(): TimeZone =
            TimeZone.getTimeZone("GMT%+03d:00".format(JSONObject(File("stubs/data/sports.json").readText()).getInt("tz_horas")))

        /** Runs the main looper (and lets background work go on) until [done] or [seconds] pass. */
        fun runUntil(seconds: Int, done: () -> Boolean) {
            for (i in 0 until seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (done()) return
                Thread.sleep(100)
            }
        }
    }
}
