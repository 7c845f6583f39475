#!/usr/bin/env python3
"""Stand-in server for the app's outside servers, on this machine only (127.0.0.1).

It stands in for the Xtream-style IPTV panel (/player_api.php and the /live/, /movie/ and
/series/ stream URLs), the app's own panel (/api/*), the music and karaoke host, the catalogue
and genre files (catalog.json, generos-pro2.json) and the game server (/api/v1/*). All of them
are one host here: the app is pointed at it by storing "127.0.0.1:<port>" as its host setting, and
the sports scoreboard (/apis/site/...) by storing it as "marcador_host" in "settings" too.

Start:  python3 stubs/server.py --port N   (port 0 or no --port picks a free port)
The first line on stdout is "PORT <n>". Python 3 standard library only.

Data (stubs/data/*.json, read once at start): accounts, live channels with an EPG rota, films,
series, the remote config, sports, music, catalogue and game records. In the data "{base}" stands
for "http://<the Host header of the request>", so pictures and clips are fetched from this server.
Licence, activation and trial paths always refuse: /api/activacion answers "pendiente",
/api/autoactivar never answers "ok", /api/probar_tema answers ok=false, /api/vpn permitido=false.

Media (stubs/data/media/), made once with Debian's ffmpeg 5.1 from test patterns:
  ffmpeg -f lavfi -i testsrc=size=160x90:rate=15 -f lavfi -i sine=frequency=440:sample_rate=22050 \
    -t 4 -c:v libx264 -profile:v baseline -pix_fmt yuv420p -g 15 -b:v 40k -c:a aac -b:a 24k -ac 1 \
    -f hls -hls_time 2 -hls_list_size 0 -hls_segment_filename 'live%d.ts' /tmp/live.m3u8
  ffmpeg -f lavfi -i testsrc=size=160x90:rate=15 -f lavfi -i sine=frequency=330:sample_rate=22050 \
    -t 3 -c:v libx264 -profile:v baseline -pix_fmt yuv420p -b:v 40k -c:a aac -b:a 24k -ac 1 \
    -movflags +faststart clip.mp4
  ffmpeg -i clip.mp4 -c copy clip.mkv
  ffmpeg -f lavfi -i sine=frequency=523:sample_rate=22050 -t 3 -c:a aac -b:a 24k -ac 1 tone.m4a
  ffmpeg -f lavfi -i testsrc=size=64x64 -frames:v 1 logo.png
  ffmpeg -f lavfi -i testsrc=size=80x120 -frames:v 1 poster.png
(the playlist /tmp/live.m3u8 is not kept: the server writes a sliding live playlist itself).

Paths (GET unless marked):
  Xtream panel:  /player_api.php?username=&password=[&action=get_live_categories|get_live_streams|
                 get_vod_categories|get_vod_streams|get_vod_info&vod_id=|get_series_categories|get_series|
                 get_series_info&series_id=|get_short_epg&stream_id=&limit=][&category_id=][&stream_id=]
  own panel:     /api/config (remote config), /api/activacion, /api/autoactivar, /api/probar_tema,
                 /api/cerrar_sesion, /api/msg_entregado, /api/ayuda, /api/ayuda_hecha, /api/vpn, /api/vpn_ip,
                 /api/pin?code=&key=&pin= (ok=true only for the device's panel PIN and the app's key),
                 /api/reporte?code=&key=&id=&nombre=&fuente=&modo= (the channel a device plays or reports,
                 kept in memory), /api/libres (the free sources: live.json streams with a seccion),
                 /api/especial (the special catalogue theme), /api/partidos, /api/partidos_extra,
                 /api/partido?id=, /api/semana, /api/posiciones?liga=, /api/ficha?id=, POST /crash
  scoreboard:    /apis/site/v2/sports/<sport>/<league>/scoreboard (today's games of the league whose espn is
                 <sport>/<league> in sports.json)
  music host:    /generos.json, /genero/<id>.json, /genero/<id>/artistas.json, /artista.json?g=&n=,
                 /sueltas.json?g=, /buscar.json?q=, /fotos.json?n=|g=, /videos.json,
                 /video/karaoke/catalogo.json, /video/<u>, /<track u> (musica/...)
  catalogue:     /catalog.json?kind=&tmdb=&name=&year=, /media/<name>.mp4,
                 /generos-pro2.json, /generos-pro2-p<perfil>.json (ETag / If-None-Match), /img/<name>.png
  game server:   POST /api/v1/registro {tv, clave, apodo, pais, r: {"<game>|<level>": value}}, /api/v1/top?j=&n=&tv=,
                 POST /api/v1/sala/<crear|entrar|ver|empezar|jugada|salir> (JSON body with tv, clave)
  Room bodies: crear {j, op:{n = level, f}, pv} (seats: asientos in juegos.json), entrar {codigo, pv}, empezar {codigo, op}, ver {codigo},
  jugada {codigo, r, a, de, d, h} (one SalaSocketSession.sendAction), salir {codigo}. Replies carry
  what SalaSocketSession.applyState reads (c, v, max, js[{a,p,f,aus}], op, r, s, nj, t0, yo, m = the
  seat that leads, ev[{i,a,de,t,d,h,x}], e = espera|jugando) and ahora; refusals are
  {"ok": false, "error": <a code that CardHelper.errorMessage knows>}.

Stream URLs (u/p = an account's username/password):
  live:    /live/<u>/<p>/<stream_id>.m3u8 (segments <stream_id>_<n>.ts beside it),
           /live/<u>/<p>/<stream_id>.ts and /<u>/<p>/<stream_id> (one MPEG-TS file)
  film:    /movie/<u>/<p>/<stream_id>.<container_extension>
  episode: /series/<u>/<p>/<episode id>.<container_extension>
"""
import argparse
import base64
import hashlib
import json
import os
import random
import re
import sys
import threading
import time
import unicodedata
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
MEDIA = os.path.join(DATA, "media")


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


