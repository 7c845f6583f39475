/*
 * Keeps favourite songs, radios and videos plus named playlists in one JSON object, stored in a
 * SharedPreferences file whose name comes from a hash of the SettingsStore user and host. Each
 * public mutator edits that in-memory object through the private helpers and then calls save(),
 * which writes the whole object back. Favourites are matched by a "key" field that toggle() adds,
 * while playlist tracks are matched by their "u" field, which holds the track's ruta.
 */
package com.lantatix.canales

import android.content.Context

import com.lantatix.canales.model.LiveStream

import common.MusicSearchResult
import app.core.SettingsStore

import java.security.MessageDigest
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/** Biblioteca local por servidor: canciones favoritas, radios guardadas y playlists con orden editable. */
class MusicLibrary(context: Context) {

    data class Playlist(val id: String, val name: String, val tracks: List<MusicTrack>)

    private val prefs = SettingsStore(context)
    /**
     * The user length goes before the user so that splits like "ab"+"c" and "a"+"bc" hash "2:abc"
     * and "1:abc" and stay apart; each byte becomes two hex digits, giving a 64-character name.
     */
    private val owner = MessageDigest.getInstance("SHA-256")
        .digest("${prefs.user.length}:${prefs.user}${prefs.host}".toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    private val sp = context.getSharedPreferences("music_library_$owner", Context.MODE_PRIVATE)
    /**
     * Unreadable stored JSON falls back to an empty library, and the next save() replaces the
     * stored text.
     */
    private val data = try { JSONObject(sp.getString("library", "{}")!!) } catch (e: Throwable) { JSONObject() }

    /**
     * A playlist entry without "id" or "name" makes getString throw, while a missing "tracks"
     * gives an empty list.
     */
    fun playlists(): List<Playlist> = array("lists").objects().map { item ->
        Playlist(
            item.getString("id"), item.getString("name"),
            (item.optJSONArray("tracks") ?: JSONArray()).objects().map(::decode)
        )
    }
    /**
     * The trimmed name is cut to 60 characters, and a blank name throws IllegalArgumentException.
     */
    fun create(name: String): String {
        require(name.trim().isNotEmpty())
        val id = UUID.randomUUID().toString()
        array("lists").put(JSONObject().put("id", id).put("name", name.trim().take(60)).put("tracks", JSONArray()))
        save()
        return id
    }
    /**
     * An unknown id changes nothing, but the library is still saved.
     */
    fun rename(id: String, name: String) {
        require(name.trim().isNotEmpty())
        list(id)?.put("name", name.trim().take(60)); save()
    }
    /**
     * Rebuilds the array without every entry whose id matches; an unknown id leaves it as it was.
     */
    fun delete(id: String) {
        data.put("lists", JSONArray(array("lists").objects().filterNot { it.optString("id") == id })); save()
    }
    /**
     * Returns false when the playlist does not exist or already holds a track with the same ruta,
     * so a ruta appears at most once per playlist.
     */
    fun add(id: String, t: MusicTrack): Boolean {
        val playlist = list(id) ?: return false
        val tracks = playlist.optJSONArray("tracks") ?: JSONArray()
        if (tracks.objects().any { it.optString("u") == t.ruta }) return false
        tracks.put(encode(t)); playlist.put("tracks", tracks); save(); return true
    }
    fun remove(id: String, t: MusicTrack) {
        val playlist = list(id) ?: return
        // Drops every entry with this ruta.
        val tracks = JSONArray(playlist.optJSONArray("tracks")?.objects().orEmpty().filterNot { it.optString("u") == t.ruta })
        playlist.put("tracks", tracks); save()
    }
    /**
     * Swaps the track with the one offset places away; offset -1 on the first track gives target
     * -1, which is outside the indices, so nothing moves.
     */
    fun move(id: String, t: MusicTrack, offset: Int) {
        val playlist = list(id) ?: return
        val items = (playlist.optJSONArray("tracks") ?: JSONArray()).objects().toMutableList()
        val index = items.indexOfFirst { it.optString("u") == t.ruta }
        val target = index + offset
        if (index < 0 || target !in items.indices) return
        java.util.Collections.swap(items, index, target)
        playlist.put("tracks", JSONArray(items)); save()
    }
    fun isFavorite(t: MusicTrack) = has("songs", t.ruta)
    fun toggleFavorite(t: MusicTrack): Boolean = toggle("songs", t.ruta, encode(t))
    fun favoriteTracks(): List<MusicTrack> = array("songs").objects().map(::decode)
    fun isFavorite(c: LiveStream) = has("radios", radioKey(c))
    fun toggleFavorite(c: LiveStream): Boolean = toggle("radios", radioKey(c), JSONObject()
        .put("name", c.name).put("id", c.streamId)
        .put("logo", c.streamIcon.orEmpty()).put("url", c.directUrl.orEmpty()))
    /**
     * Each station gets the label "Favoritos"; a missing id reads as 0 and a blank url becomes a
     * null directUrl.
     */
    fun favoriteRadios(): List<MusicSearchResult.Station> = array("radios").objects().map { item ->
        MusicSearchResult.Station("Favoritos", LiveStream(
            item.optString("name"), item.optLong("id"), item.optString("logo"),
            directUrl = item.optString("url").takeUnless(String::isBlank)
        ))
    }
    fun isFavorite(v: MusicVideo) = has("videos", v.ruta)
    /**
     * Entries without "k" count as non-karaoke.
     */
    fun favoriteVideos(karaoke: Boolean = false): List<MusicVideo> = array("videos")
        .objects().filter { it.optBoolean("k", false) == karaoke }
        .map { MusicVideo(it.optString("t"), it.optString("a"), it.optString("u"), it.optString("img"), it.optString("g"), it.optBoolean("k", false)) }
    fun toggleFavorite(v: MusicVideo): Boolean {
        return toggle("videos", v.ruta, JSONObject().put("t", v.titulo).put("a", v.artista)
            .put("u", v.ruta).put("img", v.portada).put("g", v.categoria).put("k", v.karaoke))
    }

    /**
     * A missing array is created and attached to data first, so puts on the returned array are
     * saved with it.
     */
    private fun array(key: String) = data.optJSONArray(key) ?: JSONArray().also { data.put(key, it) }
    private fun list(id: String) = array("lists").objects().firstOrNull { it.optString("id") == id }
    private fun has(key: String, id: String) = array(key).objects().any { it.optString("key") == id }
    /**
     * Drops every entry with this key, then appends the tagged value only if none was there;
     * returns true when it added.
     */
    private fun toggle(key: String, id: String, value: JSONObject): Boolean {
        val added = !has(key, id)
        val kept = array(key).objects().filterNot { it.optString("key") == id }
        data.put(key, JSONArray(if (added) kept + value.put("key", id) else kept))
        save(); return added
    }
    /**
     * Without a direct URL, stream 42 named "Radio" gets the key "42:Radio".
     */
    private fun radioKey(radio: LiveStream) = radio.directUrl ?: "${radio.streamId}:${radio.name}"
    /**
     * Entries that are not JSON objects are skipped.
     */
    private fun JSONArray.objects() = (0 until length()).mapNotNull { optJSONObject(it) }
    private fun encode(track: MusicTrack) = JSONObject().put("id", track.id).put("t", track.titulo)
        .put("a", track.artista).put("g", track.genero).put("u", track.ruta).put("s", track.bytes)
    /**
     * Missing fields decode as 0 or an empty string.
     */
    private fun decode(item: JSONObject) = MusicTrack(item.optInt("id"), item.optString("t"), item.optString("a"),
        item.optInt("g"), item.optString("u"), item.optLong("s"))
    /**
     * apply() writes in the background and reports no failure.
     */
    private fun save() = sp.edit().putString("library", data.toString()).apply()
}