ACCOUNTS = load("accounts.json")["accounts"]
LIVE = load("live.json")
VOD = load("vod.json")
SERIES = load("series.json")
PANEL = load("panel.json")
SPORTS = load("sports.json")
MUSIC = load("music.json")
CATALOG = load("catalog.json")
RECORDS = load("juegos.json")

SEGMENT_SECONDS = 2
SEGMENTS = ["live0.ts", "live1.ts"]
CONTAINERS = {"mp4": ("clip.mp4", "video/mp4"), "mkv": ("clip.mkv", "video/x-matroska")}
EPISODES = {e["id"]: e for s in SERIES["series"] for eps in s["seasons"].values() for e in eps}


def now_ms():
    return int(time.time() * 1000)


def fold(text):
    """Lower case without accents, for comparing names."""
    text = unicodedata.normalize("NFD", (text or "").lower())
    return "".join(c for c in text if unicodedata.category(c) != "Mn").strip()


def b64(text):
    return base64.b64encode(text.encode("utf-8")).decode("ascii")


def clock(ts):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime(ts))


# ---------------------------------------------------------------- Xtream panel

def find_account(user, password):
    for a in ACCOUNTS:
        if a["username"] == user and a["password"] == password:
            return a
    return None


def user_info(a):
    status = a["status"]
    if status == "Active" and a["exp_date"] is not None and a["exp_date"] < time.time():
        status = "Expired"
    return {"username": a["username"], "password": a["password"], "message": "", "auth": 1,
            "status": status, "exp_date": None if a["exp_date"] is None else str(a["exp_date"]),
            "is_trial": a["is_trial"], "active_cons": "0", "created_at": str(a["created_at"]),
            "max_connections": a["max_connections"], "allowed_output_formats": ["m3u8", "ts"]}


def active_account(user, password):
    a = find_account(user, password)
    return a if a and user_info(a)["status"] == "Active" else None


def wanted(h, item, *keys):
    """True when item matches every filter (category_id, stream_id, ...) given in the query."""
    return all(not h.arg(k) or str(item.get(k)) == h.arg(k) for k in keys)


def live_json(i, s):
    return {"num": i + 1, "name": s["name"], "stream_type": "live", "stream_id": s["stream_id"],
            "stream_icon": s["stream_icon"], "epg_channel_id": s["epg_channel_id"] or None, "added": s["added"],
            "category_id": s.get("category_id", ""), "custom_sid": "", "tv_archive": 0, "direct_source": "",
            "tv_archive_duration": 0}


def live_streams(h):
    return [live_json(i, s) for i, s in enumerate(LIVE["streams"])
            if "seccion" not in s and wanted(h, s, "category_id", "stream_id")]


def rating5(r):
    return round(float(r or 0) / 2, 1)


def vod_streams(h):
    out = []
    for i, s in enumerate(VOD["streams"]):
        if wanted(h, s, "category_id", "stream_id"):
            out.append({"num": i + 1, "name": s["name"], "stream_type": "movie", "stream_id": s["stream_id"],
                        "stream_icon": s["info"]["movie_image"], "rating": s["rating"],
                        "rating_5based": rating5(s["rating"]), "added": s["added"], "category_id": s["category_id"],
                        "container_extension": s["container_extension"], "custom_sid": "", "direct_source": "",
                        "info": {"movie_image": s["info"]["movie_image"], "duration": s["info"]["duration"]}})
    return out


def seconds(hms):
    h, m, s = (int(x) for x in hms.split(":"))
    return h * 3600 + m * 60 + s


def vod_info(h):
    for s in VOD["streams"]:
        if str(s["stream_id"]) == h.arg("vod_id"):
            info = dict(s["info"], name=s["name"], rating=str(s["rating"]),
                        duration_secs=seconds(s["info"]["duration"]))
            return {"info": info,
                    "movie_data": {"stream_id": s["stream_id"], "name": s["name"], "added": s["added"],
                                   "category_id": s["category_id"], "container_extension": s["container_extension"],
                                   "custom_sid": "", "direct_source": ""}}
    return {}


SERIES_FIELDS = ("name", "cover", "plot", "cast", "director", "genre", "releaseDate", "last_modified", "rating",
                 "backdrop_path", "youtube_trailer", "episode_run_time", "category_id")


def series_list(h):
    out = []
    for i, s in enumerate(SERIES["series"]):
        if wanted(h, s, "category_id", "series_id"):
            item = {"num": i + 1, "series_id": s["series_id"], "rating_5based": rating5(s["rating"])}
            item.update((k, s[k]) for k in SERIES_FIELDS)
            out.append(item)
    return out


def series_info(h):
    for s in SERIES["series"]:
        if str(s["series_id"]) == h.arg("series_id"):
            info = {k: s[k] for k in SERIES_FIELDS}
            info.update(rating_5based=rating5(s["rating"]), tmdb=s["tmdb"], tmdb_id=s["tmdb"])
            seasons, episodes = [], {}
            for number, eps in sorted(s["seasons"].items(), key=lambda kv: int(kv[0])):
                seasons.append({"season_number": int(number), "name": "Temporada " + number,
                                "episode_count": len(eps), "cover": s["cover"], "air_date": eps[0]["releasedate"]})
                episodes[number] = [{"id": e["id"], "episode_num": e["episode_num"], "title": e["title"],
                                     "container_extension": e["container_extension"],
                                     "info": {"plot": e["plot"], "movie_image": s["cover"], "duration": e["duration"],
                                              "duration_secs": seconds(e["duration"]), "releasedate": e["releasedate"]},
                                     "custom_sid": "", "added": s["last_modified"], "season": int(number),
                                     "direct_source": ""} for e in eps]
            return {"seasons": seasons, "info": info, "episodes": episodes}
    return {}


def short_epg(h):
    stream = next((s for s in LIVE["streams"] if str(s["stream_id"]) == h.arg("stream_id")), None)
    rota = LIVE["epg"].get(stream["epg_channel_id"], []) if stream else []
    if not rota:
        return {"epg_listings": []}
    limit = int(h.arg("limit") or 4)
    now = int(time.time())
    start = now - now % (sum(p["min"] for p in rota) * 60)
    i = 0
    while start + rota[i]["min"] * 60 <= now:
        start += rota[i]["min"] * 60
        i = (i + 1) % len(rota)
    out = []
    for _ in range(limit):
        p = rota[i]
        end = start + p["min"] * 60
        out.append({"id": "%s%d" % (stream["stream_id"], start), "epg_id": str(stream["stream_id"]),
                    "title": b64(p["title"]), "lang": "es", "start": clock(start), "end": clock(end),
                    "description": b64(p["description"]), "channel_id": stream["epg_channel_id"],
                    "start_timestamp": str(start), "stop_timestamp": str(end)})
        start, i = end, (i + 1) % len(rota)
    return {"epg_listings": out}


ACTIONS = {
    "get_live_categories": lambda h: LIVE["categories"],
    "get_live_streams": live_streams,
    "get_vod_categories": lambda h: VOD["categories"],
    "get_vod_streams": vod_streams,
    "get_vod_info": vod_info,
    "get_series_categories": lambda h: SERIES["categories"],
    "get_series": series_list,
    "get_series_info": series_info,
    "get_short_epg": short_epg,
}


def player_api(h, m):
    a = find_account(h.arg("username"), h.arg("password"))
    if a is None:
        return h.send_json({"user_info": {"auth": 0}})
    info = user_info(a)
    action = h.arg("action")
    if not action:
        host, _, port = h.host.partition(":")
        return h.send_json({"user_info": info, "server_info": {
            "url": host, "port": port, "https_port": "", "server_protocol": "http", "rtmp_port": "",
            "timezone": "UTC", "timestamp_now": int(time.time()), "time_now": clock(time.time())}})
    if info["status"] != "Active":
        return h.send_json({"user_info": info})
    fn = ACTIONS.get(action)
    h.send_json(fn(h) if fn else [])


def live_url(h, m):
    if not active_account(m["u"], m["p"]):
        return h.send_error_json(403, "cuenta")
    if LIVE.get("sin_video"):
        return threading.Event().wait()
    if not any(str(s["stream_id"]) == m["id"] for s in LIVE["streams"]):
        return h.send_error_json(404, "canal")
    ext, seq = m["ext"] or "ts", m["seq"]
    if seq:
        return h.send_file(os.path.join(MEDIA, SEGMENTS[int(seq) % len(SEGMENTS)]), "video/mp2t")
    if ext == "m3u8":
        last = int(time.time()) // SEGMENT_SECONDS
        first = last - 2
        lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % SEGMENT_SECONDS,
                 "#EXT-X-MEDIA-SEQUENCE:%d" % first,
                 "#EXT-X-DISCONTINUITY-SEQUENCE:%d" % (first // len(SEGMENTS))]
        for n in range(first, last + 1):
            # The test clip loops: its timestamps restart at every first segment.
            if n != first and n % len(SEGMENTS) == 0:
                lines.append("#EXT-X-DISCONTINUITY")
            lines += ["#EXTINF:%d.000," % SEGMENT_SECONDS, "%s_%d.ts" % (m["id"], n)]
        return h.send_bytes(("\n".join(lines) + "\n").encode(), "application/vnd.apple.mpegurl")
    if ext == "ts":
        data = b"".join(open(os.path.join(MEDIA, s), "rb").read() for s in SEGMENTS)
        return h.send_bytes(data, "video/mp2t")
    h.send_error_json(404, "formato")


def vod_url(h, m):
    if not active_account(m["u"], m["p"]):
        return h.send_error_json(403, "cuenta")
    if m["kind"] == "movie":
        item = next((s for s in VOD["streams"] if str(s["stream_id"]) == m["id"]), None)
    else:
        item = EPISODES.get(m["id"])
    if item is None or item["container_extension"] != m["ext"] or m["ext"] not in CONTAINERS:
        return h.send_error_json(404, "no_existe")
    name, ctype = CONTAINERS[m["ext"]]
    h.send_file(os.path.join(MEDIA, name), ctype)


# ---------------------------------------------------------------- own panel (/api)

def api_config(h, m):
    h.send_json(PANEL["config"])


def api_activacion(h, m):
    # Licence check: the stand-in never activates a device.
    h.send_json({"status": "pendiente"})


def api_autoactivar(h, m):
    # Licence check: the account is checked, but the answer is never "ok".
    a = find_account(h.arg("user"), h.arg("pass"))
    if a is None:
        return h.send_json({"status": "error_cuenta"})
    status = user_info(a)["status"]
    h.send_json({"status": {"Active": "pendiente", "Expired": "vencida"}.get(status, "suspendida")})


def api_probar_tema(h, m):
    # Theme trial: never granted.
    h.send_json({"ok": False})


def api_ack(*required):
    def handler(h, m):
        missing = [k for k in ("code",) + required if not h.arg(k)]
        if missing:
            return h.send_error_json(400, "falta " + ",".join(missing))
        h.send_json({"ok": True})
    return handler


AYUDAS_HECHAS = set()


def api_ayuda(h, m):
    # The provider's next tip for this device ("*" is for every device) that it hasn't answered.
    code = h.arg("code")
    if not code:
        return h.send_error_json(400, "falta code")
    tip = next((t for t in PANEL["ayudas"] if t["code"] in (code, "*") and (code, t["id"]) not in AYUDAS_HECHAS), None)
    h.send_json({k: v for k, v in tip.items() if k != "code"} if tip else {})


def api_ayuda_hecha(h, m):
    if h.arg("code") and h.arg("id"):
        AYUDAS_HECHAS.add((h.arg("code"), h.arg("id")))
    api_ack("id", "r")(h, m)


def api_pin(h, m):
    # The panel's unlock PIN of this device ("*" is for every device), asked with the app's key.
    code = h.arg("code")
    if not code:
        return h.send_error_json(400, "falta code")
    ok = "key" in h.query and h.arg("key") == PANEL["key"] and any(
        p["code"] in (code, "*") and p["pin"] == h.arg("pin") for p in PANEL["pines"])
    h.send_json({"ok": ok})


def api_vpn(h, m):
    h.send_json({"ok": True, "permitido": False})


def api_vpn_ip(h, m):
    h.send_json({"ok": True, "dada": False, "ip": h.client_address[0]})


REPORTS = []  # (time, device code, stream id, name, source, mode) of /api/reporte


def api_reporte(h, m):
    if not h.arg("code"):
        return h.send_error_json(400, "falta code")
    with LOCK:
        REPORTS.append((int(time.time()), h.arg("code"), int(h.arg("id")), h.arg("nombre"), h.arg("fuente"),
                        h.arg("modo") or "auto"))
    h.send_json({"ok": True})


def api_libres(h, m):
    h.send_json([dict(live_json(i, s), seccion=s["seccion"]) for i, s in enumerate(LIVE["streams"]) if "seccion" in s])


def api_especial(h, m):
    e = PANEL["especial"]
    def rows(items, key, genre):
        out = []
        for g in e["generos"]:
            ids = [x[key] for x in items if g in (s.strip() for s in genre(x).split(","))]
            if ids:
                out.append({"t": g, "ids": ids})
        return out
    theme = {k: v for k, v in e.items() if k != "generos"}
    theme["pelis"] = rows(VOD["streams"], "stream_id", lambda x: x["info"]["genre"])
    theme["series"] = rows(SERIES["series"], "series_id", lambda x: x["genre"])
    h.send_json(theme)


def crash(h, m):
    if not h.arg("trace"):
        return h.send_error_json(400, "trace")
    sys.stderr.write("crash from %s (%s %s): %s\n" % (h.arg("code"), h.arg("model"), h.arg("version"),
                                                      h.arg("trace").splitlines()[0]))
    h.send_json({"ok": True})


# ---------------------------------------------------------------- sports

def kickoff_ms(p):
    tz = SPORTS["tz_horas"] * 3600
    day = (int(time.time()) + tz) // 86400 * 86400 - tz
    hh, mm = (int(x) for x in p["hora"].split(":"))
    return (day + p["dia"] * 86400 + hh * 3600 + mm * 60) * 1000


def match_state(p):
    """(estado, minutes played, events so far)."""
    start = kickoff_ms(p)
    if now_ms() < start:
        return "pre", 0, []
    minute = (now_ms() - start) // 60000
    if minute >= p["duracion"] or p["id"] in SPORTS.get("terminados", ()):
        return "post", p["duracion"], p["eventos"]
    return "in", minute, [e for e in p["eventos"] if e["m"] <= minute]


def score(events, side):
    return str(sum(1 for e in events if e["l"] == side))


def match_json(p):
    estado, minute, events = match_state(p)
    local, visita = dict(p["local"]), dict(p["visita"])
    if estado != "pre":
        local["marcador"], visita["marcador"] = score(events, "local"), score(events, "visita")
    detalle = {"pre": p["hora"], "in": "%d'" % minute, "post": "Final"}[estado]
    return {"id": p["id"], "liga": p["liga"], "logo_liga": p["logo_liga"], "grupo": p["grupo"],
            "inicio": kickoff_ms(p), "estado": estado, "detalle": detalle, "local": local, "visita": visita,
            "sede": p["sede"], "emisoras": p["emisoras"], "canales": p["canales"], "ol": p["ol"]}


def matches(days):
    return sorted((match_json(p) for p in SPORTS["partidos"] if p["dia"] in days), key=lambda j: j["inicio"])


def find_match(h):
    return next((p for p in SPORTS["partidos"] if p["id"] == h.arg("id")), None)


def event_json(e):
    return {"m": str(e["m"]), "a": e["a"], "l": e["l"], "t": e["t"]}


def api_partidos(h, m):
    h.send_json({"partidos": matches({0})})


def api_semana(h, m):
    # The week: the six days before today (for the results pages) and the seven from today.
    h.send_json({"partidos": matches(set(range(-6, 7))), "completa": True})


def api_partidos_extra(h, m):
    x = {}
    for p in SPORTS["partidos"]:
        estado, _, events = match_state(p)
        if p["dia"] == 0 and estado != "pre":
            x[p["id"]] = dict(p.get("extra", {}), goles=[event_json(e) for e in events])
    h.send_json({"x": x})


def api_partido(h, m):
    p = find_match(h)
    if p is None:
        return h.send_json({"ok": False})
    estado, _, events = match_state(p)
    h.send_json({"ok": True, "id": p["id"], "estado": estado, "jugadas": [event_json(e) for e in reversed(events)],
                 "alin": p.get("alin", {}), "est": p.get("ficha", {}).get("comp", [])})


def api_posiciones(h, m):
    liga = SPORTS["ligas"].get(h.arg("liga"))
    if liga is None:
        return h.send_json({"ok": False})
    col = liga["orden_col"]
    grupos = []
    for g in liga["grupos"]:
        rows = sorted(g["filas"], key=lambda r: -float(r["v"][col]))
        grupos.append({"nombre": g["nombre"], "cols": g["cols"],
                       "filas": [dict(r, pos=str(i + 1)) for i, r in enumerate(rows)]})
    h.send_json({"ok": True, "liga": h.arg("liga"), "nombre": liga["nombre"], "grupos": grupos})


def scoreboard(h, m):
    """A league's games today as the sports scoreboard gives them (kick-off in UTC, state pre|in|post)."""
    lid = next((k for k, l in SPORTS["ligas"].items() if l.get("espn") == m["path"]), None)
    if lid is None:
        return h.send_error_json(404, "no_existe")
    games = [p for p in SPORTS["partidos"] if p["liga_id"] == lid]
    team = lambda t, side: {"homeAway": side, "team": {"displayName": t["nombre"], "shortDisplayName": t["corto"], "logo": t["logo"]}}
    h.send_json({"leagues": [{"abbreviation": games[0]["liga"], "name": SPORTS["ligas"][lid]["nombre"], "logos": [{"href": games[0]["logo_liga"]}]}],
                 "events": [{"date": time.strftime("%Y-%m-%dT%H:%MZ", time.gmtime(kickoff_ms(p) // 1000)),
                             "status": {"type": {"state": match_state(p)[0]}},
                             "competitions": [{"competitors": [team(p["local"], "home"), team(p["visita"], "away")]}]}
                            for p in games if p["dia"] == 0]})


def api_ficha(h, m):
    p = find_match(h)
    if p is None or "ficha" not in p:
        return h.send_json({"ok": False})
    estado, _, events = match_state(p)
    ficha = dict(p["ficha"], estado=estado)
    fil = {side[0]: list(p["ficha"]["fil"][side[0]]) for side in ("local", "visita")}
    if estado != "pre":
        fil["l"][0], fil["v"][0] = score(events, "local"), score(events, "visita")
    ficha["fil"] = fil
    ficha["gr"] = [{"k": p[side]["corto"], "v": [{"s": "%d'" % e["m"], "t": e["a"] + " · " + e["t"]}
                                                  for e in events if e["l"] == side]} for side in ("local", "visita")]
    h.send_json(dict(ficha, ok=True))


# ---------------------------------------------------------------- music host

TONE_BYTES = os.path.getsize(os.path.join(MEDIA, "tone.m4a"))


def track_json(t):
    return {"id": t["id"], "t": t["t"], "a": t["a"], "g": t["g"], "u": t["u"], "s": TONE_BYTES}


def tracks(pred):
    return {"pistas": [track_json(t) for t in MUSIC["pistas"] if pred(t)]}


def loose(t):
    return not t["a"].strip() or t.get("x", False)


def music_generos(h, m):
    generos = [{"id": g["id"], "n": g["n"], "c": sum(1 for t in MUSIC["pistas"] if t["g"] == g["id"])}
               for g in MUSIC["generos"]]
    h.send_json({"total": len(MUSIC["pistas"]), "generos": generos})


def music_genero(h, m):
    g = int(m["g"])
    h.send_json(tracks(lambda t: t["g"] == g))


def music_artistas(h, m):
    g = int(m["g"])
    artists = {}
    for t in MUSIC["pistas"]:
        if t["g"] == g and t["a"].strip():
            a = artists.setdefault(t["a"], {"n": t["a"], "c": 0, "x": True})
            a["c"] += 1
            a["x"] = a["x"] and t.get("x", False)
    h.send_json({"artistas": sorted(artists.values(), key=lambda a: (-a["c"], fold(a["n"])))})


def music_artista(h, m):
    g, names = int(h.arg("g") or 0), {fold(n) for n in h.args("n")}
    h.send_json(tracks(lambda t: t["g"] == g and fold(t["a"]) in names))


def music_sueltas(h, m):
    g = int(h.arg("g") or 0)
    h.send_json(tracks(lambda t: t["g"] == g and loose(t)))


def music_buscar(h, m):
    q = fold(h.arg("q"))
    if len(q) < 2:
        return h.send_json({"pistas": []})
    h.send_json(tracks(lambda t: q in fold(t["t"]) or q in fold(t["a"])))


def music_fotos(h, m):
    names = [fold(n) for n in h.args("n")]
    if h.arg("g"):
        g = int(h.arg("g"))
        names += [fold(t["a"]) for t in MUSIC["pistas"] if t["g"] == g and t["a"].strip()]
    h.send_json({"fotos": {n: MUSIC["fotos"][n] for n in names if n in MUSIC["fotos"]}})


def music_videos(h, m):
    h.send_json({"videos": [v for v in MUSIC["videos"] if not v["k"]]})


def music_karaoke(h, m):
    karaoke = [v for v in MUSIC["videos"] if v["k"] and v["u"].startswith("karaoke/")]
    h.send_json({"total": len(karaoke), "videos": karaoke})


def music_video_file(h, m):
    path = m["path"].replace("+", " ")
    if not any(v["u"] == path for v in MUSIC["videos"]):
        return h.send_error_json(404, "no_existe")
    h.send_file(os.path.join(MEDIA, "clip.mp4"), "video/mp4")


def music_track_file(h, m):
    if not any(t["u"] == m["path"] for t in MUSIC["pistas"]):
        return h.send_error_json(404, "no_existe")
    h.send_file(os.path.join(MEDIA, "tone.m4a"), "audio/mp4")


# ---------------------------------------------------------------- catalogue and genres

def catalog(h, m):
    kind, tmdb, name, year = h.arg("kind"), h.arg("tmdb"), fold(h.arg("name")), h.arg("year")
    entries = [e for e in CATALOG["entries"] if e["kind"] == kind and
               ((tmdb and e["tmdb"] == tmdb) or (fold(e["title"]) == name and (not year or e["year"] == year)))]
    h.send_json({"version": 1, "entries": entries})


def catalog_media(h, m):
    if not any(e["url"] == "media/" + m["name"] for e in CATALOG["entries"]):
        return h.send_error_json(404, "no_existe")
    h.send_file(os.path.join(MEDIA, "clip.mp4"), "video/mp4")


def genres_data(perfil):
    allowed = None
    if perfil > 1:
        p = PANEL["perfiles"].get(str(perfil))
        if p is None:
            return None
        allowed = set(p["generos"])
    data = {k: {} for k in ("movies", "series", "movie_names", "movie_posters", "movie_plots", "movie_dates",
                            "movie_trailers", "movie_backdrops", "movie_duplicates", "series_names",
                            "series_posters", "series_plots", "series_backdrops")}
    for s in VOD["streams"]:
        genres = [g.strip() for g in s["info"]["genre"].split(",") if allowed is None or g.strip() in allowed]
        if not genres:
            continue
        i, info = str(s["stream_id"]), s["info"]
        for g in genres:
            data["movies"].setdefault(g, []).append(i)
        data["movie_names"][i], data["movie_posters"][i] = s["name"], info["movie_image"]
        data["movie_plots"][i], data["movie_dates"][i] = info["plot"], info["releasedate"]
        data["movie_trailers"][i] = info["youtube_trailer"]
        data["movie_backdrops"][i] = (info["backdrop_path"] or [""])[0]
    for s in SERIES["series"]:
        genres = [g.strip() for g in s["genre"].split(",") if allowed is None or g.strip() in allowed]
        if not genres:
            continue
        i = str(s["series_id"])
        for g in genres:
            data["series"].setdefault(g, []).append(i)
        data["series_names"][i], data["series_posters"][i] = s["name"], s["cover"]
        data["series_plots"][i], data["series_backdrops"][i] = s["plot"], (s["backdrop_path"] or [""])[0]
    names = sorted(set(data["movies"]) | set(data["series"]), key=fold)
    data["orden"] = [{"g": g, "t": g, "tab": "gen"} for g in names]
    data["explore"] = [{"g": g, "t": g, "v": data["movies"].get(g, []), "s": data["series"].get(g, [])} for g in names]
    data["updated"] = clock(max(int(s["added"]) for s in VOD["streams"]))
    return data


def genres_pro(h, m):
    data = genres_data(int(m["perfil"] or 1))
    if data is None:
        return h.send_error_json(404, "perfil")
    body = h.render(data)
    etag = '"%s"' % hashlib.sha1(body).hexdigest()[:16]
    if h.headers.get("If-None-Match") == etag:
        return h.send_bytes(b"", None, 304, {"ETag": etag})
    h.send_bytes(body, "application/json; charset=utf-8", 200, {"ETag": etag})


# ---------------------------------------------------------------- game server (/api/v1)

LOCK = threading.Lock()
TVS = {}      # tv id -> {"clave", "apodo", "pais"}
ROOMS = {}    # room number -> room dict
PROTOCOL = 2  # the "pv" that the app sends
ABSENT_MS = 20000
ROOM_IDLE_MS = 600000
MAX_ROOMS = 500
MAX_EVENTS = 3000


def nickname_ok(apodo):
    return 2 <= len(apodo) <= 16 and re.fullmatch(r"[\w .\-]+", apodo) is not None


def better(key, a, b):
    """True when value a beats b in the ranking of key ("<game>|<level>")."""
    return a < b if key.split("|")[0] in RECORDS["menor_gana"] else a > b


def registro(h, m):
    b = h.json_body()
    tv, clave, apodo, pais = b.get("tv", ""), b.get("clave", ""), str(b.get("apodo", "")).strip(), b.get("pais", "")
    r = b.get("r") or {}
    if not tv or not clave or not isinstance(r, dict):
        return h.send_error_json(400, "datos")
    if not nickname_ok(apodo):
        return h.send_error_json(400, "apodo")
    pending = {str(k): int(v) for k, v in r.items() if re.fullmatch(r"\w+\|\d+", str(k))}
    with LOCK:
        known = TVS.get(tv)
        if known and known["clave"] != clave:
            return h.send_error_json(403, "clave")
        taken = {fold(t["apodo"]) for k, t in TVS.items() if k != tv}
        taken |= {fold(r["a"]) for rows in RECORDS["records"].values() for r in rows if r["tv"] != tv}
        unique, n = apodo, 1
        while fold(unique) in taken:
            n += 1
            unique = "%s%d" % (apodo[:14], n)
        TVS[tv] = {"clave": clave, "apodo": unique, "pais": pais or "DO"}
        for rows in RECORDS["records"].values():
            for row in rows:
                if row["tv"] == tv:
                    row.update(a=unique, p=TVS[tv]["pais"])
        for key, v in pending.items():
            rows = RECORDS["records"].setdefault(key, [])
            mine = next((row for row in rows if row["tv"] == tv), None)
            if mine is None:
                rows.append({"tv": tv, "a": unique, "p": TVS[tv]["pais"], "v": v})
            elif better(key, v, mine["v"]):
                mine["v"] = v
    h.send_json({"ok": True, "apodo": unique})


def top(h, m):
    key = "%s|%s" % (h.arg("j"), h.arg("n") or "0")
    with LOCK:
        rows = sorted(RECORDS["records"].get(key, []), key=lambda r: r["v"], reverse=better(key, 1, 0))
    me = h.arg("tv")
    body = {"ok": True, "total": len(rows),
            "top": [{"v": r["v"], "a": r["a"], "p": r["p"], "yo": r["tv"] == me} for r in rows[:10]]}
    mine = [(i + 1, r) for i, r in enumerate(rows) if r["tv"] == me]
    if mine:
        body["yo"] = {"puesto": mine[0][0], "v": mine[0][1]["v"]}
    h.send_json(body)


def room_view(room, tv):
    """The room as one TV sees it (the fields SalaSocketSession.applyState reads)."""
    now = now_ms()
    seat = next((i for i, p in enumerate(room["players"]) if p["tv"] == tv and not p["left"]), -1)
    players = [{"a": p["apodo"], "p": p["pais"], "f": p["left"], "aus": now - p["seen"] > ABSENT_MS}
               for p in room["players"]]
    return {"ok": True, "ahora": now, "c": room["code"], "v": room["v"], "max": room["seats"],
            "js": players, "op": room["op"], "r": room["r"], "s": room["seed"], "nj": room["nj"],
            "t0": room["t0"], "yo": seat, "m": room["host"], "ev": room["events"], "e": room["estado"]}


def changed(room):
    room["v"] += 1
    room["touched"] = now_ms()


def sala(h, m):
    b = h.json_body()
    tv = b.get("tv", "")
    with LOCK:
        for code in [c for c, r in ROOMS.items() if now_ms() - r["touched"] > ROOM_IDLE_MS]:
            del ROOMS[code]
        me = TVS.get(tv)
        if me is None or me["clave"] != b.get("clave"):
            return h.send_error_json(403, "registro")
        action = m["action"]
        if action == "crear":
            if b.get("pv") != PROTOCOL:
                return h.send_error_json(409, "version")
            if len(ROOMS) >= MAX_ROOMS:
                return h.send_error_json(503, "lleno")
            code = random.choice([str(n) for n in range(1000, 10000) if str(n) not in ROOMS])
            op = {k: int(v) for k, v in (b.get("op") or {}).items()}
            room = ROOMS[code] = {"code": code, "game": b.get("j", ""), "op": op, "seats": RECORDS["asientos"].get(b.get("j"), 2), "players": [], "host": 0,
                                  "r": 0, "seed": 0, "nj": 0, "t0": 0, "v": 0, "events": [], "estado": "espera",
                                  "touched": now_ms(), "last_move": 0}
            room["players"].append(player(tv, me))
            changed(room)
            return h.send_json(room_view(room, tv))
        room = ROOMS.get(str(b.get("codigo", "")))
        if room is None:
            return h.send_error_json(404, "no_existe" if action == "entrar" else "cerrada")
        seat = next((i for i, p in enumerate(room["players"]) if p["tv"] == tv and not p["left"]), -1)
        if seat >= 0:
            room["players"][seat]["seen"] = room["touched"] = now_ms()
        if action == "entrar":
            if b.get("pv") != PROTOCOL:
                return h.send_error_json(409, "version")
            if seat < 0:
                if sum(1 for p in room["players"] if not p["left"]) >= room["seats"]:
                    return h.send_error_json(409, "llena")
                room["players"].append(player(tv, me))
                changed(room)
            return h.send_json(room_view(room, tv))
        if seat < 0:
            return h.send_error_json(410, "cerrada")
        if action == "ver":
            return h.send_json(room_view(room, tv))
        if action == "empezar":
            if seat != room["host"]:
                return h.send_error_json(403, "manda")
            if sum(1 for p in room["players"] if not p["left"]) < 2:
                return h.send_error_json(409, "solo")
            if room["estado"] == "jugando" and now_ms() - room["last_move"] < 10000:
                return h.send_error_json(409, "jugando")
            host_tv = room["players"][seat]["tv"]
            room["players"] = [p for p in room["players"] if not p["left"]]
            room["host"] = next(i for i, p in enumerate(room["players"]) if p["tv"] == host_tv)
            room["op"].update({k: int(v) for k, v in (b.get("op") or {}).items()})
            room.update(r=room["r"] + 1, seed=random.randrange(1, 2 ** 31), events=[], estado="jugando",
                        nj=min(len(room["players"]), room["seats"]), t0=now_ms() + 3000, last_move=0)
            changed(room)
            return h.send_json(room_view(room, tv))
        if action == "jugada":
            if room["estado"] != "jugando" or int(b.get("r", room["r"])) != room["r"] or seat >= room["nj"]:
                return h.send_error_json(409, "miron")
            de = int(b.get("de", seat))
            if de != seat and seat != room["host"]:
                return h.send_error_json(409, "asiento")
            if len(room["events"]) >= MAX_EVENTS:
                return h.send_error_json(409, "muchas")
            event = {"i": len(room["events"]), "a": int(b.get("a", 0)), "de": de, "t": now_ms(),
                     "d": b.get("d") or {}, "x": room["players"][seat]["apodo"]}
            if b.get("h") is not None:
                event["h"] = int(b["h"])
            room["events"].append(event)
            room["last_move"] = now_ms()
            changed(room)
            return h.send_json(room_view(room, tv))
        if action == "salir":
            room["players"][seat]["left"] = True
            staying = [i for i, p in enumerate(room["players"]) if not p["left"]]
            if not staying:
                del ROOMS[room["code"]]
                return h.send_json({"ok": True})
            if seat == room["host"]:
                room["host"] = staying[0]
            changed(room)
            return h.send_json({"ok": True})
        h.send_error_json(404, "accion")


def player(tv, me):
    return {"tv": tv, "apodo": me["apodo"], "pais": me["pais"], "left": False, "seen": now_ms()}


# ---------------------------------------------------------------- HTTP plumbing

def picture(h, m):
    path = os.path.join(MEDIA, m["name"] + ".png")
    if not os.path.isfile(path):
        return h.send_error_json(404, "no_existe")
    h.send_file(path, "image/png")


ROUTES = [(re.compile(p), fn, methods) for p, fn, methods in [
    (r"/player_api\.php", player_api, "GET POST"),
    (r"/live/(?P<u>[^/]+)/(?P<p>[^/]+)/(?P<id>\d+)(?:_(?P<seq>\d+))?\.(?P<ext>m3u8|ts)", live_url, "GET"),
    (r"/(?P<u>[^/]+)/(?P<p>[^/]+)/(?P<id>\d+)(?P<seq>)(?P<ext>)", live_url, "GET"),
    (r"/(?P<kind>movie|series)/(?P<u>[^/]+)/(?P<p>[^/]+)/(?P<id>\d+)\.(?P<ext>\w+)", vod_url, "GET"),
    (r"/api/config", api_config, "GET"),
    (r"/api/activacion", api_activacion, "GET"),
    (r"/api/autoactivar", api_autoactivar, "GET"),
    (r"/api/probar_tema", api_probar_tema, "GET"),
    (r"/api/cerrar_sesion", api_ack(), "GET"),
    (r"/api/msg_entregado", api_ack(), "GET"),
    (r"/api/ayuda", api_ayuda, "GET"),
    (r"/api/ayuda_hecha", api_ayuda_hecha, "GET"),
    (r"/api/pin", api_pin, "GET"),
    (r"/api/vpn", api_vpn, "GET"),
    (r"/api/vpn_ip", api_vpn_ip, "GET"),
    (r"/api/reporte", api_reporte, "GET"),
    (r"/api/libres", api_libres, "GET"),
    (r"/api/especial", api_especial, "GET"),
    (r"/api/partidos", api_partidos, "GET"),
    (r"/api/partidos_extra", api_partidos_extra, "GET"),
    (r"/api/partido", api_partido, "GET"),
    (r"/api/semana", api_semana, "GET"),
    (r"/api/posiciones", api_posiciones, "GET"),
    (r"/api/ficha", api_ficha, "GET"),
    (r"/crash", crash, "POST"),
    (r"/apis/site/v2/sports/(?P<path>\w+/[\w.]+)/scoreboard", scoreboard, "GET"),
    (r"/generos\.json", music_generos, "GET"),
    (r"/genero/(?P<g>\d+)\.json", music_genero, "GET"),
    (r"/genero/(?P<g>\d+)/artistas\.json", music_artistas, "GET"),
    (r"/artista\.json", music_artista, "GET"),
    (r"/sueltas\.json", music_sueltas, "GET"),
    (r"/buscar\.json", music_buscar, "GET"),
    (r"/fotos\.json", music_fotos, "GET"),
    (r"/videos\.json", music_videos, "GET"),
    (r"/video/karaoke/catalogo\.json", music_karaoke, "GET"),
    (r"/video/(?P<path>.+)", music_video_file, "GET"),
    (r"/(?P<path>musica/.+)", music_track_file, "GET"),
    (r"/catalog\.json", catalog, "GET"),
    (r"/media/(?P<name>[\w.\-]+\.mp4)", catalog_media, "GET"),
    (r"/generos-pro2(?:-p(?P<perfil>\d+))?\.json", genres_pro, "GET"),
    (r"/img/(?P<name>\w+)\.png", picture, "GET"),
    (r"/api/v1/registro", registro, "POST"),
    (r"/api/v1/top", top, "GET"),
    (r"/api/v1/sala/(?P<action>\w+)", sala, "POST"),
]]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def dispatch(self, method):
        url = urlsplit(self.path)
        self.query = parse_qs(url.query, keep_blank_values=True)
        self.body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded"):
            for k, v in parse_qs(self.body.decode("utf-8", "replace"), keep_blank_values=True).items():
                self.query.setdefault(k, []).extend(v)
        self.host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        path = unquote(url.path)
        for pattern, fn, methods in ROUTES:
            match = pattern.fullmatch(path)
            if match:
                if method not in methods.split():
                    return self.send_error_json(405, "metodo")
                try:
                    return fn(self, match.groupdict())
                except (ValueError, TypeError):
                    return self.send_error_json(400, "datos")
        self.send_error_json(404, "no_existe")

    def arg(self, name):
        return (self.query.get(name) or [""])[0]

    def args(self, name):
        return self.query.get(name, [])

    def json_body(self):
        try:
            body = json.loads(self.body or b"{}")
        except ValueError:
            body = None
        return body if isinstance(body, dict) else {}

    def render(self, obj):
        return json.dumps(obj, ensure_ascii=False).replace("{base}", "http://" + self.host).encode("utf-8")

    def send_json(self, obj, code=200):
        self.send_bytes(self.render(obj), "application/json; charset=utf-8", code)

    def send_error_json(self, code, error):
        self.send_json({"ok": False, "error": error}, code)

    def send_bytes(self, data, ctype, code=200, headers=None):
        self.send_response(code)
        if ctype:
            self.send_header("Content-Type", ctype)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, path, ctype):
        with open(path, "rb") as f:
            data = f.read()
        size, rng = len(data), re.fullmatch(r"bytes=(\d*)-(\d*)", self.headers.get("Range", ""))
        if not rng or rng.groups() == ("", ""):
            return self.send_bytes(data, ctype, 200, {"Accept-Ranges": "bytes"})
        first, last = rng.groups()
        start = int(first) if first else max(size - int(last), 0)
        end = min(int(last), size - 1) if first and last else size - 1
        if start >= size or start > end:
            return self.send_bytes(b"", None, 416, {"Content-Range": "bytes */%d" % size})
        self.send_bytes(data[start:end + 1], ctype, 206,
                        {"Accept-Ranges": "bytes", "Content-Range": "bytes %d-%d/%d" % (start, end, size)})


def main():
    parser = argparse.ArgumentParser(description="Stand-in server for the app's outside servers.")
    parser.add_argument("--port", type=int, default=0, help="port on 127.0.0.1; 0 picks a free one")
    parser.add_argument("--tz-horas", type=int, help="zone of the sports kick-off times (default: sports.json's)")
    parser.add_argument("--apagado", action="store_true", help="the remote config switches the service off")
    parser.add_argument("--version", type=int, help="latest_version the remote config announces (default: panel.json's)")
    parser.add_argument("--peliculas", type=int, help="the panel serves only the first N films of vod.json")
    parser.add_argument("--terminado", action="append", default=[], help="the game of this id has already ended")
    parser.add_argument("--sin-video", action="store_true", help="the /live/ streams are never answered (a player keeps buffering)")
    parser.add_argument("--canal", help="the panel serves one more live channel of this name (category 1)")
    parser.add_argument("--repuesto", help="the panel re-added the episode of this id: it comes back under a higher id")
    parser.add_argument("--temporadas", type=int, default=0, help="the first series has N seasons, the added ones repeating its last season's episodes")
    args = parser.parse_args()
    if args.peliculas is not None:
        VOD["streams"] = VOD["streams"][:args.peliculas]
    PANEL["config"]["enabled"] = not args.apagado
    if args.version is not None:
        PANEL["config"]["latest_version"] = args.version
    if args.tz_horas is not None:
        SPORTS["tz_horas"] = args.tz_horas
    SPORTS["terminados"] = args.terminado
    LIVE["sin_video"] = args.sin_video
    if args.canal:
        LIVE["streams"].append({"stream_id": 199, "name": args.canal, "category_id": "1", "epg_channel_id": "",
                                "stream_icon": "{base}/img/logo.png", "added": "1704067200"})
    for e in (e for s in SERIES["series"] for eps in s["seasons"].values() for e in eps if e["id"] == args.repuesto):
        e["id"] = "9" + e["id"]
    seasons = SERIES["series"][0]["seasons"]
    last = seasons[str(len(seasons))]
    for n in range(len(seasons) + 1, args.temporadas + 1):
        seasons[str(n)] = [dict(e, id=str(n) + e["id"]) for e in last]
        EPISODES.update((e["id"], e) for e in seasons[str(n)])
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("PORT %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
